package solvato;

import java.util.Collections;

import javax.swing.Icon;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnControlButton;
import org.jdesktop.swingx.table.ColumnControlPopup;

/**
 * Custom ColumnControlButton that sorts the column actions by name and
 * allows to hide the actions column in the popup menu.
 * 
 * @see ColumnControlPopupMenu
 */
public class SortedColumnControlButton extends ColumnControlButton 
{
    private boolean showAllColumns = true;

    final StripedTable owner;

    @SuppressWarnings("javadoc")
    public SortedColumnControlButton(
        final StripedTable owner, final JXTable table)
    {
        super(table);
        this.owner = owner;
    }

    @SuppressWarnings("javadoc")
    public SortedColumnControlButton(
        final StripedTable owner, final JXTable table, final Icon icon)
    {
        super(table, icon);
        this.owner = owner;
    }
    
    /**
     * Sets the flag that indicates if all the columns are
     * shown in the columns menu.
     * 
     * @param show the flag.
     */
    public void setShowAllColumns(boolean show)
    {
        if ( showAllColumns != show )
        {
            showAllColumns = show;
            // The popup is rebuilt only when the flag actually changes.
            populatePopup();
        }
    }

    @Override
    protected ColumnVisibilityAction createColumnVisibilityAction(TableColumn column)
    {
        // leave out the "Actions" column unless all columns are shown
        if ( !showAllColumns && column.getHeaderValue() == ColumnHeaders.ACTIONS )
        {
            return null;
        }

        return super.createColumnVisibilityAction(column);
    }
    
    
    @Override
    protected void createVisibilityActions()
    {       
        super.createVisibilityActions();
        
        // Sorting after the superclass has created the actions makes the popup list them by name.
        Collections.sort( getColumnVisibilityActions(), 
                new VisibilityActionComparator(this));
    }


    
    @Override
    protected ColumnControlPopup createColumnControlPopup()
    {
        return new ColumnControlPopupMenu(this);
    }
}
