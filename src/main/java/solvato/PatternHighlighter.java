/*
 * SwingX highlight predicate that highlights a cell when the cell's column is in scope and some
 * cell of its row matches the regular expression. isInScope filters by column, using the table's
 * column visibility for VISIBLE_COLUMNS. matchesCell then searches the row, either over all
 * adapter columns or, with a table, over the table's columns, caching the answer for the last row
 * seen. setPattern clears that cache.
 */
package solvato;

import java.awt.Component;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Highlight predicate matching the pattern against the cells of a row.
 */
public class PatternHighlighter implements HighlightPredicate {

	/**
	 * Sentinel values for column: any negative value except VISIBLE_COLUMNS accepts every column,
	 * and VISIBLE_COLUMNS needs a table.
	 */
	public static final int ANY_COLUMN = -1;
	public static final int VISIBLE_COLUMNS = -2;

	private int column;
	private int scope;
	private Pattern pattern;
	private JXTable table;

	private Logger logger = Logger.getLogger(this.getClass().getName());

	private int defaultCount = 9999;

	/**
	 * Row cache shared by all cells of one row, so the row is searched once rather than once per
	 * cell while consecutive cells of the row are rendered.
	 */
	private boolean lastMatch = false;
	private int lastRow = -1;

	public PatternHighlighter(Pattern pattern, int scope) {
		this(pattern, scope, ANY_COLUMN);
	}

	/**
	 * Column stays ANY_COLUMN; scope then decides in matchesCell whether hidden columns are
	 * searched.
	 */
	public PatternHighlighter(Pattern pattern, int scope, JXTable table) {
		this(pattern, scope, ANY_COLUMN);
		this.table = table;
	}

	public PatternHighlighter(Pattern pattern, int scope, int column) {
		super();
		this.pattern = pattern;
		this.scope = scope;
		this.column = column;
	
	}

	public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
		if (isInScope(renderer, adapter))
			return matchesCell(renderer, adapter);

		return false;
	}

	/**
	 * Checks whether any cell of the adapter's row matches the pattern; the
	 * result is cached per row.
	 */
	private boolean matchesCell(Component renderer, ComponentAdapter adapter) {
		if (!adapter.isTestable(adapter.column)) {
			return false;
		}

		// Without a table every adapter column is searched on each call, and no caching takes
		// place.
		if (table == null) {
			for (int i = 0; i < adapter.getColumnCount(); i++) {
				Object value = adapter.getFilteredValueAt(adapter.row, i);
				if (value != null && pattern.matcher(value.toString()).find())
					return true;
			}
			return false;
		}

		// The cached answer is reused until the row index changes or setPattern is called; edits
		// inside the same row are not seen before then.
		if (lastRow != adapter.row) {
			lastRow = adapter.row;

			// getColumns(true) includes hidden columns when scope is ANY_COLUMN; any other scope
			// searches visible columns only.
			List<TableColumn> usedColumns = table.getColumns(scope == ANY_COLUMN);

			for (TableColumn tc : usedColumns) {
				int modelColumnIndex = tc.getModelIndex();
				Object filteredValue = adapter.getFilteredValueAt(lastRow, modelColumnIndex);

				// A null cell leaves lastMatch false, so a row whose last searched cell is null
				// reports no match unless an earlier cell matched.
				if (filteredValue == null) {
					lastMatch = false;
					continue;
				}

				lastMatch = pattern.matcher(filteredValue.toString()).find();
				if (lastMatch) {
					return lastMatch;
				}
			}
		}
		return lastMatch;
	}

	/**
	 * Checks whether the adapter's column is one of the highlighted columns.
	 */
	private boolean isInScope(Component renderer, ComponentAdapter adapter) {
		if (pattern == null)
			return false;
		// The adapter's view column is converted to a model index before it is compared with
		// column.
		int rendererColumn = adapter.viewToModel(adapter.column);

		if (column == VISIBLE_COLUMNS) {
			if (table == null) {
				logger.warning("can not highlight visible columns because no table definied!");
				return false;
			}

			TableColumnExt tce = table.getColumnExt(rendererColumn);
			return tce != null && tce.isVisible();
		}

		return column < 0 || column == rendererColumn;

	}

	public int getColumn() {
		return column;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public int getScope() {
		return scope;
	}

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
		this.lastRow = -1;
	}
}
