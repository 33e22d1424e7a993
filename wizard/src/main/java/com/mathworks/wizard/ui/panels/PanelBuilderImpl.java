/*
 * Supplies the Swing pieces that the shared AbstractPanelBuilder uses to assemble wizard pages.
 * Each hook delegates to the injected SwingComponentFactory, and the main image's resource is
 * first looked up through the ResourceRetriever.
 */
package com.mathworks.wizard.ui.panels;

import com.google.inject.Inject;
import com.mathworks.instutil.wizard.AbstractPanelBuilder;
import com.mathworks.wizard.ResourceRetriever;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

final class PanelBuilderImpl extends AbstractPanelBuilder<PanelBuilder> implements PanelBuilder {
    private final SwingComponentFactory factory;
    private final ResourceRetriever resourceRetriever;

    /**
     * Guice supplies both dependencies, so panels get their builder by injection.
     */
    @Inject
    PanelBuilderImpl(SwingComponentFactory factory, ResourceRetriever resourceRetriever) {
        this.factory = factory;
        this.resourceRetriever = resourceRetriever;
    }

    @Override
    protected PanelBuilder getThis() {
        return this;
    }

    protected JPanel createPanel(final LayoutManager layoutManager) {
        return factory.createPanel(layoutManager);
    }

    protected JComponent createPrivacyPolicyLabel() {
        return factory.createLabel(WizardResourceKeys.LABEL_PRIVACYPOLICY.getString(), WizardComponentName.LABEL_PRIVACYPOLICY);
    }

    protected JPanel createBackgroundPanel() {
        return factory.createBackgroundPanel();
    }

    /**
     * Turns the MAIN_IMAGE key into a resource through the retriever, then hands that resource to
     * the factory to build the image component.
     */
    protected JComponent createMainImage() {
        final String resource = resourceRetriever.getResource(WizardResourceKeys.MAIN_IMAGE);
        return factory.createImageComponent(resource);
    }
}
