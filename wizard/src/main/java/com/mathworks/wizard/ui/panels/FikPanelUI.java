/*
 * Builds a page with two exclusive radio options, the first of which controls a text field for the
 * key. The models choose the starting option and text, the listeners keep Next in step with the
 * option and the field, and apply copies both back.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.Model;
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

/**
 * File installation key page: the user either types the key or says there is none. The choice and
 * the key reach their models only in apply().
 */
final class FikPanelUI extends AbstractPanelUI {
    private final JPanel panel;
    private final AbstractButton hasFikButton;
    private final AbstractButton noFikButton;
    private final JTextComponent fikField;
    private final Model<Boolean> acceptFik;
    private final Model<String> fik;

    FikPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory, final PanelBuilder builder,
               final Model<Boolean> acceptFik, final Model<String> fik) {
        // The title key is passed as a string literal, unlike the enum keys the other pages use.
        super(bundle, factory, "fik.title");
        this.acceptFik = acceptFik;
        this.fik = fik;

        final JComponent upperText = factory.createLabel(WizardResourceKeys.FIK_BOLD.getString(), WizardComponentName.FIK_UPPER_TEXT);
        hasFikButton = factory.createRadioButton(bundle.getString("fik.rb1"), WizardComponentName.FIK_RB1);
        // The field is given the first option's label text, the same string the radio button
        // shows.
        fikField = factory.createTextField(WizardComponentName.FIK_TEXTFIELD, bundle.getString("fik.rb1"));
        fikField.setText(fik.get());
        // This text sits under the field and is indented with it below the first option.
        final JComponent lowerText = factory.createLabel(bundle.getString("fik.bottom"), WizardComponentName.FIK_LOWER_TEXT);
        noFikButton = factory.createRadioButton(bundle.getString("fik.rb2"), WizardComponentName.FIK_RB2);

        // The model chooses the starting button. A null Boolean here would throw on unboxing.
        if (acceptFik.get()) {
            hasFikButton.setSelected(true);
        } else {
            noFikButton.setSelected(true);
        }
        factory.createButtonGroup(hasFikButton, noFikButton);
        // The key field is usable only while "I have the key" is selected.
        factory.createRelationship(hasFikButton, fikField);

        panel = builder.addRow(upperText)
                       .addRow(hasFikButton)
                       .addSubRow(fikField)
                       .addSubRow(lowerText)
                       .addRow(noFikButton)
                       .buildPanel();
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        // With the key option chosen, focus lands in the field ready for typing; otherwise it goes
        // to the no-key option.
        return hasFikButton.isSelected() ? fikField : noFikButton;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.FIK_BOLD.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public boolean apply() {
        // The typed key is stored even when the user chose not to use it, so it survives a change
        // of mind.
        acceptFik.set(hasFikButton.isSelected());
        fik.set(fikField.getText());
        return true;
    }

    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        // Next needs a key only while "I have the key" is selected.
        nextButton.setEnabled(canProceed());
        // Only the key button is listened to: choosing the other button deselects it, which fires
        // this listener too.
        hasFikButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                nextButton.setEnabled(canProceed());
            }
        });
        // Each edit of the key text reruns the same check.
        factory.addDocumentObserver(fikField.getDocument(), new WizardObserver() {
            @Override
            public void update() {
                nextButton.setEnabled(canProceed());
            }
        });
    }

    /**
     * Worked cases: key option with "  " gives false because trim leaves nothing; key option with
     * "AB" gives true; no-key option gives true whatever the field holds.
     */
    private boolean canProceed() {
        // Asks the key button, the one listened to: when it is deselected the group has not yet
        // selected the other button.
        return !hasFikButton.isSelected() || fikField.getText().trim().length() > 0;
    }
}
