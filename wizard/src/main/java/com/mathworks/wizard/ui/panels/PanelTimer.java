/*
 * Drives automated runs by clicking a button one second after it is configured. Each configure
 * call stops the old timer and starts a new one-shot timer for the given button.
 */
package com.mathworks.wizard.ui.panels;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Timer;

/**
 * Presses the last configured button once, after a delay, on the Swing thread. One instance is
 * shared, so configuring a button replaces the press still pending for the previous one.
 */
@Singleton
public class PanelTimer {
    /**
     * One second between configure and the click.
     */
    private static final int DELAY_MILLIS = 1000;
    private Timer timer;

    @Inject
    public PanelTimer() {
    }

    public void configure(final AbstractButton button) {
        if (timer != null) {
            // Stopping the old timer means its button is never clicked once another has been
            // configured.
            timer.stop();
        }
        timer = new Timer(DELAY_MILLIS, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A button that is disabled or hidden when the delay ends is left alone: the
                // status page hides Next while its task runs.
                if (button.isEnabled() && button.isShowing()) {
                    button.doClick();
                }
            }
        });
        // Without this the Swing timer would click again every second.
        timer.setRepeats(false);
        timer.start();
    }
}
