/*
 * Paints the crossfader section's background from the skin. On each UI update it reads the image
 * path from the "background" child of the skin element "mixer/crossfaderpanel" and installs a
 * SwitchablePanelUI with it, logging through the owning CrossfaderPanel when the skin can't be
 * read.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JPanel;

import org.jdom.Element;

class CrossfaderBackgroundPanel extends JPanel
{
	final CrossfaderPanel owner;

	CrossfaderBackgroundPanel(CrossfaderPanel owner)
	{
		super();
		this.owner = owner;
		// This explicit call applies the skin now that owner is set, because the call made during
		// super() returned early.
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
            Element lcd = owner.skinManager.findElement("mixer/crossfaderpanel").getChild("background");
            panelBackground.setBgPath(owner.skinManager.buildJarUrl(lcd.getAttributeValue("img")));
            setUI(panelBackground);
        }
        catch (Exception ex)
        {
            // Any exception while looking up the element or building the URL ends here, and the
            // panel keeps the UI it already had.
            owner.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", ex);
        }
    }
}
