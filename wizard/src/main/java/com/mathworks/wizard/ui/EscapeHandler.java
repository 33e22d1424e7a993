/*
 * Takes the root pane container for the key binding and the window that the key acts on.
 */
package com.mathworks.wizard.ui;

import java.awt.Window;

import javax.swing.RootPaneContainer;

/**
 * Makes the Escape key act like the window's close button.
 */
interface EscapeHandler {
    void setUpEscapeKey(RootPaneContainer container, Window window);
}
