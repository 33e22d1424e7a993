/*
 * Five separate updates: a title, current and detail messages, the time left and a percentage.
 */
package com.mathworks.wizard.model;

/**
 * Receives a background task's progress. Calls may come from the task's own thread.
 */
public interface TaskStatusObserver {
    void updateOverallStatus(String title);

    void updateCurrentStatus(String message);

    void updateStatusDetails(String message);

    /**
     * A negative value means no estimate.
     */
    void updateTimeRemainingInSeconds(long seconds);

    void updatePercentComplete(int percent);
}
