// Stand-in for the maker's installer utilities (instutil): makes filtered text fields and configures text components.
package com.mathworks.instutil.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.util.function.IntPredicate;

import javax.swing.AbstractAction;
import javax.swing.JFormattedTextField;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Port fields take up to five digits; key and serial number fields drop any whitespace typed or
 * pasted. Its own fields get a context menu of their own and select all on focus.
 */
public class FormattedTextFieldFactoryImpl implements FormattedTextFieldFactory, TextComponentConfigurator {

    private static final String SHOW_MENU = "showContextMenu";

    private final ExceptionHandler exceptionHandler;
    private final SelectAllOnFocusListener selectAllListener;
    private final JPopupMenu menu = new ContextMenu();
    private final ContextMenuListener listener = new ContextMenuListener(menu);

    public FormattedTextFieldFactoryImpl(ExceptionHandler exceptionHandler, SelectAllOnFocusListener.SelectAllBehavior selectAllBehavior) {
        this.exceptionHandler = exceptionHandler;
        this.selectAllListener = new SelectAllOnFocusListener(selectAllBehavior);
    }

    @Override
    public JTextComponent createActivationKeyField(ComponentName name, String accessibleName) {
        return createField(name, accessibleName, 30, c -> !Character.isWhitespace(c), Integer.MAX_VALUE);
    }

    @Override
    public JTextComponent createPortNumberField(ComponentName name, String accessibleName) {
        return createField(name, accessibleName, 5, Character::isDigit, 5);
    }

    @Override
    public JTextComponent createSerialNumberField(ComponentName name, String accessibleName) {
        return createField(name, accessibleName, 20, c -> !Character.isWhitespace(c), Integer.MAX_VALUE);
    }

    private JTextComponent createField(ComponentName name, String accessibleName, int columns,
                                       IntPredicate allowed, int maxLength) {
        final DocumentFilter filter = new CharacterFilter(allowed, maxLength);
        // The value is the text itself; the formatter installs the filter on the field's document.
        JFormattedTextField field = new JFormattedTextField(new DefaultFormatter() {
            @Override
            protected DocumentFilter getDocumentFilter() {
                return filter;
            }
        });
        // Leaving the field keeps its text as typed, so the document does not change on focus loss.
        field.setFocusLostBehavior(JFormattedTextField.PERSIST);
        field.setColumns(columns);
        field.setName(name.toString());
        field.getAccessibleContext().setAccessibleName(accessibleName);
        configureTextComponent(field, listener, menu);
        setupSelectAllOnFocusListener(field);
        return field;
    }

    @Override
    public void configureTextComponent(final JTextComponent textComponent, ContextMenuListener listener, final JPopupMenu menu) {
        textComponent.addMouseListener(listener);
        textComponent.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_DOWN_MASK), SHOW_MENU);
        textComponent.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0), SHOW_MENU);
        textComponent.getActionMap().put(SHOW_MENU, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    Rectangle2D caret = textComponent.modelToView2D(textComponent.getCaretPosition());
                    menu.show(textComponent, (int) caret.getX(), (int) caret.getMaxY());
                } catch (BadLocationException ex) {
                    exceptionHandler.logException(ex);
                }
            }
        });
    }

    @Override
    public void setupSelectAllOnFocusListener(JTextComponent textComponent) {
        textComponent.addFocusListener(selectAllListener);
    }

    /**
     * Keeps only the allowed characters of any inserted text, cut to the room left under
     * maxLength.
     */
    private static final class CharacterFilter extends DocumentFilter {
        private final IntPredicate allowed;
        private final int maxLength;

        CharacterFilter(IntPredicate allowed, int maxLength) {
            this.allowed = allowed;
            this.maxLength = maxLength;
        }

        @Override
        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs) throws BadLocationException {
            replace(fb, offset, 0, text, attrs);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            StringBuilder kept = new StringBuilder();
            if (text != null) {
                text.codePoints().filter(allowed).forEach(kept::appendCodePoint);
            }
            int room = maxLength - (fb.getDocument().getLength() - length);
            if (kept.length() > room) {
                kept.setLength(Math.max(room, 0));
            }
            fb.replace(offset, length, kept.toString(), attrs);
        }
    }
}
