package com.mathworks.wizard.workflow;

import com.google.inject.Inject;
import com.mathworks.mlwebservices.loginws.LoginService;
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

/**
 * The example installer's pages in install order. Initial values come from the launch
 * properties: agreeToLicense (yes), fileInstallationKey, destinationFolder, product (names
 * separated by commas), licensePath and connection (online).
 */
public final class ExampleWorkflow extends AbstractWorkflow {
    private static final String DEFAULT_FOLDER = new File(System.getProperty("user.home"), "ExampleProducts").getPath();
    private final Properties properties;
    private final LoginService loginService;
    private final WizardUI ui;

    @Inject
    public ExampleWorkflow(final Properties properties, final LoginService loginService, final WizardUI ui) {
        this.properties = properties;
        this.loginService = loginService;
        this.ui = ui;
    }

    @Override
    protected void construct(final PanelStepBuilder builder) {
        final Model<ConnectionMode> connection = new ValueModel<>(
                "online".equalsIgnoreCase(properties.getProperty("connection")) ? ConnectionMode.ONLINE : ConnectionMode.OFFLINE);
        final ValueModel<String> folder = new ValueModel<>(properties.getProperty("destinationFolder", DEFAULT_FOLDER), DEFAULT_FOLDER);
        final ExampleProductModel products = new ExampleProductModel(ExampleProductModel.PRODUCTS,
                Arrays.asList(properties.getProperty("product", "").split(",")));
        final ExampleFileSystem fileSystem = new ExampleFileSystem(folder, products);
        final ExampleTask task = new ExampleTask(folder, products, false);
        final Model<String> email = new ValueModel<>("");
        final Model<String> password = new ValueModel<>("");
        final Model<String> activationKey = new ValueModel<>("");

        addStep(builder.buildWelcomeStep(connection, new PingStep(loginService, ui)));
        addStep(new OnlineStep(connection, builder.buildLoginPanelStep(email, password, new ValueModel<>(false), activationKey,
                new ValueModel<>(OptionSelectedState.LOGIN))));
        addStep(new OnlineStep(connection, builder.buildCreateAccountPanelStep(new ValueModel<>(""), new ValueModel<>(""), email,
                new ValueModel<>(""), password, new ValueModel<>(""), activationKey)));
        addStep(new OnlineStep(connection, builder.buildVerifyEmailAddressPanelStep(email, new ValueModel<>(""))));
        addStep(new OnlineStep(connection, builder.buildEntitlementSelectionPanelStep(
                new ValueModel<>(new String[]{"Individual license", "Network license"}), new ValueModel<String>(null),
                new LicenseTableFormat(), new ValueModel<>(false), folder)));
        addStep(new OnlineStep(connection, builder.buildActivationKeyPanelStep(activationKey)));
        addStep(builder.buildLicenseAgreementStep(new ValueModel<>("yes".equalsIgnoreCase(properties.getProperty("agreeToLicense")))));
        addStep(builder.buildFikStep(new ValueModel<>(true), new ValueModel<>(properties.getProperty("fileInstallationKey", ""))));
        addStep(builder.buildTypicalCustomStep(new ValueModel<>(false), "Install every example product."));
        addStep(builder.buildFolderSelectionStep(folder, fileSystem));
        addStep(builder.buildProductSelectionStep(products, new ExampleProductTableFormat(products), fileSystem));
        addStep(builder.buildInstallationOptionsStep(new ExampleInstallOption(true, ""), new ExampleInstallOption(true, ""),
                new ExampleInstallOption[]{new ExampleInstallOption(false, ".example")}));
        addStep(builder.buildSymlinkOnlyInstallationOptionsStep(new ExampleInstallOption(false, "")));
        addStep(builder.buildLicenseServicePanelStep(new ExampleInstallOption(false, System.getProperty("user.name")),
                "Example License Manager", new File(folder.get(), "bin"), new File(folder.get(), "licenses")));
        addStep(builder.buildLicenseFilePanelStep(new ValueModel<>(properties.getProperty("licensePath", ""))));
        // Built on each visit, so that it shows the folder chosen by then.
        addStep(new Step() {
            public void forwardVisitStep(final StepCallback callback) {
                builder.buildConfirmationStep(folder.get()).forwardVisitStep(callback);
            }

            public void reverseVisitStep(final StepCallback callback) {
                builder.buildConfirmationStep(folder.get()).reverseVisitStep(callback);
            }
        });
        addStep(new TaskStep(builder.buildStatusStep(task, false), task));
        addStep(builder.buildNotesStep("The example products need no further configuration."));
        addStep(builder.buildFinalPanelStep(new ValueModel<>(CheckBoxConfiguration.NOT_VISIBLE),
                new ValueModel<>(CheckBoxConfiguration.NOT_VISIBLE), false, products.getSelected().size(), "Example"));
        addStep(builder.buildNextStepsStep(""));
    }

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
