/*
 * Describes the product table for a Glazed Lists table. The values come from ExampleProductModel
 * on every call, so after a toggle the table shows the new selection. A click ends in toggleSelect
 * here, which in turn calls the model.
 */
package com.mathworks.wizard.workflow;

import ca.odell.glazedlists.gui.AdvancedTableFormat;
import com.mathworks.wizard.model.ProductTableFormat;

import java.util.Comparator;

/**
 * Columns: a checkbox for the selection, the name and the size in MB. The cells are not
 * editable; a click on the checkbox toggles the product through the model.
 */
final class ExampleProductTableFormat implements ProductTableFormat<String>, AdvancedTableFormat<String> {
    private static final String[] COLUMNS = {"", "Product", "Size (MB)"};
    /**
     * The Boolean class of column 0 is what lets a Swing JTable draw a checkbox there by default.
     */
    private static final Class<?>[] CLASSES = {Boolean.class, String.class, Long.class};
    private final ExampleProductModel products;

    ExampleProductTableFormat(final ExampleProductModel products) {
        this.products = products;
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(final int column) {
        return COLUMNS[column];
    }

    public Object getColumnValue(final String product, final int column) {
        switch (column) {
            case 0:
                return products.isSelected(product);
            case 1:
                return product;
            default:
                // Also serves any column past 2; getColumnCount limits the table to columns 0 to
                // 2.
                return products.getSize(product);
        }
    }

    public Class getColumnClass(final int column) {
        return CLASSES[column];
    }

    public Comparator getColumnComparator(final int column) {
        return null;
    }

    public String getAccessibleName(final String product, final int column) {
        // For example, "Core, 250 MB, selected".
        return product + ", " + products.getSize(product) + " MB, " + (products.isSelected(product) ? "selected" : "not selected");
    }

    public void toggleSelect(final String product, final int pressedColumn, final int releasedColumn) {
        // Both press and release must be on the checkbox column, so a drag from the checkbox onto
        // the name does not toggle.
        if (pressedColumn == 0 && releasedColumn == 0) {
            products.toggleSelect(product);
        }
    }
}
