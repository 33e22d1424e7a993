/*
 * Drives one wizard page. On each visit it builds the navigation buttons, puts the page's panel,
 * title, accessible name and buttons into the shared container window, and then focuses a starting
 * component. The page content and its reactions come from a PanelUI, whose apply() is checked
 * before any back or forward move. Cancelling pauses the step's background tasks while the user is
 * asked to confirm.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.ExitHandler;
import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.ResourceRetriever;
import com.mathworks.wizard.StepCallback;
import com.mathworks.wizard.command.Command;
import com.mathworks.wizard.model.BackgroundTask;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.MessageType;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.navigation.NavigationButtonFactory;
import com.mathworks.wizard.ui.navigation.NavigationPanelBuilder;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;

class PanelStep extends AbstractLoggingStep {
    protected PanelUI panelUI;
    protected final NavigationButtonFactory navButtonFactory;
    private final NavigationPanelBuilder navPanelBuilder;
    protected final WizardUI container;
    private final String name;
    /**
     * Copied from the constructor's varargs, so it is empty when no tasks are given; cancelling
     * then only asks the question and may exit.
     */
    private BackgroundTask[] tasks;
    private ExitHandler exitHandler;
    /**
     * Stays null with the shorter constructor, so steps built that way never get a help button.
     */
    private String helpKey = null;
    private ResourceRetriever resourceRetriever;
    private final AppLogger appLogger;

    PanelStep(PanelUI panelUI, NavigationButtonFactory navButtonFactory, NavigationPanelBuilder navPanelBuilder, WizardUI container, String name, ExitHandler exitHandler, ResourceRetriever resourceRetriever, AppLogger appLogger, BackgroundTask... tasks) {
        super(appLogger, panelUI.getLoggerData());
        this.panelUI = panelUI;
        this.container = container;
        this.navButtonFactory = navButtonFactory;
        this.navPanelBuilder = navPanelBuilder;
        this.name = name;
        this.exitHandler = exitHandler;
        this.resourceRetriever = resourceRetriever;
        this.appLogger = appLogger;
        // Cloning keeps later changes to the caller's array from altering which tasks the cancel
        // command pauses or stops.
        this.tasks = tasks.clone();
    }

    PanelStep(PanelUI panelUI, NavigationButtonFactory navButtonFactory, NavigationPanelBuilder navPanelBuilder, WizardUI container, String name, ExitHandler exitHandler, String helpKey, ResourceRetriever resourceRetriever, AppLogger appLogger, BackgroundTask... tasks) {
        this(panelUI, navButtonFactory, navPanelBuilder, container, name, exitHandler, resourceRetriever, appLogger, tasks);
        this.helpKey = helpKey;
    }

    /**
     * Going back rebuilds the page the same way but skips the superclass's forward handling.
     */
    public void reverseVisitStep(StepCallback stepCallback) { visit(stepCallback); }

    public void forwardVisitStep(StepCallback stepCallback) {
        visit(stepCallback);
        super.forwardVisitStep(stepCallback);
    }

    /**
     * Order matters. Back, custom and next buttons are added left-anchored in that order, and
     * cancel and help are added right-anchored. The container is set up only after all buttons
     * exist, because it receives the built navigation panel and the next button. Focus is
     * requested last, after the container is made visible.
     */
    private void visit(StepCallback stepCallback) {
        setupBackButton(stepCallback);
        setupCustomButtons();
        JButton nextButton = setupNextButton(stepCallback);
        Command cancelCommand = createCancelCommand();
        setupCancelButton(cancelCommand);
        setupHelpButton();
        setupContainer(nextButton, cancelCommand);
        requestInitialFocus(nextButton);
    }

    private Command createCancelCommand() {
        return new Command() {
            public void execute() {
                String title = resourceRetriever.getResource(WizardResourceKeys.CANCEL_TITLE);
                String question = resourceRetriever.getResource(WizardResourceKeys.CANCEL_TEXT);
                // Pause running tasks while the user decides; resume only those actually paused.
                Collection<BackgroundTask> pausedTasks = new ArrayList<>();
                for (BackgroundTask task : tasks) {
                    // A false return means the task was not paused, so it is left out here and
                    // never resumed.
                    if (task.pause()) pausedTasks.add(task);
                }
                if (container.getResponseToYesNoQuestion(title, question, MessageType.QUESTION)) {
                    // On confirmation every task is cancelled, whether it was paused or not,
                    // before the wizard exits with CANCELLED.
                    for (BackgroundTask task : tasks) task.cancel();
                    exitHandler.exit(ExitStatus.CANCELLED);
                } else {
                    for (BackgroundTask pausedTask : pausedTasks) pausedTask.resume();
                }
            }
        };
    }

    private void requestInitialFocus(JButton nextButton) {
        final JComponent initialFocus = panelUI.getInitialFocus(nextButton);
        // A disabled focus target is left alone rather than given focus.
        if (initialFocus.isEnabled()) {
            initialFocus.requestFocusInWindow();
        }
    }

    private void setupContainer(JButton nextButton, Command cancelCommand) {
        container.setContentPanel(panelUI.getPanel(), name);
        container.setNavigationPanel(navPanelBuilder.buildNavigationPanel(), nextButton);
        container.setCancelCommand(cancelCommand);
        container.setTitle(resourceRetriever.getResource(panelUI.getTitleKey()));
        container.setAccessibleName(getNonHTMLAccessibleName(panelUI.getAccessibleName()));
        container.setVisible(true);
    }

    // Strips HTML tags from the accessible name.
    private static String getNonHTMLAccessibleName(String accessibleName) {
        // The reluctant pattern removes each tag on its own and keeps the text between tags; for
        // example "<html><b>Install</b></html>" becomes "Install".
        return accessibleName.replaceAll("<.*?>", "");
    }

    private void setupHelpButton() {
        // The button is added only when a key was given and the resource it names does not resolve
        // to an empty string.
        if (helpKey != null && !"".equals(resourceRetriever.getResource(helpKey))) {
            JButton help = navButtonFactory.createHelpButton(helpKey);
            panelUI.configureHelpButton(help);
            navPanelBuilder.addRightAnchoredButtons(help);
        }
    }

    private void setupCancelButton(Command cancelCommand) {
        JButton cancel = navButtonFactory.createCancelButton(cancelCommand);
        panelUI.configureCancelButton(cancel);
        navPanelBuilder.addRightAnchoredButtons(cancel);
    }

    private JButton setupNextButton(StepCallback stepCallback) {
        JButton next = createNextButton(stepCallback);
        panelUI.configureNextButton(next);
        navPanelBuilder.addLeftAnchoredButtons(next);
        return next;
    }

    private JButton createNextButton(StepCallback stepCallback) {
        return navButtonFactory.createNextButton(new StepForwardCommand(stepCallback));
    }

    private void setupCustomButtons() {
        Collection<AbstractButton> customButtons = new ArrayList<>();
        panelUI.addCustomButtonsInBetweenBackAndNext(navButtonFactory, customButtons);
        navPanelBuilder.addLeftAnchoredButtons(customButtons.toArray(new AbstractButton[customButtons.size()]));
    }

    private void setupBackButton(final StepCallback stepCallback) {
        JButton back = navButtonFactory.createBackButton(new Command() {
            public void execute() {
                // apply() acts as a gate: when it returns false, the wizard stays on this page.
                if (panelUI.apply()) {
                    stepCallback.stepBack();
                }
            }
        });
        // Disabled when the callback reports that there is no earlier step.
        back.setEnabled(stepCallback.canStepBack());
        panelUI.configureBackButton(back);
        navPanelBuilder.addLeftAnchoredButtons(back);
    }

    /**
     * Follows the same apply-then-move rule as the back command, but advances through
     * stepForward().
     */
    private class StepForwardCommand implements Command {
        private final StepCallback stepCallback;

        StepForwardCommand(StepCallback stepCallback) {
            this.stepCallback = stepCallback;
        }

        public void execute() {
            if (panelUI.apply()) {
                stepCallback.stepForward();
            }
        }
    }
}
