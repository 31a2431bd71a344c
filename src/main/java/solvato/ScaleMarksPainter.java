/*
 * Paints the track images of a vertical skinned slider, with white major marks. It draws onto the
 * focus or normal track image from SkinnedSliderUI, adds a narrow filled bar when focused, then a
 * zero line, pairs of marks stepping 5 px outward and a centre line. The thumb hook is empty.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JSlider;

/**
 Draws the scale marks for a vertical slider.
 */
public class ScaleMarksPainter extends SkinnedSliderUI {
	public ScaleMarksPainter(JSlider s) {
		super(s);
	}

	@Override
	public void setTrackFocused(boolean f) {
		Graphics2D g2;
		int w = 1;
		int h = 1;
		if (f) {
			// True draws on trackFocusImage, false on trackImage, and w and h are read from that
			// image.
			g2 = (Graphics2D) trackFocusImage.getGraphics();
			w = trackFocusImage.getWidth(null);
			h = trackFocusImage.getHeight(null);
		} else {
			g2 = (Graphics2D) trackImage.getGraphics();
			w = trackImage.getWidth(null);
			h = trackImage.getHeight(null);
		}

		g2.addRenderingHints(renderingHints);
		g2.setBackground(background);
		// The bar and centre line are inset by half the thumb height; a 20 px thumb and h of 200
		// give a span from 10 to 190.
		int offset = thumbImage.getHeight(null) / 2;
		int xCenter = w / 2;

		g2.setColor(fillColor);

		if (f) {
			// The focus bar is 7 px wide, from xCenter-3 to xCenter+3.
			g2.fillRect(xCenter - 3, offset, 7, h - (offset * 2));
		}

		// Draw zero
		g2.setStroke(new BasicStroke(2F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(Color.white);
		// Marks are placed around the pixel for value 0, which need not be the image middle.
		int centerY = yPositionForValue(0);
		g2.drawLine(0, centerY, w, yPositionForValue(0));

		g2.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

		// y where the last line was drawn above and below the zero line
		int lineTopY = centerY;
		int lineBottomY = centerY;
		// Short marks are inset w/5 at each side; w of 50 gives 10 to 40.
		int x = w / 5;
		int i = 1;
		while (lineTopY > 0 + (thumbBounds.getHeight() / 2) + 1 || lineBottomY < h - (thumbBounds.getHeight() / 2) + 1) {
			if (i % 2 == 0) {
				g2.setColor(Color.gray.brighter());
				g2.drawLine(x, lineTopY, w - x, lineTopY);
				g2.drawLine(x, lineBottomY, w - x, lineBottomY);
				lineTopY -= 5;
				lineBottomY += 5;
			} else {
				g2.setColor(Color.white);

				g2.drawLine(0, lineTopY, w, lineTopY);
				g2.drawLine(0, lineBottomY, w, lineBottomY);
				lineTopY -= 5;
				lineBottomY += 5;
			}

			i++;
		}

		// Do the center line.
		g2.setStroke(new BasicStroke(4F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(Color.black);
		// The wide black line under the 1 px grey one outlines the centre line.
		g2.drawLine(w / 2, offset, w / 2, h - offset);
		g2.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(Color.gray);
		g2.drawLine(w / 2, offset, w / 2, h - offset);

	}

	@Override
	public void setThumbFocused(boolean f) {
	}
}
