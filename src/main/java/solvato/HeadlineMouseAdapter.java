/*
 * Turns mouse activity over an OptionsDialog into actions: entering shows a hand cursor, leaving
 * restores the default cursor, and a release inside one fixed vertical band opens the skinning
 * options.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeadlineMouseAdapter extends MouseAdapter
{
    final OptionsDialog headline;
    HeadlineMouseAdapter(OptionsDialog dialog)
    {
        super();
        this.headline = dialog;
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        System.out.println(e.getPoint());
        // Both bounds are exclusive, so only y from 113 to 133 opens the options; y=120 opens
        // them, y=134 does not.
        if (e.getY() < 134 && e.getY() > 112)
        {
            headline.showSkinningOptions();
        }
        else if (e.getY() < 87 && e.getY() > 67)
        {
        }

    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        headline.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        headline.setCursor(Cursor.getDefaultCursor());
    }
}
