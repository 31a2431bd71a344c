/*
 * Lets layout code be written once for both orientations. lengthOf picks the width or height along
 * the bar, and boundsAt builds a rectangle spanning the bar's full breadth.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollBar;

/**
 * The orientation of a scroll bar for its layout: the length of a size along the bar, and the
 * bounds of a part at a position along the bar (across the bar's whole breadth).
 */
public enum ScrollBarMetrics {

	HORIZONTAL {
		public int lengthOf(Dimension size) {
			return size.width;
		}

		public Rectangle boundsAt(JScrollBar scroller, int position, int length) {
			// The breadth is read from the bar's current height, so call this only after the bar
			// is sized. Example: position 10, length 30 on a bar 15 high gives (10, 0, 30, 15).
			return new Rectangle(position, 0, length, scroller.getHeight());
		}
	},

	VERTICAL {
		public int lengthOf(Dimension size) {
			return size.height;
		}

		public Rectangle boundsAt(JScrollBar scroller, int position, int length) {
			// Example: position 10, length 30 on a bar 15 wide gives (0, 10, 15, 30).
			return new Rectangle(0, position, scroller.getWidth(), length);
		}
	};

	public abstract int lengthOf(Dimension size);

	public abstract Rectangle boundsAt(JScrollBar scroller, int position, int length);

}
