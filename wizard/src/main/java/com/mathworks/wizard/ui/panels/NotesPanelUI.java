/*
 * Shows a read-only setup notes page. The text to show is passed to the constructor, and the
 * communication-panel base class displays it under a top label. This page disables the Back
 * button, and its logger data prefixes the same text with a "Notes:" heading.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.ComponentName;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.AbstractButton;

class NotesPanelUI extends AbstractCommunicationPanelUI {
    private final String productConfigurationText;

    NotesPanelUI(final ResourceBundle resourceBundle,
                 SwingComponentFactory factory,
                 PanelBuilder builder,
                 final String prodConfText) {
        super(resourceBundle, factory, "setup.title", builder, true);
        // Stored before createDisplayPanel runs, so getTextToDisplay already returns this text
        // during that call.
        this.productConfigurationText = prodConfText;
        createDisplayPanel();
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.SETUP_ACCESSIBLE.getString();
    }

    @Override
    public boolean apply() {
        // Adds nothing to the base class's apply.
        return super.apply();
    }

    @Override
    public void configureBackButton(AbstractButton button) {
        // Once this page is reached, the user cannot go back to earlier pages from it.
        button.setEnabled(false);
    }

    @Override
    String getTopLabel() {
        return bundle.getString("setup.top");
    }

    @Override
    ComponentName getTopLabelName() {
        return WizardComponentName.SETUP_TOP_LABEL;
    }

    @Override
    String getTextToDisplay() {
        return productConfigurationText;
    }

    @Override
    ComponentName getScrollPaneName() {
        return WizardComponentName.SETUP_TEXT_PANE;
    }

    @Override
    public String getLoggerData() {
        // Uses the platform line separator, so the heading and the notes text appear on separate
        // lines in the log.
        return "Notes: " + System.getProperty("line.separator") + getTextToDisplay();
    }
}
