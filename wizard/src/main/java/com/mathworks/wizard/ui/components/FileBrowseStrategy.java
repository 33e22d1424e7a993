/*
 * Makes actions that let the user pick a file or folder, optionally filtered, and write its path
 * into a text field.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.Action;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

public interface FileBrowseStrategy {
	Action createFileBrowseAction(JTextComponent textComponent, String title, FileFilter... fileFilters);

	Action createFolderBrowseAction(JTextComponent textComponent, String title, final FileFilter... fileFilters);
}
