/*
 * getDefault gives a value to restore, kept apart from the current get().
 */
package com.mathworks.wizard.model;

/**
 * A model that also knows the value a Reset puts back.
 */
public interface DefaultedModel<T> extends Model<T> {
    T getDefault();
}
