package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse Listener that shows the popup menu again after a right click
 * or a click with Control or Shift held.
 */
class PopupMouseListener extends MouseAdapter
{
    final ColumnControlPopupMenu owner;

    PopupMouseListener(final ColumnControlPopupMenu owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public void mouseReleased(final MouseEvent event)
    {
        // A plain left click lets the popup close as usual. The other clicks make it visible
        // again.
        if ( SwingUtilities.isRightMouseButton(event) || 
            event.isControlDown() || event.isShiftDown()) {
            owner.getPopupMenu().setVisible( true );
        }
    }

}
