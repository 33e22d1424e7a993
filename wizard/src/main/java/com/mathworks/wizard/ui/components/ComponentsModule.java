/*
 * Guice module that wires the wizard's UI helpers, using interface bindings and provider methods
 * that pick an implementation from the platform, display or run-mode settings. Button strategies
 * are built in two steps: the named provider chooses the Mac or default strategy, and the unnamed
 * provider takes that result and may wrap it for automated runs. The select-all behavior is
 * provided once and fed into both text-field providers. Only Desktop is bound as a singleton; the
 * other bindings and providers carry no scope, so Guice builds a new object at each injection.
 */
package com.mathworks.wizard.ui.components;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Scopes;
import com.google.inject.name.Named;
import com.mathworks.instutil.DisplayProperties;
import com.mathworks.instutil.Platform;
import com.mathworks.instutil.wizard.Desktop;
import com.mathworks.instutil.wizard.DesktopImpl;
import com.mathworks.instutil.wizard.FormattedTextFieldFactory;
import com.mathworks.instutil.wizard.FormattedTextFieldFactoryImpl;
import com.mathworks.instutil.wizard.SelectAllOnFocusListener.SelectAllBehavior;
import com.mathworks.instutil.wizard.TextComponentConfigurator;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.PropertyKey;
import com.mathworks.wizard.ui.panels.PanelTimer;

import java.awt.Frame;
import java.util.Properties;

public final class ComponentsModule extends AbstractModule {
    /**
     * Binding name that keeps the platform-only strategy apart from the unnamed one the rest of
     * the wizard injects.
     */
    private static final String BASE_BUTTON_STRATEGY = "BaseButtonStrategy";

    @Override
    protected void configure() {
        bind(SwingComponentFactory.class).to(SwingComponentFactoryImpl.class);
        bind(HyperlinkHandlerFactory.class).to(HyperlinkHandlerFactoryImpl.class);
        bind(Desktop.class).to(DesktopImpl.class).in(Scopes.SINGLETON);
    }

    @Provides
    static FormattedTextFieldFactory provideFormattedTextFieldFactory(final ExceptionHandler exceptionHandler,
            final SelectAllBehavior selectAllBehavior) {
        return new FormattedTextFieldFactoryImpl(exceptionHandler, selectAllBehavior);
    }

    @Provides
    static TextComponentConfigurator provideTextComponentConfigurator(final ExceptionHandler exceptionHandler,
            final SelectAllBehavior selectAllBehavior) {
        // This interface gets its own FormattedTextFieldFactoryImpl, so the two injections do not
        // share an instance.
        return new FormattedTextFieldFactoryImpl(exceptionHandler, selectAllBehavior);
    }

    @Named(BASE_BUTTON_STRATEGY)
    @Provides
    static ButtonStrategy provideButtonStrategy(final Platform platform) {
        if (platform.isMac()) {
            return new MacButtonStrategy();
        } else {
            return new DefaultButtonStrategy();
        }
    }

    @Provides
    static ButtonStrategy provideButtonStrategy(final @Named(BASE_BUTTON_STRATEGY) ButtonStrategy buttonStrategy,
            final Properties properties, final PanelTimer panelTimer) {
        // A missing mode property counts as interactive; only "automated", in any letter case,
        // swaps in ButtonStrategyAutomated around the platform strategy and the panel timer.
        if (properties.getProperty(PropertyKey.MODE.get(), "interactive").equalsIgnoreCase("automated")) {
            return new ButtonStrategyAutomated(buttonStrategy, panelTimer);
        } else {
            return buttonStrategy;
        }
    }

    @Provides
    static PaintStrategy providePaintStrategy(final DisplayProperties displayProperties) {
        if (displayProperties.isHighContrast()) {
            return new HighContrastPaintStrategy();
        } else {
            return new DefaultPaintStrategy();
        }
    }

    @Provides
    static SelectAllBehavior provideSelectAllBehavior(final Platform platform) {
        if (platform.isWindows()) {
            // Windows gets ALWAYS, and every other platform gets KEYBOARD.
            return SelectAllBehavior.ALWAYS;
        } else {
            return SelectAllBehavior.KEYBOARD;
        }
    }

    @Provides
    static FileBrowseStrategy provideFileBrowseStrategy(final Platform platform, final Frame parent) {
        if (platform.isMac()) {
            return new FileBrowseStrategyMac(parent);
        } else {
            return new FileBrowseStrategyDefault(parent);
        }
    }
}
