/*
 * Makes the track title label the drag handle for the player window. It shows a move cursor on
 * hover and records the window and pointer positions on press for WindowDragListener. On release
 * it saves the resulting window location to preferences.
 */
package solvato;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TrackLabelMouseListener extends MouseAdapter {
		final PreviewPlayerPanel owner;
		TrackLabelMouseListener(PreviewPlayerPanel owner) {
			this.owner = owner;
		}
		public void mouseEntered(MouseEvent e) {
			owner.trackLabel.setCursor( Cursor.getPredefinedCursor( Cursor.MOVE_CURSOR ) );
		}
		public void mouseExited(MouseEvent e) {
			owner.trackLabel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
		}
		public void mousePressed(MouseEvent evt) {
			// Positions are taken in screen coordinates, which stay valid while the label moves
			// along with the window.
			owner.windowOrigin = owner.playerDialog.getLocationOnScreen();
			owner.pointerOrigin = java.awt.MouseInfo.getPointerInfo().getLocation();
		}
		public void mouseReleased(MouseEvent mouseEvent) {
			// The saved point is the window origin plus the pointer's travel since the press.
			// Example: with origin (100, 200), a pointer moved from (50, 50) to (80, 40) stores
			// (130, 190).
			Point newPointerLoc = java.awt.MouseInfo.getPointerInfo().getLocation();
			double dy = newPointerLoc.y - owner.pointerOrigin.y;
			double dx = newPointerLoc.x - owner.pointerOrigin.x;
			Point e = new Point((int)(owner.windowOrigin.getX() + dx), (int)(owner.windowOrigin.getY() + dy));
			owner.preferences.setLastPreviewPlayerLocation(e);
		}
	}
