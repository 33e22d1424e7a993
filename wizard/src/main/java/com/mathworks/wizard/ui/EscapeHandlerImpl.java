/*
 * Binds the Escape key on a window's layered pane so that pressing it acts like closing the
 * window. Each registered window listener gets a closing event, and a window with no listeners is
 * disposed.
 */
package com.mathworks.wizard.ui;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

final class EscapeHandlerImpl implements EscapeHandler {

    @Override
    public void setUpEscapeKey(final RootPaneContainer container, final Window window) {
        final JLayeredPane layeredPane = container.getLayeredPane();
        final String closeActionKey = "close";
        // WHEN_IN_FOCUSED_WINDOW fires the binding wherever focus sits inside the window, not only
        // when the layered pane itself has focus.
        final InputMap im = layeredPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), closeActionKey);
        final ActionMap am = layeredPane.getActionMap();
        am.put(closeActionKey, new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                final WindowListener[] listeners = window.getWindowListeners();
                // When listeners exist the window is not disposed here, so what closing does is
                // left to them; only a window with no listeners is disposed directly.
                if (listeners.length > 0) {
                    for (final WindowListener listener : listeners) {
                        listener.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                    }
                } else {
                    window.dispose();
                }
            }
        });
    }
}
