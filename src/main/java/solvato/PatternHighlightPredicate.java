package solvato;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Highlights the rows in which a regular expression is found in one of the
 * tested columns.
 */
public class PatternHighlightPredicate implements HighlightPredicate
{
    /** value for mode to highlight values in any column; the default value */
    public static final int ANY_COLUMN = -1;
    /** value for mode to highlight values in visible columns only. */
    public static final int VISIBLE_COLUMNS = -2;
    /** value for mode to test only the columns passed to
     * {@link #setModelColumns} */
    public static final int SELECTED_COLUMNS = -3;
    
    /** defines which columns should be used/tested. See constants
     * for details. */
    private int mode = ANY_COLUMN;
    /** the column to highlight; one of the constants above or a
     * model column index */
    private int column;
    /** the target column; also used as the initial mode */
    private int targetColumn;
    /** the regular expression to search for in this predicate */
    private Pattern pattern;
    private JXTable table;
    private Logger logger = Logger.getLogger(getClass().getName());


    /**
     * Maximum rows to search; not evaluated.
     */
    private int maxRows = 9999;

    /** cached: (highlight-)state of last run */
    private boolean matched = false;

    /** cached: last row processed */
    private int lastRow = -1;
    
    /** the column numbers refer to the model */
    private Integer[] modelColumns;
    
    /** the TableColumns corresponding to the modelColumns */
    private List columns;

    /**
     * Passes -1 to the int constructor, so the column is ANY_COLUMN and the mode takes the value
     * of targetColumn.
     */
    public PatternHighlightPredicate(Pattern pattern, int targetColumn)
    {
        this(pattern, targetColumn, -1);
    }
    
    /**
     * Creates a PatternHighlightPredicate without a pattern.
     * @param targetColumn the target column
     * @param table the table which contains the columns. Necessary to
     * retrieve information about visibility. 
     */
    public PatternHighlightPredicate(int targetColumn, JXTable table)
    {
        // There is no pattern, so matchesColumn returns false for every cell until setPattern is
        // called.
        this(null, targetColumn, -1);
        this.table = table;
    }

    /**
     * Creates a PatternHighlightPredicate with the given model columns.
     * 
	 * @param pattern
	 *           the regular expression to find a field
	 * @param targetColumn
	 *           the target column
	 * @param modelColumns
	 *           an array of Integers referencing the model columns to search
	 */
    public PatternHighlightPredicate(Pattern pattern, int targetColumn, 
        Integer... modelColumns )
    {
        // The column stays 0 and the mode stays ANY_COLUMN. The columns list is not built here, so
        // matchesRows returns false until setModelColumns has run.
        this.pattern = pattern;
        this.targetColumn = targetColumn;
        this.modelColumns = modelColumns;
    }
    
    /**
     * Creates a PatternHighlightPredicate for the given table.
     * 
     * @param pattern
     *          the regular expression to find a field
     * @param targetColumn
     *          the target column
     * @param table
     *          the table which contains the columns. Necessary to retrieve
     *          information about visibility.
     */
    public PatternHighlightPredicate(Pattern pattern, int targetColumn, JXTable table ) 
    {
        this(pattern, targetColumn, -1 );
        this.table = table;
    }
    
    /**
     * Creates a PatternHighlightPredicate to search specified columns.
     * 
     * @param pattern the regular expression to find a field
     * @param targetColumn the target column; also used as the mode
     * @param column the column to highlight; use one
     *        of the int values defined above or a column id.
     */
    public PatternHighlightPredicate(Pattern pattern, int targetColumn, int column)
    {
        this.pattern = pattern;
        this.targetColumn = targetColumn;
        this.column = column;
        // targetColumn also serves as the mode, so it should be one of the mode constants when a
        // mode is intended.
        this.mode = targetColumn;
    }


    public int getColumn() 
    {
        return column;
    }

    public Pattern getPattern()
    {
        return pattern;
    }
    
    public void setPattern(Pattern pattern)
    {
        this.pattern = pattern;
        this.lastRow = -1;
    }

    public int getTargetColumn()
    {
        return targetColumn;
    }

    public Integer[] getModelColumns() {
		return modelColumns;
	}
    
    /**
	 * Sets the array of model columns to search. If no columns result from
	 * it, all columns of the table are inspected.
	 * 
	 * @param modelColumns
	 *           the model column indices
	 */
	public void setModelColumns(Integer[] modelColumns) {
		this.modelColumns = modelColumns;
		
		System.out.println("testColumns = " + modelColumns);
        
        // With VISIBLE_COLUMNS the list starts from the visible columns; in any other mode it
        // starts empty. The loop then adds every table column, hidden or not, whose model index is
        // in modelColumns.
        if ( modelColumns != null )
        {
        	if ( mode == VISIBLE_COLUMNS  ) {
            	this.columns = table.getColumns( false );
        	} else {
        		this.columns = new ArrayList( modelColumns.length );
        	}
            
            for (TableColumn col : table.getColumns( true )) {
                for (int nr : modelColumns) {
                    if ( nr == col.getModelIndex() ) {
                        columns.add( col );   
                        // The first matching number ends the inner loop, so each column is added
                        // at most once per pass.
                        break;
                    }
                }
            }
        }
        
        // Without a list, all columns, hidden ones included, are tested. This path needs a table.
        if (columns == null )
            columns = table.getColumns( true );
	}

    public void setMode(int mode)
    {
        this.mode = mode;
    }

	@Override
    public boolean isHighlighted(Component renderer, ComponentAdapter adapter)
    {
        // The column filter runs first, so the row cache is only read or updated for cells that
        // pass it.
        if ( matchesColumn( renderer, adapter ))
        {
            return matchesRows( renderer, adapter );
        }
        return false;
    }

	/**
	 * Checks if the adapter's column is to be highlighted. Returns
	 * {@code false} without a pattern. For VISIBLE_COLUMNS returns
	 * {@code true} if the column is visible; for any other negative value
	 * always {@code true}; else {@code true} if the model index equals the
	 * column.
	 * 
	 * @param renderer
	 *           not used
	 * @param adapter
	 *           holds the column to check
	 * @return true if the specified column should be handled
	 */
    private boolean matchesColumn(Component renderer, ComponentAdapter adapter)
    {
        if ( pattern == null )
            return false;
        
        // a column in terms of the (model of) the adapters target table
        int column = adapter.viewToModel(adapter.column);

        // This test uses the column field, not mode.
        if ( this.column == VISIBLE_COLUMNS )
        {
            if (table == null)
            {
                logger.warning("can not highlight visible columns "+
                    "because no table definied!");
                return false;
            }

            TableColumnExt extCol = table.getColumnExt( adapter.column );
            return extCol != null && extCol.isVisible();
        }
        else
        {
            // Any negative value other than VISIBLE_COLUMNS passes every column. A non-negative
            // value passes only the model column with that index.
            return this.column < 0 || this.column == column;
        }
    }

	/**
	 * Returns true if the pattern is found in one of the tested columns of
	 * the adapter's row, else false. The result is cached per row.
	 * 
	 * @param renderer
	 *           the renderer component to evaluate
	 * @param adapter
	 *           the data adapter to pipe the evaluation to
	 * @return true if a match was found, else false.
	 */
    private boolean matchesRows(Component renderer, ComponentAdapter adapter)
    {
        // don't test filtered columns
        if ( !adapter.isTestable( adapter.column ) )
            return false;
        
        if ( columns == null ) {
        	System.out.println("kein cols vorhanden zum testen!");
        	return false;
        }
        
        // The cache is keyed only by row index; a new pattern clears it. Changed data on the same
        // row is seen only after another row has been evaluated.
        if (lastRow == adapter.row )
        	return matched;
         
        
        lastRow = adapter.row;
        
        for (TableColumn col : (List<TableColumn>) columns) {
            Object val = adapter.getFilteredValueAt( lastRow, col.getModelIndex() );
            // A null cell counts as no match and the search goes on with the next column.
            if ( val == null ){
            	matched = false;
            	continue;
            }

            Matcher matcher = pattern.matcher(val.toString());
            // find() accepts the pattern anywhere in the text. For example, "mix" matches "Remix
            // 2".
            matched = matcher.find();
            if (matched) 
                break;
        }

        return matched;
    }

}
