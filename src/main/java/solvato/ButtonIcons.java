/*
 * Enum constants that double as fixed 12x12 icons, painted with antialiased shapes.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Small drawn icons for ButtonBar buttons: FIRST a plus, SECOND a minus, MENU a gear-like menu
 * mark with a down arrow.
 */
public enum ButtonIcons implements Icon {
	FIRST, SECOND, MENU;

	private static final int SIZE = 12;

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy of the Graphics, so the hint and colour do not leak to the caller; the
		// copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(c != null && !c.isEnabled() ? Color.GRAY : Color.DARK_GRAY);
		int mid = SIZE / 2;
		switch (this) {
		case FIRST:
			// With SIZE 12 and mid 6, the bars are 8x2 and 2x8, both starting at offset 2 and
			// crossing at 5 to 6, so the plus is centred.
			g2.fillRect(x + 2, y + mid - 1, SIZE - 4, 2);
			g2.fillRect(x + mid - 1, y + 2, 2, SIZE - 4);
			break;
		case SECOND:
			g2.fillRect(x + 2, y + mid - 1, SIZE - 4, 2);
			break;
		default:
			// A 7-pixel disc at (1,2), with a small triangle pointing down at its lower right,
			// spanning x 8 to 12.
			g2.fillOval(x + 1, y + 2, 7, 7);
			g2.fillPolygon(new int[] { x + 8, x + 12, x + 10 }, new int[] { y + 8, y + 8, y + 11 }, 3);
			break;
		}
		g2.dispose();
	}

	public int getIconWidth() {
		return SIZE;
	}

	public int getIconHeight() {
		return SIZE;
	}
}
