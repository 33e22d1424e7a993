/*
 * WizardUI with no window, for silent runs. Layout, title, visibility and disposal calls do
 * nothing; error, warning and progress texts go to the logger with their titles dropped. Questions
 * are logged and answered with the default response of their option type, so a run never waits for
 * input. getGraphics returns null, so callers must not draw through it.
 */
package com.mathworks.wizard.ui.silent;

import com.google.inject.Inject;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.command.Command;
import com.mathworks.wizard.ui.MessageType;
import com.mathworks.wizard.ui.OptionType;
import com.mathworks.wizard.ui.Response;
import com.mathworks.wizard.ui.WizardUI;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

final class SilentWizardUI implements WizardUI {
    private final AppLogger appLogger;

    @Inject
    SilentWizardUI(AppLogger appLogger) {
        this.appLogger = appLogger;
    }

    public void setContentPanel(JPanel panel, String header) {
    }

    public void setNavigationPanel(JPanel navigationPanel, JButton defaultButton) {
    }

    public void setAccessibleName(String accessibleName) {
    }

    public void setVisible(boolean visible) {
    }

    public void showErrorMessage(String title, String message) {
        // Only the message is logged, prefixed with "Error: ".
        appLogger.logMsg("Error: " + message);
    }

    public boolean getResponseToYesNoQuestion(String panelTitle, String question, MessageType type) {
        // True only when the default response of YES_NO equals Response.YES.
        return getResponseToQuestion(panelTitle, question, type, OptionType.YES_NO).equals(Response.YES);
    }

    public Response getResponseToQuestion(String panelTitle, String question, MessageType type, OptionType optionType) {

        // Force the question to both come out and take its default choice
        appLogger.logMsg(question);
        // No user is asked, so the option type's default response is returned.
        return optionType.getDefaultResponse();
    }

    public void setTitle(String title) {
    }

    public void showWarningMessage(String warningTitle, String warningMessage) {
        appLogger.logMsg("Warning: " + warningMessage);
    }

    /**
     * The component is neither shown nor logged.
     */
    public void showInfoMessage(String title, Component component) {
    }

    public boolean showPlainMessage(String title, Component panel) {
        // Reports true without showing anything.
        return true;
    }

    public void setCancelCommand(Command cancelCommand) {
    }

    public void closeAndDispose() {
    }

    public void showProgress(String progressWindowTitle, String progressMessage, Command cancelCommand) {
        appLogger.logMsg(progressMessage);
    }

    public void hideProgress() {
    }

    public Graphics getGraphics() {
        // No window exists, so there is nothing to draw on.
        return null;
    }
}
