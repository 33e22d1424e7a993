/*
 * Progress reaches the page through TaskStatusObserver callbacks registered with
 * addStatusObserver; getAccessibleName names the task itself.
 */
package com.mathworks.wizard.model;

/**
 * The long-running work the status page shows. Whoever starts it also moves the wizard on when it
 * ends; the page only reports its progress and pauses, resumes or cancels it.
 */
public interface BackgroundTask {
    /**
     * @return true if the task is now paused, so that it is to be resumed.
     */
    boolean pause();

    void resume();

    void cancel();

    void addStatusObserver(TaskStatusObserver observer);

    String getAccessibleName();
}
