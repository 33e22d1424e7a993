/*
 * Being enabled, it consumes the key, so bindings further up the hierarchy or from the look and
 * feel never see it.
 */
package com.mathworks.wizard.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bound to a key to swallow it.
 */
public final class DoNothingAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
