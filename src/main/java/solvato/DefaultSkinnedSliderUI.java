/*
 * Redraws the matching track image in place when focus changes. The band is 5 pixels wide, filled
 * with the fill color when focused or gray when not, with a 1-pixel black line along its center.
 * Both ends are inset by half the thumb's size, so the groove stops under the thumb's center at
 * either extreme.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JSlider;

/**
 * The skinned slider UI used when a skin names no UI class: in paint mode it draws a plain
 * groove along the middle of the track, filled with the fill color while focused.
 */
public class DefaultSkinnedSliderUI extends SkinnedSliderUI {
	public DefaultSkinnedSliderUI(JSlider slider) {
		super(slider);
	}

	public void setTrackFocused(boolean f) {
		Image image = f ? trackFocusImage : trackImage;
		if (image == null) {
			return;
		}
		Graphics2D g2 = (Graphics2D) image.getGraphics();
		g2.addRenderingHints(renderingHints);
		int w = image.getWidth(null);
		int h = image.getHeight(null);
		// Example: a 20-pixel-high thumb gives offset 10, so on a 100-pixel vertical track the
		// band runs from 10 to 90.
		int offset = thumbImage != null ? thumbImage.getHeight(null) / 2 : 0;
		g2.setColor(f ? fillColor : Color.gray);
		if (slider.getOrientation() == JSlider.VERTICAL) {
			// x = w/2 - 2 with width 5 centers the band on the line drawn at w/2, with two pixels
			// on each side.
			g2.fillRect(w / 2 - 2, offset, 5, h - offset * 2);
			g2.setColor(Color.black);
			g2.drawLine(w / 2, offset, w / 2, h - offset);
		} else {
			offset = thumbImage != null ? thumbImage.getWidth(null) / 2 : 0;
			g2.fillRect(offset, h / 2 - 2, w - offset * 2, 5);
			g2.setColor(Color.black);
			g2.drawLine(offset, h / 2, w - offset, h / 2);
		}
		g2.dispose();
	}

	/**
	 * A change in thumb focus leaves everything as it is in this UI.
	 */
	public void setThumbFocused(boolean f) {
	}
}
