/*
 * Moves the mini-mode window while the mouse drags it, keeping the grab point under the pointer
 * and snapping the window to any screen edge within the window's snap distance.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

class MiniModeDragListener extends MouseMotionAdapter {

	MiniModeDragListener(MiniModeWindow window) {
		this.window = window;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Point point = e.getPoint();
		SwingUtilities.convertPointToScreen(point, window.asWindow());

		// Subtracting the offset recorded at press time places the top-left corner so the grab
		// point stays under the pointer; e.g. pointer at screen (300,200) with offset (40,10)
		// gives (260,190).
		point.translate(-window.dragOffset.x, -window.dragOffset.y);

		// snap to the screen edges
		if (Math.abs(point.y) < window.snapDistance) {
			point.y = 0;
		}

		if (Math.abs(point.x) < window.snapDistance) {
			point.x = 0;
		}

		// The bottom and right checks run after the top and left ones, so they win when the window
		// nearly fills the screen.
		if (Math.abs((window.screenSize.height - (point.y + window.getHeight()))) < window.snapDistance) {
			point.y = window.screenSize.height - window.getHeight();
		}

		if (Math.abs((window.screenSize.width - (point.x + window.getWidth()))) < window.snapDistance) {
			point.x = window.screenSize.width - window.getWidth();
		}

		window.setLocation(point);

	}

	final MiniModeWindow window;
}
