/*
 * A JTextArea set up entirely in its constructor; its text is set afterwards through the usual
 * setText.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.JTextArea;

/**
 * Read-only text that looks like a label but whose text can be changed by the program and
 * selected and copied by the user. A wrapping label breaks lines between words; an accessible one
 * can take the keyboard focus, so screen readers can reach it.
 */
final class EditableLabel extends JTextArea {

    EditableLabel(boolean wrapping, boolean accessible) {
        setEditable(false);
        setLineWrap(wrapping);
        // Word wrapping only matters when line wrap is on, so both follow one flag.
        setWrapStyleWord(wrapping);
        setFocusable(accessible);
    }
}
