/*
 * Shows any table model through a SortedTableModel wrapper, so clicking a column header re-sorts
 * the rows without changing the wrapped model. setModel installs one shared SortButtonRenderer on
 * every header, plus a header listener that reads the renderer's state to choose the sort
 * direction. Because view rows no longer match model rows, the getActural methods translate
 * selections back to indexes of the wrapped model.
 */
package com.unionpay.dc.uosp.auto.ec.util.gui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * SortedTable support sort columns by clicking headers
 * 
 */
public class SortedTable extends JTable {
	protected SortedTableModel _sortedModel;

	public SortedTable() {
		// JTable's own constructor already calls the overridden setModel with an empty default
		// model, so a null argument here leaves that wrapper in place.
		this(null);
	}

	/**
	 * constructor
	 * 
	 * @param dm
	 */
	public SortedTable(TableModel dm) {
		setModel(dm);
	}

	/**
	 * constructor
	 * 
	 * @param rowData
	 * @param columnNames
	 */
	public SortedTable(Vector rowData, Vector columnNames) {
		setModel(new DefaultTableModel(rowData, columnNames));
	}

	/**
	 * constructor
	 * 
	 * @param rowData
	 * @param columnNames
	 */
	public SortedTable(Object[][] rowData, Object[] columnNames) {
		setModel(new DefaultTableModel(rowData, columnNames));
	}

	/**
	 * SetModel
	 * 
	 * @param dm
	 */
	public void setModel(TableModel dm) {
		if (dm != null) {
			_sortedModel = new SortedTableModel(dm);
			super.setModel(_sortedModel);

			SortButtonRenderer renderer = new SortButtonRenderer();
			// super.setModel rebuilds the columns from the wrapper, so the count below matches the
			// columns being given renderers.
			TableColumnModel theColumnModel = getColumnModel();
			int count = _sortedModel.getColumnCount();
			for (int i = 0; i < count; i++) {
				theColumnModel.getColumn(i).setHeaderRenderer(renderer);
			}

			JTableHeader header = getTableHeader();
			// The header is still null when JTable's constructor runs this method, before it
			// creates the header.
			if (header != null) {
				header.addMouseListener(new SortedHeaderListener(header, renderer));
			}
		}
	}

	/**
	 * getActuralModel
	 * 
	 * @return
	 */
	public TableModel getActuralModel() {
		return _sortedModel.getActualModel();
	}

	/**
	 * getActuralSelectedRows
	 * 
	 * @return
	 */
	public int[] getActuralSelectedRows() {
		int[] rowIndexes = getSelectedRows();
		int length = rowIndexes.length;
		int[] indexes = new int[length];
		for (int i = 0; i < length; i++) {
			// For example, if sorting moved model row 3 to the top, a selected view row 0 maps to
			// 3.
			indexes[i] = _sortedModel.getActualRowIndex(rowIndexes[i]);
		}
		return indexes;
	}

	/**
	 * getActuralSelectedRow
	 * 
	 * @return the index of actual table model
	 */
	public int getActuralSelectedRow() {
		int rowIndex = getSelectedRow();
		// A value of -1 means no selection and is passed through unmapped.
		return rowIndex == -1 ? -1 : _sortedModel.getActualRowIndex(rowIndex);
	}

	// Listens for all mouse button presses on the table header.
	public class SortedHeaderListener extends MouseAdapter {
		JTableHeader header;

		SortButtonRenderer renderer;

		public SortedHeaderListener(JTableHeader header, SortButtonRenderer renderer) {
			this.header = header;
			this.renderer = renderer;
		}

		public void mousePressed(MouseEvent e) {
			// Compute column index of the pressed button
			int col = header.columnAtPoint(e.getPoint());
			// The renderer tracks the view column under the mouse, while sorting needs the model
			// column, which differs once columns are dragged.
			int sortCol = header.getTable().convertColumnIndexToModel(col);

			renderer.setPressedColumn(col);
			renderer.setSelectedColumn(col);
			header.repaint();
			if (header.getTable().isEditing()) {
				// Committing the edit first keeps the typed value in its row before the rows move.
				header.getTable().getCellEditor().stopCellEditing();
			}
			boolean isAscent;
			// State 1 for the clicked column sorts ascending, and any other state sorts
			// descending.
			if (1 == renderer.getState(col)) {
				isAscent = true;
			} else {
				isAscent = false;
			}
			_sortedModel.sort(sortCol, isAscent);
		}

		public void mouseReleased(MouseEvent e) {
			header.columnAtPoint(e.getPoint());
			// Setting -1 clears the pressed look so the header draws normally again.
			renderer.setPressedColumn(-1); // clear
			header.repaint();
		}
	}

	
	public void tableChanged(TableModelEvent e) {
		if (isEditing()) {
			// Cancelling, not committing, drops an edit in progress so the editor is not left on a
			// row the change may have moved or removed.
			getCellEditor().cancelCellEditing();
		}
		super.tableChanged(e);
	}
}
