/*
 * Turns the wizard's models and settings into Step objects, one per page, for the wizard flow to
 * visit in order. Each build method constructs that page's PanelUI from the injected bundle,
 * component factory and panel builder, plus whichever validators, file helpers or models the page
 * needs. It then hands the PanelUI to PanelStepFactory, with a help key or without one. Platform
 * checks and empty inputs can instead return a NoOpStep, which forwards the visit without showing
 * anything. The license page is the only one that reads a file while it is being built.
 */
package com.mathworks.wizard.ui.panels;

import com.google.inject.Inject;
import com.mathworks.instutil.FolderUtils;
import com.mathworks.instutil.Platform;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.ResourceRetriever;
import com.mathworks.wizard.SourcePathProvider;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.BackgroundTask;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.model.DefaultedModel;
import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.model.OptionSelectedState;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.CheckBoxConfiguration;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.help.Help;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.util.ResourceBundle;

/**
 * Builds each page's PanelUI from the shared bundle, component factory and panel builder, then
 * wraps it in a step through the factory, usually with a help key.
 */
final class PanelStepBuilderImpl implements PanelStepBuilder {
    /**
     * Every step that shows a page is created through this factory, either by the two
     * createPanelStep helpers below or directly for the status page, which also needs its
     * background task.
     */
    private final PanelStepFactory panelStepFactory;
    /**
     * Each PanelUI receives this bundle, and buildNextStepsStep also reads labels from it
     * directly; getString throws MissingResourceException when a key is absent.
     */
    private final ResourceBundle bundle;
    /**
     * Used only to resolve the activation help URI, which the welcome page and the activation
     * final page share.
     */
    private final Help help;
    private final SwingComponentFactory scf;
    private final PanelBuilder panelBuilder;
    /**
     * Supplies the folder that license.txt is read from, and is passed on to the uninstaller,
     * entitlement and activation key pages.
     */
    private final SourcePathProvider sourcePathProvider;
    private final ExceptionHandler exHandler;
    /**
     * Chooses between Windows, Mac and other-platform variants in several build methods, so the
     * same call can return different pages or a NoOpStep.
     */
    private final Platform platform;
    /**
     * The wizard window itself; the welcome, status and Windows license manager pages each receive
     * it as well.
     */
    private final WizardUI ui;
    private final FolderUtils folderUtils;
    private final EmailValidator emailValidator;
    private final ActivationKeyValidator activationKeyValidator;
    private final ProxyConfigurator proxyConfig;
    private final ResourceRetriever resourceRetriever;

    /**
     * Guice supplies all fourteen collaborators once, and the constructor stores them without
     * checking any of them for null.
     */
    @Inject
    PanelStepBuilderImpl(PanelStepFactory panelStepFactory, ResourceBundle bundle, Help help, SwingComponentFactory scf, PanelBuilder panelBuilder, SourcePathProvider sourcePathProvider, ExceptionHandler exHandler, WizardUI ui, Platform platform, FolderUtils folderUtils, EmailValidator emailValidator, ActivationKeyValidator activationKeyValidator, ProxyConfigurator proxyConfig, ResourceRetriever resourceRetriever) {
        this.panelStepFactory = panelStepFactory;
        this.bundle = bundle;
        this.help = help;
        this.scf = scf;
        this.panelBuilder = panelBuilder;
        this.sourcePathProvider = sourcePathProvider;
        this.exHandler = exHandler;
        this.ui = ui;
        this.platform = platform;
        this.folderUtils = folderUtils;
        this.emailValidator = emailValidator;
        this.activationKeyValidator = activationKeyValidator;
        this.proxyConfig = proxyConfig;
        this.resourceRetriever = resourceRetriever;
    }

    /**
     * The activation help URI is resolved now and handed to the panel together with
     * endOfflineStep, so the panel holds both for its whole life.
     */
    public Step buildWelcomeStep(Model<ConnectionMode> connectionModel, Step endOfflineStep) {
        // The help key comes from the connection mode at build time. Later changes to the model do
        // not change it.
        return createPanelStep(
                new WelcomePanelUI(
                        bundle,
                        scf,
                        panelBuilder,
                        getActivateHelpURI(),
                        ui,
                        connectionModel,
                        proxyConfig,
                        endOfflineStep, resourceRetriever
                ),
                ConnectionMode.OFFLINE_ONLY.equals(connectionModel.get()) ? "help.welcome.offlineonly" : "help.welcome"
        );
    }

    /**
     * Resolves the key again on each call rather than caching the URI.
     */
    private URI getActivateHelpURI() {
        return help.getHelpURI("help.activate");
    }

    public Step buildLicenseAgreementStep(Model<Boolean> licenseAgreementModel) {
        // The empty default is what the page shows if unwindAndExit returns instead of ending the
        // program.
        String licenseText = "";
        try {
            // The file is read when the step is built, not when it is visited, so a missing or
            // unreadable license surfaces while the wizard's steps are being assembled.
            licenseText = readLicenseAgreement(sourcePathProvider);
        } catch (IOException e) {
            // If unwindAndExit returns, the page is still built, with empty license text.
            exHandler.unwindAndExit(e);
        }
        return createPanelStep(new LicenseAgreementPanelUI(bundle, scf, panelBuilder, licenseText, licenseAgreementModel), "help.license");
    }

    public Step buildFikStep(Model<Boolean> acceptFikModel, Model<String> fikModel) {
        return createPanelStep(
                new FikPanelUI(bundle, scf, panelBuilder, acceptFikModel, fikModel),
                "help.fik"
        );
    }

    public Step buildNextStepsStep(String message) {
        AbstractNextStepsPanelUI nextStepsUI;
        // Mac is tested first. It gets the non-printable panel with the non-Windows label. Other
        // non-Windows platforms get the printable panel with that same label.
        if (platform.isMac()) {
            nextStepsUI = new DefaultNextStepsPanelUI(bundle, scf, panelBuilder, bundle.getString("label.user.nonwindows"), message);
        } else if (platform.isWindows()) {
            nextStepsUI = new PrintableNextStepsPanelUI(bundle, scf, panelBuilder, bundle.getString("label.user.windows"), message);
        } else {
            nextStepsUI = new PrintableNextStepsPanelUI(bundle, scf, panelBuilder, bundle.getString("label.user.nonwindows"), message);
        }
        // All three platform variants use the same help key; only the panel class and its label
        // differ.
        return createPanelStep(nextStepsUI, "help.offnetwork");
    }

    public Step buildTypicalCustomStep(Model<Boolean> customModel, String typicalText) {
        return createPanelStep(
                new TypicalCustomPanelUI(bundle, scf, panelBuilder, customModel, typicalText),
                "help.typicalcustom"
        );
    }

    /**
     * The shared type parameter T ties the product model to a table format for the same product
     * type, so mismatched pairs fail to compile.
     */
    public <T> Step buildProductSelectionStep(ProductModel<T> productModel, com.mathworks.wizard.model.ProductTableFormat<T> format, FileSystem fileSystem) {
        return createPanelStep(
                new ProductSelectionPanelUI(bundle, scf, panelBuilder, productModel, format, fileSystem, exHandler),
                "help.product"
        );
    }

    /**
     * Because the condition short-circuits, the extension array is read only on Windows with both
     * single models present; on other platforms even a null array returns a NoOpStep.
     */
    public Step buildInstallationOptionsStep(InstallOptionModel desktopOptionModel, InstallOptionModel startMenuOptionModel, InstallOptionModel[] extensionOptionModels) {
        // Windows only. Both single models must be non-null and at least one extension model must be
        // present, or the page is skipped.
        if (platform.isWindows() && desktopOptionModel != null && startMenuOptionModel != null && extensionOptionModels.length > 0) {
            return createPanelStep(new OptionsPanelUI(bundle, scf, panelBuilder, desktopOptionModel, startMenuOptionModel, extensionOptionModels), "help.options");
        } else {
            return new NoOpStep();
        }
    }

    /**
     * A caller can pass an explicit null array through the varargs, which is why null is checked
     * before length.
     */
    public Step buildSymlinkOnlyInstallationOptionsStep(InstallOptionModel... configInstallOptionModels) {
        // Only platforms that are neither Windows nor Mac get this page, and only with at least
        // one model.
        if (!platform.isWindows() && !platform.isMac() && configInstallOptionModels != null && configInstallOptionModels.length > 0) {
            return createPanelStep(new LinuxOptionsPanelUI(bundle, scf, panelBuilder, configInstallOptionModels), "help.options");
        } else {
            return new NoOpStep();
        }
    }

    public Step buildConfirmationStep(String productFolder) {
        return createPanelStep(new ConfirmationPanelUI(bundle, scf, panelBuilder, productFolder), "help.confirm");
    }

    public Step buildFolderSelectionStep(DefaultedModel<String> folderModel, FileSystem fileSystem) {
        return createPanelStep(new FolderSelectionPanelUI(bundle, scf, panelBuilder, folderUtils, folderModel, fileSystem, exHandler), "help.folder");
    }

    public Step buildStatusStep(BackgroundTask backgroundTask, boolean isUninstall) {
        // No help key is passed. The task goes to the factory so Cancel can pause and cancel it.
        return panelStepFactory.createPanelStep(new StatusPanelUI(bundle, scf, panelBuilder, backgroundTask, ui, isUninstall), backgroundTask);
    }

    /**
     * Only the activation model decides the variant; the launching model is handed to either page
     * unread.
     */
    public Step buildFinalPanelStep(Model<CheckBoxConfiguration> activationCheckBoxConfigurationModel, Model<CheckBoxConfiguration> launchingCheckBoxConfigurationModel, boolean isReinstalling, int numInstalledProducts, String whichAppInstalled) {
        // NOT_VISIBLE gives the plain final page. Any other value, including null, gives the
        // activation final page. Neither gets a help key.
        if (CheckBoxConfiguration.NOT_VISIBLE.equals(activationCheckBoxConfigurationModel.get())) {
            // The plain page receives the launching model, the reinstall flag, the product count
            // and the app name, but no activation model or help URI.
            return createPanelStep(new DefaultFinalPanelUI(bundle, scf, panelBuilder, isReinstalling, launchingCheckBoxConfigurationModel, numInstalledProducts, whichAppInstalled));
        } else {
            // This page gets the activation help URI inside the panel, even though the step itself
            // is created without a help key.
            return createPanelStep(new ActivateFinalPanelUI(bundle, scf, panelBuilder, getActivateHelpURI(), activationCheckBoxConfigurationModel, launchingCheckBoxConfigurationModel, numInstalledProducts, whichAppInstalled, isReinstalling));
        }
    }

    public Step buildNotesStep(String notesText) {
        // Empty notes skip the page. A null notesText does not equal "", so it still builds a
        // page.
        if (!"".equalsIgnoreCase(notesText)) {
            return createPanelStep(new NotesPanelUI(bundle, scf, panelBuilder, notesText), "help.setup"); }
        // Only an exactly empty string reaches here; whitespace such as "  " does not equal "" and
        // still builds a notes page.
        return new NoOpStep();
    }

    public <T> Step buildUninstallerProductSelectionStep(ProductModel<T> productModel, com.mathworks.wizard.model.ProductTableFormat<T> format, InstallOptionModel uninstallPrefsModel) {
        // Created without a help key, unlike the installer's product selection page, and given the
        // source path and the uninstall preferences model instead of a file system.
        return createPanelStep(new UninstallerProductSelectionPanelUI(bundle, scf, panelBuilder, productModel, format,
                sourcePathProvider, uninstallPrefsModel));
    }

    public Step buildUninstallerFinishStep() {
        return createPanelStep(new UninstallerFinishPanelUI(bundle, scf, panelBuilder, sourcePathProvider));
    }

    public Step buildLoginPanelStep(Model<String> emailModel, Model<String> passwordModel, Model<Boolean> usePreviousAccountModel, Model<String> fikModel, Model<OptionSelectedState> optionSelectedModel) {
        // The same email validator instance is also handed to the create account page.
        return createPanelStep(new LoginPanelUI(bundle, scf, panelBuilder, emailModel, passwordModel,
                usePreviousAccountModel, fikModel,
                optionSelectedModel, emailValidator),
                "help.login");
    }

    public <T> Step buildEntitlementSelectionPanelStep(Model<T[]> entitlementsModel, Model<T> selectedEntitlementModel, AccessibleTableFormat<T> tableFormat, Model<Boolean> isReinstallModel, Model<String> destinationFolderModel) {
        // From here on, help keys come from WizardResourceKeys entries through getKey rather than
        // from string literals.
        return createPanelStep(new EntitlementSelectionPanelUI(bundle, scf, panelBuilder,
                sourcePathProvider, entitlementsModel, selectedEntitlementModel, tableFormat, destinationFolderModel, isReinstallModel, activationKeyValidator), WizardResourceKeys.HELP_ENTITLEMENT_SELECTION.getKey());
    }

    public Step buildActivationKeyPanelStep(Model<String> activationKeyModel) {
        return createPanelStep(new ActivationKeyPanelUI(bundle, scf, panelBuilder, sourcePathProvider, activationKeyModel, activationKeyValidator), WizardResourceKeys.HELP_ACTIVATION_KEY.getKey());
    }

    public Step buildCreateAccountPanelStep(Model<String> firstNameModel, Model<String> lastNameModel, Model<String> emailModel, Model<String> confirmEmailModel, Model<String> passwordModel, Model<String> confirmPasswordModel, Model<String> activationKeyModel) {
        return createPanelStep(new CreateAccountPanelUI(bundle, scf, panelBuilder,
                emailValidator, activationKeyValidator, firstNameModel, lastNameModel, emailModel, confirmEmailModel,
                passwordModel, confirmPasswordModel, activationKeyModel), WizardResourceKeys.HELP_CREATE_ACCOUNT.getKey());
    }

    public Step buildLicenseFilePanelStep(Model<String> licenseFileModel) {
        return createPanelStep(new LicenseFilePanelUI(bundle, scf, panelBuilder, exHandler, folderUtils, licenseFileModel), WizardResourceKeys.HELP_LICENSE_FILE.getKey());
    }

    public Step buildLicenseServicePanelStep(InstallOptionModel installOptionModel, String licenseManagerServiceName, File lmgrdFolder, File licenseFolder) {

        // Windows and Mac get a configuration page. Other platforms skip it.
        if (platform.isWindows()) {
            // The Windows page also receives the window, the service name and both folders; the
            // Mac page below receives only the install option model, and both share the same help
            // key.
            return createPanelStep(new WindowsLicenseManagerConfigPanelUI(bundle, scf, panelBuilder, installOptionModel, ui, licenseManagerServiceName, lmgrdFolder, licenseFolder), WizardResourceKeys.HELP_LICENSE_MANAGER_CONFIG.getKey());
        } else if (platform.isMac()) {
            return createPanelStep(new MacLicenseManagerConfigPanelUI(bundle, scf, panelBuilder, installOptionModel), WizardResourceKeys.HELP_LICENSE_MANAGER_CONFIG.getKey());
        }
        return new NoOpStep();
    }

    public Step buildVerifyEmailAddressPanelStep(Model<String> addressModel, Model<String> verificationCodeModel) {
        return createPanelStep(new EmailVerificationPanelUI(bundle, scf, panelBuilder), WizardResourceKeys.HELP_EMAIL_VERIFICATION.getKey());
    }

    /**
     * No help key is passed to the factory.
     */
    private Step createPanelStep(PanelUI panelUI) { return panelStepFactory.createPanelStep(panelUI); }

    /**
     * Used by every build method that supplies a help key, except buildStatusStep, which calls the
     * factory directly to pass its task.
     */
    private Step createPanelStep(PanelUI panelUI, String helpKey) { return panelStepFactory.createPanelStep(panelUI, helpKey); }

    /**
     * Reads license.txt from the source path with the default charset. Every line gets the
     * platform separator, including the last. On Linux, "a\r\nb" becomes "a\nb\n". A missing file
     * throws before the try, so no reader needs closing.
     */
    private static String readLicenseAgreement(SourcePathProvider sourcePathProvider) throws IOException {
        String licenseText = "";
        String path = sourcePathProvider.getSourcePath();
        File licenseFile = new File(path, "license.txt");
        BufferedReader licenseReader = new BufferedReader(new FileReader(licenseFile));
        try {
            StringWriter writer = new StringWriter();
            // The separator is read once before the loop, so every line uses the same value.
            String lineSeparator = System.getProperty("line.separator");
            String buffer;
            // readLine strips any of the terminators \n, \r or \r\n and returns null at end of
            // file, so mixed line endings come out uniform and an empty file gives an empty
            // string.
            while ((buffer = licenseReader.readLine()) != null) {
                writer.write(buffer + lineSeparator);
            }
            // The finally block still runs after this return, so the reader is closed on success
            // as well as on a read error.
            return writer.toString();
        } finally {
            // If close itself throws, that IOException reaches the caller even though the text was
            // already read, and the license page then falls back to empty text.
            licenseReader.close();
        }
    }

    // Step that is skipped: it passes straight through in either direction.
    private static class NoOpStep implements Step {
        /**
         * Stepping back through this step keeps moving back, so Back from the following page lands
         * on the page before this one.
         */
        public void reverseVisitStep(StepCallback stepCallback) {
            stepCallback.stepBack();
        }

        public void forwardVisitStep(StepCallback stepCallback) {
            // No panel, buttons or title are set up here; the visit is handed straight back to the
            // callback.
            stepCallback.stepForward();
        }
    }

}
