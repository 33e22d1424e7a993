/*
 * Swing implementation of the wizard window, built on one injected JFrame. A root panel holds a
 * card-layout content area in the centre and a navigation area at the bottom; it sits in a scroll
 * pane and is sized from the screen and the font. Closing the frame or pressing Escape runs the
 * current cancel command, which starts as a no-op. Message and question dialogs are modal and
 * shown synchronously on the event thread, and warning, error, info and plain messages first close
 * any progress dialog. The progress dialog takes a permit from the shared semaphore and is shown
 * later on the event thread; hideProgress disposes it and returns the permit.
 */
package com.mathworks.wizard.ui;

import com.google.inject.Inject;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.command.Command;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.laf.UIProperties;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

final class WizardUIImpl implements WizardUI {

    private final SwingComponentFactory scf;
    private final JPanel rootPanel;
    private final Container contentContainer;
    private final Container navigationContainer;
    private final EscapeHandler escHandler;
    private final JFrame frame;
    private final UIProperties uiProps;
    private final ProgressDialogSemaphore progressDialogSemaphore;
    /**
     * Runs when the frame is closed or Escape is pressed; setCancelCommand replaces it.
     */
    private Command cancelCmd;
    /**
     * The latest progress dialog; showProgress overwrites it, so hideProgress only reaches the
     * most recent one.
     */
    private JDialog progressDialog;
    private AppLogger appLogger;

    @Inject
    WizardUIImpl(
            final JFrame frame,
            final SwingComponentFactory scf,
            final EscapeHandler escHandler,
            final UIProperties uiProps,
            final ProgressDialogSemaphore progressDialogSemaphore,
            final AppLogger appLogger) {
        this.scf = scf;
        this.escHandler = escHandler;
        this.uiProps = uiProps;
        this.progressDialogSemaphore = progressDialogSemaphore;
        this.appLogger = appLogger;
        // Look-and-feel properties are initialized before any component is created, and
        // closeAndDispose undoes them.
        this.uiProps.initialize();
        rootPanel = this.scf.createPanel();
        contentContainer = this.scf.createPanel(new CardLayout());
        rootPanel.add(contentContainer, BorderLayout.CENTER);
        navigationContainer = this.scf.createPanel(new CardLayout());
        rootPanel.add(navigationContainer, BorderLayout.SOUTH);
        this.frame = frame;
        this.cancelCmd = new Command() {
            @Override
            public void execute() {}
        };
        // pack in setUpFrame creates the native window, so the insets that sizeAndPosition reads
        // afterwards reflect the real decorations.
        setUpFrame(escHandler);
        setUpIcon();
        sizeAndPosition();
    }

    private void setUpFrame(final EscapeHandler escHandler) {
        frame.pack();
        // The window system does not close the frame; closing goes through the listener below,
        // which runs the cancel command.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setUpEscapeKey(escHandler);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                // The field is read at event time, so the command most recently given to
                // setCancelCommand is the one that runs.
                cancelCmd.execute();
            }
        });
        frame.setFocusTraversalPolicy(new FocusTraversalPolicyImpl());
        frame.setName(WizardComponentName.WIZARD_FRAME.toString());
    }

    private void setUpEscapeKey(final EscapeHandler escHandler) {
        // The frame serves as both the root pane container and the window; because it has a
        // closing listener, Escape through the bound EscapeHandlerImpl runs the cancel command
        // rather than disposing the frame.
        escHandler.setUpEscapeKey(frame, frame);
    }

    @Override
    public void setContentPanel(final JPanel newPanel, final String cardName) {
        final Container container = contentContainer;
        final CardLayout layout = (CardLayout) container.getLayout();
        // A panel already in the container is not added again, and the call then just shows the
        // card named cardName.
        addPanelToLayoutAndContainerIfNeeded(newPanel, cardName, layout, container);
        layout.show(container, cardName);
    }

    private static void addPanelToLayoutAndContainerIfNeeded(final JPanel newPanel, final String cardName,
            final CardLayout layout, final Container container) {
        // contains uses equals, which Component inherits from Object, so the check is by panel
        // instance rather than by card name.
        if (isPanelInContainer(newPanel, container) == false) {
            addPanelToLayoutAndContainer(newPanel, cardName, layout, container);
        }
    }

    private static boolean isPanelInContainer(final JPanel testPanel, final Container container) {
        return Arrays.asList(container.getComponents()).contains(testPanel);
    }

    private static void addPanelToLayoutAndContainer(final JPanel newPanel, final String cardName,
            final CardLayout layout, final Container container) {
        layout.addLayoutComponent(newPanel, cardName);
        container.add(newPanel, cardName);
    }

    @Override
    public void setNavigationPanel(final JPanel newPanel, final JButton defaultButton) {
        final Container container = navigationContainer;
        // Unlike the content area, the navigation area holds one panel at a time: old panels are
        // removed and a fresh CardLayout replaces the old one.
        container.removeAll();
        final CardLayout layout = new CardLayout();
        container.setLayout(layout);
        final String cardName = "Navigation Panel";
        addPanelToLayoutAndContainer(newPanel, cardName, layout, container);
        layout.show(container, cardName);
        // Enter activates the given button; null clears any default button.
        frame.getRootPane().setDefaultButton(defaultButton);
    }

    @Override
    public void setAccessibleName(final String accessibleName) {
        frame.getAccessibleContext().setAccessibleName(accessibleName);
    }

    @Override
    public void setVisible(final boolean visible) {
        frame.setVisible(visible);
    }

    @Override
    public void closeAndDispose() {
        setVisible(false);
        uiProps.undo();
        frame.dispose();
    }

    @Override
    public void showProgress(final String title, final String message, final Command cancelCommand) {
        progressDialog = scf.createProgressDialog(frame, title, message, WizardComponentName.PROGRESS_TEXT_PANE);
        progressDialog.setName(WizardComponentName.PROGRESS_DIALOG.toString());
        progressDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        progressDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the progress dialog or pressing Escape on it runs the command passed for
                // this dialog, not the frame's cancel command.
                cancelCommand.execute();
            }
        });
        escHandler.setUpEscapeKey(progressDialog, progressDialog);
        // Sizes scale with the font: with an 11-point font the dialog is 250 by 150, and with a
        // 22-point font it is 500 by 300.
        final int width = getDPIFriendlySize(250, progressDialog.getFont());
        final int height = getDPIFriendlySize(150, progressDialog.getFont());
        progressDialog.setSize(width, height);
        try {
            // Takes a permit from the shared semaphore, which hideProgress returns; any Throwable
            // from acquiring is discarded, and the dialog is still queued for showing.
            progressDialogSemaphore.acquire();
        } catch (Throwable ignored) {
        }
        // Queued with invokeLater because the modal setVisible would otherwise block this caller
        // until the dialog closes.
        showDialogLater(progressDialog);
    }

    @Override
    public void hideProgress() {
        // Off the event thread the work is re-posted to it, so the dialog is only touched there
        // and the caller does not wait.
        if (SwingUtilities.isEventDispatchThread()) {
            // A dialog not yet disposed is hidden, even while its show is still queued, and returns
            // its permit, so repeated calls release at most one permit per dialog.
            if (progressDialog != null && progressDialog.isDisplayable()) {
                progressDialog.setVisible(false);
                progressDialog.dispose();
                progressDialogSemaphore.release();
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
    }

    @Override
    public Graphics getGraphics() {
        return frame.getGraphics();
    }

    @Override
    public void showInfoMessage(final String title, final Component content) {
        // The Component's toString is logged, not its displayed text.
        appLogger.logMsg("Info: " + content);
        showMessage(title, content, MessageType.INFORMATION, WizardComponentName.INFORMATION_TEXT_PANE,
                WizardComponentName.INFORMATION_DIALOG);
    }

    @Override
    public boolean showPlainMessage(final String title, final Component content) {
        final JOptionPane pane = scf.createOptionPane(content, MessageType.PLAIN, OptionType.OK_CANCEL,
                WizardComponentName.PROXY_TEXT_PANE);
        showMessage(title, pane, WizardComponentName.PROXY_DIALOG);
        // The pane offers OK and Cancel, so this is true only when OK was chosen; Cancel or
        // closing the dialog gives false.
        return Response.OK.equals(getResponse(pane));
    }

    @Override
    public void showErrorMessage(final String title, final String message) {
        appLogger.logMsg("Error: " + message);
        showMessage(title, message, MessageType.ERROR, WizardComponentName.ERROR_TEXT_PANE, WizardComponentName.ERROR_DIALOG);
    }

    @Override
    public void showWarningMessage(final String title, final String message) {
        appLogger.logMsg("Warning: " + message);
        showMessage(title, message, MessageType.WARNING, WizardComponentName.WARNING_TEXT_PANE,
                WizardComponentName.WARNING_DIALOG);
    }

    private void showMessage(final String title, final Component content, final MessageType messageType,
            final WizardComponentName textPanelName, final WizardComponentName compName) {
        showMessage(title, scf.createOptionPane(content, messageType, OptionType.DEFAULT, textPanelName), compName);
    }

    private void showMessage(final String title, final String message, final MessageType messageType,
            final WizardComponentName textPanelName, final WizardComponentName compName) {
        showMessage(title, scf.createOptionPane(message, messageType, OptionType.DEFAULT, textPanelName), compName);
    }

    private void showMessage(final String title, final JOptionPane pane, final WizardComponentName compName) {
        // Off the event thread, hideProgress queues its work before showDialogNow queues the
        // dialog, so the progress dialog closes before the modal message opens.
        hideProgress();
        showDialogNow(createOptionPaneDialog(title, pane, compName));
    }

    private void showDialogNow(final JDialog dialog) {
        // A modal setVisible blocks until the dialog closes, so the caller returns only after the
        // user responds.
        doNow(new Runnable() {
            @Override
            public void run() {
                showDialog(dialog);
            }
        });
    }

    private void showDialog(final JDialog dialog) {
        // A minimized frame is a poor anchor, so the dialog is centred on the screen instead.
        if (frame.getState() == Frame.ICONIFIED) {
            dialog.setLocationRelativeTo(null);
        } else {
            dialog.setLocationRelativeTo(frame);
        }
        // Modality is set just before showing, so every dialog that passes through here, the
        // progress dialog included, blocks input to the frame.
        dialog.setModal(true);
        dialog.setVisible(true);
    }

    private void showDialogLater(final JDialog dialog) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A dialog disposed before its turn stays hidden.
                if (dialog.isDisplayable()) {
                    showDialog(dialog);
                }
            }
        });
    }

    private JDialog createOptionPaneDialog(final String title, final JOptionPane pane, final WizardComponentName name) {
        // createDialog returns a dialog that closes once the pane's value is set. The pane is then
        // moved into a scroll pane, so long content stays reachable in the resizable dialog.
        final JDialog dialog = pane.createDialog(frame, title);
        dialog.setName(name.toString());
        dialog.setResizable(true);
        final JScrollPane sp = new JScrollPane(pane);
        sp.setBorder(null);
        dialog.setContentPane(sp);
        dialog.pack();
        return dialog;
    }

    @Override
    public boolean getResponseToYesNoQuestion(final String title, final String message,
            final MessageType messageType) {
        return getResponseToQuestion(title, message, messageType, OptionType.YES_NO).equals(Response.YES);
    }

    @Override
    public Response getResponseToQuestion(final String title, final String message,
            final MessageType messageType, final OptionType optionType) {
        final JOptionPane pane = scf.createOptionPane(
                message,
                messageType,
                optionType, WizardComponentName.QUESTION_TEXT_PANE
        );
        // Shown synchronously, so the pane already holds the user's choice when it is read below.
        showDialogNow(createOptionPaneDialog(title, pane, WizardComponentName.QUESTION_DIALOG));
        appLogger.logMsg(message);
        return getResponse(pane);
    }

    private static Response getResponse(final JOptionPane pane) {
        final Object value = pane.getValue();
        // A dialog closed without a choice leaves null or CLOSED_OPTION, and any value that is not
        // a Response is treated the same way; all of these become CANCEL.
        if (value == null || value.equals(JOptionPane.CLOSED_OPTION) || !(value instanceof Response)) {
            return Response.CANCEL;
        } else {
            return (Response) value;
        }
    }

    @Override
    public void setTitle(final String title) {
        doNow(new Runnable() {
            @Override
            public void run() {
                frame.setTitle(title);
            }
        });
    }

    /**
     * Runs the task at once on the event thread; otherwise waits for it to run there. Exceptions
     * thrown by the task are swallowed, so callers cannot tell whether it ran; an interruption ends
     * the wait and stays set on the thread.
     */
    private static void doNow(final Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (final InvocationTargetException ignored) {
            }
        }
    }

    @Override
    public void setCancelCommand(final Command cancelCmd) {
        this.cancelCmd = cancelCmd;
    }

    private void setUpIcon() {
        final String iconPath = WizardResourceKeys.ICON.getString();
        final Image image = scf.createImage(iconPath);
        frame.setIconImage(image);
    }

    private void sizeAndPosition() {
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int height = screenSize.height;
        int width = screenSize.width;
        final Insets insets = frame.getInsets();
        // The frame size is the font-scaled base plus insets; with an 11-point font and no insets
        // that is 635 by 352.
        int frameWidth = getFrameWidth(insets);
        int frameHeight = getFrameHeight(insets);
        // Clipped to the screen: a 22-point font gives a height of 750 + insets − 23, so on a
        // 600-high screen the height becomes 600.
        frameHeight = (height < frameHeight) ? height : frameHeight;
        frameWidth = (width < frameWidth) ? width : frameWidth;
        final JScrollPane sp = new JScrollPane(rootPanel);
        sp.setBorder(null);
        frame.add(sp, BorderLayout.CENTER);
        // Insets are taken off again because this is the preferred size of the root panel inside
        // the decorations, and pack adds them back to the frame.
        final Dimension size = new Dimension(frameWidth - insets.left - insets.right,
                frameHeight - insets.top - insets.bottom);
        rootPanel.setPreferredSize(size);
        frame.pack();
        frame.setLocationRelativeTo(null);
    }

    private int getFrameWidth(final Insets insets) {
        return getDPIFriendlySize(635, rootPanel.getFont()) + insets.left + insets.right;
    }

    private int getFrameHeight(final Insets insets) {
        // With an 11-point font and insets of 30 at the top and 8 at the bottom: 375 + 38 − 23 =
        // 390.
        return getDPIFriendlySize(375, rootPanel.getFont()) + insets.top + insets.bottom - 23;
    }

    private static int getDPIFriendlySize(final int size, final Font font) {
        // Scales a base size by the font size relative to 11 points and truncates: 250 with a
        // 13-point font gives 295.45, so 295.
        return (int) (size * (font.getSize2D() / 11.0f));
    }
}
