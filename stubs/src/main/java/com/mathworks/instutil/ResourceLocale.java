// Stand-in for the maker's installer utilities (instutil): loads bundles in the platform's locale.
package com.mathworks.instutil;

import java.util.Locale;
import java.util.ResourceBundle;

public final class ResourceLocale {
    private final Locale locale;

    ResourceLocale(final Locale locale) {
        this.locale = locale;
    }

    public ResourceBundle getBundle(final String baseName) {
        return ResourceBundle.getBundle(baseName, locale);
    }
}
