// Stand-in for the maker's installer utilities (instutil): selects a text component's content when it gains focus.
package com.mathworks.instutil.wizard;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class SelectAllOnFocusListener extends FocusAdapter {

    /**
     * ALWAYS selects on every focus gain. KEYBOARD selects only on a lasting focus gain that a
     * mouse press did not cause, so a click still places the caret.
     */
    public enum SelectAllBehavior {
        ALWAYS,
        KEYBOARD
    }

    private final SelectAllBehavior behavior;

    public SelectAllOnFocusListener(SelectAllBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (behavior == SelectAllBehavior.KEYBOARD
                && (e.isTemporary() || e.getCause() == FocusEvent.Cause.MOUSE_EVENT)) {
            return;
        }
        // Later, so the mouse press that moved the focus does not reset the selection.
        JTextComponent textComponent = (JTextComponent) e.getComponent();
        SwingUtilities.invokeLater(textComponent::selectAll);
    }
}
