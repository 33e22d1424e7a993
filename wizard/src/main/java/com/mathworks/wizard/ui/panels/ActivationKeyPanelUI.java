/*
 * Collects an activation key in a text field, with a bottom label built from a help file URI under
 * the source path. Next is enabled only while the validator accepts the field's current text, and
 * this is rechecked on every document change. apply copies the text into the model, and initial
 * focus always goes to the field.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.SourcePathProvider;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

final class ActivationKeyPanelUI extends AbstractPanelUI {
    private final Model<String> activationKeyValue;
    private final JPanel panel;
    private final JTextComponent activationKeyField;
    private final ActivationKeyValidator activationKeyValidator;

    ActivationKeyPanelUI(ResourceBundle bundle, SwingComponentFactory factory, PanelBuilder builder, SourcePathProvider helpFiles, Model<String> model, ActivationKeyValidator activationKeyValidator) {
        super(bundle, factory, WizardResourceKeys.ACTIVATION_KEY_TITLE.getKey());
        this.activationKeyValue = model;
        this.activationKeyValidator = activationKeyValidator;
        JComponent boldLabel = factory.createLabel(bundle.getString(WizardResourceKeys.ACTIVATION_KEY_BOLD_LABEL.getKey()), WizardComponentName.ACTIVATION_KEY_BOLD_LABEL);
        JComponent keyLabel = factory.createLabel(bundle.getString(WizardResourceKeys.ACTIVATION_KEY_LABEL.getKey()), WizardComponentName.ACTIVATION_KEY_LABEL);
        this.activationKeyField = factory.createActivationKeyField(WizardComponentName.ACTIVATION_KEY_FIELD, bundle.getString(WizardResourceKeys.ACTIVATION_KEY_LABEL.getKey()));
        // The help file is resolved under the source path and turned into a file URI, which is
        // then formatted into the bottom label's text.
        JComponent bottomLabel = factory.createLabel(WizardResourceKeys.ACTIVATION_KEY_BOTTOM.getString(new File(helpFiles.getSourcePath(), WizardResourceKeys.HELP_ACTIVATION_KEY.getString()).toURI()), WizardComponentName.ACTIVATION_KEY_BOTTOM);
        // The empty JLabel fills the third cell of the key row beside the field.
        this.panel = builder.addRow(boldLabel).addRow(keyLabel, this.activationKeyField, new JLabel()).addRow(bottomLabel).buildPanel();
    }

    public JComponent getInitialFocus(JComponent component) {
        return this.activationKeyField;
    }

    public String getAccessibleName() {
        return WizardResourceKeys.ACTIVATION_KEY_BOLD_LABEL.getString();
    }

    public JPanel getPanel() {
        return this.panel;
    }

    public boolean apply() {
        // The text is stored exactly as typed, with no trimming and no validation here; validity
        // is enforced only through the Next button's enabled state.
        this.activationKeyValue.set(this.activationKeyField.getText());
        return true;
    }

    public void configureNextButton(final AbstractButton nextButton) {
        // The button is set once right away so it matches the current text before any edit. Each
        // call to this method adds another document observer, and each observer reruns the check
        // on every change.
        nextButton.setEnabled(this.checkValidActivationKey());
        this.factory.addDocumentObserver(this.activationKeyField.getDocument(), new WizardObserver() {
            public void update() {
                nextButton.setEnabled(ActivationKeyPanelUI.this.checkValidActivationKey());
            }
        });
    }

    private boolean checkValidActivationKey() {
        return this.activationKeyValidator.isValidActivationKey(this.activationKeyField.getText());
    }
}
