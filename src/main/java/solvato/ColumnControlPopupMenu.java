package solvato;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.table.ColumnControlButton.DefaultColumnControlPopup;

/**
 * Column control popup whose check box items keep the popup open
 * on right clicks or clicks with Control or Shift held.
 * 
 * See {@link DefaultColumnControlPopup}
 *
 */
class ColumnControlPopupMenu extends DefaultColumnControlPopup
{
    final SortedColumnControlButton owner;
    
    ColumnControlPopupMenu(SortedColumnControlButton owner)
    {
        owner.super();
        this.owner = owner;
    }


    @Override
    protected JPopupMenu getPopupMenu()
    {
        return super.getPopupMenu();
    }

    @Override
    protected void addItem(JMenuItem menuItem)
    {
        super.addItem( menuItem );
        
        // Only check box items get the listener. It shows the popup again after right clicks or
        // clicks with Control or Shift, so several columns can be toggled in a row.
        if ( menuItem instanceof JCheckBoxMenuItem )
        {
            menuItem.addMouseListener( new PopupMouseListener(this) );
        }
    }
}
