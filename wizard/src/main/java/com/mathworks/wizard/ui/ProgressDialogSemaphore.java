/*
 * Every acquire needs exactly one matching release once its dialog is hidden. A missed release
 * makes every later acquire wait forever.
 */
package com.mathworks.wizard.ui;

/**
 * Lets one progress dialog be shown at a time: a permit is taken before a dialog is shown and given
 * back once it is hidden, whichever threads do each.
 */
interface ProgressDialogSemaphore {
    /**
     * Blocks until the previous progress dialog has been hidden.
     */
    void acquire() throws InterruptedException;

    void release();
}
