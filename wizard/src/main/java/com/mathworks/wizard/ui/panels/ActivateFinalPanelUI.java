/*
 * Builds the activation variant of the final page in its constructor. Both checkboxes start from
 * their models, and the note and help label sit as sub-rows under the activate checkbox, with the
 * launch checkbox after them. Next becomes the finish button, and apply copies each checkbox's
 * state back to its model and always lets the wizard proceed.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.ui.CheckBoxConfiguration;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.net.URI;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Final page with activation: the activate checkbox with its note and a link to the activation
 * help, then the launch checkbox. Back is disabled.
 */
final class ActivateFinalPanelUI extends AbstractFinalPanelUI {
    private final AbstractButton activateCheckBox;
    private final AbstractButton launchCheckBox;
    private final Model<CheckBoxConfiguration> activation;
    private final Model<CheckBoxConfiguration> launching;

    ActivateFinalPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory, final PanelBuilder builder,
                         final URI activateHelpURI, final Model<CheckBoxConfiguration> activation,
                         final Model<CheckBoxConfiguration> launching, final int numInstalledProducts,
                         final String whichAppInstalled, final boolean isReinstalling) {
        super(bundle, factory, builder, false);
        this.activation = activation;
        this.launching = launching;

        // Shares DefaultFinalPanelUI's static helpers, so both final pages create and save their
        // checkboxes the same way.
        activateCheckBox = DefaultFinalPanelUI.createCheckBox(factory, getString("start.checkbox"), WizardComponentName.FINAL_CHECKBOX_ACTIVATE, activation);
        final JComponent note = factory.createLabel(getString("start.note"), WizardComponentName.FINAL_LABEL_NOTE);
        // The help URI is argument 0 of the link pattern.
        final JComponent help = factory.createLabel(MessageFormat.format(getString("complete.help"), activateHelpURI), WizardComponentName.FINAL_LABEL_HELP);
        // The product count and the application name go only to this helper; the page keeps
        // neither.
        launchCheckBox = DefaultFinalPanelUI.createLaunchCheckBox(factory, launching, numInstalledProducts, whichAppInstalled);

        // Sub-rows tie the note and the help link to the activate checkbox row above them.
        panel = builder.addRow(activateCheckBox)
                       .addSubRow(note)
                       .addSubRow(help)
                       .addRow(launchCheckBox)
                       .buildPanel();
    }

    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        // Uses the shared final page helper on Next, so the button finishes the wizard rather than
        // advancing it.
        makeFinishButton(nextButton);
    }

    @Override
    public boolean apply() {
        DefaultFinalPanelUI.storeConfiguration(activateCheckBox, activation);
        DefaultFinalPanelUI.storeConfiguration(launchCheckBox, launching);
        // Nothing here needs validating, so leaving the page never fails.
        return true;
    }
}
