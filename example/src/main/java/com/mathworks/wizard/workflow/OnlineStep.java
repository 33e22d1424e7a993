package com.mathworks.wizard.workflow;

import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;
import com.mathworks.wizard.model.ConnectionMode;
import com.mathworks.wizard.model.Model;

/**
 * Visits its page only when the connection mode is ONLINE at the time of the visit; otherwise
 * passes straight through in either direction.
 */
final class OnlineStep implements Step {
    private final Model<ConnectionMode> connection;
    private final Step page;

    OnlineStep(final Model<ConnectionMode> connection, final Step page) {
        this.connection = connection;
        this.page = page;
    }

    public void forwardVisitStep(final StepCallback callback) {
        if (ConnectionMode.ONLINE.equals(connection.get())) {
            page.forwardVisitStep(callback);
        } else {
            callback.stepForward();
        }
    }

    public void reverseVisitStep(final StepCallback callback) {
        if (ConnectionMode.ONLINE.equals(connection.get())) {
            page.reverseVisitStep(callback);
        } else {
            callback.stepBack();
        }
    }
}
