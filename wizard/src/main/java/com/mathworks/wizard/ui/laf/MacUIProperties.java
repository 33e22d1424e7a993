/*
 * Decorates another UIProperties. initialize runs the wrapped properties first and then overrides
 * three keys through the table, so these Mac values win over anything the wrapped step set.
 */
package com.mathworks.wizard.ui.laf;

import javax.swing.SwingConstants;

/**
 * Adds Mac conventions to the wrapped properties: Return always presses the default button, and
 * option pane buttons sit on the right with the affirmative one last.
 */
final class MacUIProperties
implements UIProperties {
    private final UIDefaultsTable table;
    private final UIProperties properties;

    MacUIProperties(UIDefaultsTable table, UIProperties properties) {
        this.table = table;
        this.properties = properties;
    }

    @Override
    public void initialize() {
        this.properties.initialize();
        // With false, the default button stays the default even while another button has focus, so
        // Return keeps pressing it.
        this.table.setProperty("Button.defaultButtonFollowsFocus", Boolean.FALSE);
        this.table.setProperty("OptionPane.buttonOrientation", SwingConstants.RIGHT);
        this.table.setProperty("OptionPane.isYesLast", Boolean.TRUE);
    }

    @Override
    public void undo() {
        // The table may be shared with the wrapped properties; undoing it twice does nothing more.
        this.properties.undo();
        this.table.undo();
    }
}
