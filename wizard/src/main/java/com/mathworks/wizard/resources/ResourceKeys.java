/*
 * Holds the dotted string keys used to look up wizard text in a resource bundle, so other code can
 * name an entry by constant instead of repeating the literal. Every member is a public static
 * final String, grouped loosely by the key's first segment, such as "help.", "button." or "fik.".
 * The class is final and has only a private constructor, so it works purely as a namespace of
 * values and keeps no state.
 */
package com.mathworks.wizard.resources;

/**
 * This class hosts a set of keys to access the resource bundle.
 */
public final class ResourceKeys {
    //===============================
    // Keys for Wizard
    //===============================
    public static final String HELP_ACTIVATE = "help.activate";
    /**
     * Each constant here is a static final String set from a literal, so Java treats it as a
     * compile-time constant and copies the value into every class that references it; after
     * changing a value, recompile those classes too or they keep reading the old key.
     */
    public static final String OFFNETWORK_TITLE = "offnetwork.title";
    /**
     * Unlike every other value in this class, this one ends with a dot, giving it the shape of a
     * prefix rather than a finished key; keep that trailing dot exactly when editing, because any
     * key assembled from it would change with it.
     */
    public static final String LABEL_USER = "label.user.";
    public static final String HELP_OFFNETWORK = "help.offnetwork";
    public static final String OFFNETWORK_TEXT = "offnetwork.text";
    public static final String HOSTID_NODETECT = "hostid.nodetect";
    public static final String TYPICALCUSTOM_TITLE = "typicalcustom.title";
    public static final String HELP_TYPICALCUSTOM = "help.typicalcustom";
    /**
     * Constant names do not always mirror their key strings: this one maps to "typcust.label",
     * FINAL_TITLE maps to "complete.title" and PRODUCTSELECTION_LABEL_TOP maps to "product.enum4",
     * so search the bundle by the value, not by the constant name.
     */
    public static final String TYPICALCUSTOM_LABEL_TOP = "typcust.label";
    public static final String TYPICALCUSTOM_RB_TYPICAL = "button.typical";
    /**
     * A mnemonic key extends its button key with ".mnemonic", so "button.typical" and
     * "button.typical.mnemonic" are two separate bundle entries; renaming the button key without
     * renaming its mnemonic key leaves the two out of step.
     */
    public static final String TYPICAL_BUTTON_MNEMONIC = "button.typical.mnemonic";
    public static final String TYPICALCUSTOM_RB_CUSTOM = "button.custom";
    public static final String TYPICALCUSTOM_LABEL_CUSTOM = "typicalcustom.text.custom";
    public static final String TYPICALCUSTOM_BUTTON_MNEMONIC = "button.custom.mnemonic";
    public static final String CONFIRM_TITLE = "confirm.title";
    public static final String HELP_CONFIRM = "help.confirm";
    public static final String CONFIRM_TEXT = "confirm.text";
    public static final String FOLDER_TITLE = "folder.title";
    public static final String FOLDER_LABEL = "folder.label";
    public static final String FOLDER_FIELD_LABEL = "folder.field.label";
    public static final String HELP_FOLDER = "help.folder";
    public static final String FOLDER_BROWSE_TITLE = "folder.browse.title";
    public static final String FINAL_TITLE = "complete.title";
    public static final String FINAL_LABEL_SUCCESS = "complete.success";
    public static final String FINAL_CHECKBOX_ACTIVATE = "start.checkbox";
    public static final String FINAL_LABEL_NOTE = "start.note";
    public static final String FINAL_LABEL_HELP = "complete.help";
    public static final String STATUS_TITLE = "status.title";
    public static final String STATUS_TITLE1 = "status.title1";
    public static final String STATUS_TIME_MIN = "time.min";
    public static final String STATUS_TIME_LESS = "time.less";
    public static final String STATUS_TIME_ABOUT = "time.about";
    public static final String PRODUCTSELECTION_TITLE = "product.title";
    public static final String HELP_PRODUCTSELECTION = "help.product";
    public static final String PRODUCTSELECTION_LABEL_TOP = "product.enum4";
    public static final String OPTIONS_TITLE = "options.title";
    public static final String HELP_OPTIONS = "help.options";
    public static final String OPTIONS_LABEL_TOP = "options.text";
    public static final String OPTIONS_READONLY_TEXT = "options.readonly";
    public static final String OPTIONS_SHORTCUTS_TITLE = "options.shortcuts";
    public static final String OPTIONS_DESKTOP = "options.desktop";
    public static final String OPTIONS_STARTMENU = "options.startmenu";
    public static final String OPTIONS_ASSOCIATE_TITLE = "options.associate";
    public static final String SETUP_TITLE = "setup.title";
    public static final String HELP_SETUP = "help.setup";
    public static final String SETUP_LABEL_TOP = "setup.top";
    /**
     * The shared dialog and navigation button keys start here, all under the same "button." prefix
     * that the typical and custom choices above also use.
     */
    public static final String BUTTON_CANCEL = "button.cancel";
    public static final String BUTTON_PAUSE = "button.pause";
    public static final String BUTTON_NO = "button.no";
    public static final String BUTTON_NO_MNEMONIC = "button.no.mnemonic";
    public static final String BUTTON_INSTALL = "button.install";
    public static final String BUTTON_BACK = "button.back";
    public static final String BUTTON_HELP = "button.help";
    public static final String BUTTON_NEXT = "button.next";
    public static final String BUTTON_ADVANCED = "button.advanced";
    public static final String BUTTON_OK = "button.ok";
    public static final String BUTTON_YES = "button.yes";
    public static final String BUTTON_YES_MNEMONIC = "button.yes.mnemonic";
    public static final String BUTTON_FINISH = "button.finish";
    public static final String BUTTON_UNINSTALL = "button.uninstall";
    public static final String BUTTON_PRINT = "button.print";
    /**
     * This constant and FIK_RB1 hold the same value, "fik.rb1", just as the next constant and
     * FIK_RB2 both hold "fik.rb2"; each pair therefore reads one single bundle entry, and editing
     * only one constant of a pair makes them point at different entries.
     */
    public static final String FIK_RADIOBUTTON_HASFIK = "fik.rb1";
    public static final String FIK_RADIOBUTTON_NOFIK = "fik.rb2";
    public static final String PLPERRORALERT_TITLE = "plperroralert.title";
    public static final String FIK_RB1 = "fik.rb1";
    public static final String FIK_RB2 = "fik.rb2";
    public static final String FIK_BOTTOM = "fik.bottom";
    public static final String FIK_TITLE = "fik.title";
    public static final String HELP_FIK = "help.fik";
    public static final String LICENSE_TITLE = "license.title";
    public static final String HELP_LICENSE = "help.license";
    public static final String LICENSE_TEXT_QUESTION = "license.text.question";
    public static final String YES_ACCESSIBLE = "yes.accessible";
    public static final String WELCOME_TITLE = "welcome.title";
    public static final String WELCOME_HEADER_PROFESSIONAL = "welcome.header.professional";
    public static final String WELCOME_TEXT_PROFESSIONAL = "welcome.text.professional";
    public static final String WELCOME_FOOTER = "welcome.footer";
    public static final String HELP_WELCOME = "help.welcome";
    public static final String HELP_WELCOME_OFFLINEONLY = "help.welcome.offlineonly";
    public static final String WELCOME_RADIOBUTTON_ONLINE = "welcome.rb1";
    public static final String WELCOME_RADIOBUTTON_OFFLINE = "welcome.rb2";
    public static final String PROGRESS_TIME = "progress.time";
    public static final String LOGIN_TITLE = "login.title";
    public static final String LOGIN_CREATE_ACCOUNT = "login.create";
    /**
     * Despite the similar name, this value sits under "login." rather than "fik.", so it reads a
     * different bundle entry from FIK_RB1 and FIK_RB2.
     */
    public static final String FIK_RB = "login.fik";
    public static final String LOGIN_FIK_BOTTOM = "login.fik.bottom";
    public static final String LOGIN_PASSWORD_LABEL = "login.password.label";
    public static final String HELP_LOGIN = "help.login";
    public static final String LOGIN_FORGOT_PASSWORD = "login.forgotpassword.link";
    public static final String RELEASE_NUM = "release.num";

    /**
     * Private so that no instances can be created; together with the final class declaration, this
     * leaves the constants reachable only through static access.
     */
    private ResourceKeys() {
    }
}
