/*
 * Contract for the wizard window: it swaps content and navigation panels, shows messages and
 * questions, shows and hides a progress dialog, and closes. An implementation may answer questions
 * itself instead of showing them.
 */
package com.mathworks.wizard.ui;

import com.mathworks.wizard.command.Command;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

public interface WizardUI {
    void setContentPanel(final JPanel newPanel, final String cardName);
    void setNavigationPanel(final JPanel newPanel, final JButton defaultButton);
    void setAccessibleName(final String accessibleName);
    void setVisible(final boolean visible);
    void showWarningMessage(final String title, final String message);
    void showErrorMessage(final String title, final String message);
    void showInfoMessage(final String title, final Component content);
    boolean showPlainMessage(final String title, final Component content);
    /**
     * Both implementations return true only when the answer is YES.
     */
    boolean getResponseToYesNoQuestion(final String title, final String message, final MessageType messageType);
    Response getResponseToQuestion(final String title, final String message,
                                   final MessageType messageType, final OptionType optionType);
    void setTitle(String title);
    void setCancelCommand(Command cancelCmd);
    void closeAndDispose();
    /**
     * Each showProgress is meant to be paired with a later hideProgress, which removes the dialog.
     */
    void showProgress(String title, String message, Command cancelCommand);
    void hideProgress();
    Graphics getGraphics();
}
