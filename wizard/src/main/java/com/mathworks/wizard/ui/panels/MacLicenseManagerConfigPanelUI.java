/*
 * Builds the page that lets the user choose to start the license service and enter the user name
 * it runs under. Both values come from one InstallOptionModel: its selected flag sets the checkbox
 * and its context string fills the text field, and apply writes both back. Next is disabled only
 * while the checkbox is ticked and the user-name field is empty, and a listener on each control
 * re-checks this rule.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

final class MacLicenseManagerConfigPanelUI extends AbstractPanelUI {

    /**
     * Assigned once, in the constructor.
     */
    private JPanel panel;
    private final JTextComponent userNameTextField;
    private final AbstractButton startCheckBox;
    private final InstallOptionModel serviceModel;

    public MacLicenseManagerConfigPanelUI(final ResourceBundle resourceBundle,
                                          SwingComponentFactory factory,
                                          PanelBuilder builder,
                                          InstallOptionModel serviceModel) {
        super(resourceBundle, factory, WizardResourceKeys.LICENSE_SERVICE_TITLE.getKey());
        this.serviceModel = serviceModel;

        startCheckBox = factory.createCheckBox(WizardResourceKeys.LICENSE_SERVICE_CHECKBOX.getString(), WizardComponentName.LICENSE_SERVICE_CHECKBOX);

        final JComponent nameLabel = factory.createNonWrappingLabel(WizardResourceKeys.LICENSE_SERVICE_USERNAME.getString(), WizardComponentName.LICENSE_SERVICE_USERNAME_LABEL);
        userNameTextField = factory.createTextField(WizardComponentName.LICENSE_SERVICE_USERNAME_TEXTFIELD, WizardResourceKeys.LICENSE_SERVICE_USERNAME.getString());

        // The model's selected flag and its context string are the only state this page loads.
        startCheckBox.setSelected(serviceModel.isSelected());
        userNameTextField.setText(serviceModel.getContext());
        factory.createRelationship(startCheckBox, userNameTextField);

        final JComponent note = factory.createLabel(WizardResourceKeys.LICENSE_SERVICE_NOTE.getString(), WizardComponentName.LICENSE_SERVICE_NOTE_LABEL);

        builder.addRow(startCheckBox)
               .addSubRow(nameLabel, userNameTextField)
               .addSubRow(note);
        panel = builder.buildPanel();
    }

    @Override
    public JComponent getInitialFocus(JComponent root) {
        // Puts focus on the root component passed in, not on a field of this page.
        return root;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.LICENSE_SERVICE_ACCESSIBLE_NAME.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    /**
     * Both values are stored even when the box is unticked, so a user name typed there still ends
     * up as the model's context.
     */
    @Override
    public boolean apply() {
        serviceModel.setSelected(startCheckBox.isSelected());
        serviceModel.setContext(userNameTextField.getText());
        return true;
    }

    /**
     * The checkbox listener and the document observer both reuse the same rule as the initial
     * state, so Next is enabled the same way however the state is reached.
     */
    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        nextButton.setEnabled(checkBoxNotSelectedOrUserNameExists());
        startCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                nextButton.setEnabled(checkBoxNotSelectedOrUserNameExists());
            }
        });

        factory.addDocumentObserver(userNameTextField.getDocument(), new WizardObserver() {
            @Override
            public void update() {
                nextButton.setEnabled(checkBoxNotSelectedOrUserNameExists());
            }
        });
    }

    private boolean checkBoxNotSelectedOrUserNameExists() {
        // Any character counts, so a single space is enough for a ticked box to allow Next.
        return !startCheckBox.isSelected() || userNameTextField.getText().length() > 0;
    }

}
