/*
 * Holds an optional logger and message. forwardVisitStep ignores its callback, so a subclass that
 * overrides it moves the wizard on itself and calls super to keep the log entry.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;

/**
 * Step that writes its logger data to the log on each forward visit. The visit itself only logs;
 * subclasses decide where the wizard goes next.
 */
public abstract class AbstractLoggingStep implements Step {
    /**
     * Null when the step is built with the no-argument constructor.
     */
    private final AppLogger appLogger;
    private final String loggerData;

    protected AbstractLoggingStep(AppLogger appLogger, String loggerData) {
        this.appLogger = appLogger;
        this.loggerData = loggerData;
    }

    /**
     * A step built this way logs nothing.
     */
    protected AbstractLoggingStep() {
        this(null, null);
    }

    public void forwardVisitStep(StepCallback stepCallback) {
        // Pages without logger data return "", which is not logged.
        if (appLogger != null && !"".equals(loggerData)) {
            appLogger.logMsg(loggerData);
        }
    }
}
