/*
 * Drives the running wizard through its proxy, print and help dialogs, with real collaborators
 * swapped for test objects through Guice modules or the JDK print-service lookup. Each test starts
 * a run with WizardTestSupport.start and acts on components by their WizardComponentName. It then
 * checks the error pane and what the collaborator recorded, and finally presses Next so the run
 * must end with ExitStatus.SUCCESS. The After hook disposes every window, so a dialog left open by
 * a failed test cannot be picked up by the next one.
 */
package com.mathworks.wizard.ui.panels;

import static com.mathworks.wizard.WizardTestSupport.click;
import static com.mathworks.wizard.WizardTestSupport.findDialog;
import static com.mathworks.wizard.WizardTestSupport.onEdt;
import static com.mathworks.wizard.WizardTestSupport.platform;
import static com.mathworks.wizard.WizardTestSupport.start;
import static com.mathworks.wizard.WizardTestSupport.text;
import static com.mathworks.wizard.WizardTestSupport.type;
import static com.mathworks.wizard.resources.WizardComponentName.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.mathworks.instutil.wizard.Desktop;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.WizardTestSupport;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;
import com.mathworks.wizard.WizardTestSupport.Run;
import com.mathworks.wizard.WizardTestSupport.Value;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.resources.WizardResourceKeys;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.List;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class ProxyPrintHelpTest {
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @After
    public void disposeWindows() {
        WizardTestSupport.disposeWindows();
    }

    @Test
    public void proxyDialogRejectsBadInputAppliesGoodInputToTheBindStepAndCancelRestores() throws Exception {
        // The same properties instance is bound into the wizard's injector below, so the proxy
        // dialog edits exactly the object the test reads back.
        final MWTransportClientProperties tcp = MWTransportClientPropertiesFactory.create("test");
        tcp.setProxyHost("old.host");
        tcp.setProxyPort("3128");
        // A Vector because the step appends on the wizard's side while the test reads it through
        // onEdt.
        final List<String> bound = new Vector<>();
        // Records the host:port in effect each time the wizard reaches this step. On the first
        // visit it steps back, which puts the test on the Cancel path; on every later visit it
        // steps forward.
        final Step bind = new Step() {
            public void forwardVisitStep(final StepCallback callback) {
                bound.add(tcp.getProxyHost() + ":" + tcp.getProxyPort());
                if (bound.size() == 1) {
                    callback.stepBack();
                } else {
                    callback.stepForward();
                }
            }

            public void reverseVisitStep(final StepCallback callback) {
            }
        };
        // The welcome page is followed only by the bind step, so applying the proxy dialog leads
        // straight into it.
        final Run run = start(b -> List.of(b.buildWelcomeStep(new Value<>(ConnectionMode.ONLINE), bind)), new String[0],
                new AbstractModule() {
                    protected void configure() {
                        bind(MWTransportClientProperties.class).toInstance(tcp);
                    }
                });
        // The Advanced button opens the proxy dialog, which must show the host already held in the
        // properties.
        click(WELCOME_ADVANCED_BUTTON);
        assertEquals("old.host", text(PROXY_SERVER_TEXT));
        // An empty host is refused with the proxy error message, and the dialog's OK only
        // dismisses that message.
        proxy("", "8080");
        assertTrue(text(ERROR_TEXT_PANE).contains(WizardResourceKeys.PROXY_ERROR_MESSAGE.getString()));
        click(OK_BUTTON);
        // 70000 is above 65535, the largest TCP port, so this is refused like the empty host.
        proxy("proxy.example", "70000");
        assertTrue(text(ERROR_TEXT_PANE).contains(WizardResourceKeys.PROXY_ERROR_MESSAGE.getString()));
        click(OK_BUTTON);
        // Valid input reaches the bind step, which records "proxy.example:8080" and steps back.
        // Cancel on the option pane that follows must restore old.host and 3128.
        proxy("proxy.example", "8080");
        click(OPTION_PANE_CANCEL_BUTTON);
        assertEquals(List.of("old.host", "3128"), onEdt(() -> List.of(tcp.getProxyHost(), tcp.getProxyPort())));
        click(WELCOME_ADVANCED_BUTTON);
        assertEquals("old.host", text(PROXY_SERVER_TEXT));
        // The user and password typed here must reach the properties unchanged, the backslash
        // included.
        type(PROXY_USER_TEXT, "DOMAIN\\joe");
        type(PROXY_PASSWORD_TEXT, "secret");
        proxy("proxy.example", "8080");
        // Both visits saw the new values: the first before Cancel rolled them back, the second
        // after this last OK.
        assertEquals(List.of("proxy.example:8080", "proxy.example:8080"), onEdt(() -> bound));
        assertEquals(List.of("DOMAIN\\joe", "secret"), List.of(tcp.getProxyUser(), tcp.getProxyPassword()));
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    @Test
    public void printButtonReachesThePrinterAndAFailedJobShowsThePrintError() throws Exception {
        // Must run before start, so the wizard's print lookup already sees the refusing service as
        // its default.
        registerRefusingPrinter();
        final Run run = start(b -> List.of(b.buildNextStepsStep("HOST-42")), new String[0], platform(false, false, false));
        click(PRINT_BUTTON);
        // The print dialog is the only open dialog with a default button, which is its print
        // button.
        final JButton print = findDialog(d -> d.getRootPane().getDefaultButton() != null).getRootPane().getDefaultButton();
        // Queued on the event thread rather than called directly, so the test thread can go on to
        // wait for the error pane.
        SwingUtilities.invokeLater(print::doClick);
        assertTrue(text(ERROR_TEXT_PANE).contains(WizardResourceKeys.PRINT_ERROR_MESSAGE.getString()));
        click(OK_BUTTON);
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // The JDK's refusal reason must appear in the run log next to the user-facing print error.
        assertTrue(run.log().contains("Printer is not accepting job."));
    }

    @Test
    public void helpOpensThePagesHelpFileUnderTheSourcePathOrQuotesItsAddress() throws Exception {
        final Browser browser = new Browser();
        final File root = new File("/opt/source");
        final Run run = start(b -> List.of(b.buildConfirmationStep("/opt/product")), new String[]{"-rootdir", root.getPath()},
                new AbstractModule() {
                    protected void configure() {
                        bind(Desktop.class).toInstance(browser);
                    }
                });
        // The expected page is help/confirm.html under the folder passed with -rootdir, not under
        // the product folder given to the confirmation step.
        final URI help = new File(root, "help/confirm.html").toURI();
        click(HELP_BUTTON);
        assertEquals(List.of(help), onEdt(() -> browser.browsed));
        // With browsing unsupported, the same Help button must show the address in the error pane
        // instead of opening it.
        browser.supported = false;
        click(HELP_BUTTON);
        assertTrue(text(ERROR_TEXT_PANE).contains(help.toString()));
        click(OK_BUTTON);
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
    }

    /** Makes the JDK's default printer one that refuses every job, so PrinterJob.print fails. */
    private static void registerRefusingPrinter() {
        // Answers only the calls the print path needs. Identity equality with a constant hash
        // keeps equals and hashCode consistent.
        final PrintService refusing = (PrintService) Proxy.newProxyInstance(ProxyPrintHelpTest.class.getClassLoader(),
                new Class<?>[]{PrintService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getName":
                        case "toString":
                            return "Refusing printer";
                        case "isDocFlavorSupported":
                            return true;
                        case "getSupportedDocFlavors":
                            return new DocFlavor[]{DocFlavor.SERVICE_FORMATTED.PRINTABLE, DocFlavor.SERVICE_FORMATTED.PAGEABLE};
                        case "getAttribute":
                            // Reports NOT_ACCEPTING_JOBS for that one attribute, which is what
                            // makes the print job fail.
                            return args[0] == PrinterIsAcceptingJobs.class ? PrinterIsAcceptingJobs.NOT_ACCEPTING_JOBS : null;
                        case "getAttributes":
                            return new HashPrintServiceAttributeSet();
                        case "getSupportedAttributeCategories":
                            return new Class<?>[0];
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return 1;
                        default:
                            // A handler that returns null for a boolean method makes the proxy
                            // throw NullPointerException, so boolean methods get false instead.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // The refusing service is returned for every flavor and attribute query and as the
        // default, so there is no other printer to fall back on.
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
            public PrintService[] getPrintServices(final DocFlavor flavor, final AttributeSet attributes) {
                return new PrintService[]{refusing};
            }

            public PrintService[] getPrintServices() {
                return new PrintService[]{refusing};
            }

            public MultiDocPrintService[] getMultiDocPrintServices(final DocFlavor[] flavors, final AttributeSet attributes) {
                return new MultiDocPrintService[0];
            }

            public PrintService getDefaultPrintService() {
                return refusing;
            }
        });
    }

    /** Fills the proxy dialog's host and port and presses OK. */
    private static void proxy(final String host, final String port) {
        type(PROXY_SERVER_TEXT, host);
        type(PROXY_PORT_TEXT, port);
        click(OK_BUTTON);
    }

    /** A desktop that records what it is asked to browse, and may say browsing is unsupported. */
    private static final class Browser implements Desktop {
        /**
         * A Vector because browse is called on the wizard's side while the test reads the list
         * through onEdt.
         */
        final List<URI> browsed = new Vector<>();
        /**
         * Volatile so a change made on the test thread is seen when the wizard checks support on
         * its own thread.
         */
        volatile boolean supported = true;

        public boolean isDesktopSupported() {
            return supported;
        }

        public void browse(final URI uri) {
            browsed.add(uri);
        }
    }
}
