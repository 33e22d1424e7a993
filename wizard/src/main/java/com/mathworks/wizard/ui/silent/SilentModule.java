/*
 * Guice module that binds the wizard's UI and panel-step builder to the silent implementations, so
 * no panels appear.
 */
package com.mathworks.wizard.ui.silent;

import com.google.inject.AbstractModule;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.panels.PanelStepBuilder;

public final class SilentModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(WizardUI.class).to(SilentWizardUI.class);
        bind(PanelStepBuilder.class).to(SilentPanelStepBuilder.class);
    }
}
