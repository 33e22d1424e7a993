/*
 * Attached to a non-editable text component, where the caret is otherwise hidden. Only focusGained
 * is overridden; FocusAdapter's other methods do nothing.
 */
package com.mathworks.wizard.ui.components;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Shows the caret of a read-only text area while it has the focus, so a keyboard user can see
 * where reading and selecting start. The caret hides itself again when the focus is lost.
 */
final class TextAreaFocusListener extends FocusAdapter {
    /**
     * The component whose caret is shown; the listener must be added to this same component.
     */
    private final JTextComponent textComponent;

    TextAreaFocusListener(JTextComponent textComponent) {
        this.textComponent = textComponent;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The default caret only shows itself in editable components.
        textComponent.getCaret().setVisible(true);
    }
}
