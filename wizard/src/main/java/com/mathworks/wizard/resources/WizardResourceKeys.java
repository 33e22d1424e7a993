/*
 * Maps each wizard text to its source and returns it formatted. Most constants hold a bundle key
 * and resolve through one shared retriever. The constants built from installer keys instead read
 * their text once, while this enum class initializes, and format it locally with MessageFormat.
 * getString picks between these two paths by checking whether that stored text is present. getKey
 * exposes the bundle key, which is null for the installer-built constants.
 */
package com.mathworks.wizard.resources;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.wizard.ResourceRetriever;
import com.mathworks.wizard.ResourceRetrieverImpl;

import java.text.MessageFormat;

/**
 * <p>The resource keys used by the wizard. Each constant names its key in the resource bundle.</p>
 *
 * <p>Constants built from an {@link InstutilResourceKeys} take their text from the installer resources
 * once, at construction, and have no bundle key of their own.</p>
 */
public enum WizardResourceKeys implements WizardResourceKey {

  // Synced with installer resources
  TRADEMARK(InstutilResourceKeys.TRADEMARK),
  /**
   * These two constants read their text through InstutilResourceKeys.getString() when the enum
   * class initializes. Later calls reuse that stored string instead of the wizard bundle, and
   * getKey returns null for them.
   */
  RELEASE(InstutilResourceKeys.RELEASE),

  // Universal values
  ICON("icon"),
  MAIN_IMAGE("image.main"),
  FOOTER_IMAGE("image.footer"),

  // Cancel Pane
  CANCEL_TITLE("cancel.title"),
  CANCEL_TEXT("cancel.text"),

  // Product Selection Pane
  PRODUCT_TABLE_ACCESSIBLE("product.table.accessible"),

  // Options Pane
  OPTIONS_SYMLINKS_CHECKBOX("options.symlinks.checkbox"),

  // Print error
  PRINT_ERROR_TITLE("print.error.title"),
  PRINT_ERROR_MESSAGE("print.error"),

  // Uninstallation
  UNINSTALL_PRODUCTSELECTION_TITLE("uninstall.title"),
  UNINSTALL_PRODUCTSELECTION_TITLE_ACCESSIBLE("uninstall.accessible"),
  UNINSTALL_TEXT("uninstall.text"),
  UNINSTALL_MATLAB_PREFS("uninstall.pref"),

  // Uninstall finished
  UNINSTALL_FINISH_TITLE("uninstall.finish.title"),
  /**
   * This reuses the key of UNINSTALL_FINISH_TITLE, so the accessible name and the title always
   * resolve to the same text, and editing that bundle entry changes both.
   */
  UNINSTALL_FINISH_ACCESSIBLE("uninstall.finish.title"),
  UNINSTALL_FINISH_LABEL("uninstall.remaining"),

  // Display error
  DISPLAY_ERROR("error.display"),

  // License Option Selection Pane
  ENTITLEMENT_SELECTION_TITLE("licsel.title"),
  ENTITLEMENT_SELECTION_BOLD_LABEL("licsel.bold"),
  ENTITLEMENT_SELECTION_SUB_LABEL("licsel.label"),

  ENTITLEMENT_SELECTION_SELECT_LICENSE_BUTTON("licsel.rb1"),
  ENTITLEMENT_SELECTION_ACTIVATION_KEY_BUTTON("licsel.key"),
  ENTITLEMENT_SELECTION_ACTIVATION_KEY_DESCRIPTION("licsel.key.bottom"),

  HELP_ENTITLEMENT_SELECTION("help.select"),

  // License Pane Selection Table Pane
  ENTITLEMENT_SELECTION_TABLE_ACCESSIBLE("entitlement.table.accessible"),

  // Activation Key Pane
  ACTIVATION_KEY_TITLE("activationkey.title"),
  ACTIVATION_KEY_BOLD_LABEL("activationkey.bold.label"),
  ACTIVATION_KEY_LABEL("activationkey.label"),
  ACTIVATION_KEY_BOTTOM("activationkey.bottom"),
  HELP_ACTIVATION_KEY("help.key"),

  // Activation trying to find an internet connection
  SERVICE_TITLE("ws.title"),
  SERVICE_LOGIN_MESSAGE("ws.login"),
  SERVICE_ENTITLEMENT_MESSAGE("ws.entitlement"),

  // Service Exception
  EXCEPTION_TITLE("exception.title"),
  EXCEPTION_MESSAGE("exception.message"),
  EXCEPTION_TEXT_CLOSE("exception.text.close"),

  // Login Pane
  SERVICE_CREATE_ACCOUNT_MESSAGE("ws.login"),
  /**
   * SERVICE_CREATE_ACCOUNT_MESSAGE, just above, shares "ws.login" with SERVICE_LOGIN_MESSAGE, so
   * the two constants cannot be given different wording in the bundle.
   */
  SERVICE_PROXY_MESSAGE("ws.proxy"),

  // Create username Pane
  CREATE_ACCOUNT_TITLE("create.title"),
  CREATE_ACCOUNT_ACCESSIBLENAME("create.title"),
  /**
   * Shares "create.title" with CREATE_ACCOUNT_TITLE, so the accessible name matches the visible
   * title.
   */
  CREATE_ACCOUNT_LABEL_EMAIL("label.email"),
  CREATE_ACCOUNT_LABEL_EMAIL_RETYPE("label.email.retype"),
  CREATE_ACCOUNT_LABEL_PASSWORD("label.password"),
  CREATE_ACCOUNT_LABEL_RETYPE_PASSWORD("label.password.retype"),
  CREATE_ACCOUNT_LABEL_BOLD("create.bold"),
  CREATE_ACCOUNT_LABEL_MAIN("create.text"),
  CREATE_ACCOUNT_LABEL_FIRSTNAME("label.first"),
  CREATE_ACCOUNT_LABEL_LASTNAME("label.last"),
  CREATE_ACCOUNT_LABEL_ACTIVATIONKEY("label.key"),
  CREATE_ACCOUNT_LABEL_BOTTOM("create.bottom"),
  /**
   * Shares "label.email" with CREATE_ACCOUNT_LABEL_EMAIL, so the login and account panes show one
   * email label.
   */
  LOGIN_EMAIL_LABEL("label.email"),
  LABEL_PRIVACYPOLICY("privacy.online"),
  HELP_CREATE_ACCOUNT("help.create"),

  // Email verification Pane
  EMAIL_VERIFICATION_TITLE("email_verification.title"),
  EMAIL_VERIFICATION_LABEL("email_verification.label"),
  EMAIL_VERIFICATION_LABEL_BOXED("email_verification.label.boxed"),
  LOGIN_CAN("login.can"),
  HELP_EMAIL_VERIFICATION("help.email_verification"),

  // Typical Custom install
  TYPICALCUSTOM_LABEL_TYPICAL_NETWORK("typicalcustom.text.typical.network"),
  TYPICALCUSTOM_LABEL_TYPICAL("typicalcustom.text.typical"),
  TYPICALCUSTOM_LABEL_TYPICAL_NETWORK_DWS("typicalcustom.text.typical.network.dws"),
  TYPICALCUSTOM_LABEL_TYPICAL_DWS("typicalcustom.text.typical.dws"),

  // License Pane
  LICENSE_FILE_TITLE("licensefile.title"),
  LICENSE_FILE_ACCESSIBLE("licensefile.accessible"),
  LICENSE_FILE_BOLD_LABEL("licensefile.bold.label"),
  LICENSE_FILE_FIELD_LABEL("licensefile.field.label"),
  LICENSE_FILE_FIELD_DESCRIPTION("licensefile.bottom"),
  LICENSE_FILE_BROWSE_TITLE("licensefile.browse.title"),
  LICENSE_FILE_BROWSE_FILTER("licensefile.browse.filterdesc"),
  HELP_LICENSE_FILE("help.licensefile"),

  // Network Pane
  LICENSE_SERVICE_TITLE("service.title"),
  LICENSE_SERVICE_RADIOBUTTON_DO("service.install.label"),
  LICENSE_SERVICE_LABEL_DO("service.install.text"),
  LICENSE_SERVICE_RADIOBUTTON_DONT("service.notinstall.label"),
  LICENSE_SERVICE_LABEL_DONT("service.notinstall.text"),
  LICENSE_SERVICE_ACCESSIBLE_NAME("service.accessible"),
  LICENSE_SERVICE_CHECKBOX("service.checkbox"),
  LICENSE_SERVICE_USERNAME("service.username"),
  LICENSE_SERVICE_NOTE("service.note"),
  LICENSE_SERVICE_SETTINGS_TITLE("service.dialog.title"),
  LICENSE_SERVICE_SETTINGS_LABEL_MAIN("service.dialog.text"),
  LICENSE_SERVICE_SETTINGS_LABEL_SERVICE_NAME("service.install.service"),
  LICENSE_SERVICE_SETTINGS_LABEL_LMGRD_LOCATION("service.install.lmgrd"),
  LICENSE_SERVICE_SETTINGS_LABEL_LICENSE_FILE_LOCATION("service.install.file"),
  LICENSE_SERVICE_SETTINGS_LABEL_LOG_LOCATION("service.install.log"),
  HELP_LICENSE_MANAGER_CONFIG("help.service"),

  // Proxy Pane
  PROXY_TITLE("proxy.title"),
  PROXY_TOP_LABEL("proxy.text"),
  PROXY_SERVER_LABEL("proxy.label.server"),
  PROXY_PORT_LABEL("proxy.label.port"),
  PROXY_USER_LABEL("proxy.label.user"),
  PROXY_PASSWORD_LABEL("proxy.label.password"),
  PROXY_ERROR_TITLE("proxy.error.title"),
  PROXY_ERROR_MESSAGE("proxy.error.text"),

  // Folder Pane
  FOLDER_SPACEAVAIL_LABEL("spaceavail.label"),
  FOLDER_SPACEREQD_LABEL("spacereqd.label"),

  // ProductSelection Pane
  PRODUCT_SPACEAVAIL_LABEL("spaceavail.label"), // Same key as the folder pane
  PRODUCT_SPACEREQD_LABEL("spacereqd.label"), // Same key as the folder pane
  DOWNLOAD_SIZE_LABEL("product.download"),

  // Final Pane
  FINAL_CHECKBOX_DELETE("delete.checkbox"),

  // Buttons
  BUTTON_NEXT("button.next"),
  /**
   * Each button has a label, a mnemonic and an accessible-name constant. Where the accessible
   * constant reuses the label key, as for Help, Cancel and Finish, the accessible name is the
   * label text. Only the ".accessible" keys have separate entries.
   */
  BUTTON_NEXT_MNEMONIC("button.next.mnemonic"),
  BUTTON_NEXT_ACCESSIBLE("button.next.accessible"),
  BUTTON_BACK("button.back"),
  BUTTON_BACK_MNEMONIC("button.back.mnemonic"),
  BUTTON_BACK_ACCESSIBLE("button.back.accessible"),
  BUTTON_HELP("button.help"),
  BUTTON_HELP_MNEMONIC("button.help.mnemonic"),
  BUTTON_HELP_ACCESSIBLE("button.help"),
  BUTTON_CANCEL("button.cancel"),
  BUTTON_CANCEL_MNEMONIC("button.cancel.mnemonic"),
  BUTTON_CANCEL_ACCESSIBLE("button.cancel"),
  BUTTON_INSTALL("button.install"),
  BUTTON_INSTALL_MNEMONIC("button.install.mnemonic"),
  BUTTON_INSTALL_ACCESSIBLE("button.install.accessible"),
  BUTTON_FINISH("button.finish"),
  BUTTON_FINISH_MNEMONIC("button.finish.mnemonic"),
  BUTTON_FINISH_ACCESSIBLE("button.finish"),
  BUTTON_UNINSTALL("button.uninstall"),
  BUTTON_UNINSTALL_MNEMONIC("button.uninstall.mnemonic"),
  BUTTON_UNINSTALL_ACCESSIBLE("button.uninstall"),
  BUTTON_ADVANCED("button.advanced"),
  BUTTON_ADVANCED_MNEMONIC("button.advanced.mnemonic"),
  BUTTON_ADVANCED_ACCESSIBLE("button.advanced"),
  BUTTON_PRINT("button.print"),
  BUTTON_PRINT_MNEMONIC("button.print.mnemonic"),
  BUTTON_PRINT_ACCESSIBLE("button.print"),
  BUTTON_BROWSE("button.browse"),
  BUTTON_BROWSE_MNEMONIC("button.browse.mnemonic"),
  BUTTON_BROWSE_ACCESSIBLE("button.browse.accessible"),
  BUTTON_RESET("button.reset"),
  BUTTON_RESET_MNEMONIC("button.reset.mnemonic"),
  BUTTON_RESET_ACCESSIBLE("button.reset"),
  BUTTON_PAUSE("button.pause"),
  BUTTON_PAUSE_MNEMONIC("button.pause.mnemonic"),
  BUTTON_PAUSE_ACCESSIBLE("button.pause"),
  BUTTON_RESUME("button.resume"),
  BUTTON_RESUME_MNEMONIC("button.resume.mnemonic"),
  BUTTON_RESUME_ACCESSIBLE("button.resume"),

  /**
   * These button keys sit under the "service." prefix rather than "button.", so bundle entries for
   * this button must use that prefix.
   */
  BUTTON_SERVICE_SETTINGS("service.button"),
  BUTTON_SERVICE_SETTINGS_MNEMONIC("service.button.mnemonic"),
  BUTTON_SERVICE_SETTINGS_ACCESSIBLE("service.button"),

  BUTTON_OK("button.ok"),
  BUTTON_OK_MNEMONIC("button.ok.mnemonic"),
  BUTTON_OK_ACCESSIBLE("button.ok"),
  BUTTON_YES("button.yes"),
  BUTTON_YES_MNEMONIC("button.yes.mnemonic"),
  BUTTON_YES_ACCESSIBLE("button.yes"),
  BUTTON_YESTOALL("button.yestoall"),
  BUTTON_YESTOALL_MNEMONIC("button.yestoall.mnemonic"),
  BUTTON_YESTOALL_ACCESSIBLE("button.yestoall"),
  BUTTON_NO("button.no"),
  BUTTON_NO_MNEMONIC("button.no.mnemonic"),
  BUTTON_NO_ACCESSIBLE("button.no"),
  BUTTON_NOTOALL("button.notoall"),
  BUTTON_NOTOALL_MNEMONIC("button.notoall.mnemonic"),
  BUTTON_NOTOALL_ACCESSIBLE("button.notoall"),

  BUTTON_LATEST("button.latest"),
  BUTTON_LATEST_MNEMONIC("button.latest.mnemonic"),
  BUTTON_LATEST_ACCESSIBLE("button.latest"),

  BUTTON_LOCAL("button.local"),
  BUTTON_LOCAL_MNEMONIC("button.local.mnemonic"),
  BUTTON_LOCAL_ACCESSIBLE("button.local"),

  FOLDER_BROWSE_BUTTON("folder.browse.button"),

  // Status Panel
  STATUS_TITLE("status.title1"),

  // Left pane message labels
  FINAL_ACCESSIBLE("complete.accessible"),
  CONFIRM_ACCESSIBLE("confirm.accessible"),
  FIK_BOLD("fik.bold"),
  FOLDER_LABEL("folder.label"),
  LICENSE_ACCESSIBLE("license.accessible"),
  OPTIONS_ACCESSIBLE("options.accessible"),
  LOGIN_BOLD("login.bold"),
  OFFNETWORK_ACCESSIBLE("offnetwork.accessible"),
  SETUP_ACCESSIBLE("setup.accessible"),
  PRODUCTSELECTION_ACCESSIBLE("product.accessible"),
  TYPICALCUSTOM_ACCESSIBLE("typicalcustom.accessible"),
  WELCOME_ACCESSIBLE("welcome.accessible"),

  /**
   * Any new constant must take either a String key or an InstutilResourceKeys argument, because
   * those are the only two constructors.
   */
  STEP_1("step.1"),
  STEP_2("step.2");

  // Private fields
  private String key;
  /**
   * Non-null only for constants built from InstutilResourceKeys. Its presence is what sends
   * getString down the local formatting path.
   */
  private String resourceString;
  /**
   * Enum constants are constructed before static fields are initialized, so this is still null
   * while the constructors run. The constructors must not use it, and only getString reads it,
   * after class initialization has finished.
   */
  private static final ResourceRetriever RETRIEVER = new ResourceRetrieverImpl();

  /**
   * Leaves resourceString null, so every getString call on this constant goes to the shared
   * retriever.
   */
  WizardResourceKeys(String key) {
    this.key = key;
  }

  /**
   * Reads the installer text eagerly, so any failure in InstutilResourceKeys.getString() surfaces
   * during class initialization of this enum. The key field stays null.
   */
  WizardResourceKeys(InstutilResourceKeys key) {
    this.resourceString = key.getString();
  }

  /**
   * The params fill numbered placeholders in the text. The same varargs array is passed on
   * unchanged on both paths.
   */
  @Override
  public String getString(Object... params) {
    // A stored installer text takes priority. A constant has a bundle key only when this field is
    // null.
    if (resourceString != null) {
      // MessageFormat replaces {0}, {1} and so on with params in order. For example, "Step {0} of
      // {1}" with 2 and 5 gives "Step 2 of 5". Extra params are ignored, and a placeholder with no
      // matching param stays as written. A single apostrophe in the text starts a quoted section,
      // so a literal one must be doubled.
      return MessageFormat.format(resourceString, params);
    } else {
      // Hands this constant itself to the retriever along with the params, so the retriever works
      // from the constant rather than a bare string.
      return RETRIEVER.getResource(this, params);
    }
  }

  @Override
  public String getKey() {
    // Returns null for TRADEMARK and RELEASE, because their constructor never assigns this field.
    return this.key;
  }
}
