/*
 * Kept in a Model per checkbox, because the final pages build each checkbox from one.
 */
package com.mathworks.wizard.ui;

/**
 * How a final page shows one of its checkboxes: hidden, or shown with its initial selection.
 */
public enum CheckBoxConfiguration {
    NOT_VISIBLE,
    VISIBLE_SELECTED,
    VISIBLE_UNSELECTED
}
