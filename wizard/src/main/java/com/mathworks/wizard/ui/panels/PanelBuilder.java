/*
 * Declares the fluent layout API the pages use: every add method returns the builder so calls
 * chain, and one of the two build methods ends the page. Because one instance serves every page, a
 * page must end with a build call before the next page starts adding rows.
 */
package com.mathworks.wizard.ui.panels;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Adds rows to a page, top to bottom, then builds it. One builder is shared by every page: each
 * build hands over the rows added since the last build and starts the next page empty.
 */
interface PanelBuilder {

    /**
     * Components side by side at their natural sizes; the last one takes the width left over.
     */
    PanelBuilder addRow(JComponent... components);

    /**
     * Like addRow, indented under the row above it.
     */
    PanelBuilder addSubRow(JComponent... components);

    /**
     * The first component takes the extra width.
     */
    PanelBuilder addLeftWeightedRow(JComponent... components);

    /**
     * The components share the width equally.
     */
    PanelBuilder addEqualWeightedRow(JComponent... components);

    /**
     * The components keep their natural sizes at the right edge.
     */
    PanelBuilder addRightAnchoredRow(JComponent... components);

    /**
     * Like addRow, but the row takes the extra height. With no components it is an empty gap that
     * pushes the rows after it to the bottom.
     */
    PanelBuilder addVerticalFillRow(JComponent... components);

    /**
     * The page with the main image on the left of the rows.
     */
    JPanel buildPanel();

    /**
     * Also ends the page and starts the next one empty, under the shared-builder rule above.
     */
    JPanel buildImagelessPanel();
}
