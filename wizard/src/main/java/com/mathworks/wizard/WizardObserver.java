/*
 * A single callback with no arguments; what changed is not passed along.
 */
package com.mathworks.wizard;

/**
 * Told that something it watches has changed.
 */
public interface WizardObserver {
    void update();
}
