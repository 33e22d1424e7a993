/*
 * Tests how PropertiesModule turns command-line arguments and an input file into the Properties
 * the wizard reads. It also tests how WizardModule picks an exit strategy from those Properties
 * and the Platform. parse builds a small Guice injector that adds an AppLogger binding to
 * PropertiesModule and asks it for Properties.
 */
package com.mathworks.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.mathworks.instutil.Platform;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.instutil.logging.AppLoggerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class PropertiesTest {
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    /**
     * Each call builds a fresh injector, so parses share no state.
     */
    private static Properties parse(final String... args) {
        return Guice.createInjector(new PropertiesModule(args), new AbstractModule() {
            @Override
            protected void configure() {
                bind(AppLogger.class).to(AppLoggerImpl.class);
            }
        }).getInstance(Properties.class);
    }

    @Test
    public void commandLinePairsWinOverTheInputFile() throws Exception {
        final File input = File.createTempFile("input", ".txt");
        Files.writeString(input.toPath(), "# comment\nmode=interactive\nrootdir=/from/file\n");
        // Traced: -mode silent replaces mode=interactive from the file, rootdir comes only from
        // the file, and both the bare word stray and the trailing -debug with no value are
        // dropped.
        final Properties properties = parse("-mode", "silent", "stray", "-inputFile", input.getPath(), "-debug");
        assertEquals("silent", PropertyKey.MODE.getProperty(properties));
        assertEquals("/from/file", PropertyKey.ROOTDIR.getProperty(properties));
        assertNull(properties.getProperty("stray"));
        assertNull(properties.getProperty(PropertyKey.DEBUG.get()));
        // An input file that does not exist is not fatal: parsing still succeeds, and OUTPUT_FILE
        // reads as an empty string.
        assertEquals("", PropertyKey.OUTPUT_FILE.getProperty(parse("-inputFile", "/no/such/file")));
    }

    @Test
    public void standaloneEndsTheJvmOnlyOnLinuxAndMac() {
        final Properties standalone = parse("-standalone", "true");
        // platform(false, false, false) reports Linux and platform(true, false, false) reports
        // Windows.
        final Platform linux = Guice.createInjector(WizardTestSupport.platform(false, false, false)).getInstance(Platform.class);
        final Platform windows = Guice.createInjector(WizardTestSupport.platform(true, false, false)).getInstance(Platform.class);
        // With standalone set, Linux gets StandaloneExitStrategySystemExit and Windows gets some
        // other strategy.
        assertTrue(WizardModule.provideExitStrategy(standalone, linux) instanceof StandaloneExitStrategySystemExit);
        assertFalse(WizardModule.provideExitStrategy(standalone, windows) instanceof StandaloneExitStrategySystemExit);
    }
}
