/*
 * Shows the license text in a scrolling pane above a question and yes/no radio buttons placed in
 * one button group. The yes button starts selected when the Boolean model is true, and apply
 * writes back whether yes is selected. configureNextButton ties the yes button to the Next button
 * through the factory, and initial focus goes to yes.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

final class LicenseAgreementPanelUI extends AbstractPanelUI {
    private final JPanel panel;
    private final AbstractButton yesRadioButton;
    private final Model<Boolean> agreeToLicense;

    LicenseAgreementPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory,
            final PanelBuilder builder, final String licenseText, final Model<Boolean> agreeToLicense) {
        super(bundle, factory, "license.title");
        this.agreeToLicense = agreeToLicense;

        final JComponent scrollPane = createScrollPane(factory, licenseText);
        final JComponent questionLabel = createQuestionLabel(factory);

        yesRadioButton = createYesRadioButton(factory);
        // Only the yes button is set from the model; the no button is left as the factory created
        // it.
        yesRadioButton.setSelected(this.agreeToLicense.get());
        final AbstractButton noRadioButton = createNoRadioButton(factory);
        factory.createButtonGroup(yesRadioButton, noRadioButton);

        // The scroll pane takes the vertical fill row so the license text gets the spare height,
        // and this page uses buildImagelessPanel rather than buildPanel.
        panel = builder.addVerticalFillRow(scrollPane)
            .addRow(questionLabel, yesRadioButton, noRadioButton)
            .buildImagelessPanel();
    }

    private static JComponent createScrollPane(final SwingComponentFactory factory, final String licenseText) {
        return factory.createScrollPane(factory.createPrintableEditorPane(licenseText, WizardComponentName.LICENSE_AGREEMENT_TEXT_AREA));
    }

    private JComponent createQuestionLabel(final SwingComponentFactory factory) {
        return factory.createLabel(getQuestionText(), WizardComponentName.LICENSE_AGREEMENT_LABEL);
    }

    private String getQuestionText() {
        return bundle.getString("license.text.question");
    }

    private AbstractButton createYesRadioButton(final SwingComponentFactory factory) {
        final AbstractButton button = factory.createRadioButton(bundle.getString("button.yes"), WizardComponentName.LICENSE_AGREEMENT_YES_RADIOBUTTON);
        // The mnemonic is the String hash of the resource value; for a one-character string that
        // equals the character's code.
        button.setMnemonic(bundle.getString("button.yes.mnemonic").hashCode());
        setYesRBAccessibleContext(button);
        return button;
    }

    private void setYesRBAccessibleContext(final AbstractButton button) {
        final AccessibleContext accessibleContext = button.getAccessibleContext();
        // The non-greedy pattern removes each tag separately, so "<b>Agree?</b>" becomes "Agree?";
        // the name is that text, the yes.accessible string and the button's prior accessible name,
        // joined by single spaces.
        final String label = getQuestionText().replaceAll("<.*?>" ,"") +  ' '
                + bundle.getString( "yes.accessible" ) + ' ' + accessibleContext.getAccessibleName();
        accessibleContext.setAccessibleName(label);
    }

    private AbstractButton createNoRadioButton(SwingComponentFactory factory) {
        final AbstractButton button = factory.createRadioButton(bundle.getString("button.no"), WizardComponentName.LICENSE_AGREEMENT_NO_RADIOBUTTON);
        button.setMnemonic(bundle.getString("button.no.mnemonic").hashCode());
        return button;
    }

    public JPanel getPanel() {
        return panel;
    }

    public JComponent getInitialFocus(final JComponent root) {
        return yesRadioButton;
    }

    public String getAccessibleName() {
        return WizardResourceKeys.LICENSE_ACCESSIBLE.getString();
    }

    public void configureNextButton(final AbstractButton nextButton) {
        factory.createRelationship(yesRadioButton, nextButton);
    }

    public boolean apply() {
        // Stores the current selection each time and returns true whether or not yes is selected,
        // so declining does not make apply fail.
        agreeToLicense.set(yesRadioButton.isSelected());
        return true;
    }
}
