/*
 * Paints the track images of a vertical skinned slider, with steel-blue major marks. It draws onto
 * the focus or normal track image from SkinnedSliderUI, adds a narrow filled bar when focused,
 * then a zero line, pairs of marks stepping 5 px outward and a vertical centre line. The thumb
 * hook is empty here.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JSlider;

/**
 Draws the scale marks for a vertical slider using the theme colors.
 */
public class ColoredScaleMarksPainter extends SkinnedSliderUI {
	public ColoredScaleMarksPainter(JSlider s) {
		super(s);
	}

	@Override
	public void setTrackFocused(boolean f) {
		// The flag picks the target: true draws on trackFocusImage, false on trackImage, and w and
		// h come from whichever image is chosen.
		Graphics2D g2;
		int w = 1;
		int h = 1;
		if (f) {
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
		// Half the thumb height, so the bar and centre line are inset that far at each end; a 20
		// px thumb and h of 200 give a span from 10 to 190.
		int offset = thumbImage.getHeight(null) / 2;
		int xCenter = w / 2;

		g2.setColor(fillColor);

		if (f) {
			g2.fillRect(xCenter - 3, offset, 7, h - (offset * 2));
		}

		// Draw zero
		g2.setStroke(new BasicStroke(2F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(Color.white);
		// The marks are centred on the pixel for value 0, not on the middle of the image.
		int centerY = yPositionForValue(0);
		g2.drawLine(0, centerY, w, yPositionForValue(0));

		g2.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

		// y where the last line was drawn above and below the zero line
		int lineTopY = centerY;
		int lineBottomY = centerY;
		// Short marks are inset by w/5 on each side; w of 50 draws them from 10 to 40.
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
				g2.setColor(ThemeManager.colorSteelBlue);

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
		// The 4 px black line with a 1 px grey line on top gives a grey centre line edged in
		// black.
		g2.drawLine(w / 2, offset, w / 2, h - offset);
		g2.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(Color.gray);
		g2.drawLine(w / 2, offset, w / 2, h - offset);

	}

	@Override
	public void setThumbFocused(boolean f) {
	}
}
