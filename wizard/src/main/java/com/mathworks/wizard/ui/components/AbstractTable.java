package com.mathworks.wizard.ui.components;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventSelectionModel;
import ca.odell.glazedlists.swing.EventTableModel;

import com.mathworks.instutil.wizard.ClickDefaultButtonAction;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.ui.actions.DoNothingAction;
import com.mathworks.wizard.ui.actions.FocusNextComponentAction;
import com.mathworks.wizard.ui.actions.FocusPreviousComponentAction;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Base class for our tables
 */
abstract class AbstractTable<T> extends JTable {
    /**
     * List of data our table shows (accessed by subclasses)
     */
    protected final EventList<T> eventList = new BasicEventList<T>();
    /**
     * Wraps eventList rather than the rows passed in, so subclasses edit the table through
     * eventList.
     */
    protected final EventTableModel<T> tableModel;

    /**
     * Standard constructor
     *
     * @param rows              Data to put into table
     * @param tableFormat       Format the table
     * @param name              Name for assistive technologies to call navigation element
     * @param accessibleName    Longer name to describe element being used
     * @param showVerticalLines Whether vertical grid lines are drawn between cells
     */
    AbstractTable(EventList<T> rows, AccessibleTableFormat<T> tableFormat, String name,
                  String accessibleName, boolean showVerticalLines) {
        super();
        // Copies the rows into the table's own list, so later changes to rows do not reach the
        // table.
        eventList.addAll(rows);
        tableModel = new EventTableModel<T>(eventList, tableFormat);
        setModel(tableModel);

        // Selection model over the same list, so the selection stays aligned with rows as
        // eventList changes.
        final EventSelectionModel<T> listSelectionModel = new EventSelectionModel(eventList);
        listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setSelectionModel(listSelectionModel);

        AccessibleTableSelectionListener accessibleTableSelectionListener = new AccessibleTableSelectionListener(this, tableFormat);
        // selectionModel is the field that setSelectionModel just set; the listener must be
        // attached before the lead index is set below.
        selectionModel.addListSelectionListener(accessibleTableSelectionListener);
        selectionModel.setLeadSelectionIndex(0);

        setShowVerticalLines(showVerticalLines);

        setRowSelectionAllowed(true);
        // Starts one font line plus 2 pixels high; sizeTableColumnsToContents can only raise this
        // value.
        setRowHeight(getFontMetrics(getFont()).getHeight() + 2);


        // setKeyBindings is overridable and called from the constructor, so an override runs
        // before the subclass's own fields are initialised.
        setKeyBindings();

        // Needs the model, font and row height already set; it measures the rows present right now
        // and later additions are not measured.
        sizeTableColumnsToContents();

        setName(name);
        AccessibleContext accessibleContext = getAccessibleContext();
        accessibleContext.setAccessibleName(accessibleName);
    }

    /**
     * Make the given column header left justified, default is centered. Call this function
     * if the column header text needs to align with rows of text
     *
     * @param columnNumberToJustify The column to have left justified (first is 0)
     */
    protected void leftAlignColumnAt(int columnNumberToJustify) {
        // Index is in the column model; an index out of range throws.
        TableColumn nameColumn = getColumnModel().getColumn(columnNumberToJustify);
        nameColumn.setHeaderRenderer(new LeftAlignRenderer());
    }

    protected void setKeyBindings() {
        InputMap inputMap = getInputMap();
        ActionMap actionMap = getActionMap();

        // Pressing enter activates the default button
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "next");
        // Replaces the table's own Enter binding, so Enter presses the default button instead of
        // moving between rows.
        actionMap.put("next", new ClickDefaultButtonAction(this));

        // but we don't want to do anything when pushing left or right
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "consume");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "consume");

        actionMap.put("consume", new DoNothingAction());

        // When users presses shift-tab, focus the previous object
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK), "up");
        actionMap.put("up", new FocusPreviousComponentAction());

        // Tab focuses the next component
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "down");
        actionMap.put("down", new FocusNextComponentAction());
    }

    /**
     * Size the table columns and row height to contain all the data
     */
    private void sizeTableColumnsToContents() {
        TableColumn column;
        Component tableItem;

        // Here is how we get the left and right margins of the table
        Border headerBorder = (Border) UIManager.get("TableHeader.cellBorder");
        JTableHeader jTableHeader = getTableHeader();
        TableCellRenderer tableCellRenderer = jTableHeader.getDefaultRenderer();
        Insets borderInsets = headerBorder.getBorderInsets(jTableHeader);

        for (int columnIndex = 0; columnIndex < getColumnCount(); columnIndex++) {
            column = getColumnModel().getColumn(columnIndex);

            // first check the header value.
            Object headerValue = column.getHeaderValue();
            tableItem = tableCellRenderer.getTableCellRendererComponent(this, headerValue, true, true, 0, columnIndex);

            // For example, a header 80 pixels wide with insets of 2 left and 2 right gives 84.
            int preferredWidth = tableItem.getPreferredSize().width + borderInsets.left + borderInsets.right;
            column.setPreferredWidth(preferredWidth);

            for (int rowIndex = 0; rowIndex < getRowCount(); rowIndex++) {
                Object obj = tableModel.getValueAt(rowIndex, columnIndex);
                // Every cell is measured with the String renderer, whatever the column class.
                TableCellRenderer defaultRenderer = getDefaultRenderer(String.class);
                tableItem = defaultRenderer.getTableCellRendererComponent(this, obj, false, false, rowIndex, columnIndex);

                int width = tableItem.getPreferredSize().width + borderInsets.left + borderInsets.right;
                // The column width only grows, so it ends at the widest of the header and all
                // cells.
                if (width > column.getPreferredWidth())
                    column.setPreferredWidth(width);

                int height = tableItem.getPreferredSize().height;
                // One tall cell raises the height of every row.
                if (height > getRowHeight())
                    setRowHeight(height);
            }

            // Pins the minimum width to the content width so columns never shrink below it.
            column.setMinWidth(column.getPreferredWidth());
        }
    }

    /**
     * Default table header justification is centered - This renderer overrides the justification
     * forcing it to be left justified
     */
    private static class LeftAlignRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Uses the header's own renderer to keep its look. The cast assumes a JLabel; any
            // other component throws ClassCastException.
            Component renderer =
                    table.getTableHeader().getDefaultRenderer().
                            getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            ((JLabel) renderer).setHorizontalAlignment(JLabel.LEFT);
            return renderer;
        }
    }

    /**
     * Attach this listener to update the accessible name of the selected cell when the selection
     * in the table changes, so the selection is reported to assistive technologies.
     */
    private final class AccessibleTableSelectionListener implements ListSelectionListener {
        private JTable table;
        private AccessibleTableFormat<T> tableFormat;

        AccessibleTableSelectionListener(JTable table, AccessibleTableFormat<T> tableFormat) {
            this.table = table;
            this.tableFormat = tableFormat;
        }

        @Override
        public void valueChanged(ListSelectionEvent listSelectionEvent) {
            // Skips intermediate events while a selection is still being dragged.
            if (listSelectionEvent.getValueIsAdjusting()) {
                return;
            }
            ListSelectionModel listSelectionModel = (ListSelectionModel) listSelectionEvent.getSource();
            // Does nothing for an empty table or an empty selection.
            if (table.getRowCount() > 0 && !listSelectionModel.isSelectionEmpty()) {
                setAccessibleNameForSelectedCell(table);
            }
        }

        private void setAccessibleNameForSelectedCell(JTable jt) {
            int leadSelectionIndex = jt.getSelectionModel().getLeadSelectionIndex();
            int selectedColumn = jt.getSelectedColumn();
            // Either index is -1 when nothing is selected.
            if ((leadSelectionIndex > -1) && (selectedColumn > -1)) {
                Object value = jt.getValueAt(leadSelectionIndex, selectedColumn);
                AccessibleContext context = jt.getCellRenderer(leadSelectionIndex, selectedColumn)
                        .getTableCellRendererComponent(jt, value, true, true, leadSelectionIndex, selectedColumn)
                        .getAccessibleContext();
                T tableObject = tableModel.getElementAt(leadSelectionIndex);
                context.setAccessibleName(tableFormat.getAccessibleName(tableObject, selectedColumn));
            }
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int colIndex) {
        Component component = super.prepareRenderer(renderer, rowIndex, colIndex);
        // Cells follow the table's enabled state, so a disabled table renders disabled cells.
        component.setEnabled(isEnabled());
        return component;
    }
}
