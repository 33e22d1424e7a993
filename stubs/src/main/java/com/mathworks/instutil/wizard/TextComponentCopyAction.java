// Stand-in for the maker's installer utilities (instutil): copies a text component's selection.
package com.mathworks.instutil.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class TextComponentCopyAction extends AbstractAction {

    private final JTextComponent textComponent;

    public TextComponentCopyAction(JTextComponent textComponent) {
        this.textComponent = textComponent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        textComponent.copy();
    }
}
