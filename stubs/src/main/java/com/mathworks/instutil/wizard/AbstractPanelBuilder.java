// Stand-in for the maker's installer utilities (instutil): lays out a wizard page as rows of components.
package com.mathworks.instutil.wizard;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Rows go top to bottom, each row's components side by side. Each build call hands over the rows
 * added since the last one and leaves the builder empty, so one builder serves every page.
 *
 * @param <T> the type the add methods return, given by getThis
 */
public abstract class AbstractPanelBuilder<T> {

    private static final int GAP = 5;
    private static final int SUB_ROW_INDENT = 20;
    private static final int MARGIN = 10;

    /**
     * Which components of a row take its extra width.
     */
    private enum Weighting { LAST, FIRST, EQUAL, RIGHT }

    private JPanel rows;
    private int rowCount;
    private boolean verticalFill;

    protected abstract T getThis();

    protected abstract JPanel createPanel(LayoutManager layoutManager);

    protected abstract JComponent createPrivacyPolicyLabel();

    /**
     * Must have a BorderLayout.
     */
    protected abstract JPanel createBackgroundPanel();

    protected abstract JComponent createMainImage();

    /**
     * Natural sizes from the left; the last component takes the width left over.
     */
    public T addRow(JComponent... components) {
        return add(Weighting.LAST, 0, false, components);
    }

    /**
     * Like addRow, indented under the row above.
     */
    public T addSubRow(JComponent... components) {
        return add(Weighting.LAST, SUB_ROW_INDENT, false, components);
    }

    public T addLeftWeightedRow(JComponent... components) {
        return add(Weighting.FIRST, 0, false, components);
    }

    public T addEqualWeightedRow(JComponent... components) {
        return add(Weighting.EQUAL, 0, false, components);
    }

    public T addRightAnchoredRow(JComponent... components) {
        return add(Weighting.RIGHT, 0, false, components);
    }

    /**
     * Like addRow, but the row takes the page's extra height; with no components it is an empty
     * gap that pushes the later rows down.
     */
    public T addVerticalFillRow(JComponent... components) {
        return add(Weighting.LAST, 0, true, components);
    }

    /**
     * The rows with the main image on their left.
     */
    public JPanel buildPanel() {
        JPanel panel = buildImagelessPanel();
        JPanel imagePanel = createPanel(new BorderLayout());
        imagePanel.add(createMainImage(), BorderLayout.NORTH);
        panel.add(imagePanel, BorderLayout.WEST);
        return panel;
    }

    public JPanel buildImagelessPanel() {
        JPanel content = rows();
        if (!verticalFill) {
            // Keeps the rows at the top.
            content.add(createPanel(new GridBagLayout()), rowConstraints(0, true));
        }
        content.setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
        rows = null;
        rowCount = 0;
        verticalFill = false;

        JPanel panel = createBackgroundPanel();
        panel.add(content, BorderLayout.CENTER);
        return panel;
    }

    private T add(Weighting weighting, int indent, boolean fillHeight, JComponent... components) {
        JPanel row = createPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.weighty = fillHeight ? 1.0 : 0.0;
        for (int i = 0; i < components.length; i++) {
            c.gridx = i;
            c.insets = new Insets(0, i == 0 ? 0 : GAP, 0, 0);
            boolean weighted = weighting == Weighting.EQUAL
                    || (weighting == Weighting.FIRST || weighting == Weighting.RIGHT) && i == 0
                    || weighting == Weighting.LAST && i == components.length - 1;
            c.weightx = weighted ? 1.0 : 0.0;
            if (weighting == Weighting.RIGHT) {
                // The first column takes the spare width and its component sits at its right end.
                c.anchor = GridBagConstraints.EAST;
                c.fill = GridBagConstraints.NONE;
            } else {
                c.anchor = GridBagConstraints.WEST;
                c.fill = fillHeight ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
            }
            row.add(components[i], c);
        }
        verticalFill |= fillHeight;
        rows().add(row, rowConstraints(indent, fillHeight));
        return getThis();
    }

    private GridBagConstraints rowConstraints(int indent, boolean fillHeight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = rowCount;
        c.insets = new Insets(rowCount == 0 ? 0 : GAP, indent, 0, 0);
        c.weightx = 1.0;
        c.weighty = fillHeight ? 1.0 : 0.0;
        c.fill = fillHeight ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        rowCount++;
        return c;
    }

    private JPanel rows() {
        if (rows == null) {
            rows = createPanel(new GridBagLayout());
        }
        return rows;
    }
}
