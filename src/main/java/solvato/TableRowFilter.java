/*
 * SwingX PatternFilter that keeps a row when the pattern finds a match in the string form of any
 * chosen cell. test dispatches on allColumns: matchesRow searches every adapter column, or, with
 * visibleColumnsOnly, the table's visible columns. matchesRowInColumns searches only the column
 * indexes given to the varargs constructor. Null cell values never match.
 */
package solvato;

import java.util.List;
import java.util.logging.Logger;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * <p>
 * Pattern filter testing if any cell in the entry (row in the table) contains a
 * string matching the pattern.
 * </p>
 * <p>
 * Matching can be constrained to a subset of columns.
 * </p>
 * <p>
 * The input values in columns (indices) which are not testable by the
 * component adapter will not be included into the matching.
 * </p>
 * <p>
 * {@link #test} matches the pattern to the String representation of the input
 * values in each of the columns in a row, as given by
 * {@link #getInputValue(int, int)}.
 * </p>
 * 
 */
public class TableRowFilter extends PatternFilter {
	/**
	 * Used only when allColumns is false, i.e. after the varargs constructor.
	 */
	private int[] columnIndexes;
	private boolean allColumns = true;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private JXTable table;
	/**
	 * Needs table to be set, i.e. the JXTable constructor; with the other constructors the
	 * visible-column branch dereferences a null table.
	 */
	private boolean visibleColumnsOnly = false;

	private List columns = null;

	/**
	 * Instantiates a filter to be applied to all columns including invisible
	 * ones.
	 */
	public TableRowFilter() {
		allColumns = true;
	}

	/**
	 * Instantiates a filter to be applied to all columns. If
	 * visibleColumnsOnly is set to true, only visible columns are used for the
	 * search.
	 */
	public TableRowFilter(JXTable table) {
		// allColumns keeps its default true, and only visible columns are searched once
		// setVisibleColumnsOnly(true) is called.
		this.table = table;
	}

	/**
	 * Instantiates a filter with the specified columns to be included into the
	 * matching process.
	 * 
	 * @param columns
	 *            the columns to include
	 */
	public TableRowFilter(int... columns) {
		super();
		int length = columns.length;
		this.columnIndexes = new int[length];
		// Copies the indexes, so later changes to the caller's array do not affect the filter. An
		// empty argument list makes every row fail.
		System.arraycopy(columns, 0, this.columnIndexes, 0, length);
		allColumns = false;
	}

	public boolean getVisibleColumnsOnly() {
		return visibleColumnsOnly;
	}

	public void setVisibleColumnsOnly(boolean visibleColumnsOnly) {
		this.visibleColumnsOnly = visibleColumnsOnly;
	}

	@Override
	public boolean test(int row) {
		return allColumns ? matchesRow(row) : matchesRowInColumns(row);
	}

	/**
	 * Returns a boolean indicating whether any of the cells of the row matches
	 * the pattern.
	 * 
	 * Checks the String representation of each cell value.
	 * 
	 * @param row
	 *            the row to check
	 * @return true if one of the cells matches; false if none matches or
	 *         the pattern/row can not be tested
	 */
	public boolean matchesRow(int row) {
		// guard early against uninitialized stuff
		if (pattern == null)
			return false;
		// Testability is checked once, for the filter's own column from PatternFilter, and gates
		// the whole row.
		if (!adapter.isTestable(getColumnIndex()))
			return false;

		if (!visibleColumnsOnly) {

			int columnCount = adapter.getColumnCount();
			for (int col = 0; col < columnCount; col++) {
				Object input = getInputValue(row, col);
				if (input != null
						&& pattern.matcher(input.toString()).find())
					return true;
			}
			return false;
		} else {
			// check the filter only on visible columns
			for (TableColumn tc : table.getColumns(visibleColumnsOnly == false)) {
				int modelColumnIndex = tc.getModelIndex();
				Object input = getInputValue(row,
						modelColumnIndex);
				if (input != null
						&& pattern.matcher(input.toString()).find())
					return true;
			}
			return false;
		}
	}

	/**
	 * Returns a boolean indicating whether any of the selected cells of the row
	 * matches the pattern.
	 * 
	 * Checks the String representation of each selected cell value.
	 * 
	 * @param row
	 *            the row to check
	 * @return true if one of the selected cells matches; false if none matches
	 *         or a column can not be tested
	 */
	public boolean matchesRowInColumns(int row) {

		// Columns are checked in the given order; the first untestable one makes the row fail even
		// if a later column would match.
		for (int col = 0; col < columnIndexes.length; col++) {
			if (!adapter.isTestable(columnIndexes[col])) {
				logger.warning("column " + columnIndexes[col]
						+ " not testable");
				return false;
			}

			Object input = getInputValue(row, columnIndexes[col]);

			if (input != null
					&& pattern.matcher(input.toString()).find()) {
				return true;
			}
		}
		return false;

	}

}
