package com.unionpay.dc.uosp.auto.ec.util.gui.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Wraps another TableModel and shows its rows in sorted order. Each entry of rows maps a view row
 * to an actual-model row through Row.index.
 */
public class SortedTableModel extends AbstractTableModel {

	private TableModel _actualModel;

	public SortedTableModel() {
		this(null);
	}

	/**
	 * constructor
	 * 
	 * @param Model
	 */
	public SortedTableModel(TableModel Model) {
		// The listener field is initialised before this body runs, so it can be registered here.
		setActualModel(Model);
		rows.clear();
		int count = (Model == null) ? 0 : Model.getRowCount();
		for (int i = 0; i < count; i++) {
			Row row = new Row();
			row.index = i;
			rows.add(row);
		}
	}

	public void setActualModel(TableModel newModel) {
		if (_actualModel != null) {
			_actualModel.removeTableModelListener(_listener);
		}
		_actualModel = newModel;
		if (_actualModel != null) {
			_actualModel.addTableModelListener(_listener);
		}
	}

	public TableModel getActualModel() {
		return _actualModel;
	}

	public int getActualRowIndex(int rowIndex) {
		return ((Row) rows.get(rowIndex)).index;
	}

	/**
	 * getRowCount
	 * 
	 * @return
	 */
	public int getRowCount() {
		// The count comes from the wrapped model, so it must stay equal to rows.size() for row
		// lookups to stay in range.
		return (_actualModel == null) ? 0 : _actualModel.getRowCount();
	}

	/**
	 * getColumnCount
	 * 
	 * @return
	 */
	public int getColumnCount() {
		return (_actualModel == null) ? 0 : _actualModel.getColumnCount();
	}

	/**
	 * getValueAt
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return _actualModel.getValueAt(((Row) rows.get(rowIndex)).index, columnIndex);
	}

	/**
	 * setValueAt
	 * 
	 * @param value
	 * @param rowIndex
	 * @param columnIndex
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		_actualModel.setValueAt(value, ((Row) rows.get(rowIndex)).index, columnIndex);
	}

	/**
	 * isCellEditable
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return _actualModel.isCellEditable(((Row) rows.get(rowIndex)).index, columnIndex);
	}

	/*
	 * We are going to "wrap around" the column names from the original model
	 */
	/**
	 * getColumnName
	 * 
	 * @param columnIndex
	 * @return
	 */
	public String getColumnName(int columnIndex) {
		return _actualModel.getColumnName(columnIndex);
	}

	/**
	 * getColumnClass
	 * 
	 * @param columnIndex
	 * @return
	 */
	public Class getColumnClass(int columnIndex) {
		return _actualModel.getColumnClass(columnIndex);
	}

	// The table model's listener.
	private SortedTableModelListener _listener = new SortedTableModelListener();

	/*
	 * Table model listener class - used to detect changes in the data being
	 * modeled.
	 */
	protected class SortedTableModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent evt) {
			int type = evt.getType();

			if (type == TableModelEvent.DELETE) {
				int pos = -1;
				// Deletes from the last row to the first, so the indexes still to be matched are
				// not yet shifted. Deleting rows 2..3 of 5 removes index 3 and moves 4 to 3, then
				// removes 2 and moves that row to 2.
				for (int i = evt.getLastRow(); i >= evt.getFirstRow(); i--) {
					int count = rows.size();
					for (int k = 0; k < count; k++) {
						Row row = (Row) rows.get(k);
						if (row.index == i) {
							pos = rows.indexOf(row);
							rows.remove(pos);
							break;
						}
					}

					// Close the gap left by the removed row so every index still points at the
					// same actual row.
					count = rows.size();
					for (int k = 0; k < count; k++) {
						Row row = (Row) rows.get(k);
						if (row.index > i) {
							row.index--;
						}
					}
					if (pos != -1) {
						fireTableRowsDeleted(pos, pos);
					}
				}

			} else if (type == TableModelEvent.INSERT) {

				for (int i = evt.getFirstRow(); i <= evt.getLastRow(); i++) {
					int k = 0;
					int count = rows.size();
					// Shift before adding, so inserting at 1 turns old indexes 1 and 2 into 2 and
					// 3 and leaves 1 for the new row.
					for (; k < count; k++) {
						Row row = (Row) rows.get(k);
						if (row.index >= i) {
							row.index++;
						}
					}
					Row row = new Row();
					row.index = i;
					rows.add(i, row);

					fireTableRowsInserted(i, i);
				}

			} else if (type == TableModelEvent.UPDATE) {

				// Any update rebuilds the identity mapping, so the current sort order is dropped
				// until sort is called again.
				rows.clear();
				int count = _actualModel.getRowCount();
				for (int i = 0; i < count; i++) {
					Row row = new Row();
					row.index = i;
					rows.add(row);
				}
				fireTableDataChanged();
			}
		}
	}

	/**
	 * Class contains accessor and comparison methods for row data.
	 */
	protected class Row implements Comparable {
		public int compareTo(Object other) {
			Row otherRow = (Row) other;
			// If sorting is ascending, multiply the value of compare() by 1.
			// Else multiply by -1 to reverse it.
			int ascending = (_isAscending == true) ? 1 : -1;

			Object a = _actualModel.getValueAt(index, sortColumn);
			Object b = _actualModel.getValueAt(otherRow.index, sortColumn);
			if (a instanceof Comparable && b != null) {
				return ascending * ((Comparable) a).compareTo(b);
			} else if ((a == null) != (b == null)) {
				// an empty cell comes before any value
				return ascending * (a == null ? -1 : 1);
			} else {
				// If a row does not implement Comparable, sort by index
				return ascending * (index - otherRow.index);
			}
		}

		// Index of actual model
		public int index;
	}

	protected List rows = new ArrayList();

	// Boolean variable indicates the way of sorting
	private boolean _isAscending = true;

	// Column on which the sort is to be done. Default of -1 indicates no
	// sorting.
	protected int sortColumn = -1;

	/**
	 * sort
	 * 
	 * Sorts the rows by the given model column.
	 * 
	 * @param ModelColumn
	 *            The column to be sorted.
	 * @param IsAscending
	 *            Indicates the way of sorting.
	 * 
	 */
	public void sort(int ModelColumn, boolean IsAscending) {
		_isAscending = IsAscending;
		sortColumn = ModelColumn;

		Collections.sort(rows);
		fireTableDataChanged();
	}

}
