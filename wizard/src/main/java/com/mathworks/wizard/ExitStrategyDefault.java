/*
 * An exit strategy whose exit ignores the status and returns at once.
 */
package com.mathworks.wizard;

/**
 * Leaves the JVM running; the caller gets the status from ExitHandler.waitFor.
 */
final class ExitStrategyDefault implements ExitStrategy {
    public void exit(final ExitStatus status) {
    }
}
