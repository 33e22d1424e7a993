/*
 * Builds the installer's pages in order from shared models and conditions. Each page reads or
 * changes the same models, and the conditions, which are lambdas over those models, are checked on
 * each visit. Pages that show folder-dependent text are built anew on each visit. The run ends
 * either through the FIK-declined path, which calls the ExitHandler, or through the TaskStep and
 * the final page.
 */
package com.mathworks.wizard.workflow;

import com.google.inject.Inject;
import com.mathworks.mlwebservices.loginws.LoginService;
import com.mathworks.wizard.ExitHandler;
import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.model.OptionSelectedState;
import com.mathworks.wizard.ui.CheckBoxConfiguration;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.panels.PanelStepBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The example installer's pages in install order. Initial values come from the launch
 * properties: agreeToLicense (yes), fileInstallationKey, destinationFolder, product (names
 * separated by commas), licensePath and connection (online).
 */
public final class ExampleWorkflow extends AbstractWorkflow {
    /**
     * Evaluated once, when the class loads, as ~/ExampleProducts.
     */
    private static final String DEFAULT_FOLDER = new File(System.getProperty("user.home"), "ExampleProducts").getPath();
    private final Properties properties;
    private final LoginService loginService;
    private final WizardUI ui;
    private final ExitHandler exitHandler;

    @Inject
    public ExampleWorkflow(final Properties properties, final LoginService loginService, final WizardUI ui, final ExitHandler exitHandler) {
        this.properties = properties;
        this.loginService = loginService;
        this.ui = ui;
        this.exitHandler = exitHandler;
    }

    @Override
    protected void construct(final PanelStepBuilder builder) {
        // Only "online", in any case, gives ONLINE; a missing or other value gives OFFLINE.
        final Model<ConnectionMode> connection = new ValueModel<>(
                "online".equalsIgnoreCase(properties.getProperty("connection")) ? ConnectionMode.ONLINE : ConnectionMode.OFFLINE);
        // The default is kept apart from the initial value, so a Reset returns to
        // ~/ExampleProducts even when destinationFolder was given.
        final ValueModel<String> folder = new ValueModel<>(properties.getProperty("destinationFolder", DEFAULT_FOLDER), DEFAULT_FOLDER);
        final String product = properties.getProperty("product");
        final ExampleProductModel products = new ExampleProductModel(ExampleProductModel.PRODUCTS,
                product == null ? ExampleProductModel.PRODUCTS.keySet() : Arrays.asList(product.split(",")));
        // Custom starts selected when the product property picks products; Typical selects them all.
        final Model<Boolean> custom = new ValueModel<Boolean>(product != null) {
            @Override
            public void set(final Boolean value) {
                super.set(value);
                if (!value) {
                    products.selectAllLatest();
                }
            }
        };
        // Shares folder and products with the pages, so the space figures follow every change of
        // folder or selection.
        final ExampleFileSystem fileSystem = new ExampleFileSystem(folder, products);
        final ExampleTask task = new ExampleTask(folder, products, false);
        final Model<String> email = new ValueModel<>("");
        final Model<String> password = new ValueModel<>("");
        final Model<String> activationKey = new ValueModel<>("");
        final Model<String> fik = new ValueModel<>(properties.getProperty("fileInstallationKey", ""));
        // Offline users start with the file installation key accepted, so noKey starts false.
        final Model<Boolean> acceptFik = new ValueModel<>(true);
        final Model<OptionSelectedState> account = new ValueModel<>(OptionSelectedState.LOGIN);
        // null means no entitlement chosen, which is what brings up the activation-key page.
        final Model<String> entitlement = new ValueModel<>(null);
        // These suppliers read the models each time they are called, so a later change of
        // connection or account option reroutes the pages.
        final BooleanSupplier online = () -> ConnectionMode.ONLINE.equals(connection.get());
        final BooleanSupplier offline = () -> !online.getAsBoolean();
        // For example, chosen.apply(LOGIN) is true only when online and the account option is
        // LOGIN.
        final Function<OptionSelectedState, BooleanSupplier> chosen = state -> () -> online.getAsBoolean() && state.equals(account.get());
        final BooleanSupplier noKey = () -> offline.getAsBoolean() && !acceptFik.get();
        // The license-service option starts unchecked, with the current user name as its context.
        final ExampleInstallOption licenseService = new ExampleInstallOption(false, System.getProperty("user.name"));

        // The PingStep is handed to the welcome page, where the proxy dialog runs it.
        addStep(builder.buildWelcomeStep(connection, new PingStep(loginService, ui)));
        addStep(when(online, builder.buildLoginPanelStep(email, password, new ValueModel<>(false), fik, account)));
        addStep(when(chosen.apply(OptionSelectedState.LOGIN), builder.buildEntitlementSelectionPanelStep(
                new ValueModel<>(new String[]{"Individual license", "Network license"}), entitlement,
                new LicenseTableFormat(), new ValueModel<>(false), folder)));
        // The activation-key page appears only on the login path when no entitlement has been
        // chosen.
        addStep(when(() -> chosen.apply(OptionSelectedState.LOGIN).getAsBoolean() && entitlement.get() == null,
                builder.buildActivationKeyPanelStep(activationKey)));
        addStep(when(chosen.apply(OptionSelectedState.CREATE_ACCOUNT), builder.buildCreateAccountPanelStep(new ValueModel<>(""),
                new ValueModel<>(""), email, new ValueModel<>(""), password, new ValueModel<>(""), activationKey)));
        addStep(when(chosen.apply(OptionSelectedState.CREATE_ACCOUNT), builder.buildVerifyEmailAddressPanelStep(email, new ValueModel<>(""))));
        // Starts agreed only when agreeToLicense is "yes", in any case.
        addStep(builder.buildLicenseAgreementStep(new ValueModel<>("yes".equalsIgnoreCase(properties.getProperty("agreeToLicense")))));
        addStep(when(offline, builder.buildFikStep(acceptFik, fik)));
        // Without a key nothing is installed: the next-steps page tells how to get one, and its Finish ends the run.
        addStep(when(noKey, builder.buildNextStepsStep("")));
        addStep(when(noKey, new Step() {
            // Never calls the callback, so the wizard does not go on. The ExitHandler ends the run
            // with SUCCESS instead.
            public void forwardVisitStep(final StepCallback callback) {
                exitHandler.exit(ExitStatus.SUCCESS);
            }

            public void reverseVisitStep(final StepCallback callback) {
                // Going back passes through, to the next-steps page before it.
                callback.stepBack();
            }
        }));
        addStep(builder.buildTypicalCustomStep(custom, "Install every example product."));
        addStep(builder.buildFolderSelectionStep(folder, fileSystem));
        // custom::get is checked on each visit, so Typical skips product selection while all
        // products stay selected.
        addStep(when(custom::get, builder.buildProductSelectionStep(products, new ExampleProductTableFormat(products), fileSystem)));
        addStep(builder.buildInstallationOptionsStep(new ExampleInstallOption(true, ""), new ExampleInstallOption(true, ""),
                new ExampleInstallOption[]{new ExampleInstallOption(false, ".example")}));
        addStep(builder.buildSymlinkOnlyInstallationOptionsStep(new ExampleInstallOption(false, "")));
        // The folder is read when the page is reached, so a folder of /opt/Ex gives /opt/Ex/bin
        // and /opt/Ex/licenses.
        addStep(onVisit(() -> builder.buildLicenseServicePanelStep(licenseService,
                "Example License Manager", new File(folder.get(), "bin"), new File(folder.get(), "licenses"))));
        addStep(when(offline, builder.buildLicenseFilePanelStep(new ValueModel<>(properties.getProperty("licensePath", "")))));
        // Built at visit time so that it shows the folder finally chosen.
        addStep(onVisit(() -> builder.buildConfirmationStep(folder.get())));
        // Forward starts the install; the wizard moves to the notes only after the task finishes
        // uncancelled.
        addStep(new TaskStep(builder.buildStatusStep(task, false), task));
        addStep(builder.buildNotesStep("The example products need no further configuration."));
        // The product count is taken when the page is reached, after the install.
        addStep(onVisit(() -> builder.buildFinalPanelStep(new ValueModel<>(CheckBoxConfiguration.NOT_VISIBLE),
                new ValueModel<>(CheckBoxConfiguration.NOT_VISIBLE), false, products.getSelected().size(), "Example")));
    }

    /**
     * The page, built now, visited only while the condition holds.
     */
    private static Step when(final BooleanSupplier condition, final Step page) {
        // The page is built when construct runs; every visit reuses that instance.
        return new ConditionalStep(condition, () -> page);
    }

    /**
     * The page, built on each visit, so that it shows the values chosen by then.
     */
    private static Step onVisit(final Supplier<Step> page) {
        // The condition is always true, so this wrapper only delays building the page until the
        // visit.
        return new ConditionalStep(() -> true, page);
    }

    /**
     * One column whose cell and accessible name are the license string itself, for example
     * "Network license".
     */
    private static final class LicenseTableFormat implements AccessibleTableFormat<String> {
        public int getColumnCount() {
            return 1;
        }

        public String getColumnName(final int column) {
            return "License";
        }

        public Object getColumnValue(final String license, final int column) {
            return license;
        }

        public String getAccessibleName(final String license, final int column) {
            return license;
        }
    }
}
