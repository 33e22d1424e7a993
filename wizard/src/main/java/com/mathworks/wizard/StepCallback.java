/*
 * StepSequencer implements it; there canStepBack is false on step 0 and canStepForward is always
 * true.
 */
package com.mathworks.wizard;

/**
 * Handed to a step on each visit, so the step can move the wizard on or back.
 */
public interface StepCallback {
    void stepForward();

    void stepBack();

    boolean canStepBack();

    boolean canStepForward();
}
