package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Simple listener that passes the selection state of the toggle button on to the preview player.
 */
class PlayerToggleListener implements ItemListener
{
    final PreviewPlayerPanel player;

    PlayerToggleListener(PreviewPlayerPanel previewplayerpanel)
    {
        player = previewplayerpanel;
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        // A selected toggle starts playback and the only other state change, DESELECTED, stops
        // it.
        if (itemevent.getStateChange() == ItemEvent.SELECTED)
        {
            PreviewPlayerPanel.setPlaying(player, true);
            return;
        } else
        {
            PreviewPlayerPanel.setPlaying(player, false);
            return;
        }
    }
}
