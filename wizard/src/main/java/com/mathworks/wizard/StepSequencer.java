/*
 * Drives a workflow: startSequence visits the first step forward. Each later move happens when a
 * step calls stepForward or stepBack on this object, which the step receives as its callback.
 */
package com.mathworks.wizard;

import com.google.inject.Inject;

/**
 * Walks the steps in order and is the callback every step gets. Steps may call back from inside
 * a visit, so the current index is always set before the visit starts.
 */
final class StepSequencer implements StepCallback {
    private final ExitHandler exitHandler;
    private Step[] steps;
    private int current;

    @Inject
    StepSequencer(final ExitHandler exitHandler) {
        this.exitHandler = exitHandler;
    }

    void startSequence(final Step... steps) {
        // Cloned so the caller cannot swap steps mid-run; an empty array ends the run with SUCCESS
        // at once.
        this.steps = steps.clone();
        visitForward(0);
    }

    /**
     * Past the last step the run ends with SUCCESS.
     */
    public void stepForward() {
        visitForward(current + 1);
    }

    /**
     * With no step before the current one (a skipped first step passing the reverse visit on), the
     * first step is visited forward again.
     */
    public void stepBack() {
        if (current == 0) {
            visitForward(0);
        } else {
            current--;
            steps[current].reverseVisitStep(this);
        }
    }

    public boolean canStepBack() {
        return current > 0;
    }

    public boolean canStepForward() {
        return true;
    }

    private void visitForward(final int index) {
        // With 3 steps, stepForward from index 2 asks for index 3; SUCCESS is sent and current
        // stays 2.
        if (index >= steps.length) {
            exitHandler.exit(ExitStatus.SUCCESS);
        } else {
            current = index;
            steps[index].forwardVisitStep(this);
        }
    }
}
