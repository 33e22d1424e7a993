/*
 * Checks that an interactive start with no display fails. The test turns on headless mode and
 * captures standard output while the launcher starts a one-page wizard. It then waits for the
 * FAILED status and looks for the display error text in what was printed.
 */
package com.mathworks.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.wizard.resources.WizardResourceKeys;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Runs in its own JVM, made headless before anything asks AWT for a display.
 */
public class HeadlessStartTest {
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @Test
    public void interactiveStartWithoutDisplayPrintsTheErrorAndFails() throws Exception {
        // Set before the launcher starts, because AWT settles headless mode when it is first asked
        // for a display.
        System.setProperty("java.awt.headless", "true");
        final PrintStream out = System.out;
        final ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        final WizardTestSupport.Run run;
        try {
            run = WizardTestSupport.start(builder -> List.of(builder.buildConfirmationStep("/opt")), new String[0]);
        } finally {
            // Restored in finally, so a failing start cannot leave System.out captured for later
            // tests; only what is printed while start runs is captured.
            System.setOut(out);
        }
        assertEquals(ExitStatus.FAILED, run.exitHandler.waitFor());
        assertTrue(console.toString().contains(WizardResourceKeys.DISPLAY_ERROR.getString()));
    }
}
