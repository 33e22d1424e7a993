/*
 * Supplies the install variant of the space-label strategy, which shows installation space and may
 * add the advanced component.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.ProductModel;

import javax.swing.JComponent;

final class InstallSpaceLabelStrategy implements SpaceLabelStrategy {
    @Override
    public JComponent[] buildSpaceLabel(ProductModel productModel, JComponent spaceLabel, JComponent space, JComponent advanced) {
        // The advanced component is added only when the product model reports a downloadable
        // product; otherwise the layout matches the two-entry download row.
        if (productModel.isAnyDownloadableProductAvailable()) {
            return new JComponent[]{spaceLabel, space, advanced};
        }
        return new JComponent[]{spaceLabel, space};
    }

    @Override
    public Long updateSpaceRequired(FileSystem fileSystem) {
        // Reports the megabytes needed for installation, not the download size.
        return fileSystem.getMegabytesRequired();
    }
}
