/*
 * Builds a handler bound to one editor pane; the caller decides when to start it.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.JEditorPane;

interface HyperlinkHandlerFactory {

    /**
     * The handler does nothing until it is started.
     */
    HyperlinkHandler createHyperlinkHandler(JEditorPane editorPane);
}
