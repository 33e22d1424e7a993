/*
 * A generic read/write holder; DefaultedModel extends it with a default.
 */
package com.mathworks.wizard.model;

/**
 * Holds one value of type T that a page reads and writes.
 */
public interface Model<T> {
    T get();

    void set(T value);
}
