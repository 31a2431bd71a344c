/*
 * Paints a crossfader from offscreen images drawn once in the constructor: two 170 by 60
 * backgrounds, one with a cream track strip, and a 20 by 35 knob. paintComponent chooses the strip
 * background while hovered and draws the knob with its left edge at x equal to value. Values are
 * clamped to 4..154 and reported reversed through getModelValue.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class CrossfaderPainter extends AbstractWheelSlider {
	protected double scaleFactor;
	protected double offsetValue;

	private final Image normalBackground = new BufferedImage(170, 60,
			BufferedImage.TYPE_INT_ARGB);

	private final Image knobImage =
			new BufferedImage(20, 35, BufferedImage.TYPE_INT_ARGB);
	private final Image fadingBackground =
			new BufferedImage(170, 60, BufferedImage.TYPE_INT_ARGB);

	private Color trackColor = ThemeManager.colorCream;

	public CrossfaderPainter() {
		// 79 is the middle of the 4..154 knob range.
		this.defaultValue = 79;
		this.value = defaultValue;
		drawBackground(false);
		drawBackground(true);
		drawKnob();
	}

	/**
	 * Draws into one of the two background images; the cream strip is added only to the fading
	 * one.
	 */
	private void drawBackground(boolean isFading) {
		Graphics2D g2d;

		if (isFading) {
			g2d = (Graphics2D) fadingBackground.getGraphics();
		} else {
			g2d = (Graphics2D) normalBackground.getGraphics();
		}

		g2d.addRenderingHints(ThemeManager.getInstance().renderingHints);
		g2d.setColor(trackColor);

		if (isFading) {
			g2d.fillRect(15, 32, 148, 7);
		}

		g2d.setColor(Color.black);

		int t = 20;
		int b = 50;

		// scale marks grow towards both ends of the track
		for (int i = 19; i <= 165; i += 10) {
			if (i < 85) {
				g2d.drawLine(i, t, i, b);
				t++;
				b--;
			} else {
				g2d.drawLine(i, t, i, b);
				t--;
				b++;
			}
		}

		g2d.setStroke(new BasicStroke(4f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.setColor(Color.black);
		g2d.drawLine(16, 35, 162, 35);

		g2d.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.setColor(Color.gray);
		g2d.drawLine(17, 36, 161, 36);
	}

	private void drawKnob() {
		Graphics2D g2d = (Graphics2D) knobImage.getGraphics();
		g2d.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));

		g2d.setPaint(new GradientPaint(0, -8, Color.white, 12, 5, Color.black));
		g2d.fillRect(0, 0, 7, 35);
		g2d.setColor(Color.black);
		g2d.fillRect(14, 0, 7, 35);
		g2d.setPaint(new GradientPaint(0, -3, Color.white, 15, 15, Color.black));
		g2d.fillRect(4, 0, 13, 35);
		g2d.setColor(Color.white);
		g2d.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.drawLine(11, 2, 11, 34);
		g2d.setColor(Color.black);
		g2d.drawRect(0, 0, 21, 35);
	}

	@Override
	public void setValue(int i) {
		super.setValue(i);
	}

	@Override
	protected int clampValue(int i) {
		if (i < 4) {
			i = 4;
		}

		if (i > 154) {
			i = 154;
		}

		fireValueChanged();
		return i;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(200, 250);
	}

	@Override
	public int getModelValue() {
		// Reverses the knob position, so 4 reports 150, 154 reports 0, and the default 79 reports
		// 75.
		return 154 - value;
	}

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		if (hovered) {
			g2d.drawImage(fadingBackground, 0, 0, null);
		} else {
			g2d.drawImage(normalBackground, 0, 0, null);
		}

		// The knob is drawn at a fixed y of 17 over whichever background was chosen.
		g2d.drawImage(knobImage, value, 17, null);
	}

	public void setScale(double f, double o) {
		scaleFactor = f;
		offsetValue = o;
	}
}
