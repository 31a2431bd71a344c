/*
 * Makes an UnderlinedLabel act like a link: the cursor turns into a hand while the pointer is over
 * the label and goes back to the default when it leaves.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkHoverListener extends MouseAdapter
{

    final UnderlinedLabel label;

    LinkHoverListener(UnderlinedLabel label)
    {
        this.label = label;
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        label.setCursor(Cursor.getDefaultCursor());
    }
}
