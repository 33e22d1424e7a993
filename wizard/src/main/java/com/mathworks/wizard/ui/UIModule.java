/*
 * Guice bindings for the wizard UI. The Swing implementation is bound as a singleton under a name,
 * and a provider builds the unnamed singleton WizardUI from it. When the mode property says
 * automated, the provider wraps it in the automated decorator, and otherwise it returns the Swing
 * implementation itself.
 */
package com.mathworks.wizard.ui;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Scopes;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.google.inject.name.Names;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.PropertyKey;

import java.awt.Frame;
import java.util.Properties;

import javax.swing.JFrame;

public final class UIModule extends AbstractModule {

    private static final String BASE_WIZARD_UI = "BaseWizardUI";

    @Override
    protected void configure() {
        bind(WizardUI.class).annotatedWith(Names.named(BASE_WIZARD_UI)).to(WizardUIImpl.class)
                .in(Scopes.SINGLETON);
        bind(EscapeHandler.class).to(EscapeHandlerImpl.class);
        bind(Printer.class).to(PrinterImpl.class);
        bind(ProgressDialogSemaphore.class).to(ProgressDialogSemaphoreImpl.class);
        // One window: the frame the UI shows is the parent that file dialogs open over.
        bind(JFrame.class).in(Scopes.SINGLETON);
        bind(Frame.class).to(JFrame.class);
    }

    @Provides
    @SuppressWarnings("unused")
    @Singleton
    static WizardUI provideWizardUI(final Properties properties, @Named(BASE_WIZARD_UI) final WizardUI wizardUI, AppLogger appLogger) {
        // A missing mode property falls back to interactive, which returns the base UI.
        final String mode = properties.getProperty(PropertyKey.MODE.get(), "interactive");
        // equalsIgnoreCase accepts any casing, such as AUTOMATED.
        if (mode.equalsIgnoreCase("automated")) {
            return new WizardUIAutomated(wizardUI, appLogger);
        }
        return wizardUI;
    }
}
