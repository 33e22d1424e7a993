/*
 * Builds the license-file page: a path text field with a browse button limited to known license
 * extensions, plus a drop target that fills the field from a dragged file or path string. The
 * field is seeded from a string model, and apply writes back the scrubbed text.
 * configureNextButton enables Next only while that scrubbed path is non-empty and re-checks it on
 * each document edit, including edits made by a drop.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.instutil.FolderUtils;
import com.mathworks.instutil.licensefiles.LicenseFileExt;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

final class LicenseFilePanelUI extends AbstractPanelUI {
  private Model<String> licenseFilePath;
  private JTextComponent licenseFileTextField;
  private FolderUtils folderUtils;
  private JPanel panel;

  LicenseFilePanelUI(final ResourceBundle bundle, SwingComponentFactory factory, final PanelBuilder builder, final ExceptionHandler exceptionHandler, final FolderUtils folderUtils, final Model<String> licenseFilePathModel) {
    super(bundle, factory, WizardResourceKeys.LICENSE_FILE_TITLE.getKey());
    this.licenseFilePath = licenseFilePathModel;
    this.folderUtils = folderUtils;

    final JComponent boldLabel = factory.createLabel(bundle.getString(WizardResourceKeys.LICENSE_FILE_BOLD_LABEL.getKey()), WizardComponentName.LICENSE_FILE_BOLD_LABEL);
    final JComponent fieldLabel = factory.createLabel(bundle.getString(WizardResourceKeys.LICENSE_FILE_FIELD_LABEL.getKey()), WizardComponentName.LICENSE_FILE_FIELD_LABEL);
    licenseFileTextField = factory.createTextField(WizardComponentName.LICENSE_FILE_FIELD, bundle.getString(WizardResourceKeys.LICENSE_FILE_FIELD_LABEL.getKey()));
    // The listener writes straight into the field, so drops pass through the same document
    // observer as typing; the DropTarget attaches itself to the component and needs no field of
    // its own.
    new DropTarget(licenseFileTextField, DnDConstants.ACTION_COPY_OR_MOVE, new TextComponentDropTarget(exceptionHandler, licenseFileTextField));
    licenseFileTextField.setText(this.licenseFilePath.get());
    final JComponent browsableFileField = factory.createBrowsableFileTextField (licenseFileTextField, WizardComponentName.LICENSE_FILE_BROWSE_BUTTON, WizardResourceKeys.LICENSE_FILE_BROWSE_TITLE.getString(), new LicenseFileFilter());

    final JComponent descriptionLabel = factory.createLabel(bundle.getString(WizardResourceKeys.LICENSE_FILE_FIELD_DESCRIPTION.getKey()), WizardComponentName.LICENSE_FILE_FIELD_DESCRIPTION);
    panel = builder.addRow(boldLabel)
                   .addRow(fieldLabel)
                   .addRow(browsableFileField)
                   .addRow(descriptionLabel)
                   .buildPanel();
  }

  public JComponent getInitialFocus(final JComponent comp) {
    return licenseFileTextField;
  }

  public String getAccessibleName() {
    return WizardResourceKeys.LICENSE_FILE_ACCESSIBLE.getString();
  }

  public JPanel getPanel() {
    return panel;
  }

  public boolean apply() {
    licenseFilePath.set(getPath());
    return true;
  }

  public void configureNextButton(final AbstractButton nextButton) {
    // Sets the starting state from the current text; the anonymous observer below keeps it current
    // on every edit.
    nextButton.setEnabled(getPath().length() > 0);

    final WizardObserver licenseFileTextFieldObserver = new WizardObserver() {
      public void update() {
        nextButton.setEnabled(getPath().length() > 0);
      }
    };
    factory.addDocumentObserver(licenseFileTextField.getDocument(), licenseFileTextFieldObserver);
  }

  /**
   * @return the user-entered license file path, scrubbed by the folder utilities.
   */
  private String getPath() {
    return folderUtils.scrub(licenseFileTextField.getText());
  }

  private static class LicenseFileFilter extends FileFilter {
    /**
     * Entries that are not regular files, such as directories, are always accepted so the chooser
     * can browse into them; a file passes only if its lowercased name ends with one of the
     * LicenseFileExt extensions.
     */
    public boolean accept(final File f) {
      boolean accept = true;

      if (f.isFile()) {
        accept = false;
        // Stops at the first matching extension; with no extensions defined, every file would be
        // rejected.
        for (LicenseFileExt ext : LicenseFileExt.values()) {
          if (f.getName().toLowerCase().endsWith(ext.getExt())) {
            accept = true;
            break;
          }
        }
      }

      return accept;
    }

    public String getDescription() {
      StringBuilder builder = new StringBuilder();
      LicenseFileExt[] extensions = LicenseFileExt.values();
      // Prefixes each extension with "*" and separates them with "; " without a trailing
      // separator, so two values A and B give "*A; *B".
      for (int i = 0; i < extensions.length; i++) {
        builder.append("*");
        builder.append(extensions[i]);

        if (i < extensions.length - 1) {
          builder.append("; ");
        }
      }
      
      // The joined list is passed as the argument to the filter-description resource.
      return WizardResourceKeys.LICENSE_FILE_BROWSE_FILTER.getString(builder.toString());
    }
  }

  private static class TextComponentDropTarget implements DropTargetListener {
    private final ExceptionHandler exceptionHandler;
    private final JTextComponent textComponent;

    private TextComponentDropTarget(ExceptionHandler exceptionHandler, JTextComponent textComponent) {
      this.exceptionHandler = exceptionHandler;
      this.textComponent = textComponent;
    }

    /**
     * The four drag callbacks give no feedback during the drag; all checking happens in drop.
     */
    public void dragEnter(DropTargetDragEvent e) {
    }

    public void dragOver(DropTargetDragEvent e) {
    }

    public void dropActionChanged(DropTargetDragEvent e) {
    }

    public void dragExit(DropTargetEvent e) {
    }

    public void drop(DropTargetDropEvent e) {
      try {
        Transferable tr = e.getTransferable();
        DropTargetContext dtc = e.getDropTargetContext();

        // Handle a drop event coming from a file.
        if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          // The drop is accepted before the list is read. A list of more than one file then
          // completes the drop as failed, so only a single file is used.
          e.acceptDrop(DnDConstants.ACTION_COPY);

          final List fileList = (List) tr.getTransferData(DataFlavor.javaFileListFlavor);
          if (fileList.size() > 1) {
            dtc.dropComplete(false);
          } else {
            // With one entry, the path is used only if it is a regular file; a dropped folder
            // leaves the text unchanged, and the drop still completes as a success.
            final File file = (File) fileList.get(0);

            if (file.isFile()) {
              String text = file.getAbsolutePath();
              textComponent.setText(text);
            }

            dtc.dropComplete(true);
          }
        }

        // Handle a drop event carrying a path as text.
        else if (tr.isDataFlavorSupported(DataFlavor.stringFlavor)) {
          // Text drops are accepted as moves, while file-list drops above are accepted as copies.
          e.acceptDrop(DnDConstants.ACTION_MOVE);

          final String text = (String) tr.getTransferData(DataFlavor.stringFlavor);
          final File file = new File(text);

          // The string is treated as a path and copied into the field only when it names an
          // existing regular file; otherwise the field keeps its text and the drop still
          // completes.
          if (file.isFile()) {
            textComponent.setText(text);
          }

          dtc.dropComplete(true);
        }
        // Reject this drop event.
        else {
          e.rejectDrop();
        }
      } catch (Throwable t) {
        // Report the error and reject the drop.
        exceptionHandler.handleException(t);
        // Any Throwable ends up here, including a failed cast of the transfer data or an error
        // while reading it.
        e.rejectDrop();
      }
    }
  }
}
