/*
 * Adds toggleSelect to the accessible format; it takes the row's value and the pressed and
 * released column indexes.
 */
package com.mathworks.wizard.model;

/**
 * Columns of the product table. A click pressed in one column and released in another of the same
 * row is passed on, so the format decides whether it toggles the product.
 */
public interface ProductTableFormat<T> extends AccessibleTableFormat<T> {
    void toggleSelect(T value, int pressedColumn, int releasedColumn);
}
