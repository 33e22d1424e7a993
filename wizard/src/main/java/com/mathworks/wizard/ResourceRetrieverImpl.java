/*
 * Loads the bundle once per instance; the key overload passes its key string to the string
 * overload.
 */
package com.mathworks.wizard;

import com.mathworks.wizard.resources.WizardResourceKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Reads the RES_Wizard bundle of the default locale. Built while WizardResourceKeys loads, so it
 * touches no WizardResourceKeys constant itself.
 */
public final class ResourceRetrieverImpl implements ResourceRetriever {
    private final ResourceBundle bundle = ResourceBundle.getBundle("com.mathworks.wizard.resources.RES_Wizard");

    public String getResource(final WizardResourceKey key, final Object... params) {
        return getResource(key.getKey(), params);
    }

    public String getResource(final String key, final Object... params) {
        // An unknown key makes ResourceBundle.getString throw MissingResourceException.
        final String text = bundle.getString(key);
        // With params, "{0} files" and 3 give "3 files"; without params, quotes and braces stay as
        // written.
        return params.length == 0 ? text : MessageFormat.format(text, params);
    }
}
