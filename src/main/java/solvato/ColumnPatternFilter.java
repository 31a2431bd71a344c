package solvato;

import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * responsible for filtering for a give pattern amoung specified columns
 *
 * TODO: figure out if the filtering is done case sensative
 *
 * @see SearchField
 *
 */
public class ColumnPatternFilter extends PatternFilter {
	/**
	 * Used only when useTableColumns is set; without a table, that mode matches nothing.
	 */
	private JXTable table;
	// by default all columns are considered
	private boolean defaultColumns = true;
	private boolean useTableColumns = false;
	private Integer[] columnIndexes;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private List columnList = null;
	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates a new ColumnPatternFilter object.
	 */
	public ColumnPatternFilter() {
		defaultColumns = true;
	}

	/**
	 * Creates a new ColumnPatternFilter object.
	 *
	 * @param table the table whose columns are searched
	 */
	public ColumnPatternFilter(JXTable table) {
		this.table = table;
	}

	public ColumnPatternFilter(int ... intColumns) {
		int len = intColumns.length;
		columnIndexes = new Integer[len];
		for (int i = 0; i < len; i++) {
			this.columnIndexes[i] = intColumns[i];
		}
		defaultColumns = false;
	}

	/**
	 * Passing null switches test back to matching the whole row.
	 */
	public void setColumnIndexes(Integer[] intColumns) {
		this.columnIndexes = intColumns;
	}

	/**
	 * Creates a new ColumnPatternFilter object.
	 */
	public ColumnPatternFilter(Integer...  columnIndexes) {
		this.columnIndexes = columnIndexes;
		defaultColumns = false;
	}

	//~ Methods --------------------------------------------------------------------------------------------------------

	public boolean getUseTableColumns() {
		return useTableColumns;
	}

	public void setUseTableColumns(boolean u) {
		useTableColumns = u;
	}


	/**
	 * With an index array, only those columns are searched; an empty array matches no row.
	 */
	public boolean test(int row) {
		if (columnIndexes != null) {
			return matchesSelectedColumns(row);
		}
		else {
			return matchesRow(row);
		}
	}

	/**
	 * returns true if any cell in this row contains the pattern.
	 *
	 * @param row the row index
	 * @return true if at least one cell contains the pattern, false
	 *   otherwise
	 */
	public boolean matchesRow(int row) {

		if (pattern == null) {
			return false;
		}

		// The whole row is rejected when the filter's own column is untestable, even though every
		// column is searched.
		boolean unTestable = !adapter.isTestable(getColumnIndex());

		if (unTestable) {
			return false;
		}

		if(useTableColumns){
			if ( table==null){
				return false;
			}
			else{
	               // Passing false leaves hidden columns out; each cell is read by its model
	               // index.
	               for (TableColumn colObj: table.getColumns(!useTableColumns)){
	            	int modelIndex = colObj.getModelIndex();
	            	Object value = getInputValue(row, modelIndex);
	            	if (value != null) {
						Pattern pat = pattern;
						Matcher matcher = pat.matcher(value.toString());

						// find accepts the pattern anywhere in the cell's text, not only a full
						// match.
						if (matcher.find()) {
							return true;
						}
	            	}

	               }
			}
		}
		else{

			int colCount = adapter.getColumnCount();

			for (int column = 0; column < colCount; column++) {
				Object value = getInputValue(row, column);

				if (value != null) {
					Pattern pat = pattern;
					Matcher matcher = pat.matcher(value.toString());

					if (matcher.find()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * returns true if any of the given columns in this row contains the
	 * pattern; false as soon as one of them is not testable.
	 *
	 * @param row the row index
	 * @return true if at least one of the given cells contains the pattern,
	 *   false otherwise
	 */
	public boolean matchesSelectedColumns(int row) {
		// Columns are checked in array order. A match before an untestable column returns true; an
		// untestable column before any match returns false.
		for (int colIndex : this.columnIndexes){
			boolean unTestable = !adapter.isTestable(colIndex);

			if (unTestable) {
				logger.warning("column " + colIndex + " not testable");
				return false;
			}

			Object value = getInputValue(row, colIndex);

			if (value != null) {
				Pattern pat = pattern;
				Matcher matcher = pat.matcher(value.toString());

				if (matcher.find()) {
					return true;
				}
			}
		}
		return false;
	}

}
