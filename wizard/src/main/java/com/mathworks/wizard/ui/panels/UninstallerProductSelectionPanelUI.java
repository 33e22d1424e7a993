/*
 * Builds the uninstaller's product selection page: a label with the source path, a product table
 * backed by a ProductModel, and a check box tied to an InstallOptionModel for the preferences
 * option. Table changes drive two pieces of state. The listener passed when the table is created
 * keeps the check box enabled only while a controlling product is selected, and clears the option
 * when none is. A second listener, added in configureNextButton, enables the uninstall button only
 * while any product is selected. The back and help buttons are hidden, and focus starts on the
 * uninstall button.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.SourcePathProvider;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.components.TableProvider;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public final class UninstallerProductSelectionPanelUI<T> extends AbstractPanelUI {

    private JPanel panel;
    private final AbstractButton uninstallPrefsCheckBox;

    /**
     * Kept in a field so configureNextButton can query the selection after construction.
     */
    private ProductModel<T> prodModel;
    /**
     * configureNextButton attaches its listener to this provider's table model, so it depends on
     * this field having been set by the constructor.
     */
    private TableProvider productTableProvider;

    public UninstallerProductSelectionPanelUI(final ResourceBundle resourceBundle,
                                              final SwingComponentFactory factory,
                                              final PanelBuilder builder,
                                              final ProductModel<T> productModel,
                                              final com.mathworks.wizard.model.ProductTableFormat<T> productTableFormat,
                                              final SourcePathProvider sourcePathProvider,
                                              final InstallOptionModel prefs) {
        super(resourceBundle, factory, WizardResourceKeys.UNINSTALL_PRODUCTSELECTION_TITLE.getKey());

        prodModel = productModel;
        final JComponent uninstallText = factory.createLabel(MessageFormat.format(WizardResourceKeys.UNINSTALL_TEXT.getString(), sourcePathProvider.getSourcePath()),
                WizardComponentName.UNINSTALL_LABEL);

        uninstallPrefsCheckBox = factory.createCheckBox(WizardResourceKeys.UNINSTALL_MATLAB_PREFS.getString(), WizardComponentName.UNINSTALL_MATLAB_PREFS_CHECKBOX);
        factory.createAssociation(uninstallPrefsCheckBox, prefs);

        // This sets the enabled state to match the selection at construction, because the listener
        // below reacts only to later table changes.
        uninstallPrefsCheckBox.setEnabled(productModel.isAnyControllingProductSelected());
        productTableProvider = factory.createProductTable(productModel, productTableFormat, new TableModelListener() {
            @Override
            public void tableChanged(final TableModelEvent e) {
                final boolean anyControllingProductSelected = productModel.isAnyControllingProductSelected();
                uninstallPrefsCheckBox.setEnabled(anyControllingProductSelected);
                // While a controlling product stays selected, prefs follows the check box; once
                // none is, prefs is forced to false while the box keeps its checked state. For
                // example, deselecting the last controlling product with the box checked disables
                // the box and sets prefs to false. Reselecting one copies the still-checked box
                // back, so prefs becomes true again.
                if (anyControllingProductSelected) {
                    prefs.setSelected(uninstallPrefsCheckBox.isSelected());
                } else {
                    prefs.setSelected(false);
                }
            }
        });

        PanelBuilder panelBuilder = builder
                .addRow(uninstallText)
                .addVerticalFillRow(productTableProvider.getComponent())
                .addRow(uninstallPrefsCheckBox);

        panel = panelBuilder.buildPanel();

    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        return nextButton;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.UNINSTALL_PRODUCTSELECTION_TITLE_ACCESSIBLE.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public void configureBackButton(final AbstractButton backButton) {
        // The button is disabled as well as hidden, so it cannot act even if it is made visible
        // again.
        backButton.setEnabled(false);
        backButton.setVisible(false);
    }

    @Override
    public void configureNextButton(final AbstractButton uninstallNextButton) {
        factory.setButtonProperties(uninstallNextButton, AllButtonProperties.UNINSTALL);
        // The enabled state is set once from the current selection and then kept in step by the
        // listener below on every table change. With nothing selected, the uninstall button starts
        // disabled.
        uninstallNextButton.setEnabled(prodModel.anySelected());
        productTableProvider.getTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(final TableModelEvent e) {
                uninstallNextButton.setEnabled(prodModel.anySelected());
            }
        });
    }

    @Override
    public void configureHelpButton(final AbstractButton helpButton) {
        helpButton.setVisible(false);
    }

}
