/*
 * Mouse listener tied to a preview player panel; its release handler has an empty body, so
 * releases on the attached component cause no action here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleaseAdapter extends MouseAdapter
{
    final PreviewPlayerPanel player;

    MouseReleaseAdapter(PreviewPlayerPanel previewplayerpanel)
    {
        super();
        player = previewplayerpanel;
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
    }
}
