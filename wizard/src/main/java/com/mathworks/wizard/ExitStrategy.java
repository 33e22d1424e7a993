/*
 * Implemented by ExitStrategyDefault, which does nothing, and by StandaloneExitStrategySystemExit,
 * which calls System.exit.
 */
package com.mathworks.wizard;

/**
 * What happens to the JVM once the run has ended.
 */
interface ExitStrategy {
    void exit(ExitStatus status);
}
