/*
 * Decorates another WizardUI for unattended runs. Every call passes straight through to the
 * wrapped UI, except the two question methods. Those log the question and answer with the option
 * type's default response, without showing a dialog. A yes/no question therefore returns true only
 * when the YES_NO default is YES.
 */
package com.mathworks.wizard.ui;

import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.command.Command;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

final class WizardUIAutomated implements WizardUI {

    /**
     * The decorated UI, which receives every call except questions.
     */
    private WizardUI myWizardUI;
    private AppLogger appLogger;

    WizardUIAutomated(final WizardUI wizardUI, final AppLogger appLogger) {
        this.myWizardUI = wizardUI;
        this.appLogger = appLogger;
    }

    @Override
    public void setContentPanel(final JPanel newPanel, final String cardName) {
        myWizardUI.setContentPanel(newPanel, cardName);
    }

    @Override
    public void setNavigationPanel(final JPanel newPanel, final JButton defaultButton) {
        myWizardUI.setNavigationPanel(newPanel, defaultButton);
    }

    @Override
    public void setAccessibleName(final String accessibleName) {
        myWizardUI.setAccessibleName(accessibleName);
    }

    @Override
    public void setVisible(final boolean visible) {
        myWizardUI.setVisible(visible);
    }

    @Override
    public void showWarningMessage(final String title, final String message) {
        myWizardUI.showWarningMessage(title, message);
    }

    @Override
    public void showErrorMessage(final String title, final String message) {
        myWizardUI.showErrorMessage(title, message);
    }

    @Override
    public void showInfoMessage(final String title, final Component content) {
        // Messages are still passed on, so unlike questions they open the wrapped UI's dialogs,
        // which are modal in the Swing implementation.
        myWizardUI.showInfoMessage(title, content);
    }

    @Override
    public boolean showPlainMessage(final String title, final Component content) {
        return myWizardUI.showPlainMessage(title, content);
    }

    @Override
    public boolean getResponseToYesNoQuestion(final String title, final String message,
            final MessageType messageType) {
        // Calls this class's own getResponseToQuestion, not the wrapped UI's, so the question
        // never reaches a dialog.
        return getResponseToQuestion(title, message, messageType, OptionType.YES_NO).equals(Response.YES);
    }

    @Override
    public Response getResponseToQuestion(final String title, final String question,
            final MessageType messageType, final OptionType optionType) {
        // Only the question text is logged; the title and message type are dropped, and nothing is
        // displayed.
        appLogger.logMsg(question);
        // The caller gets whatever default the option type defines, so the automated answer
        // depends on OptionType alone.
        return optionType.getDefaultResponse();
    }

    @Override
    public void setTitle(final String title) {
        myWizardUI.setTitle(title);
    }

    @Override
    public void setCancelCommand(final Command cancelCmd) {
        myWizardUI.setCancelCommand(cancelCmd);
    }

    @Override
    public void closeAndDispose() {
        myWizardUI.closeAndDispose();
    }

    @Override
    public void showProgress(final String title, final String message, final Command cancelCommand) {
        myWizardUI.showProgress(title, message, cancelCommand);
    }

    @Override
    public void hideProgress() {
        myWizardUI.hideProgress();
    }

    @Override
    public Graphics getGraphics() {
        return myWizardUI.getGraphics();
    }
}
