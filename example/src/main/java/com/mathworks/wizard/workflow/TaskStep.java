/*
 * Joins a status page to an ExampleTask. The page is shown, the task runs on a new thread, and the
 * wizard moves on only after a successful run.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;

import javax.swing.SwingUtilities;

/**
 * Shows the status page, runs the task on a background thread and moves on, on the Swing thread,
 * when the task has ended without being cancelled. Going back passes straight through.
 */
final class TaskStep implements Step {
    private final Step statusPage;
    private final ExampleTask task;

    TaskStep(final Step statusPage, final ExampleTask task) {
        this.statusPage = statusPage;
        this.task = task;
    }

    public void forwardVisitStep(final StepCallback callback) {
        // The status page is shown first, on the calling thread, so its observers are in place
        // before the task starts.
        statusPage.forwardVisitStep(callback);
        // Each forward visit starts a new thread that runs the same task instance.
        new Thread(() -> {
            try {
                // A cancelled run returns false and nothing calls the callback, so the wizard
                // stays on the status page.
                if (task.run()) {
                    // The step forward is handed to the Swing event thread, because the callback
                    // changes the UI.
                    SwingUtilities.invokeLater(callback::stepForward);
                }
            } catch (Exception e) {
                // Left to the wizard's uncaught exception handler, which reports it and exits.
                throw new IllegalStateException(e);
            }
        }).start();
    }

    public void reverseVisitStep(final StepCallback callback) {
        callback.stepBack();
    }
}
