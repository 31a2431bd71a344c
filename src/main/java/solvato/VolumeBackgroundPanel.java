/*
 * Paints the volume section's background from the skin. On each UI update it reads the image path
 * from the "background" child of "mixer/volumepanel" and installs a SwitchablePanelUI with it;
 * failures are logged through the owning MixerPanel.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JPanel;

import org.jdom.Element;

class VolumeBackgroundPanel extends JPanel
{
	final MixerPanel owner;

	VolumeBackgroundPanel(MixerPanel owner)
	{
		super();
		this.owner = owner;
		// This call applies the skin now that owner is set, because the superclass's call returned
		// early.
		updateUI();
	}

    @Override
    public void updateUI()
    {
        // the superclass constructor calls updateUI before owner is assigned
        if (owner == null)
        {
            return;
        }
        try
        {
            if (owner.skinManager == null)
                return;
            SwitchablePanelUI panelBackground = new SwitchablePanelUI();
            Element lcd = owner.skinManager.findElement("mixer/volumepanel").getChild("background");
            panelBackground.setBgPath(owner.skinManager.buildJarUrl(lcd.getAttributeValue("img")));
            setUI(panelBackground);
        }
        catch (Exception ex)
        {
            owner.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", ex);
        }
    }
}
