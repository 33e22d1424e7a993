/*
 * Builds the license page from two radio options in one button group: a table of entitlements and
 * an activation key field. The table provider links the table selection to the selected
 * entitlement model, so this class only reads and clears the table's selection model.
 * configureNextButton listens to the license option, the table selection and the key text, and
 * each event reruns canProceed. apply clears the table selection when the key option is chosen, so
 * choosing a key leaves no entitlement selected.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.SourcePathProvider;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.components.TableProvider;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * License selection page: pick one of the user's entitlements from the table, or choose to give an
 * activation key instead. The table writes the selected row into selectedEntitlement itself; an
 * empty selection leaves null there.
 */
final class EntitlementSelectionPanelUI<T> extends AbstractPanelUI {
    private final JPanel panel;
    /**
     * Supplies the table component, its table model and its selection model; every selection read
     * goes through it.
     */
    private final TableProvider tableProvider;
    private final AbstractButton selectLicenseButton;
    private final AbstractButton activationKeyButton;
    private final JTextComponent activationKeyField;
    /**
     * Decides whether the typed key lets the user continue.
     */
    private final ActivationKeyValidator activationKeyValidator;

    EntitlementSelectionPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory, final PanelBuilder builder,
                                final SourcePathProvider helpFiles, final Model<T[]> entitlements, final Model<T> selectedEntitlement,
                                final AccessibleTableFormat<T> tableFormat, final Model<String> destinationFolder,
                                final Model<Boolean> isReinstall, final ActivationKeyValidator activationKeyValidator) {
        super(bundle, factory, WizardResourceKeys.ENTITLEMENT_SELECTION_TITLE.getKey());
        this.activationKeyValidator = activationKeyValidator;

        final JComponent boldLabel = factory.createLabel(WizardResourceKeys.ENTITLEMENT_SELECTION_BOLD_LABEL.getString(), WizardComponentName.ENTITLEMENT_SELECTION_BOLD_LABEL);
        final JComponent subLabel = factory.createLabel(WizardResourceKeys.ENTITLEMENT_SELECTION_SUB_LABEL.getString(), WizardComponentName.ENTITLEMENT_SELECTION_SUB_LABEL);
        selectLicenseButton = factory.createRadioButton(WizardResourceKeys.ENTITLEMENT_SELECTION_SELECT_LICENSE_BUTTON.getString(), WizardComponentName.ENTITLEMENT_SELECTION_SELECT_LICENSE_BUTTON);
        // The table selects its first row, if any, and so fills selectedEntitlement.
        tableProvider = factory.createEntitlementTable(entitlements, selectedEntitlement, tableFormat);

        activationKeyButton = factory.createRadioButton(WizardResourceKeys.ENTITLEMENT_SELECTION_ACTIVATION_KEY_BUTTON.getString(), WizardComponentName.ENTITLEMENT_SELECTION_ACTIVATION_KEY_BUTTON);
        activationKeyField = factory.createActivationKeyField(WizardComponentName.ENTITLEMENT_SELECTION_ACTIVATION_KEY_FIELD, WizardResourceKeys.ENTITLEMENT_SELECTION_ACTIVATION_KEY_BUTTON.getString());
        // Like the activation key page, the description gets the file URI of the key help page.
        final JComponent keyDescription = factory.createLabel(WizardResourceKeys.ENTITLEMENT_SELECTION_ACTIVATION_KEY_DESCRIPTION.getString(new File(helpFiles.getSourcePath(), WizardResourceKeys.HELP_ACTIVATION_KEY.getString()).toURI()),
                WizardComponentName.ENTITLEMENT_SELECTION_ACTIVATION_KEY_DESCRIPTION);

        // With no entitlements the key is the only way on.
        if (tableProvider.getTableModel().getRowCount() > 0) {
            selectLicenseButton.setSelected(true);
        } else {
            activationKeyButton.setSelected(true);
        }
        // Grouping makes the options exclusive, so choosing one always deselects the other.
        factory.createButtonGroup(selectLicenseButton, activationKeyButton);
        // Links each option to the component it governs: the table to the license option and the
        // key field to the key option.
        factory.createRelationship(selectLicenseButton, tableProvider.getComponent());
        factory.createRelationship(activationKeyButton, activationKeyField);

        // The table row is the one that takes spare height; the key field and its description are
        // indented under the key option.
        panel = builder.addRow(boldLabel)
                       .addRow(subLabel)
                       .addRow(selectLicenseButton)
                       .addVerticalFillRow(tableProvider.getComponent())
                       .addRow(activationKeyButton)
                       .addSubRow(activationKeyField)
                       .addSubRow(keyDescription)
                       .buildPanel();
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        // Focus follows the starting option: the license button when the table has rows, otherwise
        // straight into the key field.
        return selectLicenseButton.isSelected() ? selectLicenseButton : activationKeyField;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.ENTITLEMENT_SELECTION_BOLD_LABEL.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    /**
     * The table has already written the selected row. Choosing the key clears the selection, which
     * sets selectedEntitlement to null.
     */
    @Override
    public boolean apply() {
        // Clearing is needed because the table keeps its last selection while the key option is
        // chosen, and canProceed does not look at it then.
        if (activationKeyButton.isSelected()) {
            tableProvider.getTableSelectionModel().clearSelection();
        }
        // Never refuses; this page stores no key text in any model.
        return true;
    }

    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        // Next needs a selected row, or a valid key when the key option is chosen.
        nextButton.setEnabled(canProceed());
        // One listener is enough: the group deselects this button whenever the key button is
        // chosen, and a deselection fires an item event too.
        selectLicenseButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                nextButton.setEnabled(canProceed());
            }
        });
        // Rechecks on every selection change, including changes that only matter while the license
        // option is chosen, so the rule stays in canProceed alone.
        tableProvider.getTableSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent event) {
                nextButton.setEnabled(canProceed());
            }
        });
        // Typing also reruns the check while the license option is chosen, when the key text is
        // ignored.
        factory.addDocumentObserver(activationKeyField.getDocument(), new WizardObserver() {
            @Override
            public void update() {
                nextButton.setEnabled(canProceed());
            }
        });
    }

    private boolean canProceed() {
        if (selectLicenseButton.isSelected()) {
            // With the license option chosen, any selected row is enough; an empty table leaves
            // the selection empty and Next disabled.
            return !tableProvider.getTableSelectionModel().isSelectionEmpty();
        }
        // With the key option chosen, the text must match the key pattern exactly:
        // "12345-12345-12345-12345-1234" has only four digits in its last group and fails.
        return activationKeyValidator.isValidActivationKey(activationKeyField.getText());
    }
}
