/*
 * Three outcomes; StandaloneExitStrategySystemExit passes getExitCode to System.exit, so for
 * example CANCELLED ends the JVM with 2.
 */
package com.mathworks.wizard;

/**
 * How a run ended, with the process exit code for each outcome.
 */
public enum ExitStatus {
    SUCCESS(0),
    FAILED(1),
    CANCELLED(2);

    private final int exitCode;

    ExitStatus(final int exitCode) {
        this.exitCode = exitCode;
    }

    public int getExitCode() {
        return exitCode;
    }
}
