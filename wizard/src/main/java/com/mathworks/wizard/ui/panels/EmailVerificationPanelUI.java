/*
 * Builds an information-only page of two labels, the second one framed. With nothing to type,
 * focus goes to Next so the user can move on straight away.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Text page asking the user to verify the email address. It has no inputs, so apply() keeps the
 * default and always succeeds.
 */
final class EmailVerificationPanelUI extends AbstractPanelUI {
    private final JPanel panel;

    EmailVerificationPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory, final PanelBuilder builder) {
        super(bundle, factory, WizardResourceKeys.EMAIL_VERIFICATION_TITLE.getKey());
        final JComponent label = factory.createLabel(WizardResourceKeys.EMAIL_VERIFICATION_LABEL.getString(), WizardComponentName.EMAIL_VERIFICATION_LABEL);
        // This label gets a compound border after it is created: an etched line outside and five
        // pixels of empty padding inside.
        final JComponent boxedLabel = factory.createLabel(WizardResourceKeys.EMAIL_VERIFICATION_LABEL_BOXED.getString(), WizardComponentName.EMAIL_VERIFICATION_LABEL_BOXED);
        // createLabel removes the border, so the box is set afterwards.
        boxedLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        panel = builder.addRow(label)
                       .addRow(boxedLabel)
                       .buildPanel();
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        // Focus goes to Next because the page has no input fields.
        return nextButton;
    }

    @Override
    public String getAccessibleName() {
        // The accessible name reuses the main label's text rather than a key of its own.
        return WizardResourceKeys.EMAIL_VERIFICATION_LABEL.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }
}
