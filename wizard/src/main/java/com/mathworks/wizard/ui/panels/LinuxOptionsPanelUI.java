/*
 * Builds the Linux options page: a symbolic-link checkbox associated with every given
 * InstallOptionModel, and a browsable folder field whose text becomes each model's context. The
 * checkbox is related through the factory to the components inside the browsable field, and
 * initial focus goes to the root passed in.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

final class LinuxOptionsPanelUI extends AbstractPanelUI {
    private final JPanel panel;

    private static final String SYM_LINK_ACCESSIBLE_NAME = "";

    LinuxOptionsPanelUI(final ResourceBundle bundle, final SwingComponentFactory factory,
        final PanelBuilder builder, final InstallOptionModel... symbolicLinkOptionModels) {
        super(bundle, factory, "options.title");

        final AbstractButton symLinkCheckBox = factory.createCheckBox(WizardResourceKeys.OPTIONS_SYMLINKS_CHECKBOX.getString(), WizardComponentName.SYMBOLIC_LINK_CHECKBOX);
        // With no models passed, the checkbox gets no associations and the observer below loops
        // over nothing.
        for (final InstallOptionModel optionModel : symbolicLinkOptionModels)
            factory.createAssociation(symLinkCheckBox, optionModel);

        final JTextComponent symLinkTextField = factory.createTextField(WizardComponentName.SYMBOLIC_LINK_TEXTFIELD, SYM_LINK_ACCESSIBLE_NAME);

        // Every edit pushes the full current text to all models, so they always share the same
        // context string.
        final WizardObserver symLinkTextFieldObserver = new WizardObserver() {
            public void update() {
                for (final InstallOptionModel optionModel : symbolicLinkOptionModels)
                    optionModel.setContext(symLinkTextField.getText());
            }
        };
        // The observer is registered before the default text is set below, so that default already
        // reaches every model as its context.
        factory.addDocumentObserver(symLinkTextField.getDocument(), symLinkTextFieldObserver);

        // Default target folder for the symbolic links.
        symLinkTextField.setText("/usr/local/bin");

        final JComponent browsableSymLinkField = factory
            .createBrowsableFolderTextField(symLinkTextField, WizardComponentName.SYMBOLIC_LINK_BROWSE_BUTTON);

        factory.createRelationship(symLinkCheckBox,
            browsableSymLinkField.getComponents());

        panel = builder.addRow(symLinkCheckBox).addRow(browsableSymLinkField).buildPanel();
    }

    public JComponent getInitialFocus(final JComponent root) {
        // Returns the given root unchanged rather than a component of this page.
        return root;
    }

    public String getAccessibleName() {
        return WizardResourceKeys.OPTIONS_ACCESSIBLE.getString();
    }

    public JPanel getPanel() {
        return panel;
    }
}
