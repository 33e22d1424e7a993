/*
 * Hands callers a table's displayable component plus its model and selection model, hiding the
 * JTable.
 */
package com.mathworks.wizard.ui.components;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public interface TableProvider {

    JComponent getComponent();

    TableModel getTableModel();

    ListSelectionModel getTableSelectionModel();
}
