/*
 * StepSequencer uses the forward visit when moving on to a step and the reverse visit when coming
 * back.
 */
package com.mathworks.wizard;

/**
 * One step of a workflow. A visit either shows the step or passes straight on through the
 * callback; the callback may be called from inside the visit.
 */
public interface Step {
    void forwardVisitStep(StepCallback callback);

    void reverseVisitStep(StepCallback callback);
}
