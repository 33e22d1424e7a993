/*
 * Confirmation step that shows precomputed text under a top label and turns the Next button into
 * Install. It supplies its label text, component names and display text to
 * AbstractCommunicationPanelUI through getter overrides. The same text is written to the log data.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.ComponentName;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.AbstractButton;

final class ConfirmationPanelUI extends AbstractCommunicationPanelUI {
    private String confirmationDisplayText;

    ConfirmationPanelUI(ResourceBundle bundle, SwingComponentFactory factory, PanelBuilder builder, String confirmationDisplayText) {
        super(bundle, factory, "confirm.title", builder, true);
        this.confirmationDisplayText = confirmationDisplayText;
        this.createDisplayPanel();
    }

    public String getAccessibleName() {
        return WizardResourceKeys.CONFIRM_ACCESSIBLE.getString();
    }

    public void configureNextButton(AbstractButton nextButton) {
        this.factory.setButtonProperties(nextButton, AllButtonProperties.INSTALL);
    }

    String getTopLabel() {
        return this.bundle.getString("confirm.text");
    }

    ComponentName getTopLabelName() {
        return WizardComponentName.CONFIRMATION_LABEL;
    }

    String getTextToDisplay() {
        return this.confirmationDisplayText;
    }

    ComponentName getScrollPaneName() {
        return WizardComponentName.CONFIRMATION_TEXT_PANE;
    }

    public String getLoggerData() {
        // Joins the heading and the text with the platform line separator, so on Unix the result
        // is Confirmation Text:, a newline, then the text.
        return "Confirmation Text: " + System.getProperty("line.separator") + this.getTextToDisplay();
    }
}
