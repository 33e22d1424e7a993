/*
 * Test helper for the launcher tests. start adds -outputFile with a fresh temporary log to the
 * arguments and puts a Workflow binding first among the modules, then hands both to
 * WizardLauncher.start and returns a Run. Lookups go through await, which polls on the event
 * thread every 50 ms for up to 15 seconds; find, click, text, type and findDialog build on it.
 * Every read of Swing state goes through onEdt. Value, Option and platform give tests fixed models
 * and a fixed Platform to pass in.
 */
package com.mathworks.wizard;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.mathworks.instutil.Platform;
import com.mathworks.wizard.model.DefaultedModel;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.ui.panels.PanelStepBuilder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assert;

/**
 * Starts the wizard through WizardLauncher with a workflow built by the test, and finds and drives
 * the components the wizard shows.
 */
public final class WizardTestSupport {
    /**
     * The upper bound of each wait in await and awaitText, in milliseconds; it is well below the
     * 60-second rules of the tests.
     */
    private static final long TIMEOUT_MS = 15000;

    private WizardTestSupport() {
    }

    /** A run of the wizard: its exit handler and its log file. */
    public static final class Run {
        public final ExitHandler exitHandler;
        public final File log;

        Run(final ExitHandler exitHandler, final File log) {
            this.exitHandler = exitHandler;
            this.log = log;
        }

        public String log() throws IOException {
            // Decodes with the platform default charset, as new String(byte[]) does.
            return new String(Files.readAllBytes(log.toPath()));
        }
    }

    /**
     * Starts the wizard with a workflow whose steps the given function builds, logging to a
     * temporary file. Extra modules override the launcher's bindings, as a caller's would.
     */
    public static Run start(final Function<PanelStepBuilder, List<Step>> steps, final String[] args, final Module... extra)
            throws IOException {
        final File log = File.createTempFile("wizard", ".log");
        // The log path goes in front of the caller's arguments.
        final List<String> allArgs = new ArrayList<>(List.of("-outputFile", log.getPath()));
        allArgs.addAll(List.of(args));
        final Module[] modules = new Module[extra.length + 1];
        modules[0] = new AbstractModule() {
            @Override
            protected void configure() {
                // Adds each step the test's function builds from the launcher's PanelStepBuilder,
                // in list order.
                bind(Workflow.class).toInstance((wizard, builder) -> steps.apply(builder).forEach(wizard::addStep));
            }
        };
        System.arraycopy(extra, 0, modules, 1, extra.length);
        return new Run(WizardLauncher.start(allArgs.toArray(new String[0]), modules), log);
    }

    /** Waits for a showing component of that name in any window. */
    public static <T extends Component> T find(final WizardComponentName name, final Class<T> type) {
        // await returns null only once the timeout has passed, and that null becomes an
        // AssertionError naming the component.
        final Component found = await(() -> showing(name));
        if (found == null) {
            throw new AssertionError("No showing component " + name);
        }
        // type.cast throws ClassCastException if the named component has another type.
        return type.cast(found);
    }

    /** The showing component of that name in any window, or null; called on the Swing thread. */
    private static Component showing(final WizardComponentName name) {
        for (Window window : Window.getWindows()) {
            // A search only starts from a window that is showing.
            final Component c = window.isShowing() ? search(window, name.toString()) : null;
            if (c != null && c.isShowing()) {
                return c;
            }
        }
        return null;
    }

    /** Asks on the Swing thread until the answer is not null or the time is up. */
    private static <T> T await(final Callable<T> answer) {
        // Example: with 15000 ms and 50 ms sleeps, there is one immediate ask plus at most about
        // 300 more before it gives up.
        final long end = System.currentTimeMillis() + TIMEOUT_MS;
        T value = onEdt(answer);
        while (value == null && System.currentTimeMillis() < end) {
            sleep(50);
            value = onEdt(answer);
        }
        return value;
    }

    private static Component search(final Component component, final String name) {
        // Only a showing match counts: a page visited before keeps its hidden components.
        if (name.equals(component.getName()) && component.isShowing()) {
            return component;
        }
        if (component instanceof Container) {
            // Depth first: the first showing match in child order wins.
            for (Component child : ((Container) component).getComponents()) {
                final Component found = search(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Owned windows are not among a window's children, so they are searched separately, and
        // only those that are showing.
        if (component instanceof Window) {
            for (Window owned : ((Window) component).getOwnedWindows()) {
                final Component found = owned.isShowing() ? search(owned, name) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the showing, enabled button of that name without waiting for what the click opens. */
    public static void click(final WizardComponentName name) {
        final AbstractButton button = find(name, AbstractButton.class);
        // A button can be showing yet still disabled, so this waits up to the timeout for it to
        // become enabled.
        await(() -> button.isEnabled() ? button : null);
        // invokeLater rather than invokeAndWait: a click that opens a modal dialog would hold the
        // event-thread task until the dialog closes, and the test must go on to answer it.
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Runs the callable on the event thread and waits for it. A checked exception is wrapped in
     * RuntimeException, which invokeAndWait reports as InvocationTargetException and which is then
     * wrapped again. It must not be called from the event thread, where invokeAndWait throws an
     * Error.
     */
    public static <T> T onEdt(final Callable<T> callable) {
        final AtomicReference<T> result = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(callable.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InterruptedException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        return result.get();
    }

    private static void sleep(final long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A plain value holder for the models a caller hands in. */
    public static final class Value<T> implements DefaultedModel<T> {
        /**
         * value follows set, while defaultValue keeps what the constructor got.
         */
        private T value;
        private final T defaultValue;

        public Value(final T value) {
            this.value = value;
            this.defaultValue = value;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public void set(final T value) {
            this.value = value;
        }

        @Override
        public T getDefault() {
            return defaultValue;
        }
    }

    /** Whether a component of that name is showing now, without waiting. */
    public static boolean isShowing(final WizardComponentName name) {
        // No waiting: one look on the event thread, true only if the component is showing at that
        // moment.
        return onEdt(() -> showing(name)) != null;
    }

    /** The plain text of the showing text component (labels are editor panes) of that name. */
    public static String text(final WizardComponentName name) {
        final JTextComponent c = find(name, JTextComponent.class);
        // Reading the document leaves out the markup that getText returns for HTML content.
        return onEdt(() -> c.getDocument().getText(0, c.getDocument().getLength()));
    }

    /** A module handing in a Platform that says Windows, Mac or else Linux, and Japanese or not. */
    public static Module platform(final boolean windows, final boolean mac, final boolean japanese) {
        final Platform platform = new Platform() {
            public boolean isWindows() {
                return windows;
            }

            public boolean isMac() {
                return mac;
            }

            public boolean isLinux() {
                // Linux means neither flag is set; with both flags true the platform reports
                // Windows and Mac at once.
                return !windows && !mac;
            }

            public boolean isJapanese() {
                return japanese;
            }

            public String getArchString() {
                // Windows takes precedence over Mac when both flags are set.
                return windows ? "windows" : mac ? "mac" : "linux";
            }
        };
        return new AbstractModule() {
            @Override
            protected void configure() {
                bind(Platform.class).toInstance(platform);
            }
        };
    }

    /** A plain installation option a caller hands in. */
    public static final class Option implements InstallOptionModel {
        private boolean selected;
        private String context;

        public Option(final boolean selected, final String context) {
            this.selected = selected;
            this.context = context;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(final boolean selected) {
            this.selected = selected;
        }

        public String getContext() {
            return context;
        }

        public void setContext(final String context) {
            this.context = context;
        }
    }

    /** Sets the text of the showing text component of that name, as typing would. */
    public static void type(final WizardComponentName name, final String text) {
        final JTextComponent c = find(name, JTextComponent.class);
        onEdt(() -> {
            // setText replaces the whole document in one step without key events, so document
            // listeners see the change but no key handling runs.
            c.setText(text);
            return null;
        });
    }

    /** Waits until the plain text of the named component is the expected one (set in the background). */
    public static void awaitText(final WizardComponentName name, final String expected) {
        final long end = System.currentTimeMillis() + TIMEOUT_MS;
        // Each text call goes through find, which can itself wait up to TIMEOUT_MS while the
        // component is not showing.
        while (!expected.equals(text(name)) && System.currentTimeMillis() < end) {
            sleep(50);
        }
        // A fresh read after the loop, so a mismatch reports the latest text.
        Assert.assertEquals(expected, text(name));
    }

    /** Waits for a showing dialog the test picks, such as one the JDK opens without a name of ours. */
    public static JDialog findDialog(final Predicate<JDialog> which) {
        // Only showing JDialogs reach the predicate, and the first it accepts is returned, in
        // Window.getWindows order.
        final JDialog found = await(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof JDialog && w.isShowing() && which.test((JDialog) w))
                .map(JDialog.class::cast).findFirst().orElse(null));
        if (found == null) {
            throw new AssertionError("No such dialog showing");
        }
        return found;
    }

    /** Disposes every window, so that after a failed test the next one finds only its own. */
    public static void disposeWindows() {
        onEdt(() -> {
            // Covers every window the JVM has created, including hidden ones and any an earlier
            // test left behind.
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }
}
