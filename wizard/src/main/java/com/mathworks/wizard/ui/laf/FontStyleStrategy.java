/*
 * Plain by default and bold in high contrast, per the two implementations.
 */
package com.mathworks.wizard.ui.laf;

/**
 * Gives the Font style constant of the wizard's font.
 */
interface FontStyleStrategy {
    int getStyle();
}
