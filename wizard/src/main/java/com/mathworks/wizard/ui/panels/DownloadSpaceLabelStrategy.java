/*
 * Supplies the download variant of the space-label strategy: it lays out just the label and its
 * value, and reports the download size.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.ProductModel;

import javax.swing.JComponent;

final class DownloadSpaceLabelStrategy implements SpaceLabelStrategy {
    @Override
    public JComponent[] buildSpaceLabel(ProductModel productModel, JComponent spaceLabel, JComponent space, JComponent advanced) {
        // The advanced component is ignored, so this always returns exactly two entries, in
        // label-then-value order.
        return new JComponent[]{spaceLabel, space};
    }

    @Override
    public Long updateSpaceRequired(FileSystem fileSystem) {
        return fileSystem.getMegabytesToDownload();
    }
}
