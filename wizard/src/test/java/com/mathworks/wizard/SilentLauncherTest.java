/*
 * Tests silent and debug runs of the launcher. The first test feeds four pages with preset values
 * and expects the run to stop at the first empty one, reporting it in the log and on standard
 * error. The second puts an input file and an agent arguments file in a working folder, then
 * checks that the input file and fine-level messages reach the log. DebugStep gets the launcher's
 * AppLogger through the test's own module.
 */
package com.mathworks.wizard;

import static com.mathworks.wizard.WizardTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.WizardTestSupport.Run;
import com.mathworks.wizard.WizardTestSupport.Value;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Silent runs force java.awt.headless for the whole JVM, so they have a test class of their own.
 */
public class SilentLauncherTest {
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    /**
     * Filled by requestInjection in the test's module; if the step is created without that module,
     * logger stays null.
     */
    private static final class DebugStep implements Step {
        @Inject
        private AppLogger logger;

        public void forwardVisitStep(final StepCallback callback) {
            logger.getLogger().fine("fine detail");
            // Moves straight on, so after logging the run ends with SUCCESS.
            callback.stepForward();
        }

        public void reverseVisitStep(final StepCallback callback) {
        }
    }

    @Test
    public void silentRunPassesPagesWithValuesAndFailsOnTheFirstMissingOne() throws Exception {
        final PrintStream err = System.err;
        final ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Standard error is captured because a silent failure is printed there as well; it is
        // restored in finally.
        System.setErr(new PrintStream(console, true));
        final Run run;
        try {
            run = start(builder -> List.of(builder.buildLicenseAgreementStep(new Value<>(true)),
                    builder.buildFikStep(new Value<>(true), new Value<>("12345")),
                    builder.buildLicenseFilePanelStep(new Value<>("")),
                    builder.buildFolderSelectionStep(new Value<>(""), null)), new String[]{"-mode", "SILENT"});
            assertEquals(ExitStatus.FAILED, run.exitHandler.waitFor());
        } finally {
            System.setErr(err);
        }
        // A silent run switches headless mode on for the whole JVM as a side effect.
        assertEquals("true", System.getProperty("java.awt.headless"));
        final String licenseFileMessage = "license file path is empty";
        assertTrue(run.log().contains(licenseFileMessage));
        assertFalse(run.log().contains("installation folder is empty"));
        assertTrue(console.toString().contains(licenseFileMessage));
    }

    @Test
    public void logOptionsAndAgentArgumentsReachTheLog() throws Exception {
        final File folder = Files.createTempDirectory("agent").toFile();
        final File input = new File(folder, "input.txt");
        Files.writeString(input.toPath(), "debug=true\nrootdir=/from/input\n");
        // The agent arguments file in the working folder points to the input file, and that file's
        // debug=true is what lets fine messages reach the log.
        Files.writeString(new File(folder, "downloadagent_arguments.txt").toPath(), "-inputFile " + input);
        final String workingFolder = System.getProperty("user.dir");
        // user.dir is switched so the launcher finds the agent arguments file in the temporary
        // folder; it is put back in finally.
        System.setProperty("user.dir", folder.getPath());
        final DebugStep step = new DebugStep();
        final Run run;
        try {
            run = start(builder -> List.of(step), new String[]{"-mode", "silent"}, new AbstractModule() {
                @Override
                protected void configure() {
                    requestInjection(step);
                }
            });
        } finally {
            System.setProperty("user.dir", workingFolder);
        }
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        final String log = run.log();
        // The log echoes the input file's contents on the lines after "Input file:".
        assertTrue(log, log.contains("Input file:" + System.lineSeparator() + "debug=true"));
        assertTrue(log, log.contains("fine detail"));
    }
}
