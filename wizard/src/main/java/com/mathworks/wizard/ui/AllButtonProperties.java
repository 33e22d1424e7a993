/*
 * Each constant holds three WizardResourceKeys: the button's label, its mnemonic and its
 * accessible name. The getters look each one up with getString and no params at every call. The
 * enum therefore holds keys only, and creating the constants triggers no lookup.
 */
package com.mathworks.wizard.ui;

import com.mathworks.wizard.resources.WizardResourceKeys;

/**
 * The wizard's buttons. Texts are read from the resources on each call; the mnemonic is the first
 * character of its resource text.
 */
public enum AllButtonProperties implements ButtonProperties {
    /**
     * The constants are listed in declaration order, which values() and ordinal() follow;
     * reordering them changes both.
     */
    NEXT(WizardResourceKeys.BUTTON_NEXT, WizardResourceKeys.BUTTON_NEXT_MNEMONIC, WizardResourceKeys.BUTTON_NEXT_ACCESSIBLE),
    BACK(WizardResourceKeys.BUTTON_BACK, WizardResourceKeys.BUTTON_BACK_MNEMONIC, WizardResourceKeys.BUTTON_BACK_ACCESSIBLE),
    CANCEL(WizardResourceKeys.BUTTON_CANCEL, WizardResourceKeys.BUTTON_CANCEL_MNEMONIC, WizardResourceKeys.BUTTON_CANCEL_ACCESSIBLE),
    HELP(WizardResourceKeys.BUTTON_HELP, WizardResourceKeys.BUTTON_HELP_MNEMONIC, WizardResourceKeys.BUTTON_HELP_ACCESSIBLE),
    INSTALL(WizardResourceKeys.BUTTON_INSTALL, WizardResourceKeys.BUTTON_INSTALL_MNEMONIC, WizardResourceKeys.BUTTON_INSTALL_ACCESSIBLE),
    FINISH(WizardResourceKeys.BUTTON_FINISH, WizardResourceKeys.BUTTON_FINISH_MNEMONIC, WizardResourceKeys.BUTTON_FINISH_ACCESSIBLE),
    UNINSTALL(WizardResourceKeys.BUTTON_UNINSTALL, WizardResourceKeys.BUTTON_UNINSTALL_MNEMONIC, WizardResourceKeys.BUTTON_UNINSTALL_ACCESSIBLE),
    ADVANCED(WizardResourceKeys.BUTTON_ADVANCED, WizardResourceKeys.BUTTON_ADVANCED_MNEMONIC, WizardResourceKeys.BUTTON_ADVANCED_ACCESSIBLE),
    PRINT(WizardResourceKeys.BUTTON_PRINT, WizardResourceKeys.BUTTON_PRINT_MNEMONIC, WizardResourceKeys.BUTTON_PRINT_ACCESSIBLE),
    BROWSE(WizardResourceKeys.BUTTON_BROWSE, WizardResourceKeys.BUTTON_BROWSE_MNEMONIC, WizardResourceKeys.BUTTON_BROWSE_ACCESSIBLE),
    RESET(WizardResourceKeys.BUTTON_RESET, WizardResourceKeys.BUTTON_RESET_MNEMONIC, WizardResourceKeys.BUTTON_RESET_ACCESSIBLE),
    PAUSE(WizardResourceKeys.BUTTON_PAUSE, WizardResourceKeys.BUTTON_PAUSE_MNEMONIC, WizardResourceKeys.BUTTON_PAUSE_ACCESSIBLE),
    RESUME(WizardResourceKeys.BUTTON_RESUME, WizardResourceKeys.BUTTON_RESUME_MNEMONIC, WizardResourceKeys.BUTTON_RESUME_ACCESSIBLE),
    LATEST(WizardResourceKeys.BUTTON_LATEST, WizardResourceKeys.BUTTON_LATEST_MNEMONIC, WizardResourceKeys.BUTTON_LATEST_ACCESSIBLE),
    LOCAL(WizardResourceKeys.BUTTON_LOCAL, WizardResourceKeys.BUTTON_LOCAL_MNEMONIC, WizardResourceKeys.BUTTON_LOCAL_ACCESSIBLE),
    SERVICE_SETTINGS(WizardResourceKeys.BUTTON_SERVICE_SETTINGS, WizardResourceKeys.BUTTON_SERVICE_SETTINGS_MNEMONIC, WizardResourceKeys.BUTTON_SERVICE_SETTINGS_ACCESSIBLE),
    // The option pane buttons of Response
    OK(WizardResourceKeys.BUTTON_OK, WizardResourceKeys.BUTTON_OK_MNEMONIC, WizardResourceKeys.BUTTON_OK_ACCESSIBLE),
    YES(WizardResourceKeys.BUTTON_YES, WizardResourceKeys.BUTTON_YES_MNEMONIC, WizardResourceKeys.BUTTON_YES_ACCESSIBLE),
    NO(WizardResourceKeys.BUTTON_NO, WizardResourceKeys.BUTTON_NO_MNEMONIC, WizardResourceKeys.BUTTON_NO_ACCESSIBLE);

    private final WizardResourceKeys text;
    private final WizardResourceKeys mnemonic;
    private final WizardResourceKeys accessibleName;

    /**
     * Keys come in the order text, mnemonic, accessible name; swapping two in a constant would,
     * for example, show the accessible name as the label.
     */
    AllButtonProperties(WizardResourceKeys text, WizardResourceKeys mnemonic, WizardResourceKeys accessibleName) {
        this.text = text;
        this.mnemonic = mnemonic;
        this.accessibleName = accessibleName;
    }

    @Override
    public String getText() {
        // No params are passed, so the label is whatever getString gives for the bare key.
        return text.getString();
    }

    @Override
    public Character getMnemonic() {
        // Only the first character counts, so a mnemonic text of "N" and one of "Next" both give
        // 'N'. An empty text makes charAt throw StringIndexOutOfBoundsException. The char is boxed
        // to the Character the interface returns.
        return mnemonic.getString().charAt(0);
    }

    @Override
    public String getAccessibleName() {
        return accessibleName.getString();
    }
}
