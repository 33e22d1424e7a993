/*
 * Works from the focus manager's current focus owner rather than the event source. So one instance
 * can serve key bindings on any component.
 */
package com.mathworks.wizard.ui.actions;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves focus from the focused component to the next one in the focus cycle.
 */
public final class FocusNextComponentAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent e) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
    }
}
