/*
 * Builds the install-options page: a top label, a titled panel with desktop and start-menu
 * shortcut checkboxes, and a titled panel with one checkbox per file extension. The factory ties
 * each checkbox to its InstallOptionModel, so this class holds no option state of its own and
 * keeps only the finished panel. The extension checkboxes are placed in a grid four columns wide,
 * filling each column from top to bottom before moving to the next one.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.ComponentNameImpl;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class OptionsPanelUI extends AbstractPanelUI {

    /**
     * Fixed column count; the number of rows grows with the number of extensions.
     */
    private static final int EXTENSION_COLUMNS = 4;
    private final JPanel panel;

    OptionsPanelUI(final ResourceBundle resourceBundle,
                   SwingComponentFactory componentFactory,
                   PanelBuilder builder,
                   final InstallOptionModel desktopOption,
                   final InstallOptionModel startMenuOption,
                   final InstallOptionModel... extensions) {
        super(resourceBundle, componentFactory, "options.title");

        final JComponent topLabel = componentFactory.createLabel(resourceBundle.getString("options.text"), WizardComponentName.OPTIONS_LABEL_TOP);
        
        final JPanel shortcutPanel = createMatlabShortcutPanel(resourceBundle, componentFactory, desktopOption, startMenuOption);
        final JPanel fileAssociationPanel = createFileAssociationPanel(resourceBundle, componentFactory, extensions);
        
        builder.addRow(topLabel)
               .addRow(shortcutPanel)
               .addRow(fileAssociationPanel);
        
        panel = builder.buildPanel(); 
    }

    /**
     * With no extensions the row count is zero and the titled panel stays empty.
     */
    private static JPanel createFileAssociationPanel(final ResourceBundle resourceBundle,
                                                     final SwingComponentFactory factory,
                                                     final InstallOptionModel... extensions) {
        final JPanel panel = factory.createTitledBorderPanel(resourceBundle.getString("options.associate"), WizardComponentName.OPTIONS_ASSOCIATION_PANEL_NAME);

        // Rounds up: for example, 9 extensions give 9 / 4 = 2 with remainder 1, so 3 rows.
        int rowCount = extensions.length / EXTENSION_COLUMNS;
        if (extensions.length % EXTENSION_COLUMNS > 0) {
            rowCount++;
        }

        final GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 5, 0, 5);
        // One constraints object is reused for every checkbox; only gridx and gridy change between
        // adds.
        gbc.weightx = 1.0d;

        int selectedExtension = 0;
        // Fills by column: with 6 extensions the row count is 2, so column 0 holds extensions 0
        // and 1, column 1 holds 2 and 3, column 2 holds 4 and 5, and column 3 stays empty.
        for (int i = 0; i < EXTENSION_COLUMNS; i++) {
            gbc.gridx = i;
            // The second condition stops the last column early when the count isn't a multiple of
            // the row count.
            for (int j = 0; j < rowCount && selectedExtension < extensions.length; j++, selectedExtension++) {
                gbc.gridy = j;
                final InstallOptionModel model = extensions[selectedExtension];
                final String context = model.getContext();
                // The model's context string is both the checkbox label and its component name, so
                // two extensions with the same context would give two components the same name.
                final AbstractButton checkBox = factory.createCheckBox(context, new ComponentNameImpl(context));
                factory.createAssociation(checkBox, model);
                panel.add(checkBox, gbc);
            }
        }

        return panel;
    }

    /**
     * Stacks the two shortcut checkboxes in one column: the desktop box at the default row 0 and
     * the start-menu box at row 1.
     */
    private static JPanel createMatlabShortcutPanel(final ResourceBundle resourceBundle,
                                                    final SwingComponentFactory factory,
                                                    final InstallOptionModel desktopOption,
                                                    final InstallOptionModel startMenuOption) {
        final JPanel panel = factory.createTitledBorderPanel(resourceBundle.getString("options.shortcuts"), WizardComponentName.OPTIONS_SHORTCUTS_PANEL_NAME);

        AbstractButton desktopCheckBox = factory.createCheckBox(resourceBundle.getString("options.desktop"), WizardComponentName.OPTIONS_DESKTOP_CB);
        factory.createAssociation(desktopCheckBox, desktopOption);

        AbstractButton startMenuCheckBox = factory.createCheckBox(resourceBundle.getString("options.startmenu"), WizardComponentName.OPTIONS_STARTMENU_CB);
        factory.createAssociation(startMenuCheckBox, startMenuOption);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.weightx = 1.0d;

        panel.add(desktopCheckBox, gbc);

        // The other constraints stay the same for the second checkbox; only the row changes.
        gbc.gridy = 1;
        panel.add(startMenuCheckBox, gbc);

        return panel;
    }

    @Override
    public JComponent getInitialFocus(JComponent root) {
        // Puts focus on the root component passed in.
        return root;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.OPTIONS_ACCESSIBLE.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }
}
