/*
 * Sets the resize area's cursor as the mouse moves: the default arrow over its resize zone or a
 * control, and a text cursor everywhere else.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ResizeCursorListener extends MouseMotionAdapter {
    final ResizeArea target;

	ResizeCursorListener(ResizeArea resizeArea) {
		this.target = resizeArea;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (target.isInResizeZone(e) || target.isOverControl(e)) {
			target.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
			target.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		}
	}
}
