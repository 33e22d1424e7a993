/*
 * Wraps another strategy and passes every call to it unchanged, so buttons in an automated run
 * look and behave as they do in an interactive run.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.wizard.ui.panels.PanelTimer;

import javax.swing.AbstractButton;

/**
 * Button strategy of an automated run. Buttons are configured by the base strategy alone and none
 * is handed to the timer: PanelUIAutomated already gives each page's Next button to the PanelTimer,
 * while this strategy also sees Back, Cancel, Help, Browse and the rest, which must not be pressed,
 * and sees Next again whenever its properties change (Install, Finish).
 */
final class ButtonStrategyAutomated implements ButtonStrategy {
    /**
     * The wrapped strategy, which still applies the platform's mnemonic or styling rules.
     */
    private final ButtonStrategy base;

    ButtonStrategyAutomated(ButtonStrategy base, PanelTimer timer) {
        this.base = base;
    }

    @Override
    public void configureButton(AbstractButton button, int mnemonic) {
        base.configureButton(button, mnemonic);
    }
}
