/*
 * Saves the pin toggle's state to preferences. When the toggle is pinned, it also saves the player
 * window's current screen position.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PinItemListener implements ItemListener {
		final PreviewPlayerPanel owner;
		PinItemListener(PreviewPlayerPanel owner) {
			this.owner = owner;
		}
		public void itemStateChanged(ItemEvent evt) {
			if (evt .getStateChange() == evt.SELECTED) {
				owner.preferences.setPreviewPlayerPinState(true);
				// The location is read only while the dialog is shown, because getLocationOnScreen
				// throws for a component that is not showing. windowOrigin is shared with the drag
				// listeners.
				if(owner.playerDialog != null && owner.playerDialog.isVisible()) {
					owner.windowOrigin = owner.playerDialog.getLocationOnScreen();
					Point e = new Point((int)owner.windowOrigin.getX(), (int)owner.windowOrigin.getY());
					owner.preferences.setLastPreviewPlayerLocation(e);
				}
			} else {
				owner.preferences.setPreviewPlayerPinState(false);
			}
		}
	}
