/*
 * Runs wizard pages in silent mode, where no dialog is shown and a missing required value must end
 * the run with a failure. Each page is first run alone without its value, and the run must fail
 * with that page's own log message. Then every page is run in one sequence with valid values, and
 * that run must succeed.
 */
package com.mathworks.wizard.ui.panels;

import static com.mathworks.wizard.WizardTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.WizardTestSupport.Option;
import com.mathworks.wizard.WizardTestSupport.Run;
import com.mathworks.wizard.WizardTestSupport.Value;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.ui.panels.InstallPagesTest.Products;

import java.util.List;
import java.util.function.Function;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class SilentPagesTest {
    /**
     * Command-line arguments that make start run the pages without showing any UI.
     */
    private static final String[] SILENT = {"-mode", "silent"};

    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @Test
    public void eachPageFailsASilentRunWithItsOwnMessageWithoutItsValueAndPassesWithIt() throws Exception {
        // A null next step is enough here, because the run fails on the welcome page before any
        // later step is needed.
        assertFails(b -> b.buildWelcomeStep(new Value<>(ConnectionMode.ONLINE), null), "Online mode is not supported");
        assertFails(b -> b.buildLicenseAgreementStep(new Value<>(false)), "license agreement has not been accepted");
        assertFails(b -> b.buildFikStep(new Value<>(true), new Value<>("")), "file installation key is empty");
        assertFails(b -> b.buildProductSelectionStep(new Products(), new Products(), new Products()), "No product is selected");
        assertFails(b -> b.buildFolderSelectionStep(new Value<>(""), null), "installation folder is empty");
        // One product list serves as the available, default and selected lists alike, so exactly
        // "Core" is selected.
        final Products products = new Products("Core");
        final Run run = start(b -> List.of(b.buildWelcomeStep(new Value<>(ConnectionMode.OFFLINE), null),
                b.buildLicenseAgreementStep(new Value<>(true)), b.buildFikStep(new Value<>(true), new Value<>("12345")),
                b.buildNextStepsStep("HOST-42"), b.buildTypicalCustomStep(new Value<>(false), "All"),
                b.buildProductSelectionStep(products, products, products),
                b.buildInstallationOptionsStep(new Option(true, null), new Option(true, null), new InstallOptionModel[0]),
                b.buildSymlinkOnlyInstallationOptionsStep(new Option(true, null)), b.buildConfirmationStep("/opt/product"),
                b.buildFolderSelectionStep(new Value<>("/opt/product"), products)), SILENT);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    private static void assertFails(final Function<PanelStepBuilder, Step> page, final String message) throws Exception {
        final Run run = start(b -> List.of(page.apply(b)), SILENT);
        assertEquals(ExitStatus.FAILED, run.exitHandler.waitFor());
        // The whole log is the assertion message, so a failure shows what the run actually logged.
        assertTrue(run.log(), run.log().contains(message));
    }
}
