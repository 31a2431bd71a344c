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
        // 1 is ItemEvent.SELECTED, so a selected toggle starts playback and the only other state
        // change, DESELECTED, stops it.
        if (itemevent.getStateChange() == 1)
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
