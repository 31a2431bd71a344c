/*
 * A JComponent that paints five star polygons and turns mouse presses into rating changes.
 * setRating clamps to 0..5, fires the "rating" property and repaints. The inner mouse listener
 * finds the star under the pointer and calls setRating, so clicks and code report changes the same
 * way.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Five stars showing a rating from 0 to 5. While editable and enabled, a click on a star sets the
 * rating to it (a click on the current rating's star clears it); the change is reported as the
 * "rating" property.
 */
public class StarRatingPanel extends JComponent {

	public static final int MAX_RATING = 5;
	/**
	 * Each star is 14 px square with 2 px after it, so star i starts at x = i × 16.
	 */
	private static final int STAR_SIZE = 14;
	private static final int GAP = 2;

	private int rating;
	private boolean editable;

	public StarRatingPanel(int rating, boolean editable) {
		this.rating = clamp(rating);
		this.editable = editable;
		setOpaque(false);
		addMouseListener(new StarMouseListener());
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		int old = this.rating;
		this.rating = clamp(rating);
		// Component.firePropertyChange skips equal int values, so setting the current rating again
		// notifies nobody.
		firePropertyChange("rating", old, this.rating);
		repaint();
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	private static int clamp(int rating) {
		return Math.max(0, Math.min(MAX_RATING, rating));
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		// The default size fits five stars and their gaps: 5 × 16 = 80 by 16 px.
		return new Dimension(MAX_RATING * (STAR_SIZE + GAP), STAR_SIZE + 2);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int y = (getHeight() - STAR_SIZE) / 2;
		Color fill = isEnabled() ? new Color(0xF0B000) : new Color(0xA09060);
		Color empty = isEnabled() ? Color.gray : Color.lightGray;
		for (int i = 0; i < MAX_RATING; i++) {
			Polygon star = createStar(i * (STAR_SIZE + GAP), y);
			if (i < rating) {
				g2.setColor(fill);
				g2.fillPolygon(star);
			}
			g2.setColor(i < rating ? fill.darker() : empty);
			g2.drawPolygon(star);
		}
		g2.dispose();
	}

	private Polygon createStar(int x, int y) {
		Polygon star = new Polygon();
		double cx = x + STAR_SIZE / 2.0;
		double cy = y + STAR_SIZE / 2.0;
		double outer = STAR_SIZE / 2.0;
		// Ten points alternate between outer radius 7 and inner radius 3.15, 36 degrees apart.
		// They start straight up at −90 degrees, so the first point is the top tip.
		double inner = outer * 0.45;
		for (int i = 0; i < 10; i++) {
			double r = i % 2 == 0 ? outer : inner;
			double angle = Math.PI / 5 * i - Math.PI / 2;
			star.addPoint((int) Math.round(cx + Math.cos(angle) * r), (int) Math.round(cy + Math.sin(angle) * r));
		}
		return star;
	}

	/**
	 * Sets the rating from the clicked star.
	 */
	class StarMouseListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if (!editable || !isEnabled()) {
				return;
			}
			// Integer division picks the star: x = 20 gives 20 / 16 + 1 = 2. The 2 px gap after a
			// star counts as that star, and presses right of the fifth star are ignored.
			int star = e.getX() / (STAR_SIZE + GAP) + 1;
			if (star < 1 || star > MAX_RATING) {
				return;
			}
			// Because star is never 0, the new rating always differs from the old one, so every
			// accepted click fires "rating".
			setRating(star == rating ? 0 : star);
		}
	}
}
