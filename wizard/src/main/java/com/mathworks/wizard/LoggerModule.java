/*
 * Guice module binding the AppLogger interface to AppLoggerImpl wherever a logger is injected.
 */
package com.mathworks.wizard;

import com.google.inject.AbstractModule;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.instutil.logging.AppLoggerImpl;

final class LoggerModule extends AbstractModule {

    @Override protected void configure() {
        bind(AppLogger.class).to(AppLoggerImpl.class);
    }
}
