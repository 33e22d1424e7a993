/*
 * Shows the progress of a BackgroundTask with status labels, a progress bar and a pause/resume
 * button, and hides help, next and back. The task reports through a registered TaskStatusObserver.
 * Its label and progress updates go through doOnEDT, which runs them on the event dispatch thread
 * whichever thread the callback arrives on. Percent updates also rebuild the window title and pass
 * it to WizardUI. The button alternates between two Command objects, each of which swaps in the
 * other after it runs.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.command.Command;
import com.mathworks.wizard.model.BackgroundTask;
import com.mathworks.wizard.model.TaskStatusObserver;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * The panel where the user can see installation progress and pause it.
 */
final class StatusPanelUI extends AbstractPanelUI {

  private final JPanel panel;
  private final BackgroundTask task;
  private final JButton pauseResumeButton;
  private final JProgressBar progressBar;
  private final JTextComponent overallStatusLabel;
  private final JTextComponent currentStatusLabel;
  private final JTextComponent statusDetailsLabel;
  private final JTextComponent timeRemainingLabel;
  /**
   * Field initializers run after super(...) returns, so getString already has its resources here.
   * The value is replaced on every percent update.
   */
  private String title = getString("status.title");
  private final WizardUI ui;

  StatusPanelUI(final ResourceBundle resources, final SwingComponentFactory componentFactory, final PanelBuilder panelBuilder,
                final BackgroundTask task, final WizardUI ui, final boolean withImage) {
    super(resources, componentFactory, "status.title");
    this.ui = ui;
    this.task = task;

    progressBar = componentFactory.createProgressBar();
    overallStatusLabel = componentFactory.createEditableLabel(WizardComponentName.STATUS_OVERALL_LABEL);
    currentStatusLabel = componentFactory.createEditableLabel(WizardComponentName.STATUS_CURRENT_LABEL);

    timeRemainingLabel = componentFactory.createNonWrappingEditableLabel(WizardComponentName.STATUS_TIME_LABEL);
    // Placeholder until the first estimate is shown; formatTime returns the same text for negative
    // values.
    timeRemainingLabel.setText(resources.getString("progress.time"));

    statusDetailsLabel = componentFactory.createNonWrappingNonAccessibleEditableLabel(WizardComponentName.STATUS_DETAILS_LABEL);
    // The factory is given both property sets, and the button starts out with the PAUSE
    // properties.
    pauseResumeButton = componentFactory.createButtonFactory(AllButtonProperties.PAUSE, AllButtonProperties.RESUME)
       .createButton(AllButtonProperties.PAUSE, new PauseResumeAction(), WizardComponentName.STATUS_PAUSE_RESUME_BUTTON);
    panelBuilder.addRow(overallStatusLabel).addLeftWeightedRow(currentStatusLabel, timeRemainingLabel).
       addRow(progressBar).addRow(statusDetailsLabel).
       addRightAnchoredRow(pauseResumeButton).addVerticalFillRow();
    if (withImage) {
      panel = panelBuilder.buildPanel();
    }
    else {
      panel = panelBuilder.buildImagelessPanel();
    }

    // Registered last, after every component the callbacks write to exists.
    this.task.addStatusObserver(new MyTaskStatusObserver());
  }

  @Override
  public JComponent getInitialFocus(final JComponent currentComponent) {
    return currentComponent;
  }

  @Override
  public String getAccessibleName() {
    return task.getAccessibleName();
  }

  @Override
  public JPanel getPanel() {
    return panel;
  }

  @Override
  public void configureHelpButton(final AbstractButton button) {
    button.setVisible(false);
  }

  @Override
  public void configureNextButton(final AbstractButton button) {
    button.setVisible(false);
  }

  @Override
  public void configureBackButton(final AbstractButton button) {
    button.setVisible(false);
  }

  private final class PauseResumeAction extends AbstractAction {

    /**
     * The command for the next click. It starts as pause, to match the button's initial
     * properties.
     */
    private Command cmd = new PauseCommand();

    PauseResumeAction() {
    }

    public void actionPerformed(final ActionEvent e) {
      // The command that runs replaces cmd, so successive clicks alternate pause, resume, pause.
      cmd.execute();
    }

    private final class PauseCommand implements Command {
      public void execute() {
        task.pause();
        // Switches the button to the RESUME properties, so it shows the action the next click
        // performs.
        factory.setButtonProperties(pauseResumeButton, AllButtonProperties.RESUME);
        cmd = new ResumeCommand();
      }
    }

    private final class ResumeCommand implements Command {
      public void execute() {
        task.resume();
        factory.setButtonProperties(pauseResumeButton, AllButtonProperties.PAUSE);
        cmd = new PauseCommand();
      }
    }

  }


  /**
   * Runs inline when already on the event dispatch thread. Otherwise it is queued with
   * invokeLater, and the caller does not wait.
   */
  private static void doOnEDT(final Runnable liveCode) {
    if (SwingUtilities.isEventDispatchThread()) {
      liveCode.run();
    } else {
      SwingUtilities.invokeLater(liveCode);
    }
  }

  private class MyTaskStatusObserver implements TaskStatusObserver {
    /**
     * In milliseconds; the time label changes at most once per interval.
     */
    private static final long TIME_ESTIMATION_DELAY = 5000;
    /**
     * Zero means no estimate has arrived yet.
     */
    private long lastTimeLabelUpdate;

    public void updateOverallStatus(final String title) {
      doOnEDT(new Runnable() {
        @Override
        public void run() {
          overallStatusLabel.setText(title);
        }
      });
    }

    public void updateCurrentStatus(final String msg) {
      doOnEDT(new Runnable() {
        @Override
        public void run() {
          currentStatusLabel.setText(msg);
        }
      });
    }

    public void updateStatusDetails(final String msg) {
      doOnEDT(new Runnable() {
        @Override
        public void run() {
          statusDetailsLabel.setText(msg);
        }
      });
    }

    @Override
    public void updateTimeRemainingInSeconds(final long value) {
      final long now = System.currentTimeMillis();

      // The first estimate only starts the clock and is not shown. Example: estimates at 0 s, 3 s
      // and 6 s. The first sets the start, the 3 s one is dropped (3000 ms is not over 5000), and
      // the 6 s one is shown and restarts the interval.
      if (lastTimeLabelUpdate == 0L) {
        lastTimeLabelUpdate = now;
      }
      if (now - lastTimeLabelUpdate > TIME_ESTIMATION_DELAY) {
        doOnEDT(new Runnable() {
          @Override
          public void run() {
            timeRemainingLabel.setText(formatTime(value));
          }
        });
        lastTimeLabelUpdate = now;
      }
    }

    public void updatePercentComplete(final int value) {
      // The title is built and passed to ui.setTitle on the calling thread; only the progress bar
      // write goes through doOnEDT.
      title = MessageFormat.format(getString("status.title1"), value);
      doOnEDT(new Runnable() {
        @Override
        public void run() {
          progressBar.setValue(value);
        }
      });
      ui.setTitle(title);
    }

    /**
     * Maps seconds to text: negative gives the unknown placeholder, under 45 gives time.min, under
     * 240 gives time.less, and anything else a count of minutes.
     */
    private String formatTime(final long value) {
      if (value < 0) {
        return getString("progress.time");
      }
      if (value < 45) {
        return getString("time.min");
      }
      if (value < 240) {
        return getString("time.less");
      }
      // Round up to the next multiple of 5 minutes
      final MessageFormat format = new MessageFormat(getString("time.about"));
      // Example: 250 s gives 250/300 = 0, plus 1, shown as "5". 600 s gives 2 + 1 = 3, shown as
      // "15".
      final long roundedTime = (value / 300) + 1;
      return format.format(new Object[]{Long.toString(roundedTime * 5)});
    }
  }
}
