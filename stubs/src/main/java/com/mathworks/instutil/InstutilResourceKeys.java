// Stand-in for the maker's installer utilities (instutil): texts shared by the installer programs.
package com.mathworks.instutil;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public enum InstutilResourceKeys {
    TRADEMARK("trademark"),
    RELEASE("release"),
    BROWSER_ERROR_TITLE("browser.error.title"),
    BROWSER_ERROR_MESSAGE("browser.error.message");

    private static final String BUNDLE_NAME = "com.mathworks.instutil.resources.RES_instutil";
    private final String key;

    InstutilResourceKeys(final String key) {
        this.key = key;
    }

    /**
     * The bundle text is a MessageFormat pattern; args fill its placeholders in order.
     */
    public String getString(final Object... args) {
        return MessageFormat.format(ResourceBundle.getBundle(BUNDLE_NAME).getString(key), args);
    }
}
