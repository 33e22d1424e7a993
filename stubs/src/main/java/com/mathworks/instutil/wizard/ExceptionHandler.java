// Stand-in for the maker's installer utilities (instutil): the handler that shows, logs and ends on failures.
package com.mathworks.instutil.wizard;

/**
 * Also the JVM's default uncaught exception handler once initialize has run.
 */
public interface ExceptionHandler extends Thread.UncaughtExceptionHandler {

    void handleException(Throwable throwable);

    void handleException(Throwable throwable, String title, String message);

    void logException(Throwable throwable);

    void initialize();

    void unwindAndExit(Throwable throwable);
}
