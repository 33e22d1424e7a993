/*
 * Subclasses supply doInBackground, which returns the size in megabytes as a Long. done then runs
 * on the Swing thread and writes the label text from the resource key.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.resources.WizardResourceKeys;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;

/**
 * Computes a size in megabytes in the background, then shows "label N MB" in its text component.
 */
abstract class AbstractSpaceLabelUpdater extends SwingWorker<Long, Void> {
    private final JTextComponent label;
    private final WizardResourceKeys labelKey;

    AbstractSpaceLabelUpdater(JTextComponent label, WizardResourceKeys labelKey) {
        this.label = label;
        this.labelKey = labelKey;
    }

    /**
     * A failed computation is rethrown on the Swing thread, where the uncaught exception handler
     * reports it.
     */
    @Override
    protected void done() {
        try {
            // Example: a label string of "Required:" and a result of 1500 give "Required: 1500
            // MB". get does not block here, because done runs only after the computation has
            // ended.
            label.setText(labelKey.getString() + " " + get() + " MB");
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
