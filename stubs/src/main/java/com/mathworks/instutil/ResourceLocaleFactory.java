// Stand-in for the maker's installer utilities (instutil): picks the locale for resource bundles.
package com.mathworks.instutil;

import java.util.Locale;

public final class ResourceLocaleFactory {
    private ResourceLocaleFactory() {
    }

    /**
     * Texts exist in Japanese and English only, so every other language gets English.
     */
    public static ResourceLocale createResourceLocale(final Platform platform) {
        return new ResourceLocale(platform.isJapanese() ? Locale.JAPANESE : Locale.ENGLISH);
    }
}
