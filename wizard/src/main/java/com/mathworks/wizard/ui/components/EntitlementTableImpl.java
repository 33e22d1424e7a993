package com.mathworks.wizard.ui.components;

import ca.odell.glazedlists.BasicEventList;

import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.resources.WizardResourceKeys;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * An entitlement table used to choose between licenses available.
 */
final class EntitlementTableImpl<T> extends AbstractTable<T> {
    private Model<T> selectedEntitlement;

    /**
     * elements is read once here; later changes to that model do not reach the table.
     */
    EntitlementTableImpl(Model<T[]> elements, Model<T> selectedEntitlement, AccessibleTableFormat<T> tableFormat, String name) {
        super(createEventList(elements), tableFormat, name, WizardResourceKeys.ENTITLEMENT_SELECTION_TABLE_ACCESSIBLE.getString(), true);
        this.selectedEntitlement = selectedEntitlement;
        // Added after the base constructor, so the selection on the next line is the first one
        // this listener sees.
        selectionModel.addListSelectionListener(new MyListListener());
        // With no rows, selectedEntitlement is left as it was.
        if (getRowCount() > 0) {
            selectionModel.setSelectionInterval(0, 0);
        }
        makeHeadersLeftJustified();

    }

    private static <T> BasicEventList<T> createEventList(Model<T[]> elements) {
        BasicEventList<T> list = new BasicEventList<T>();
        T[] entitlements = elements.get();
        // elements.get() must not return null, or Arrays.asList throws.
        list.addAll(Arrays.asList(entitlements));
        return list;
    }

    /**
     * Go through the columns of the table headers and left justify them.
     */
    private void makeHeadersLeftJustified() {
        for (int i = 0; i < getColumnCount(); i++) {
            leftAlignColumnAt(i);
        }
    }

    private class MyListListener implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent listSelectionEvent) {
            if (getSelectedRow() > -1) {
                // The view row is used directly as the index into the model list.
                selectedEntitlement.set(tableModel.getElementAt(getSelectedRow()));
            } else {
                // Clearing the selection clears the model too.
                selectedEntitlement.set(null);
            }
        }
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        boolean trackWidth = false;
        // Don't resize the table if the resize mode is off

        if (autoResizeMode != JTable.AUTO_RESIZE_OFF) {

            // If the parent viewport is wider than the Table's preferred width
            // then we need to return 'true' here in order to offset
            // the default behaviour which is not to expand the table.

            Container parent = getParent();
            if (parent instanceof JViewport) {
                // getPreferredSize below returns the minimum size when the viewport is narrow, so
                // this compares against that reduced width. Returns true only when the viewport is
                // wider, so the table stretches to fill it.
                trackWidth = (parent.getWidth() > getPreferredSize().width);
            }
        }
        return trackWidth;
    }

    @Override
    public Dimension getPreferredSize() {
        Container parent = getParent();

        //the default preferred size
        Dimension defaultDim = super.getPreferredSize();

        //fall back to the minimum size when the viewport is narrower than the preferred width
        if ((parent instanceof JViewport) && parent.getWidth() < super.getPreferredSize().width) {
            // The minimum size is returned so that the viewport is not forced to the full
            // preferred width.
            return getMinimumSize();
        } else {
            return defaultDim;
        }
    }
}
