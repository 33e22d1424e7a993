/*
 * Lets a panel swap which space components it lays out and which megabyte figure it reads from the
 * file system.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.ProductModel;

import javax.swing.JComponent;

interface SpaceLabelStrategy {
    /**
     * The returned array gives the components in display order.
     */
    JComponent[] buildSpaceLabel(ProductModel productModel, JComponent spaceLabel, JComponent space, JComponent advanced);
    Long updateSpaceRequired(FileSystem fileSystem);
}
