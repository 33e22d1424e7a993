package com.mathworks.wizard.ui.silent;

import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instutil.ResourceLocaleFactory;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Each constant names one key in the silent resource bundle.
 */
enum SilentResourceKeys {
    WELCOME_ERROR("welcome.error"),
    LICENSE_AGREEMENT_ERROR("licenseagreement.error"),
    FIK_ERROR("fik.error"),
    PRODUCT_SELECTION_ERROR("productselection.error"),
    FOLDER_SELECTION_ERROR("folderselection.error"),
    LICENSE_FILE_ERROR("licensefile.error");

    private static final String BUNDLE_NAME =
            "com.mathworks.wizard.ui.silent.resources.RES_Silent_notranslation";
    /**
     * Loaded once, when the enum class is first initialised; every constant shares it.
     */
    private static final ResourceBundle BUNDLE =
            ResourceLocaleFactory.createResourceLocale(new PlatformImpl()).getBundle(BUNDLE_NAME);
    private final String resourceKey;

    SilentResourceKeys(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    /**
     * Placeholders are filled in order. With args ("x"), "{0} failed" becomes "x failed". With no
     * args the "{0}" stays as it is.
     */
    public String getString(Object... args) {
        // Using MessageFormat like this means we need to escape apostrophes in
        // the properties file, BUT they don't show up in the actual message string.
        return MessageFormat.format(getBundleString(), args);
    }

    private String getBundleString() {
        // ResourceBundle.getString throws MissingResourceException for an unknown key.
        return BUNDLE.getString(resourceKey);
    }
}
