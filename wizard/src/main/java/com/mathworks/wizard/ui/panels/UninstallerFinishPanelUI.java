/*
 * Builds the last page of the uninstaller, which holds a single label filling the vertical space,
 * formatted with the source path. It hides the back, cancel and help buttons and restyles the next
 * button as a finish button, so finishing is the only action left. That button also gets initial
 * focus.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.SourcePathProvider;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class UninstallerFinishPanelUI extends AbstractPanelUI {

    private final JPanel panel;

    public UninstallerFinishPanelUI(final ResourceBundle resourceBundle,
                                    final SwingComponentFactory factory,
                                    final PanelBuilder builder,
                                    final SourcePathProvider sourcePathProvider) {
        super(resourceBundle, factory, WizardResourceKeys.UNINSTALL_FINISH_TITLE.getKey());

        // MessageFormat fills the placeholders of the resource text with the path from
        // sourcePathProvider. The path is read once, here, so a later change to it is not
        // reflected in the label.
        final JComponent finishText = factory.createLabel(MessageFormat.format(WizardResourceKeys.UNINSTALL_FINISH_LABEL.getString(), sourcePathProvider.getSourcePath()),
                WizardComponentName.UNINSTALL_FINISH_LABEL);
        PanelBuilder panelBuilder = builder
                .addVerticalFillRow(finishText);
        panel = panelBuilder.buildPanel();
    }

    @Override
    public JComponent getInitialFocus(final JComponent nextButton) {
        return nextButton;
    }

    @Override
    public String getAccessibleName() {
        return WizardResourceKeys.UNINSTALL_FINISH_ACCESSIBLE.getString();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public void configureHelpButton(final AbstractButton helpButton) {
         helpButton.setVisible(false);
    }

    @Override
    public void configureCancelButton(final AbstractButton cancelButton) {
        cancelButton.setVisible(false);
    }

    @Override
    public void configureNextButton(final AbstractButton nextButton) {
        // Applying the FINISH properties through the factory inherited from AbstractPanelUI turns
        // the next button into this page's finish control.
        factory.setButtonProperties(nextButton, AllButtonProperties.FINISH);
    }

    @Override
    public void configureBackButton(final AbstractButton backButton) {
        backButton.setVisible(false);
    }

}
