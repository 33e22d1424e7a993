// Stand-in for the maker's installer utilities (instutil): editor pane that can be printed by painting it.
package com.mathworks.instutil.wizard;

import java.awt.Graphics;
import java.awt.print.PrinterGraphics;

import javax.swing.JEditorPane;

/**
 * A failure while the pane paints onto a printer page goes to handleException instead of ending
 * the print job's caller.
 */
public abstract class AbstractPrintableEditorPane extends JEditorPane {

    @Override
    public void paint(Graphics g) {
        if (!(g instanceof PrinterGraphics)) {
            super.paint(g);
            return;
        }
        try {
            super.paint(g);
        } catch (RuntimeException e) {
            handleException(e);
        }
    }

    protected abstract void handleException(Exception exception);
}
