/*
 * Builds a read-only pane that renders HTML text and binds keys to actions: Ctrl+P prints the pane
 * through the given Printer, Ctrl+C copies through TextComponentCopyAction, and Enter runs
 * ClickDefaultButtonAction. Exceptions reaching handleException go to the ExceptionHandler
 * supplied at construction.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.instutil.wizard.AbstractPrintableEditorPane;
import com.mathworks.instutil.wizard.ClickDefaultButtonAction;
import com.mathworks.instutil.wizard.TextComponentCopyAction;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.ui.Printer;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.text.html.HTMLEditorKit;

final class PrintableEditorPane extends AbstractPrintableEditorPane {

    final static String ACTION_MAP_KEY_PRINT = "print";
    final static String ACTION_MAP_KEY_DEFAULT_BUTTON = "defaultButton";
    private static final String ACTION_MAP_KEY_COPY = "copy";

    private final ExceptionHandler handler;

    PrintableEditorPane(String text, ExceptionHandler handler, final Printer printer) {
        this.handler = handler;

        setEditorKit(new HTMLEditorKit());
        setEditable(false);

        // Input map entries only name action-map keys; each name must match the string used when
        // the action is stored below, or the keystroke does nothing.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK), ACTION_MAP_KEY_PRINT);
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), ACTION_MAP_KEY_COPY);

        final PrintableEditorPane pane = this;
        getActionMap().put(ACTION_MAP_KEY_PRINT, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                printer.print(pane);
            }
        });

        // Add "Enter" key binding for the purpose of pressing default buttons
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ACTION_MAP_KEY_DEFAULT_BUTTON);
        getActionMap().put(ACTION_MAP_KEY_DEFAULT_BUTTON, new ClickDefaultButtonAction(pane));

        // Add copy action
        getActionMap().put(ACTION_MAP_KEY_COPY, new TextComponentCopyAction(this));

        // The HTML editor kit is set before the text, so setText parses the markup instead of
        // showing it as plain text.
        setText(text);

        // scrolls to the top of the text, allows the scrollBar to reset
        setCaretPosition(0);
        // Not a focus cycle root, so traversal keys move focus on to neighbouring components
        // rather than cycling within the pane.
        setFocusCycleRoot(false);

    }

    /**
     * Forwards to the handler captured in the constructor.
     */
    protected void handleException(Exception exception) {
        handler.handleException(exception);
    }

}
