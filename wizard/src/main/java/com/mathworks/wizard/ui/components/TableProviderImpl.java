/*
 * Pairs a JTable with the component that displays it, such as the scroll pane built around it, and
 * reads the model and selection model from the table itself.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

final class TableProviderImpl implements TableProvider {

    private final JTable table;
    private final JComponent comp;

    TableProviderImpl(JTable table, JComponent comp) {
        this.table = table;
        this.comp = comp;
    }

    @Override
    public JComponent getComponent() {
        return comp;
    }

    /**
     * The model is read from the table on each call, so a model set on the table later is the one
     * returned.
     */
    @Override
    public TableModel getTableModel() {
        return table.getModel();
    }

    @Override
    public ListSelectionModel getTableSelectionModel() {
        return table.getSelectionModel();
    }
}
