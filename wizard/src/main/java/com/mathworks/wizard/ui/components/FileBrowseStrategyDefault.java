/*
 * Swing file-browse strategy in which each action opens a JFileChooser at the nearest existing
 * folder of the field's current text, in file-only or folder-only mode. When the user approves, it
 * writes the chosen absolute path back into that field. The dialog is modal to the given frame.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.wizard.resources.WizardResourceKeys;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

@SuppressWarnings({"serial", "SpellCheckingInspection"})
final class FileBrowseStrategyDefault extends AbstractFileBrowseStrategy {
    private Frame parent;

    FileBrowseStrategyDefault(Frame parent) {
        this.parent = parent;
    }

    @Override
    public Action createFileBrowseAction(final JTextComponent textComponent, final String title,
            final FileFilter... fileFilters) {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The start folder is recomputed on each click, so edits made to the field after
                // the action was created are honored.
                browse(textComponent, title, JFileChooser.FILES_ONLY, getStartDirectory(textComponent.getText()),
                        fileFilters);
            }
        };
    }

    @Override
    public Action createFolderBrowseAction(final JTextComponent textComponent, final String title,
            final FileFilter... fileFilters) {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                browse(textComponent, title, JFileChooser.DIRECTORIES_ONLY, getStartDirectory(textComponent.getText()),
                        fileFilters);
            }
        };
    }

    private void browse(JTextComponent textComponent, String title, int mode, String startDirectory,
            FileFilter... fileFilters) {

        JFileChooser fileChooser = new JFileChooser(startDirectory);
        fileChooser.setDialogTitle(title);
        fileChooser.setFileSelectionMode(mode);
        for (FileFilter fileFilter : fileFilters) {
            // Filters are added as extra choices beside the chooser's accept-all filter, not in
            // place of it.
            fileChooser.addChoosableFileFilter(fileFilter);
        }
        // The same approve label serves both file and folder modes.
        String approveButtonText = WizardResourceKeys.FOLDER_BROWSE_BUTTON.getString();
        // Cancelling or closing the dialog leaves the field untouched.
        if (fileChooser.showDialog(parent, approveButtonText) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fileChooser.getSelectedFile();
            textComponent.setText(selectedFile.getAbsolutePath());
        }
    }
}
