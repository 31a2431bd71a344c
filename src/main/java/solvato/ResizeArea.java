/*
 * A text area that tells callers where the mouse is: inside the corner zone, or over a child
 * component.
 */
package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

/**
 * A text area with a resize grip in its lower right corner: the mouse shows the default cursor
 * over the grip and over child controls, the text cursor elsewhere.
 */
public class ResizeArea extends JTextArea {

	/** Size of the square resize zone in the lower right corner. */
	public static final int RESIZE_ZONE = 12;

	public boolean isInResizeZone(MouseEvent e) {
		// Both coordinates must fall in the last 12 pixels; for example, in a 200 by 100 area the
		// zone starts at x 188 and y 88.
		return e.getX() >= getWidth() - RESIZE_ZONE && e.getY() >= getHeight() - RESIZE_ZONE;
	}

	public boolean isOverControl(MouseEvent e) {
		Component c = getComponentAt(e.getPoint());
		return c != null && c != this;
	}
}
