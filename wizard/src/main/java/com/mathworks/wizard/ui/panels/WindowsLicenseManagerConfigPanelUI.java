/*
 * Builds a wizard page with two grouped radio buttons that decide whether a license manager
 * service gets configured, each followed by an explanatory label, and a Settings button between
 * them. The constructor seeds both buttons from the InstallOptionModel, and apply() later copies
 * the state of the first button back into that same model. A Settings click calls
 * createSettingsPanel to lay out the service name and three absolute file paths in a grid, then
 * hands that grid to the WizardUI as an info message. Initial focus goes to the Next button the
 * caller passes in.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Choice whether to configure the license manager service. The selection reaches the model only in
 * apply(). The Settings button shows read-only paths.
 */
final class WindowsLicenseManagerConfigPanelUI extends AbstractPanelUI {

    private JPanel panel;
    /**
     * This is the same model passed in as configureLicenseService: the constructor reads it to
     * preselect a button and apply() writes it.
     */
    private final InstallOptionModel licenseService;
    /**
     * Kept as a field because apply() reads it. The other button can stay local, since the button
     * group makes its state the complement of this one.
     */
    private final AbstractButton doConfigureButton;

    WindowsLicenseManagerConfigPanelUI(final ResourceBundle resourceBundle,
                            final SwingComponentFactory componentFactory,
                            final PanelBuilder builder,
                            final InstallOptionModel configureLicenseService,
                            final WizardUI wizard,
                            final String licenseManagerServiceName,
                            final File lmgrdFolder,
                            final File licenseFolder) {
        // Unlike the other texts on this page, the title is passed as a resource key rather than a
        // resolved string.
        super(resourceBundle, componentFactory, WizardResourceKeys.LICENSE_SERVICE_TITLE.getKey());

        this.licenseService = configureLicenseService;

        doConfigureButton = componentFactory.createRadioButton(WizardResourceKeys.LICENSE_SERVICE_RADIOBUTTON_DO.getString(),
                WizardComponentName.LICENSE_SERVICE_RADIOBUTTON_DO);
        // deriveFont(Font.BOLD) keeps the current font's family and size and changes only the
        // style.
        doConfigureButton.setFont(doConfigureButton.getFont().deriveFont(Font.BOLD));
        final JComponent infoForDo = componentFactory.createLabel(WizardResourceKeys.LICENSE_SERVICE_LABEL_DO.getString(),
                WizardComponentName.LICENSE_SERVICE_LABEL_DO);
        final JButton settingsButton = componentFactory.createButton(AllButtonProperties.SERVICE_SETTINGS,
                new AbstractAction() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        // The settings panel is rebuilt on every click from the values captured
                        // when the page was built.
                        wizard.showInfoMessage(WizardResourceKeys.LICENSE_SERVICE_SETTINGS_TITLE.getString(), createSettingsPanel(componentFactory, 
                                licenseManagerServiceName, lmgrdFolder, licenseFolder));
                    }
                }, WizardComponentName.LICENSE_SERVICE_BUTTON_SETTINGS);

        final AbstractButton dontConfigureButton = componentFactory.createRadioButton(WizardResourceKeys.LICENSE_SERVICE_RADIOBUTTON_DONT.getString(),
                WizardComponentName.LICENSE_SERVICE_RADIOBUTTON_DONT);
        dontConfigureButton.setFont(dontConfigureButton.getFont().deriveFont(Font.BOLD));
        final JComponent infoForDont = componentFactory.createLabel(WizardResourceKeys.LICENSE_SERVICE_LABEL_DONT.getString(),
                WizardComponentName.LICENSE_SERVICE_LABEL_DONT);

        // Grouping makes the buttons mutually exclusive, so clicking one clears the other. Without
        // it both could end up selected, and apply() would still look only at doConfigureButton.
        componentFactory.createButtonGroup(doConfigureButton, dontConfigureButton);

        // Exactly one button starts selected, mirroring the model.
        doConfigureButton.setSelected(configureLicenseService.isSelected());
        // For example, a model that is selected gives do = true and don't = false, and an
        // unselected model gives the reverse.
        dontConfigureButton.setSelected(!configureLicenseService.isSelected());

        // Rows are added top to bottom in this order. The right-anchored Settings row sits under
        // the do option's sub-row and above the don't option.
        final PanelBuilder panelBuilder = builder
                .addRow(doConfigureButton)
                .addSubRow(infoForDo)
                .addRightAnchoredRow(settingsButton)
                .addRow(dontConfigureButton)
                .addSubRow(infoForDont);
        panel = panelBuilder.buildPanel();
    }

    /**
     * Two-column grid. Row 0 holds the description across both columns. Rows 1 to 4 put a name in
     * column 0 and a value in column 1. One constraints object is reused, so each cell inherits
     * every field it does not reset; anchor NORTHWEST carries to all later cells.
     */
    private static Component createSettingsPanel(final SwingComponentFactory componentFactory,
                                                 final String licenseManagerServiceName,
                                                 final File lmgrdFolder, final File licenseFolder) {
        final JComponent description = componentFactory.createLabel(WizardResourceKeys.LICENSE_SERVICE_SETTINGS_LABEL_MAIN.getString(),
                WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_MAIN);

        // Names in column 0 use createNonWrappingLabel, while the path values in column 1 use
        // createLabel.
        final JComponent serviceNameLabel = componentFactory.createNonWrappingLabel(WizardResourceKeys.LICENSE_SERVICE_SETTINGS_LABEL_SERVICE_NAME.getString(), WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_SERVICE_NAME);
        final JComponent serviceValue = componentFactory.createNonWrappingLabel(licenseManagerServiceName,
                WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_SERVICE_VALUE);

        final JComponent lmgrdLocation = componentFactory.createNonWrappingLabel(WizardResourceKeys.LICENSE_SERVICE_SETTINGS_LABEL_LMGRD_LOCATION.getString(), WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_LMGRD_LOCATION);
        // The executable and the log both sit in lmgrdFolder. The license file sits in
        // licenseFolder.
        final JComponent lmgrdLocationPath = componentFactory.createLabel(new File(lmgrdFolder, "lmgrd.exe").getAbsolutePath(),
                WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_LMGRD_VALUE);

        final JComponent licenseLocation = componentFactory.createNonWrappingLabel(WizardResourceKeys.LICENSE_SERVICE_SETTINGS_LABEL_LICENSE_FILE_LOCATION.getString(), WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_LICENSE_FILE_LOCATION);
        // getAbsolutePath resolves a relative folder against the current working directory. For
        // example, a licenseFolder of "lic" becomes <working dir>/lic/license.dat.
        final JComponent licenseLocationPath = componentFactory.createLabel(new File(licenseFolder, "license.dat").getAbsolutePath(),
                WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_LICENSE_FILE_VALUE);

        final JComponent logsLocation = componentFactory.createNonWrappingLabel(WizardResourceKeys.LICENSE_SERVICE_SETTINGS_LABEL_LOG_LOCATION.getString(), WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_LOG_LOCATION);
        final JComponent logsLocationPath = componentFactory.createLabel(new File(lmgrdFolder, "lmlog.txt").getAbsolutePath(), WizardComponentName.LICENSE_SERVICE_SETTINGS_LABEL_LOG_LOCATION_VALUE);

        final JPanel settingsPanel = new JPanel(new GridBagLayout());
        final GridBagConstraints constraints = new GridBagConstraints();
        // Only the description fills BOTH; the name cells below reset fill to NONE so they keep
        // their preferred size.
        constraints.fill = GridBagConstraints.BOTH;
        // The description spans both columns, and its 5 px bottom inset plus the next row's 5 px
        // top inset give 10 px between rows.
        constraints.gridwidth = 2;
        constraints.insets = new Insets(0, 0, 5, 0);
        settingsPanel.add(description, constraints);

        // gridx still holds its default RELATIVE here. With gridy fixed and nothing yet in row 1,
        // the name lands in column 0. Later rows set gridx = 0 explicitly because the previous
        // cell left it at 1.
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        // The name's 5 px right inset plus the value's 5 px left inset leave a 10 px gap between
        // the columns.
        constraints.insets = new Insets(5, 0, 5, 5);
        settingsPanel.add(serviceNameLabel, constraints);
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 5, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(serviceValue, constraints);

        // Each row resets gridx, gridy, insets and fill, because the shared constraints object
        // still holds the previous value cell's settings.
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.insets = new Insets(5, 0, 5, 5);
        constraints.fill = GridBagConstraints.NONE;
        settingsPanel.add(lmgrdLocation, constraints);
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 5, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(lmgrdLocationPath, constraints);

        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.insets = new Insets(5, 0, 5, 5);
        constraints.fill = GridBagConstraints.NONE;
        settingsPanel.add(licenseLocation, constraints);
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 5, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(licenseLocationPath, constraints);

        constraints.gridx = 0;
        constraints.gridy = 4;
        // The last row drops its bottom inset to 0, so no extra space is left below the grid.
        constraints.insets = new Insets(5, 0, 0, 5);
        constraints.fill = GridBagConstraints.NONE;
        settingsPanel.add(logsLocation, constraints);
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 0, 0);
        // weightx is set only on the last cell, but GridBagLayout gives a column its largest
        // weight, so column 1 takes all spare width.
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(logsLocationPath, constraints);
        return settingsPanel;
    }

    @Override
    public boolean apply() {
        // super.apply() is called but its result is ignored, so this always returns true.
        super.apply();
        // Only the do button is read. Because the two buttons are grouped, an unselected do button
        // means the don't option is chosen, and the model is set false.
        licenseService.setSelected(doConfigureButton.isSelected());
        return true;
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        // Focus starts on the caller's Next button rather than on either radio button, whichever
        // one is preselected.
        return nextButton;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.LICENSE_SERVICE_ACCESSIBLE_NAME.getString();
    }

    @Override
    public JPanel getPanel() {
        // The panel is built once in the constructor, so every call returns the same instance.
        return panel;
    }

}
