package solvato;

import javax.swing.AbstractButton;

import org.jdom.Element;

/**
 * Toggle Button to play and stop playing the file in the preview player.
 */
class PlayStopButton extends ThemedToggleButton
{
    final PreviewPlayerPanel player;

    PlayStopButton(PreviewPlayerPanel previewplayerpanel)
    {
        super();
        player = previewplayerpanel;
        updateUI();
    }

    @Override
    public void updateUI()
    {
        // the superclass constructor calls updateUI before player is assigned
        if (player == null)
        {
            return;
        }
        // Skinning is skipped while no skin manager is set; otherwise the preview player's
        // play_stop button element is looked up and applied.
        if (player.skinManager == null)
        {
            return;
        }
        Element ele = player.skinManager.findElement("filearchive/previewplayer/button[@id='play_stop']");
        SkinApplier.applyButtonSkin(ele, (AbstractButton) this);
    }
}
