/*
 * Adds to the Glazed Lists TableFormat an accessible name for each cell, given the row object and
 * the column index.
 */
package com.mathworks.wizard.model;

import ca.odell.glazedlists.gui.TableFormat;

/**
 * Columns of a table of T, with the name assistive tools announce for a selected cell.
 */
public interface AccessibleTableFormat<T> extends TableFormat<T> {
    String getAccessibleName(T value, int column);
}
