/*
 * Mac file-browse strategy built on the native AWT FileDialog instead of a Swing chooser. Both
 * actions open a load dialog at the nearest existing folder of the field's text, hide entries that
 * fail any filter or are of the wrong kind, and copy the chosen absolute path into the field.
 * Folder mode also switches a system property on around the dialog so that it selects directories.
 */
package com.mathworks.wizard.ui.components;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

@SuppressWarnings({"SpellCheckingInspection", "serial"})
final class FileBrowseStrategyMac extends AbstractFileBrowseStrategy {
    private final Frame parent;

    FileBrowseStrategyMac(Frame parent) {
        this.parent = parent;
    }

    @Override
    public Action createFileBrowseAction(final JTextComponent textComponent, final String title,
            final FileFilter... fileFilters) {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                browse(title, textComponent, FileType.FILE, getStartDirectory(textComponent.getText()), fileFilters);

            }
        };
    }

    @Override
    public Action createFolderBrowseAction(final JTextComponent textComponent, final String title,
            final FileFilter... fileFilters) {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // This must be set before the dialog opens; setVisible blocks until the user is
                // done, so the reset below runs only after the choice.
                System.setProperty("apple.awt.fileDialogForDirectories", "true");
                browse(title, textComponent, FileType.DIRECTORY, getStartDirectory(textComponent.getText()),
                        fileFilters);
                System.setProperty("apple.awt.fileDialogForDirectories", "false");
            }
        };
    }

    private void browse(final String title, final JTextComponent textComponent, final FileType type,
            final String startDirectory, final FileFilter... fileFilters) {
        FileDialog fileDialog = new FileDialog(parent, title, FileDialog.LOAD);
        if (startDirectory != null) {
            fileDialog.setDirectory(startDirectory);
        }
        // Only show entries accepted by every filter and of the requested type
        fileDialog.setFilenameFilter(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // With no filters only the kind check applies, so a FILE search, for example,
                // drops every folder entry.
                for (FileFilter fileFilter : fileFilters) {
                    if (!fileFilter.accept(new File(dir, name))) {
                        return false;
                    }
                }
                return matches(new File(dir, name), type);
            }
        });
        fileDialog.setVisible(true);
        // This is null when the user cancels, which leaves the field as it was.
        String fileName = fileDialog.getFile();
        if (fileName != null) {
            // The name alone is relative, so it is joined to the dialog's final directory.
            File file = new File(fileDialog.getDirectory(), fileName);
            textComponent.setText(file.getAbsolutePath());
        }
    }

    private enum FileType {
        FILE,
        DIRECTORY
    }

    // FILE accepts only regular files and DIRECTORY only folders; a path that does not exist
    // passes neither.
    private static boolean matches(File file, FileType type) {
        boolean matches = false;
        switch (type) {
            case FILE:
                matches = file.isFile();
                break;
            case DIRECTORY:
                matches = file.isDirectory();
                break;
        }
        return matches;
    }
}
