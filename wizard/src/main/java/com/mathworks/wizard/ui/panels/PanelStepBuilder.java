/*
 * Declares the factory for the wizard's pages. Each method takes what one page needs and returns
 * it as a Step, so callers can assemble an install or uninstall flow without touching the concrete
 * panel classes. Model-typed parameters hold values shared with the caller. Plain String, boolean,
 * int and File parameters are passed as fixed values.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.Step;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.BackgroundTask;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.model.DefaultedModel;
import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.model.OptionSelectedState;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.ui.CheckBoxConfiguration;

import java.io.File;

public interface PanelStepBuilder {

    Step buildWelcomeStep(Model<ConnectionMode> connectionModel, Step endOfflineStep);

    Step buildLicenseAgreementStep(Model<Boolean> licenseAgreementModel);

    Step buildFikStep(Model<Boolean> acceptFikModel, Model<String> fikModel);

    Step buildNextStepsStep(String message);

    Step buildTypicalCustomStep(Model<Boolean> customModel, String typicalText);

    <T> Step buildProductSelectionStep(ProductModel<T> productModel, com.mathworks.wizard.model.ProductTableFormat<T> format, FileSystem fileSystem);

    /**
     * extensionOptionModels must not be null. Its length is read once both single models are
     * non-null.
     */
    Step buildInstallationOptionsStep(InstallOptionModel desktopOptionModel, InstallOptionModel startMenuOptionModel, InstallOptionModel[] extensionOptionModels);

    /**
     * Varargs, so callers may pass any number of option models, including none, or an existing
     * array.
     */
    Step buildSymlinkOnlyInstallationOptionsStep(InstallOptionModel... symlinkConfigurationInstallOptionModel);

    Step buildConfirmationStep(String productFolder);

    Step buildFolderSelectionStep(DefaultedModel<String> folderModel, FileSystem fileSystem);

    /**
     * Takes a single BackgroundTask, unlike PanelStep, which accepts any number of tasks.
     */
    Step buildStatusStep(BackgroundTask backgroundTask, boolean isUninstall);

    /**
     * Besides two checkbox configuration models, it receives fixed values: a reinstall flag, a
     * product count and a String.
     */
    Step buildFinalPanelStep(Model<CheckBoxConfiguration> activationCheckBoxConfigurationModel, Model<CheckBoxConfiguration> launchingCheckBoxConfigurationModel, boolean isReinstalling, int numInstalledProducts, String whichAppInstalled);

    Step buildNotesStep(String notesText);

    <T> Step buildUninstallerProductSelectionStep(ProductModel<T> productModel, com.mathworks.wizard.model.ProductTableFormat<T> format, InstallOptionModel uninstallPrefsModel);

    Step buildUninstallerFinishStep();

    /**
     * Several parameters share types with other builders' parameters, so a caller can pass the
     * same model instances to more than one page.
     */
    Step buildLoginPanelStep(Model<String> emailModel, Model<String> passwordModel, Model<Boolean> usePreviousAccountModel, Model<String> fikModel, Model<OptionSelectedState> optionSelectedModel);

    <T> Step buildEntitlementSelectionPanelStep(Model<T[]> entitlementsModel, Model<T> selectedEntitlementModel, AccessibleTableFormat<T> tableFormat, Model<Boolean> isReinstallModel, Model<String> destinationFolderModel);

    Step buildActivationKeyPanelStep(Model<String> activationKeyModel);

    /**
     * Takes paired entry and confirmation models for email and password, plus an activation key
     * model.
     */
    Step buildCreateAccountPanelStep(Model<String> firstNameModel, Model<String> lastNameModel, Model<String> emailModel, Model<String> confirmEmailModel, Model<String> passwordModel, Model<String> confirmPasswordModel, Model<String> activationKeyModel);

    Step buildLicenseFilePanelStep(Model<String> licenseFileModel);

    /**
     * Mixes an option model with fixed inputs: a service name and two folders given as File.
     */
    Step buildLicenseServicePanelStep(InstallOptionModel installOptionModel, String licenseManagerServiceName, File lmgrdFolder, File licenseFolder);

    Step buildVerifyEmailAddressPanelStep(Model<String> addressModel, Model<String> verificationCodeModel);
}
