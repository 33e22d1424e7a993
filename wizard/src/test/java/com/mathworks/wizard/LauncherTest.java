/*
 * End-to-end tests of WizardLauncher, driven through the Swing components it shows. Each test
 * builds a small workflow through WizardTestSupport.start, finds and clicks named components, and
 * waits on the exit handler for the final ExitStatus. Extra Guice modules swap in bindings such as
 * SecurityOverride, or capture the injector so a test can reach WizardUI directly. Every wait is
 * bounded inside the support class, and the 60-second rule bounds each whole test.
 */
package com.mathworks.wizard;

import static com.mathworks.wizard.WizardTestSupport.click;
import static com.mathworks.wizard.WizardTestSupport.find;
import static com.mathworks.wizard.WizardTestSupport.onEdt;
import static com.mathworks.wizard.WizardTestSupport.start;
import static com.mathworks.wizard.resources.WizardComponentName.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Injector;
import com.google.inject.Provider;
import com.mathworks.instutil.SecurityOverride;
import com.mathworks.wizard.WizardTestSupport.Run;
import com.mathworks.wizard.ui.WizardUI;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class LauncherTest {
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @Test
    public void interactiveRunWalksForwardAndBackAndEndsWithSuccess() throws Exception {
        final Run run = start(builder -> List.of(builder.buildConfirmationStep("/opt/product"),
                builder.buildTypicalCustomStep(new WizardTestSupport.Value<>(true), "")), new String[0]);
        final AbstractButton back = find(BACK_BUTTON, AbstractButton.class);
        // On the first page Back must be disabled; isEnabled is read on the event thread through
        // onEdt.
        assertFalse(onEdt(back::isEnabled));
        click(NEXT_BUTTON);
        // find waits until the next page's component shows, so the click that follows lands on the
        // new page and not the old one.
        find(TYPICALCUSTOM_RB_TYPICAL, Component.class);
        click(BACK_BUTTON);
        find(CONFIRMATION_TEXT_PANE, Component.class);
        click(NEXT_BUTTON);
        find(TYPICALCUSTOM_RB_TYPICAL, Component.class);
        // Next on the last of the two pages ends the run.
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // Exit closes the frame, and a second exit changes nothing.
        assertFalse(onEdt(() -> isAnyFrameShowing()));
        run.exitHandler.exit(ExitStatus.FAILED);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void automatedRunPressesNextByItself() throws Exception {
        final Run run = start(builder -> List.of(builder.buildConfirmationStep("/opt/product"),
                builder.buildNotesStep("Some notes")), new String[]{"-mode", "automated"});
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void escapeAndTheCloseBoxAskBeforeCancelling() throws Exception {
        final Run run = start(builder -> List.of(builder.buildConfirmationStep("/opt/product")), new String[0]);
        final JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(find(NEXT_BUTTON, Component.class));
        // Fires the layered pane's "close" action directly instead of sending a key; invokeLater
        // keeps it on the event thread without blocking on the confirmation dialog it opens, which
        // the test must still answer.
        SwingUtilities.invokeLater(() -> frame.getLayeredPane().getActionMap().get("close").actionPerformed(null));
        // Answering No keeps the wizard open on the same page, which the following find confirms.
        click(NO_BUTTON);
        find(CONFIRMATION_TEXT_PANE, Component.class);
        // The close box is simulated with a WINDOW_CLOSING event, and answering Yes this time
        // cancels the run.
        SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        click(YES_BUTTON);
        assertEquals(ExitStatus.CANCELLED, run.exitHandler.waitFor());
    }

    @Test
    public void progressHiddenBeforeItShowsStaysHiddenAndGivesBackItsTurn() throws Exception {
        // The binder hands out an injector provider while the modules are configured; it is
        // resolved only after the wizard is running.
        final AtomicReference<Provider<Injector>> injector = new AtomicReference<>();
        final Run run = start(builder -> List.of(builder.buildConfirmationStep("/opt/product")), new String[0],
                binder -> injector.set(binder.getProvider(Injector.class)));
        find(CONFIRMATION_TEXT_PANE, Component.class);
        // This is the same WizardUI the launcher uses, so the progress calls act on the live
        // window.
        final WizardUI ui = injector.get().get().getInstance(WizardUI.class);
        // Show and hide run in one event-thread task, so the dialog is hidden before it can
        // appear, and it must stay hidden afterwards.
        onEdt(() -> {
            ui.showProgress("Working", "Please wait", () -> { });
            ui.hideProgress();
            return null;
        });
        assertFalse(WizardTestSupport.isShowing(PROGRESS_DIALOG));
        // Called from the test thread this time, so the dialog really shows; after hiding it, Next
        // must still work, which proves control came back.
        ui.showProgress("Working", "Please wait", () -> { });
        find(PROGRESS_DIALOG, Component.class);
        ui.hideProgress();
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void uncaughtExceptionShowsTheLogFileAndFails() throws Exception {
        final Step failing = new Step() {
            public void forwardVisitStep(final StepCallback callback) {
                throw new IllegalStateException("broken step");
            }

            public void reverseVisitStep(final StepCallback callback) {
            }
        };
        // The only step throws on its first forward visit, which the launcher handles as an
        // uncaught exception.
        final Run run = start(builder -> List.of(failing), new String[0]);
        final JTextComponent text = find(ERROR_TEXT_PANE, JTextComponent.class);
        // Read before clicking OK, while the error dialog is still showing.
        final String message = onEdt(text::getText);
        click(OK_BUTTON);
        assertEquals(ExitStatus.FAILED, run.exitHandler.waitFor());
        // The message must name the run's log file by absolute path, and that log must hold the
        // exception message.
        assertTrue(message, message.contains(run.log.getAbsolutePath()));
        assertTrue(run.log().contains("broken step"));
    }

    @Test
    public void refusedAdminPromptFailsBeforeAnyPage() throws Exception {
        final List<String> visits = new ArrayList<>();
        final Step step = new Step() {
            public void forwardVisitStep(final StepCallback callback) {
                visits.add("visited");
            }

            public void reverseVisitStep(final StepCallback callback) {
            }
        };
        final Run run = start(builder -> List.of(step), new String[0], new AbstractModule() {
            @Override
            protected void configure() {
                // Replaces the launcher's SecurityOverride with a lambda that always answers
                // false.
                bind(SecurityOverride.class).toInstance(() -> false);
            }
        });
        assertEquals(ExitStatus.FAILED, run.exitHandler.waitFor());
        // A short pause after exit, so that a step visit arriving late would already be in the
        // list when it is checked.
        Thread.sleep(300);
        assertTrue(visits.isEmpty());
    }

    /**
     * Frame.getFrames lists every frame the application created, disposed or not, so only a frame
     * that is still showing counts.
     */
    private static boolean isAnyFrameShowing() {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
