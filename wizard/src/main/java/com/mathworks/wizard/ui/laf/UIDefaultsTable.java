/*
 * Writes go through setProperty so that each first replacement is recorded; undo then restores
 * them all at once.
 */
package com.mathworks.wizard.ui.laf;

/**
 * The UI defaults, with a record of the values replaced so they can be put back.
 */
interface UIDefaultsTable {
    Object getProperty(String key);

    void setProperty(String key, Object value);

    /**
     * Puts back the value each key had before its first setProperty, and forgets them.
     */
    void undo();
}
