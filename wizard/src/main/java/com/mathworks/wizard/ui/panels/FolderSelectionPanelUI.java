/*
 * Builds the install-folder wizard page. It has a text field seeded from a defaulted string model,
 * a browse button, a reset button, and labels showing free and required space in megabytes. Every
 * edit to the field's document writes the scrubbed path back into the model and starts the two
 * background space updaters. configureNextButton adds a second document observer that enables Next
 * only while the scrubbed path is non-empty, and apply stores the path again.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.instutil.FolderUtils;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.DefaultedModel;
import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

final class FolderSelectionPanelUI extends AbstractPanelUI {
    /**
     * Holds the chosen folder and its default value; the field is seeded from the current value
     * and reset to the default.
     */
    private final DefaultedModel<String> myFolder;
    private final JPanel panel;
    private final JTextComponent folderTextField;
    private final JTextComponent spaceAvailableLabel;
    private final JTextComponent spaceRequiredLabel;
    private final FolderUtils folderUtils;
    private final FileSystem fileSystem;
    private final ExceptionHandler exHandler;

    FolderSelectionPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory,
            final PanelBuilder builder, final FolderUtils folderUtils, final DefaultedModel<String> myFolder,
            final FileSystem fileSystem, final ExceptionHandler exHandler) {
        super(bundle, factory, "folder.title");
        this.fileSystem = fileSystem;
        this.folderUtils = folderUtils;
        this.myFolder = myFolder;
        this.exHandler = exHandler;

        final JButton resetButton = factory.createButton(AllButtonProperties.RESET, new ResetAction(),
            WizardComponentName.DIRECTORY_RESET_BUTTON);
        final JComponent folderLabel = factory.createLabel(getString("folder.label"),
            WizardComponentName.DIRECTORY_LABEL);
        final JComponent productLabel = factory.createLabel(getString("folder.field.label"),
            WizardComponentName.PRODUCT_LABEL);

        folderTextField = factory.createTextField(WizardComponentName.DIRECTORY_TEXTFIELD,
            getString("folder.field.label"));
        // The text is set before any observer is attached, so this initial value triggers neither
        // a model write nor a space query.
        folderTextField.setText(this.myFolder.get());

        final JComponent browsableFolderField = factory.createBrowsableFolderTextField(folderTextField, WizardComponentName.DIRECTORY_BROWSE_BUTTON);

        spaceAvailableLabel = factory.createEditableLabel(WizardComponentName.DIRECTORY_SPACE_AVAIL);
        spaceRequiredLabel = factory.createEditableLabel(WizardComponentName.DIRECTORY_SPACE_REQD);

        final WizardObserver spaceLabelUpdaterWizardObserver = new SpaceLabelUpdaterWizardObserver();
        // From here on, each change to the field's document runs updateFolderModelAndSpaceLabels.
        factory.addDocumentObserver(folderTextField.getDocument(), spaceLabelUpdaterWizardObserver);

        panel = builder
            .addRow(folderLabel)
            .addRow(productLabel)
            .addRow(browsableFolderField)
            .addRightAnchoredRow(resetButton)
            .addVerticalFillRow()
            .addEqualWeightedRow(spaceAvailableLabel, spaceRequiredLabel)
            .buildPanel();
    }

    public JComponent getInitialFocus(final JComponent root) {
        return folderTextField;
    }

    public String getAccessibleName() {
        return WizardResourceKeys.FOLDER_LABEL.getString();
    }

    public JPanel getPanel() {
        return panel;
    }

    public void configureNextButton(final AbstractButton nextButton) {
        // Next is enabled only when the scrubbed path has at least one character; the observer
        // below re-checks this after every edit.
        nextButton.setEnabled(getPath().length() > 0);
        final WizardObserver folderTextFieldObserver = new FolderTextFieldObserver(nextButton);
        factory.addDocumentObserver(folderTextField.getDocument(), folderTextFieldObserver);
        // Starts the first space query, since the constructor filled the field before its document
        // observer existed.
        updateSpaceLabels();
    }

    /**
     * Always returns true, so this page never blocks moving on; it stores the scrubbed path even
     * though each edit already did.
     */
    public boolean apply() {
        updateFolderModel();
        return true;
    }

    public String getLoggerData() {
        // Logs the raw field text, not the scrubbed path that goes into the model.
        return "Default Installation Folder: " + folderTextField.getText();
    }

    private void updateFolderModel() {
        myFolder.set(getPath());
    }

    private void updateFolderTextField(final String path) {
        folderTextField.setText(path);
    }

    /**
     * Both the Next check and the model use this scrubbed form, never the raw field text.
     */
    private String getPath() {
        return folderUtils.scrub(folderTextField.getText());
    }

    private class FolderTextFieldObserver implements WizardObserver {
        private AbstractButton nextButton;

        FolderTextFieldObserver(final AbstractButton nextButton) {
            this.nextButton = nextButton;
        }

        public void update() {
            nextButton.setEnabled(getPath().length() > 0);
        }
    }

    private class SpaceAvailableUpdater extends AbstractSpaceLabelUpdater {
        SpaceAvailableUpdater() {
            super(spaceAvailableLabel, WizardResourceKeys.FOLDER_SPACEAVAIL_LABEL);
        }

        /**
         * Supplies free megabytes for the available-space label; an IOException is logged and
         * reported as 0 instead of failing the update.
         */
        @Override
        protected Long doInBackground() throws Exception {
            try {
                return fileSystem.getMegabytesAvailable();
            } catch (IOException e) {
                exHandler.logException(e);
                return 0L;
            }
        }
    }

    private class SpaceRequiredUpdater extends AbstractSpaceLabelUpdater {
        SpaceRequiredUpdater() {
            super(spaceRequiredLabel, WizardResourceKeys.FOLDER_SPACEREQD_LABEL);
        }

        /**
         * Unlike the available-space query, an exception here is not caught and propagates out of
         * doInBackground.
         */
        @Override
        protected Long doInBackground() throws Exception {
            return fileSystem.getMegabytesRequired();
        }
    }

    private class SpaceLabelUpdaterWizardObserver implements WizardObserver {
        public void update() {
            updateFolderModelAndSpaceLabels();
        }
    }

    /**
     * The model is written first, so both space queries start after the new path has been stored.
     */
    private void updateFolderModelAndSpaceLabels() {
        updateFolderModel();
        updateSpaceLabels();
    }

    private void updateSpaceLabels() {
        // Fresh updater instances are created on every call, and the two queries are started one
        // after the other without waiting on either here.
        new SpaceAvailableUpdater().execute();
        new SpaceRequiredUpdater().execute();
    }

    private class ResetAction extends AbstractAction {
        public void actionPerformed(final ActionEvent ev) {
            // Putting the default into the field fires the document observer, which then writes it
            // to the model and refreshes the space labels.
            updateFolderTextField(myFolder.getDefault());
        }
    }
}
