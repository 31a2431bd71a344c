package solvato;

import javax.swing.JPanel;

import org.jdom.Element;

class PlaylistBorderPanel extends JPanel
{
	final PlaylistPanel panel;

	PlaylistBorderPanel(PlaylistPanel panel)
	{
		// Set before super(), which already calls updateUI()
		this.panel = panel;
		super();
	}

	/**
	 * Reskins the border from the borderpanel child on every UI update; with no playlist element
	 * only the default update runs.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();
		Element el = panel.skin.findElement("dualsoundplayer/soundplayer/playlist");
		if(el != null)
		{
			LcdSkinHelper helper = new LcdSkinHelper();
			SkinApplier.applyBorderElement(el.getChild("borderpanel"), helper);
			SkinApplier.applyToPanel(this, helper);
		}
	}
}
