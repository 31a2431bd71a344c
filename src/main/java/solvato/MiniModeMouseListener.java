/*
 * A double click restores the main window. Each press records the pointer position inside the
 * window, which the drag listener needs before any drag can move it.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MiniModeMouseListener extends MouseAdapter {

	MiniModeMouseListener(MiniModeWindow window) {
		this.window = window;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() >= 2) {
			window.restoreMainWindow();
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		window.dragOffset = e.getPoint();

	}

	final MiniModeWindow window;
}
