/*
 * Wraps another Step behind a condition, and ExampleWorkflow builds all its optional pages from
 * it. When the condition is false the wizard moves on in the direction it was already going, so a
 * skipped page is never shown in either direction.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Visits its page only when the condition holds at the time of the visit; otherwise passes
 * straight through in either direction. The page is asked for on each visit, so a supplier that
 * builds it then shows the values chosen by then.
 */
final class ConditionalStep implements Step {
    private final BooleanSupplier condition;
    /**
     * The supplier is called anew on each visit, and only when the condition holds.
     */
    private final Supplier<Step> page;

    ConditionalStep(final BooleanSupplier condition, final Supplier<Step> page) {
        this.condition = condition;
        this.page = page;
    }

    public void forwardVisitStep(final StepCallback callback) {
        if (condition.getAsBoolean()) {
            page.get().forwardVisitStep(callback);
        } else {
            // A skip calls stepForward directly, so a run of skipped pages is passed one after
            // another without any drawing.
            callback.stepForward();
        }
    }

    public void reverseVisitStep(final StepCallback callback) {
        if (condition.getAsBoolean()) {
            page.get().reverseVisitStep(callback);
        } else {
            callback.stepBack();
        }
    }
}
