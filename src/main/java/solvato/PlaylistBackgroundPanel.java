/*
 * Paints the playlist footer with the skin's footer background image, tiled horizontally.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

class PlaylistBackgroundPanel extends JXPanel
{
	final PlaylistPanel panel;

	PlaylistBackgroundPanel(PlaylistPanel panel)
	{
		// super() already calls updateUI(), before the panel is set; the skin is applied again here
		super();
		this.panel = panel;
		updateUI();
	}

	@Override
	public void updateUI()
	{
		// Without this check the call from super() would dereference the still unset panel field.
		if (panel == null)
		{
			return;
		}
		// When the skin has no footer images element, the panel keeps its previous background
		// painter.
		Element el = panel.skin.findElement("general/widgetchooser/footer/images");
		if(el != null)
		{
			String filename = el.getAttributeValue("background");
			if(el != null)
			{
				ImagePainter painter = new ImagePainter(ImageLoader.loadImage(panel.skin.buildJarUrl(filename)));
				// Repeating horizontally lets one narrow image fill any footer width.
				painter.setHorizontalRepeat(true);
				this.setBackgroundPainter(painter);
			}
		}
	}
}
