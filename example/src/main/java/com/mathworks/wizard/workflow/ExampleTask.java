/*
 * Does the install or uninstall work on the thread that calls run, reporting progress to the
 * status observers. pause, resume and cancel come from other threads and meet the worker through
 * this object's monitor. Files are written or deleted only after a product's last tick, so a
 * cancel keeps the products already finished.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.wizard.model.BackgroundTask;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.model.TaskStatusObserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Writes one file per selected product into the folder, or deletes it when uninstalling. Each
 * product takes a few short ticks so that progress, pause and cancel can be seen.
 */
final class ExampleTask implements BackgroundTask {
    /**
     * 20 ticks × 100 ms make about 2 s per product, so all three products take about 6 s.
     */
    private static final int TICKS_PER_PRODUCT = 20;
    private static final long TICK_MILLIS = 100;
    private final Model<String> folder;
    private final ExampleProductModel products;
    private final boolean uninstall;
    private final List<TaskStatusObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * These three flags are read and written only under this object's monitor, because the worker
     * and the UI thread both touch them.
     */
    private boolean running;
    private boolean paused;
    private boolean cancelled;

    ExampleTask(final Model<String> folder, final ExampleProductModel products, final boolean uninstall) {
        this.folder = folder;
        this.products = products;
        this.uninstall = uninstall;
    }

    static File productFile(final String folder, final String product) {
        // Shared with ExampleUninstallWorkflow, which finds installed products by this name. Core,
        // for example, maps to <folder>/Core.txt.
        return new File(folder, product + ".txt");
    }

    /**
     * Runs on the calling thread.
     *
     * @return false if the task was cancelled.
     */
    boolean run() throws IOException, InterruptedException {
        // A snapshot of the selection: changes made while the task runs do not affect this run.
        final List<String> selected = products.getSelected();
        // With nothing selected ticks is 0, but no tick then runs, so the divisions below never
        // see it.
        final int ticks = selected.size() * TICKS_PER_PRODUCT;
        int done = 0;
        setRunning(true);
        try {
            for (TaskStatusObserver observer : observers) {
                observer.updateOverallStatus(uninstall ? "Uninstalling products" : "Installing products");
            }
            for (String product : selected) {
                final File file = productFile(folder.get(), product);
                for (TaskStatusObserver observer : observers) {
                    observer.updateCurrentStatus(product);
                    observer.updateStatusDetails(file.getPath());
                }
                for (int i = 0; i < TICKS_PER_PRODUCT; i++) {
                    // Checked before every tick, so a pause or cancel takes effect within about
                    // 100 ms.
                    if (!waitWhilePaused()) {
                        return false;
                    }
                    Thread.sleep(TICK_MILLIS);
                    done++;
                    for (TaskStatusObserver observer : observers) {
                        // Integer percent. With 2 products (40 ticks), the first tick gives
                        // 1*100/40 = 2 and the last gives 100.
                        observer.updatePercentComplete(done * 100 / ticks);
                        // Rounds down to whole seconds. After 1 of 40 ticks it gives 39*100/1000 =
                        // 3.
                        observer.updateTimeRemainingInSeconds((ticks - done) * TICK_MILLIS / 1000);
                    }
                }
                if (uninstall) {
                    // A file that is already gone is not an error.
                    Files.deleteIfExists(file.toPath());
                } else {
                    // Creates the destination folder and any missing parents; does nothing if they
                    // exist.
                    Files.createDirectories(file.getParentFile().toPath());
                    // Files.writeString writes UTF-8, for example "Core 250 MB" followed by the
                    // platform line separator.
                    Files.writeString(file.toPath(), product + " " + products.getSize(product) + " MB" + System.lineSeparator());
                }
            }
            // A cancel that arrives after the last tick check still makes the run report false.
            return !isCancelled();
        } finally {
            // Also runs when run throws, so pause refuses once the worker has stopped.
            setRunning(false);
        }
    }

    public synchronized boolean pause() {
        // Refuses and returns false when no run is active or the task is already paused.
        if (!running || paused) {
            return false;
        }
        paused = true;
        return true;
    }

    public synchronized void resume() {
        paused = false;
        // Wakes a worker blocked in waitWhilePaused.
        notifyAll();
    }

    public synchronized void cancel() {
        cancelled = true;
        // Also wakes a paused worker, so that it can return false. cancelled is never cleared
        // afterwards.
        notifyAll();
    }

    public void addStatusObserver(final TaskStatusObserver observer) {
        observers.add(observer);
    }

    public String getAccessibleName() {
        return uninstall ? "Uninstalling products" : "Installing products";
    }

    private synchronized void setRunning(final boolean running) {
        this.running = running;
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    private synchronized boolean waitWhilePaused() throws InterruptedException {
        // The loop re-checks after every wake-up, so only a resume or a cancel releases the
        // worker.
        while (paused && !cancelled) {
            wait();
        }
        return !cancelled;
    }
}
