/*
 * Boots the installer wizard from command-line arguments: it builds a logger, appends extra
 * arguments read from the working directory, turns them into Properties, and then chooses a silent
 * or interactive run. Both runs end in startWizard, which configures logging, builds one Guice
 * injector from the default wizard modules overridden by caller-supplied modules, and schedules
 * the workflow steps on the Swing event thread. The logger must exist before the properties are
 * parsed, and logging is configured before the injector is built. The ExitHandler is returned
 * without waiting for the steps to run.
 */
package com.mathworks.wizard;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.util.Modules;
import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.SecurityOverride;
import com.mathworks.instutil.args.ArgumentsUtility;
import com.mathworks.instutil.args.ArgumentsUtilityFactory;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.UIModule;
import com.mathworks.wizard.ui.components.ComponentsModule;
import com.mathworks.wizard.ui.help.HelpModule;
import com.mathworks.wizard.ui.laf.LookAndFeelModule;
import com.mathworks.wizard.ui.navigation.NavigationModule;
import com.mathworks.wizard.ui.panels.PanelsModule;
import com.mathworks.wizard.ui.silent.SilentModule;

import java.awt.GraphicsEnvironment;
import java.awt.SplashScreen;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

final class WizardLauncher {
    private WizardLauncher() {

    }

    /**
     * The mode value is compared case-insensitively with a default of "interactive", so "Silent"
     * counts as silent while a missing mode or any other value, such as "quiet", takes the
     * interactive branch, which fails at once when no display is available.
     */
    static ExitHandler start(final String[] args, final Module... modules) {
        final AppLogger logger = getLogger();
        final Properties properties = getProperties(logger, addDownloadAgentArguments(args, logger));
        if (properties.getProperty(PropertyKey.MODE.get(), "interactive").equalsIgnoreCase("silent")) {
            // SplashScreen is only queried when a display exists, since getSplashScreen throws in
            // a headless environment; a visible splash is closed before the silent run starts.
            if (!GraphicsEnvironment.isHeadless()) {
                final SplashScreen splashScreen = SplashScreen.getSplashScreen();
                if (splashScreen != null) {
                    splashScreen.close();
                }
            }
            // The headless flag is set before any of the silent wizard's modules are instantiated.
            System.setProperty("java.awt.headless", "true");
            return startSilentWizard(logger, properties, modules);
        } else {
            if (GraphicsEnvironment.isHeadless()) {
                return printDisplayErrorAndExit();
            }
            return startWizard(logger, properties, modules);
        }
    }

    /**
     * Appends the arguments that ArgumentsUtility reads from the current working directory after
     * the given ones. Any Throwable, including a missing resource bundle, is swallowed, so the
     * result falls back to a copy of the original arguments.
     */
    private static String[] addDownloadAgentArguments(final String[] args, final AppLogger logger) {
        final Collection<String> allArgs = new ArrayList<>(Arrays.asList(args));
        try {
            final InstUtilResourceBundle resources = new InstUtilResourceBundle() {
                @Override
                public String getString(String key) {
                    return ResourceBundle.getBundle("com.mathworks.instutil.resources.RES_instutil_notranslation").getString(key);
                }

                @Override
                public void setExceptionHandler(InstUtilExceptionHandler instUtilExceptionHandler) {

                }
            };
            final ArgumentsUtility argsUtility = ArgumentsUtilityFactory.createArgumentsUtility(logger.getLogger(), resources);
            final String path = new File(System.getProperty("user.dir")).getAbsolutePath();
            if (path != null) {
                final List<String> agentArgs = argsUtility.read(path);
                // A null list from read adds nothing.
                if (agentArgs != null) {
                    allArgs.addAll(agentArgs);
                }
            }
        } catch (Throwable t) {
            // Failures reading download agent arguments are ignored
        }
        return allArgs.toArray(new String[allArgs.size()]);
    }

    /**
     * Uses a separate injector holding only LoggerModule, so a logger exists before the properties
     * are parsed and the same instance can be bound into every later injector.
     */
    private static AppLogger getLogger() {
        final Injector injector = Guice.createInjector(new LoggerModule());
        return injector.getInstance(AppLogger.class);
    }

    /**
     * Bindings are layered: SilentModule replaces defaults in startWizard, and caller modules in
     * turn replace SilentModule bindings because they are applied as its override.
     */
    private static ExitHandler startSilentWizard(final AppLogger logger, final Properties properties, final Module... modules) {
        return startWizard(logger, properties, Modules.override(new SilentModule()).with(modules));
    }

    /**
     * PropertiesModule supplies the Properties; the already-built logger is bound as an instance
     * so parsing logs to it rather than to a second logger.
     */
    private static Properties getProperties(final AppLogger logger, final String[] args) {
        return Guice.createInjector(new PropertiesModule(args), new AbstractModule() {
            @Override
            protected void configure() {
                bind(AppLogger.class).toInstance(logger);
            }
        }).getInstance(Properties.class);
    }

    private static ExitHandler startWizard(final AppLogger logger, final Properties properties, final Module... modules) {
        // Logging is configured first so that messages produced while building the injector go to
        // the chosen console and file sinks.
        initLogger(logger, properties);

        final Module allSettings = Modules.combine(
                new UIModule(),
                new ComponentsModule(),
                new HelpModule(),
                new LookAndFeelModule(),
                new PanelsModule(),
                new NavigationModule(),
                new WizardModule(),
                new AbstractModule() {
                    @Override
                    protected void configure() {
                        bind(AppLogger.class).toInstance(logger);
                        bind(Properties.class).toInstance(properties);
                    }
                });
        // Caller modules take precedence, so any default binding, such as ExitHandler, can be
        // replaced without editing these modules.
        final Module finalModule = Modules.override(allSettings).with(modules);
        final Injector injector = Guice.createInjector(finalModule);
        /**
         * Initialize exception handler
         */
        injector.getInstance(ExceptionHandler.class).initialize();

        final WizardFactory factory = injector.getInstance(WizardFactory.class);
        final List<Step> steps = factory.createWorkflowSteps(injector.getInstance(Workflow.class));
        final StepSequencer stepSequencer = factory.createStepSequencer();
        // With WizardModule's singleton binding, this is the same ExitHandler instance that every
        // other injection from this injector receives.
        final ExitHandler exitHandler = injector.getInstance(ExitHandler.class);
        // If adminPrompt returns false the steps never start and the handler is told the run
        // FAILED; otherwise the sequence starts later on the Swing event thread and this method
        // returns without waiting.
        if (injector.getInstance(SecurityOverride.class).adminPrompt()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // Steps go to the sequencer in the order the factory returned them.
                    stepSequencer.startSequence(steps.toArray(new Step[steps.size()]));
                }
            });
        } else {
            exitHandler.exit(ExitStatus.FAILED);
        }
        return exitHandler;
    }

    /**
     * Used for interactive mode without a display: prints the localized error to stdout and
     * returns a handler whose exit ignores its status and whose waitFor reports FAILED at once.
     */
    private static ExitHandler printDisplayErrorAndExit() {
        System.out.println(WizardResourceKeys.DISPLAY_ERROR.getString());

        return new ExitHandler() {
            @Override
            public void exit(ExitStatus status) { }

            @Override
            public ExitStatus waitFor() {
                return ExitStatus.FAILED;
            }
        };
    }

    /**
     * Sinks and level are set before stored messages are dumped, so those messages reach the
     * console and log file; the input file contents are logged last.
     */
    private static void initLogger(final AppLogger logger, final Properties properties) {
        enableConsoleLogging(logger, properties);
        enableFileLogging(logger, properties);
        setLogLevel(logger, properties);
        printPreviouslyLoggedMessages(logger);
        printInputFileContentsToLog(logger, properties);
    }

    private static void enableConsoleLogging(final AppLogger logger, final Properties properties) {
        // Silent mode always logs to the console; otherwise CONSOLE_LOG must parse as true via
        // Boolean.valueOf, which ignores case, so "TRUE" enables it and a missing or "yes" value
        // does not.
        final boolean silent = "silent".equalsIgnoreCase(properties.getProperty(PropertyKey.MODE.get(), "interactive"));
        final boolean propertiesWantConsole = Boolean.valueOf(properties.getProperty(PropertyKey.CONSOLE_LOG.get(), "false"));
        if (silent || propertiesWantConsole) {
            logger.enableConsoleLogging();
        }
    }

    private static void printPreviouslyLoggedMessages(final AppLogger logger) {
        logger.dumpStoredMessages();
    }

    private static void enableFileLogging(final AppLogger logger, final Properties properties) {
        final String defaultLog = getDefaultOutputLog();
        // Without OUTPUT_FILE the log goes to the path from getDefaultOutputLog; a relative value
        // is resolved against the working directory.
        final String logPath = PropertyKey.OUTPUT_FILE.getProperty(properties, defaultLog);
        try {
            // An IOException while opening the file is swallowed so the launch continues with the
            // other sinks.
            logger.enableFileLogging(new File(logPath).getAbsolutePath());
        } catch (IOException ignored) {
        }
    }

    private static void setLogLevel(final AppLogger logger, final Properties properties) {
        // Only a DEBUG value equal to "true" in any case lowers the level to FINE; otherwise the
        // logger's level is left as it was.
        if (properties.getProperty(PropertyKey.DEBUG.get(), "false").equalsIgnoreCase("true")) {
            logger.setLevel(Level.FINE);
        }
    }

    private static String getDefaultOutputLog() {
        // For user name u and temp dir /tmp this yields /tmp/mathworks_u.log; the user name is
        // inserted as is.
        final String username = System.getProperty("user.name");
        final String filename = "mathworks_" + username + ".log";
        return new File(System.getProperty("java.io.tmpdir"), filename).getAbsolutePath();
    }

    private static void printInputFileContentsToLog(final AppLogger logger, final Properties properties) {
        final String inputFilePath = PropertyKey.INPUT_FILE.getProperty(properties);
        // An empty INPUT_FILE value skips logging; the file is read with the platform default
        // charset, and a read failure logs the path and message instead of stopping the launch.
        if (inputFilePath.length() != 0) {
            try {
                final String inputFileContents = FileUtils.readFileToString(new File(inputFilePath).getAbsoluteFile());
                logger.logMsg("Input file:" + System.getProperty("line.separator") + inputFileContents);
            } catch (IOException e) {
                // If anything goes wrong reading the file just print an error
                logger.logMsg("Error reading file " + inputFilePath);
                logger.logMsg(e.getMessage());
            }
        }
    }
}
