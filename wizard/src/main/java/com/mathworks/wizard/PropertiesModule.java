/*
 * Guice module that builds the launch Properties from the arguments, logging through the injected
 * AppLogger. The arguments go into a table of their own first, since the input file's path is one
 * of them. The file is then loaded into the result, and the argument table is copied over it last.
 */
package com.mathworks.wizard;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.mathworks.instutil.logging.AppLogger;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Provides the launch properties: "-key value" pairs from the command line, over the key=value
 * lines of the input file named by "-inputFile path". For example "-mode silent -inputFile
 * in.txt" with "mode=interactive" and "rootdir=/src" in in.txt gives mode silent and rootdir /src.
 */
final class PropertiesModule extends AbstractModule {
    private final String[] args;

    PropertiesModule(final String[] args) {
        this.args = args.clone();
    }

    @Provides
    Properties provideProperties(final AppLogger logger) {
        final Properties commandLine = new Properties();
        for (int i = 0; i < args.length; i++) {
            // A key without a following value, or an argument that names no key, is skipped.
            if (args[i].startsWith("-") && i + 1 < args.length) {
                // ++i consumes the value, so ["-mode","silent","x"] sets mode=silent and then logs
                // x; a trailing "-debug" is logged too.
                commandLine.setProperty(args[i].substring(1), args[++i]);
            } else {
                logger.logMsg("Ignoring argument: " + args[i]);
            }
        }
        final Properties properties = new Properties();
        final String inputFile = commandLine.getProperty(PropertyKey.INPUT_FILE.get());
        if (inputFile != null) {
            logger.logMsg("Reading properties from input file " + inputFile);
            try (Reader reader = Files.newBufferedReader(Paths.get(inputFile))) {
                properties.load(reader);
            } catch (IOException e) {
                // A missing or unreadable file is only logged, which leaves the command-line
                // values alone in the result.
                logger.logMsg("Error reading input file " + inputFile + ": " + e);
            }
        }
        // The command line wins over the input file.
        properties.putAll(commandLine);
        return properties;
    }
}
