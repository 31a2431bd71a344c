package solvato;

import javax.swing.JPanel;

import org.jdom.Element;

class PlaylistBorderPanel extends JPanel
{
	final PlaylistPanel panel;

	PlaylistBorderPanel(PlaylistPanel panel)
	{
		// super() already calls updateUI(), before the panel is set; the skin is applied again here
		super();
		this.panel = panel;
		updateUI();
	}

	/**
	 * Reskins the border from the borderpanel child on every UI update; with no playlist element
	 * only the default update runs.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();
		if (panel == null)
		{
			return;
		}
		Element el = panel.skin.findElement("dualsoundplayer/soundplayer/playlist");
		if(el != null)
		{
			LcdSkinHelper helper = new LcdSkinHelper();
			SkinApplier.applyBorderElement(el.getChild("borderpanel"), helper);
			SkinApplier.applyToPanel(this, helper);
		}
	}
}
