/*
 * Changes the options dialog's cursor when the pointer enters or leaves, and acts on a mouse
 * release only by its vertical position.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The options dialog's side picture: a release in the skinning entry's band (y between 112 and
 * 134) opens the skinning options; a hand cursor shows while the pointer is over it.
 */
class LeftPanelMouseListener extends MouseAdapter
{
    final OptionsDialog2 dialog;

    LeftPanelMouseListener(OptionsDialog2 dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        // Both bounds are exclusive: y from 113 to 133 opens the skinning options, a release at
        // exactly 112 or 134 does nothing.
        if (e.getY() < 134 && e.getY() > 112)
        {
            dialog.showSkinningOptions();
        }
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        dialog.setCursor(Cursor.getDefaultCursor());
    }
}
