package com.mathworks.wizard.ui.components;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventTableModel;

import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.model.ProductTableFormat;
import com.mathworks.wizard.resources.WizardResourceKeys;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

/**
 * Table of products whose selection can be toggled.
 *
 * This class is package-private
 */
final class ProductTableImpl<T> extends AbstractTable<T>  {

    private final ProductModel<T> productModel;
    private final ProductTableFormat<T> productTableFormat;

	ProductTableImpl(ProductModel<T> productModel, ProductTableFormat<T> productTableFormat, String description) {

        // Rows are a snapshot of getAvailable() taken at construction. The observer below
        // refreshes existing rows but never adds or removes them.
        super(createEventList(productModel), productTableFormat, description, WizardResourceKeys.PRODUCT_TABLE_ACCESSIBLE.getString(), false);

        this.productModel = productModel;
        this.productTableFormat = productTableFormat;

        // Reordering is off so column 0 stays the checkbox column and column 1 stays the one
        // aligned below.
        tableHeader.setReorderingAllowed(false);

        // Disable column expansion
        disableCheckBoxColumnExpansion();
        leftAlignColumnAt(1);

        // Add a MouseListener to allow the check boxes to be toggled at any time
        addMouseListener(new ProductMouseListener());

        // Add an observer to update the table if the internal items change
        productModel.addObserver(new WizardObserver(){

            public void update() {

                // Apply the changed state to the table as a whole by re-setting the values
                for(int i = 0; i < eventList.size(); i++){
                    // Setting each element back to itself fires an update for every row, so the
                    // cells re-read the changed selection. The row count does not change.
                    eventList.set(i, eventList.get(i));
                }
            }
        });

    }

    private static <T> EventList<T> createEventList(ProductModel<T> model) {
        // Create a basic EventList that is our wrapper for the data model and populate with data
        EventList<T> eventList = new BasicEventList<T>();
        eventList.addAll(model.getAvailable());
        return eventList;
    }

	public void addTableModelListener(TableModelListener l) {
        tableModel.addTableModelListener(l);
    }

    private void disableCheckBoxColumnExpansion() {
        TableColumn checkboxColumn =  getColumnModel().getColumn(0);
        // Max width equal to min width pins the checkbox column when the table is resized.
        checkboxColumn.setMaxWidth(checkboxColumn.getMinWidth());
    }

    /**
     * Override key bindings defined in <code>AbstractTable</code> to toggle
     * product selection.
     */
    protected void setKeyBindings() {
        super.setKeyBindings();

        InputMap inputMap = getInputMap();
        ActionMap actionMap = getActionMap();

        // Space toggles the product in the selected row.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "select");
        actionMap.put("select", getSelectionAction(tableModel));

        // Ctrl+A toggles all products instead of selecting table cells.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK), "all");
        actionMap.put("all", new SelectAllAction());
    }

    /**
     * Update <code>ProductModel</code> with selected row.
     */
    private Action getSelectionAction(final EventTableModel<T> model) {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                int row = getSelectedRow();
                if (row < 0) {
                    return;
                }
                T payload = model.getElementAt(row);
                productModel.toggleSelect(payload);
            }
        };
    }

    /**
     * Select the first cell when gaining focus from outside the table if the
     * table is not empty and nothing is selected.
     */
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        Component component = e.getOppositeComponent();
        // The opposite component is null when focus comes from another window or from nowhere.
        // Then the selection is left alone.
        if (component != null) {
            Container parent = component.getParent();
            // Focus counts as coming from outside only when it arrives from a component whose
            // parent is not this table.
            if (e.getID() == FocusEvent.FOCUS_GAINED &&
                    parent != null && !parent.equals(this)) {
                int[] selectedRows = getSelectedRows();
                int[] selectedColumns = getSelectedColumns();
                if (!eventList.isEmpty() && selectedRows.length == 0 &&
                        selectedColumns.length == 0) {
                    // Selecting cell 0,0 gives Space a row to toggle.
                    setColumnSelectionInterval(0, 0);
                    setRowSelectionInterval(0, 0);
                }
            }
        }
    }

    public void editingStopped(ChangeEvent e) {
        super.editingStopped(e);
        // Focus returns to the table after an edit, so Space and Ctrl+A reach it again.
        requestFocusInWindow();
    }

    private class SelectAllAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            productModel.toggleSelectAll();
        }
    }

    private final class ProductMouseListener extends MouseAdapter {
        private int pressedRow = 0;
        private int pressedColumn = 0;
        /**
         * Record the location of the cell when a mouse was pressed.
         */
        @Override
		public void mousePressed(MouseEvent e) {
            if(e.getButton() == MouseEvent.BUTTON1) {
                JTable table = (JTable) e.getSource();
                Point point = new Point(e.getX(), e.getY());
                // rowAtPoint and columnAtPoint return -1 when the point is outside the rows or
                // columns.
                pressedRow = table.rowAtPoint(point);
                pressedColumn = table.columnAtPoint(point);
            }

        }

        /**
         * Toggle the selection if the mouse is pressed and released on the same row.
         */
        @Override
		public void mouseReleased(MouseEvent e) {

            if(e.getButton() == MouseEvent.BUTTON1) {
                JTable table = (JTable) e.getSource();
                Point point = new Point(e.getX(), e.getY());
                int releasedRow = table.rowAtPoint(point);
                int releasedColumn = table.columnAtPoint(point);
                // We toggle the checkboxes if the mouse is released on the same row as the above mousePressed
                if(releasedRow == pressedRow) {
                    T wrapper = tableModel.getElementAt(releasedRow);
                    productTableFormat.toggleSelect(wrapper, pressedColumn, releasedColumn);
                }
            }
        }
    }
}
