/*
 * addStep returns the wizard, so calls can be chained.
 */
package com.mathworks.wizard;

/**
 * Collects the steps of a workflow in the order they are added.
 */
public interface Wizard {
    Wizard addStep(Step step);
}
