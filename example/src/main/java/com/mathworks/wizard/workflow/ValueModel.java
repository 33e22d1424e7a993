/*
 * Plain holder for one value and its reset value. It is the model behind most of ExampleWorkflow's
 * pages, and it is left open so that ExampleWorkflow can extend set.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.wizard.model.DefaultedModel;

/**
 * Holds one value, and the value a Reset puts back.
 */
class ValueModel<T> implements DefaultedModel<T> {
    private final T defaultValue;
    private T value;

    ValueModel(final T value) {
        // With one argument, the initial value is also the value a Reset restores.
        this(value, value);
    }

    ValueModel(final T value, final T defaultValue) {
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return value;
    }

    public void set(final T value) {
        this.value = value;
    }

    public T getDefault() {
        return defaultValue;
    }
}
