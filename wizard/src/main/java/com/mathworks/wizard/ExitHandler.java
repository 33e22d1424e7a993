/*
 * Pairs a call that reports a run's outcome with a blocking wait that hands that outcome back.
 */
package com.mathworks.wizard;

/**
 * Ends the run. waitFor blocks until the run has ended and returns its status.
 */
public interface ExitHandler {
    void exit(ExitStatus status);

    ExitStatus waitFor();
}
