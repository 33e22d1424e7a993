// Stand-in for the maker's installer utilities (instutil): cut/copy/paste/select-all menu shared by text components.
package com.mathworks.instutil.wizard;

import java.awt.Component;
import java.util.function.Consumer;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Acts on the text component it is shown for (its invoker).
 */
public class ContextMenu extends JPopupMenu {

    private final JMenuItem cut = addItem("Cut", JTextComponent::cut);
    private final JMenuItem copy = addItem("Copy", JTextComponent::copy);
    private final JMenuItem paste = addItem("Paste", JTextComponent::paste);

    public ContextMenu() {
        addItem("Select All", JTextComponent::selectAll);
    }

    private JMenuItem addItem(String text, Consumer<JTextComponent> operation) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> operation.accept((JTextComponent) getInvoker()));
        add(item);
        return item;
    }

    @Override
    public void show(Component invoker, int x, int y) {
        JTextComponent text = (JTextComponent) invoker;
        boolean selection = text.getSelectionStart() != text.getSelectionEnd();
        cut.setEnabled(selection && text.isEditable());
        copy.setEnabled(selection);
        paste.setEnabled(text.isEditable());
        super.show(invoker, x, y);
    }
}
