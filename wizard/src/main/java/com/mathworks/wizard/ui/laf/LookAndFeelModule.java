/*
 * Guice module wiring the look-and-feel objects. The defaults table and font provider are bound to
 * their implementations. The provider methods pick font family and size strategies by whether the
 * platform is Japanese, and the font style by high-contrast display. UIProperties is built from
 * the injected table, bundle and font provider, and on Mac it is wrapped in MacUIProperties.
 */
package com.mathworks.wizard.ui.laf;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.mathworks.instutil.DisplayProperties;
import com.mathworks.instutil.Platform;

import java.util.ResourceBundle;

public final class LookAndFeelModule
extends AbstractModule {
    @Override
    protected void configure() {
        this.bind(UIDefaultsTable.class).to(UIDefaultsTableImpl.class);
        this.bind(FontProvider.class).to(FontProviderImpl.class);
    }

    @Provides
    static FontFamilyStrategy provideFontFamilyStrategy(Platform platform) {
        return platform.isJapanese() ? new JapaneseFontFamily() : new DefaultFontFamily();
    }

    @Provides
    static FontSizeStrategy provideFontSizeStrategy(Platform platform) {
        return platform.isJapanese() ? new JapaneseFontSize() : new DefaultFontSize();
    }

    @Provides
    static FontStyleStrategy provideFontStyleStrategy(DisplayProperties displayProperties) {
        return displayProperties.isHighContrast() ? new HighContrastFontStyle() : new DefaultFontStyle();
    }

    @Provides
    static UIProperties provideUIProperties(Platform platform, UIDefaultsTable defaults, ResourceBundle bundle, FontProvider fontProvider) {
        DefaultUIProperties uiProperties = new DefaultUIProperties(defaults, bundle, fontProvider);
        // On Mac the default properties object is not returned; it is handed, with the same table,
        // to MacUIProperties, which is returned instead.
        return platform.isMac() ? new MacUIProperties(defaults, uiProperties) : uiProperties;
    }
}
