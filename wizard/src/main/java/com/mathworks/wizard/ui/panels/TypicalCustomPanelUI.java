/*
 * Builds a wizard page where the user picks a typical or a custom setup, using two grouped radio
 * buttons that each have an explanatory label on a sub-row beneath them. The constructor reads the
 * shared Boolean model once to preselect a button. The model is written back only in apply(), so
 * toggling the buttons changes nothing outside the panel until then. Focus always starts on the
 * typical button, whichever button is selected.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

final class TypicalCustomPanelUI extends AbstractPanelUI {

    private final JPanel panel;
    private final AbstractButton typicalRadioButton;
    private final AbstractButton customRadioButton;
    /**
     * True means custom and false means typical; the constructor reads it and apply() writes it.
     */
    private final Model<Boolean> custom;

    TypicalCustomPanelUI(final ResourceBundle resourceBundle,
                         final SwingComponentFactory componentFactory,
                         final PanelBuilder panelBuilder,
                         final Model<Boolean> custom,
                         final String typicalText) {
        super(resourceBundle, componentFactory, "typicalcustom.title");
        this.custom = custom;

        JComponent labelTop = componentFactory.createLabel(resourceBundle.getString("typcust.label"), WizardComponentName.TYPICALCUSTOM_LABEL_TOP);

        typicalRadioButton = componentFactory.createRadioButton(resourceBundle.getString("button.typical"), WizardComponentName.TYPICALCUSTOM_RB_TYPICAL);
        // The mnemonic is the hashCode of the resource string. For a one-character string,
        // String.hashCode equals that character's code, so "T" would give 84, the code of 'T'.
        final int typicalMnemonic = resourceBundle.getString("button.typical.mnemonic").hashCode();
        typicalRadioButton.setMnemonic(typicalMnemonic);
        final JComponent typicalLabel = componentFactory.createLabel(typicalText, WizardComponentName.TYPICALCUSTOM_LABEL_TYPICAL);

        customRadioButton = componentFactory.createRadioButton(resourceBundle.getString("button.custom"), WizardComponentName.TYPICALCUSTOM_RB_CUSTOM);
        final int customMnemonic = resourceBundle.getString("button.custom.mnemonic").hashCode();
        customRadioButton.setMnemonic(customMnemonic);
        final JComponent customLabel = componentFactory.createLabel(resourceBundle.getString("typicalcustom.text.custom"), WizardComponentName.TYPICALCUSTOM_LABEL_CUSTOM);

        // custom.get() is unboxed here, so the model must hold a non-null Boolean; a null would
        // throw NullPointerException.
        if (custom.get()) {
            customRadioButton.setSelected(true);
        } else {
            typicalRadioButton.setSelected(true);
        }

        // Grouping makes the two buttons mutually exclusive, which is why apply() only needs to
        // read the custom button.
        componentFactory.createButtonGroup(typicalRadioButton, customRadioButton);

        panel = panelBuilder.addRow(labelTop)
                .addRow(typicalRadioButton)
                .addSubRow(typicalLabel)
                .addRow(customRadioButton)
                .addSubRow(customLabel)
                .buildPanel();
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        return typicalRadioButton;
    }

    @Override public String getAccessibleName() {
        return WizardResourceKeys.TYPICALCUSTOM_ACCESSIBLE.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public boolean apply() {
        // Thanks to the group, a false here means typical was chosen. The method always returns
        // true, because this page has no condition that rejects either choice.
        custom.set(customRadioButton.isSelected());
        return true;
    }

}
