/*
 * Builds wizard steps that never show a panel: each step either moves straight on or ends the run
 * with ExitStatus.FAILED. A step is chosen at build time by reading the given models, so an empty
 * required string, an unselected product set, an unaccepted license or online mode yields an
 * exiting step carrying an error text from SilentResourceKeys. Both inner step classes use the
 * outer exitHandler and appLogger, so they must be created through a builder instance. Any step
 * except the status step also fails the run if it is visited in reverse.
 */
package com.mathworks.wizard.ui.silent;

import com.google.inject.Inject;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.ExitHandler;
import com.mathworks.wizard.ExitStatus;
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
import com.mathworks.wizard.model.ProductTableFormat;
import com.mathworks.wizard.ui.CheckBoxConfiguration;
import com.mathworks.wizard.ui.panels.AbstractLoggingStep;
import com.mathworks.wizard.ui.panels.PanelStepBuilder;

import java.io.File;

/**
 * Most build methods ignore their arguments; only those that read a model decide between advancing
 * and exiting.
 */
final class SilentPanelStepBuilder implements PanelStepBuilder {
    private final ExitHandler exitHandler;
    /**
     * Read by both inner step classes through SilentPanelStepBuilder.this to pass the logger to
     * AbstractLoggingStep.
     */
    private AppLogger appLogger;

    @Inject
    SilentPanelStepBuilder(ExitHandler exitHandler, AppLogger appLogger) {
        this.exitHandler = exitHandler;
        this.appLogger = appLogger;
    }

    public Step buildWelcomeStep(Model<ConnectionMode> modeModel,
                                 Step loginStep) {
        // The constant is on the left, so a null mode is not equal to ONLINE and gives an
        // advancing step rather than an exception.
        if (ConnectionMode.ONLINE.equals(modeModel.get())) {
            return createOnlineNotSupportedStep();
        } else {
            return new SilentPanelStep();
        }
    }

    public Step buildLicenseAgreementStep(Model<Boolean> agreementModel) {
        // The Boolean is unboxed here, so the model must hold a non-null value; false gives a step
        // that exits with the license agreement error.
        if (!agreementModel.get()) {
            return new ExitImmediatelyStep(SilentResourceKeys.LICENSE_AGREEMENT_ERROR);
        } else {
            return new SilentPanelStep();
        }
    }

    public Step buildFikStep(Model<Boolean> acceptFikModel, Model<String> fikModel) {
        // Only the key string is checked and acceptFikModel plays no part; an empty key exits,
        // while a null value would throw on length().
        if (fikModel.get().length() == 0) {
            return new ExitImmediatelyStep(SilentResourceKeys.FIK_ERROR);
        } else {
            return new SilentPanelStep();
        }
    }

    public Step buildNextStepsStep(String titleText) {
        return new SilentPanelStep();
    }

    public Step buildTypicalCustomStep(Model<Boolean> customModel, String typicalText) {
        return new SilentPanelStep();
    }

    public <T> Step buildProductSelectionStep(ProductModel<T> model, ProductTableFormat<T> tableFormat, FileSystem fileChooserFileSystem) {
        // With no product selected, the install cannot go on, so the step exits with the product
        // selection error.
        if (!model.anySelected()) {
            return new ExitImmediatelyStep(SilentResourceKeys.PRODUCT_SELECTION_ERROR);
        } else {
            return new SilentPanelStep();
        }
    }

    public Step buildInstallationOptionsStep(InstallOptionModel desktopOptionModel,
                                             InstallOptionModel startMenuOptionModel,
                                             InstallOptionModel... extensionOptionModels) {
        return new SilentPanelStep();
    }

    public Step buildSymlinkOnlyInstallationOptionsStep(InstallOptionModel... otherOptions) {
        return new SilentPanelStep();
    }

    public Step buildConfirmationStep(String feedbackText) {
        return new SilentPanelStep();
    }

    public Step buildFolderSelectionStep(DefaultedModel<String> targetModel, FileSystem fileSystem) {
        // An empty target folder string gives a step that exits with the folder selection error.
        if (targetModel.get().length() == 0) {
            return new ExitImmediatelyStep(SilentResourceKeys.FOLDER_SELECTION_ERROR);
        } else {
            return new SilentPanelStep();
        }
    }

    public Step buildStatusStep(BackgroundTask task, boolean canCancel) {
        // Neither visit calls the callback or the exit handler, so this step neither advances nor
        // ends the run.
        return new Step() {
            public void reverseVisitStep(StepCallback callback) {
            }

            public void forwardVisitStep(StepCallback callback) {
            }
        };
    }

    public Step buildFinalPanelStep(Model<CheckBoxConfiguration> activationCheckBoxConfigurationModel,
                                    Model<CheckBoxConfiguration> launchingCheckBoxConfigurationModel,
                                    boolean isReinstalling,
                                    int numInstalledProducts,
                                    String whichAppInstalled) {
        return new SilentPanelStep();
    }

    public Step buildNotesStep(String noteText) {
        // The note is placed on its own line after the label, using the platform separator, e.g.
        // "Notes: " then "\n" then the note text on Unix.
        return new SilentPanelStep("Notes: " + System.getProperty("line.separator") + noteText);
    }

    public <T> Step buildUninstallerProductSelectionStep(ProductModel<T> uninstallProductModel, ProductTableFormat<T> uninstallProductTableFormat, InstallOptionModel uninstallPrefsModel) {
        // Same check as product selection: uninstalling with nothing selected exits with the
        // product selection error.
        if (!uninstallProductModel.anySelected()) {
            return new ExitImmediatelyStep(SilentResourceKeys.PRODUCT_SELECTION_ERROR);
        } else {
            return new SilentPanelStep();
        }
    }

    public Step buildUninstallerFinishStep() {
        return new SilentPanelStep();
    }

    public Step buildLoginPanelStep(Model<String> emailModel,
                                    Model<String> passwordModel,
                                    Model<Boolean> usePreviousAccountModel,
                                    Model<String> fikModel,
                                    Model<OptionSelectedState> optionSelectedModel) {
        // Login is online-only, so it always yields the exiting step.
        return createOnlineNotSupportedStep();
    }

    /**
     * Shared by welcome in online mode, login, entitlement selection, activation key and account
     * creation, so all of these report the same welcome error text.
     */
    private Step createOnlineNotSupportedStep() {
        return new ExitImmediatelyStep(SilentResourceKeys.WELCOME_ERROR);
    }

    public <T> Step buildEntitlementSelectionPanelStep(Model<T[]> items, Model<T> selectedItemModel, AccessibleTableFormat<T> itemTableFormat, Model<Boolean> useItemForInstallationModel, Model<String> noItemsToDisplayReasonModel) {
        return createOnlineNotSupportedStep();
    }

    public Step buildActivationKeyPanelStep(Model<String> activationKeyModel) {
        return createOnlineNotSupportedStep();
    }

    public Step buildCreateAccountPanelStep(Model<String> firstNameModel,
                                            Model<String> lastNameModel,
                                            Model<String> emailModel,
                                            Model<String> confirmEmailModel,
                                            Model<String> passwordModel,
                                            Model<String> confirmPasswordModel,
                                            Model<String> activationKeyModel) {
        return createOnlineNotSupportedStep();
    }


    public Step buildLicenseFilePanelStep(Model<String> licenseSourceModel) {
        // An empty license source string exits with the license file error.
        if (licenseSourceModel.get().length() == 0) {
            return new ExitImmediatelyStep(SilentResourceKeys.LICENSE_FILE_ERROR);
        } else {
            return new SilentPanelStep();
        }
    }

    public Step buildLicenseServicePanelStep(InstallOptionModel installOptionModel,
                                             String licenseManagerServiceName,
                                             File lmgrdFolder,
                                             File licenseFolder) {
        return new SilentPanelStep();
    }

    public Step buildVerifyEmailAddressPanelStep(Model<String> emailAddressSourceModel, Model<String> confirmationMessageModel) {
        return new SilentPanelStep();
    }


    /**
     * Step that advances at once; the no-argument constructor passes no logger or message to the
     * base class.
     */
    private class SilentPanelStep extends AbstractLoggingStep {

        SilentPanelStep(String message) {
            super(SilentPanelStepBuilder.this.appLogger, message);
        }

        SilentPanelStep() {
            super();
        }

        public void reverseVisitStep(StepCallback callback) {
            // Going back has no silent counterpart, so a reverse visit ends the run as failed.
            exitHandler.exit(ExitStatus.FAILED);
        }

        public void forwardVisitStep(StepCallback callback) {
            // The base forward visit runs before advancing, so whatever it does with the logger
            // and message happens before the next step is visited.
            super.forwardVisitStep(callback);
            callback.stepForward();
        }

    }

    /**
     * The message text is resolved when the step is built, by calling getString with no arguments,
     * so each error key is formatted once per step.
     */
    private class ExitImmediatelyStep extends AbstractLoggingStep {
        ExitImmediatelyStep(SilentResourceKeys message) {
            super(SilentPanelStepBuilder.this.appLogger, message.getString());
        }

        /**
         * A reverse visit does nothing, so this step only acts when reached going forward.
         */
        public void reverseVisitStep(StepCallback callback) {
        }

        public void forwardVisitStep(StepCallback callback) {
            super.forwardVisitStep(callback);
            // Runs after the base forward visit and never calls the callback, so the run ends here
            // with FAILED instead of moving on.
            exitHandler.exit(ExitStatus.FAILED);
        }

    }
}
