/*
 * Reports errors to the user and the log. Each handled throwable has its stack trace written to
 * the app logger, and an error dialog is shown with text from the wizard resources, with the
 * logger's path passed into the message. Once initialize has been called, this is also the default
 * handler for uncaught exceptions, which, after the dialog, end the wizard with FAILED through the
 * exit handler.
 */
package com.mathworks.wizard;

import com.google.inject.Inject;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.WizardUI;

import java.io.PrintWriter;
import java.io.StringWriter;

final class ExceptionHandlerImpl implements
                                          com.mathworks.wizard.ExceptionHandler
{

    private final WizardUI ui;

    private final AppLogger appLogger;

    private final ExitHandler exitHandler;

    @Inject
    ExceptionHandlerImpl(final WizardUI ui, final AppLogger appLogger,
                         final ExitHandler exitHandler)
    {
        this.ui = ui;
        this.appLogger = appLogger;
        this.exitHandler = exitHandler;
    }

    /**
     * Uses an empty extra text, unlike the uncaught path, which adds the close notice.
     */
    public void handleException(final Throwable throwable) {
        displayDefaultExceptionMessage(throwable, "");
    }

    public void logException(final Throwable throwable)
    {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        // The full trace, including any causes, goes into a single log message.
        throwable.printStackTrace(pw);
        appLogger.logMsg(sw.toString());        
    }

    public void initialize() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Shows a Dialog to the user and logs the error in the AppLogger
     * 
     * @param throwable
     *            The throwable object.
     * */
    public void handleException(final Throwable throwable, final String title,
                                final String message)
    {
        logException(throwable);
        ui.showErrorMessage(title, message);
    }

    public void uncaughtException(final Thread t, final Throwable throwable) {
        displayDefaultExceptionMessage(throwable, " ".concat(
                                                  WizardResourceKeys.EXCEPTION_TEXT_CLOSE
                                                                     .getString()));
        exitHandler.exit(ExitStatus.FAILED);
    }

    public void unwindAndExit(final Throwable throwable)
    {
        // Wrapping in an unchecked exception lets it unwind from any method; if nothing catches
        // it, it reaches uncaughtException through the default handler set by initialize.
        throw new RuntimeException(throwable);
    }

    private void displayDefaultExceptionMessage(final Throwable throwable,
                                                final String message)
    {
        handleException(
            throwable,
            WizardResourceKeys.EXCEPTION_TITLE.getString(),
            WizardResourceKeys.EXCEPTION_MESSAGE.getString(message,
                                                           appLogger.getPath()));
    }
}
