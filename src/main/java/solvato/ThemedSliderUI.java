/*
 * Slider UI that draws a flat track and a rounded thumb in theme colors and paints no focus mark.
 * Both are drawn inside the trackRect and thumbRect that BasicSliderUI lays out.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Slider UI of the themed mode: a thin groove in the grid color and a rounded thumb in the
 * toggle colors of the theme.
 */
public class ThemedSliderUI extends BasicSliderUI
{
	public ThemedSliderUI(JSlider slider)
	{
		super(slider);
	}

	protected void installDefaults(JSlider s)
	{
		super.installDefaults(s);
		s.setOpaque(false);
		if (ThemeManager.colorLabelFg != null)
			s.setForeground(ThemeManager.colorLabelFg);
	}

	public void paintTrack(Graphics g)
	{
		Rectangle r = trackRect;
		g.setColor(ThemeManager.colorGrid);
		if (slider.getOrientation() == JSlider.HORIZONTAL) {
			// A 3 px bar centred on the track: for example, a track at y 0 with height 20 fills
			// rows 9 to 11.
			int y = r.y + r.height / 2 - 1;
			g.fillRect(r.x, y, r.width, 3);
		} else {
			int x = r.x + r.width / 2 - 1;
			g.fillRect(x, r.y, 3, r.height);
		}
	}

	public void paintThumb(Graphics g)
	{
		Rectangle r = thumbRect;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.addRenderingHints(ThemeManager.getInstance().renderingHints);
		// A disabled slider takes the off color, with gray used when the theme color is null.
		Color c = slider.isEnabled() ? ThemeManager.colorToggleBgOn : ThemeManager.colorToggleBg;
		g2.setColor(c != null ? c : Color.gray);
		g2.fillRoundRect(r.x, r.y, r.width - 1, r.height - 1, 4, 4);
		g2.setColor(ThemeManager.colorDarkGray);
		g2.drawRoundRect(r.x, r.y, r.width - 1, r.height - 1, 4, 4);
		g2.dispose();
	}

	public void paintFocus(Graphics g)
	{
	}
}
