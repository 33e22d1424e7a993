// Stand-in for the maker's installer utilities (instutil): gives text components a context menu and select-all on focus.
package com.mathworks.instutil.wizard;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public interface TextComponentConfigurator {

    /**
     * The listener opens the menu on a mouse popup trigger; Shift+F10 and the context menu key
     * open it at the caret.
     */
    void configureTextComponent(JTextComponent textComponent, ContextMenuListener listener, JPopupMenu menu);

    void setupSelectAllOnFocusListener(JTextComponent textComponent);
}
