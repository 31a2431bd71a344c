package solvato;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

class PlaylistBackgroundPanel extends JXPanel
{
	final PlaylistPanel panel;

	PlaylistBackgroundPanel(PlaylistPanel panel)
	{
		// Set before super(), which already calls updateUI()
		this.panel = panel;
		super();
	}

	/**
	 * The footer background image is repeated horizontally across the button row; without the
	 * images element the current background painter is kept.
	 */
	@Override
	public void updateUI()
	{
		Element el = panel.skin.findElement("general/widgetchooser/footer/images");
		if(el != null)
		{
			String filename = el.getAttributeValue("background");
			if(el != null)
			{
				ImagePainter painter = new ImagePainter(ImageLoader.loadImage(panel.skin.buildJarUrl(filename)));
				painter.setHorizontalRepeat(true);
				this.setBackgroundPainter(painter);
			}
		}
	}
}
