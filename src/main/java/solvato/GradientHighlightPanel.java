/*
 * Panel for the BPM tap dialog that, while the dialog's repaintPending flag is set, paints a
 * radial-gradient disk of radius 40 at its center, faded by the dialog's alpha. Those two dialog
 * fields drive the effect, so the disk shows only between the flag being set and cleared.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;

import org.jdesktop.swingx.JXPanel;

class GradientHighlightPanel extends JXPanel {
	final float[] fractions;
	final Color[] colors;
	final BpmTapDialog dialog;

	GradientHighlightPanel(BpmTapDialog dialog, float[] fractions, Color[] colors) {
		this.dialog = dialog;
		this.fractions = fractions;
		this.colors = colors;
	}

	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);

		// Null fractions or colors skip the disk; the background from super still paints.
		if ((this.fractions == null) || (this.colors == null) || (!this.dialog.repaintPending))
			return;
		Graphics2D g2d = (Graphics2D) graphics;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		Composite composite = g2d.getComposite();

		// fractions must be increasing within 0 to 1 and match colors in length, or
		// RadialGradientPaint throws IllegalArgumentException.
		RadialGradientPaint paint = new RadialGradientPaint(
				getWidth() / 2,
				getHeight() / 2,
				40.0F,
				this.fractions,
				this.colors,
				MultipleGradientPaint.CycleMethod.NO_CYCLE);

		// The composite set next throws IllegalArgumentException if dialog.alpha leaves the range
		// 0 to 1.
		g2d.setPaint(paint);
		// dialog.alpha fades the disk.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.dialog.alpha));
		// Example: a 200 by 100 panel centers at (100, 50), so the disk's bounding box starts at
		// (60, 10).
		g2d.fillOval(
				getWidth() / 2 - 40,
				getHeight() / 2 - 40,
				81,
				81);

		// Restoring the saved composite keeps the alpha from fading whatever paints after this.
		g2d.setComposite(composite);
	}
}
