// Stand-in for the maker's installer utilities (instutil): shows the context menu for the text component clicked.
package com.mathworks.instutil.wizard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * The popup trigger comes on press on some platforms and on release on others.
 */
public class ContextMenuListener extends MouseAdapter {

    private final JPopupMenu menu;

    public ContextMenuListener(JPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showIfTrigger(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showIfTrigger(e);
    }

    private void showIfTrigger(MouseEvent e) {
        if (e.isPopupTrigger()) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
