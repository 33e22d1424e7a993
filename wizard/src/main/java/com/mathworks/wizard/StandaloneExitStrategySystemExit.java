/*
 * Stops the JVM, so nothing after a call to its exit runs.
 */
package com.mathworks.wizard;

/**
 * Ends the JVM with the status's exit code.
 */
final class StandaloneExitStrategySystemExit implements ExitStrategy {
    public void exit(final ExitStatus status) {
        System.exit(status.getExitCode());
    }
}
