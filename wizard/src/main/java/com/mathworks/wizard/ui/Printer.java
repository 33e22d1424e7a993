/*
 * Accepts any AWT component, so a whole panel or a single text pane can be printed.
 */
package com.mathworks.wizard.ui;

import java.awt.Component;

/**
 * Prints a component after asking the user for a printer.
 */
public interface Printer {
    void print(Component comp);
}
