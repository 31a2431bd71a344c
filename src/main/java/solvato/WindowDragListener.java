/*
 * Moves the player dialog while the title label is dragged, placing it at the window origin
 * recorded on press plus the pointer's screen travel since then.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class WindowDragListener extends MouseMotionAdapter {
		final PreviewPlayerPanel owner;
		WindowDragListener(PreviewPlayerPanel owner) {
			this.owner = owner;
		}
		public void mouseMoved(MouseEvent e) {
		}
		public void mouseDragged(MouseEvent evt) {
			// Relies on TrackLabelMouseListener's press handler having set both origins. Screen
			// coordinates are used because the label moves with the window.
			Point newPointerLoc = java.awt.MouseInfo.getPointerInfo().getLocation();
			double dy = newPointerLoc.y - owner.pointerOrigin.y;
			double dx = newPointerLoc.x - owner.pointerOrigin.x;

			Point e = new Point((int)(owner.windowOrigin.getX() + dx), (int)(owner.windowOrigin.getY() + dy));

			owner.playerDialog.setLocation(e);
		}
	}
