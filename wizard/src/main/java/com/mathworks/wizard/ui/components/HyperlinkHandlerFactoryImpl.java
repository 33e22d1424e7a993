/*
 * Gives each editor pane a new JEditorPaneHyperlinkHandler built around that pane.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.JEditorPane;

final class HyperlinkHandlerFactoryImpl implements HyperlinkHandlerFactory {
	@Override
	public HyperlinkHandler createHyperlinkHandler(JEditorPane editorPane) {
		return new JEditorPaneHyperlinkHandler(editorPane);
	}
}
