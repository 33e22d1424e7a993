/*
 * Checks that the login service can be reached, for the welcome page's proxy dialog. It talks to
 * the wizard only through its callback and an error message.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.mlwebservices.loginws.LoginService;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.WizardUI;

import java.rmi.RemoteException;

/**
 * Run by the proxy dialog to test new settings: forward when the login service answers a ping,
 * back (so the dialog reopens) after an error message when it does not.
 */
final class PingStep implements Step {
    private final LoginService loginService;
    private final WizardUI ui;

    PingStep(final LoginService loginService, final WizardUI ui) {
        this.loginService = loginService;
        this.ui = ui;
    }

    public void forwardVisitStep(final StepCallback callback) {
        try {
            // Blocks the calling thread until the service answers or fails.
            loginService.ping();
            callback.stepForward();
        } catch (RemoteException e) {
            ui.showErrorMessage(WizardResourceKeys.SERVICE_TITLE.getString(), WizardResourceKeys.SERVICE_PROXY_MESSAGE.getString());
            callback.stepBack();
        }
    }

    public void reverseVisitStep(final StepCallback callback) {
        // Going back does not ping.
        callback.stepBack();
    }
}
