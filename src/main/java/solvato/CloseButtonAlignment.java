/*
 * Computes where a tab's close button and title go, one constant per side. Each constant gives the
 * side-dependent x positions; the shared methods centre the button vertically and keep the title
 * text between the button and the tab's far edge.
 */
package solvato;

import java.awt.Rectangle;

/**
 * Where the close button of a tab sits (see TabRenderer): at the LEFT or RIGHT end of the tab,
 * and where the title goes then.
 */
public enum CloseButtonAlignment {

	LEFT {
		public int getCloseButtonX(Rectangle bounds, int width) {
			// LEFT ignores the button width: the button starts one GAP in from the left edge.
			return bounds.x + GAP;
		}

		public int getTitleX(Rectangle bounds, int closeWidth) {
			return bounds.x + getReservedWidth(closeWidth);
		}
	},

	RIGHT {
		public int getCloseButtonX(Rectangle bounds, int width) {
			// Example: tab at x 0, 100 wide, button 12 wide gives 100 − 12 − 5 = 83.
			return bounds.x + bounds.width - width - GAP;
		}

		public int getTitleX(Rectangle bounds, int closeWidth) {
			return bounds.x + GAP;
		}
	};

	/** Space between the tab's edge, the close button and the title. */
	static final int GAP = 5;

	public abstract int getCloseButtonX(Rectangle bounds, int width);

	/** The left end of the title's space when the title is too wide for the tab. */
	public abstract int getTitleX(Rectangle bounds, int closeWidth);

	/** The close button is centred vertically. */
	public int getCloseButtonY(Rectangle bounds, int height) {
		return bounds.y + (bounds.height - height) / 2;
	}

	/** The width the close button takes from the title: button and gaps. */
	public int getReservedWidth(int closeWidth) {
		return closeWidth + 2 * GAP;
	}

	/**
	 * The x of the title text laid out in textBounds: kept clear of the close button.
	 */
	public int getTextX(Rectangle bounds, int closeWidth, Rectangle textBounds) {
		int min = this == LEFT ? bounds.x + getReservedWidth(closeWidth) : bounds.x + GAP;
		int max = this == LEFT ? bounds.x + bounds.width - GAP - textBounds.width
				: bounds.x + bounds.width - getReservedWidth(closeWidth) - textBounds.width;
		int x = textBounds.x;
		if (x < min) {
			x = min;
		}
		// Pulled back to max only when the free range is not empty; for text wider than the free
		// space min wins. Example: LEFT, tab 0 to 100, button 10, text 90 wide: min 20, max 5, so
		// x is 20.
		if (x > max && max >= min) {
			x = max;
		}
		return x;
	}
}
