/*
 * Uses a java.util.concurrent Semaphore with one permit, which any thread may release, not only
 * the thread that acquired it.
 */
package com.mathworks.wizard.ui;

import java.util.concurrent.Semaphore;

final class ProgressDialogSemaphoreImpl implements ProgressDialogSemaphore {

    private final Semaphore semaphore = new Semaphore(1);

    @Override
    public void acquire() throws InterruptedException {
        semaphore.acquire();
    }

    @Override
    public void release() {
        semaphore.release();
    }
}
