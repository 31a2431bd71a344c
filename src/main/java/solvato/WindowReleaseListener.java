/*
 * Leaves compact mode when the mouse is released over the compact volume controls, which brings
 * back the time display and the previous/next buttons.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WindowReleaseListener extends MouseAdapter {
		final PreviewPlayerPanel owner;
		WindowReleaseListener(PreviewPlayerPanel owner) {
			this.owner = owner;
		}
		public void mouseReleased(MouseEvent e) {
			owner.setCompactMode(false);
		}
	}
