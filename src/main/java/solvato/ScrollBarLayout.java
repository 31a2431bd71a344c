/*
 * The contract for laying out a skinned JScrollBar. attachTo binds the layout to a bar, and
 * resetLayout and layoutComponents place the parts using the orientation's ScrollBarMetrics. The
 * thumb rectangle can be both read and set, and the overlay rectangle can be read.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.JScrollBar;

/**
 * How a skinned scroll bar places its parts (buttons, track, thumb); the metrics tell it the
 * scroll bar's orientation.
 */
public interface ScrollBarLayout {

	Dimension getMinimumSize();

	Dimension getMaximumSize();

	Rectangle getThumbBounds();

	Rectangle getOverlayBounds();

	void attachTo(JScrollBar scroller);

	void resetLayout(JScrollBar scroller, ScrollBarMetrics metrics);

	void layoutComponents(JScrollBar scroller, ScrollBarMetrics metrics);

	/**
	 * The first listener is meant for the decrease button and the second for the increase button.
	 */
	void addButtonListeners(MouseListener decreaseButtonListener, MouseListener increaseButtonListener);

	void setThumbBounds(Rectangle bounds);
}
