package com.mathworks.wizard.ui.laf;

/**
 * Look-and-feel defaults the wizard sets while it runs.
 */
public interface UIProperties {
    /**
     * Puts the wizard's values into the UI defaults; call before any component is created.
     */
    void initialize();

    /**
     * Puts back the values that initialize replaced.
     */
    void undo();
}
