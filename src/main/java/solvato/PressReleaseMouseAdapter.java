/*
 * Mouse listener for the BPM tap dialog: pressing any mouse button taps, and releasing it calls
 * ensureTimerRunning on the dialog.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressReleaseMouseAdapter extends MouseAdapter {
	final BpmTapDialog dialog;

	PressReleaseMouseAdapter(BpmTapDialog dialog) {
		this.dialog = dialog;
	}

	public void mousePressed(MouseEvent event) {
		this.dialog.tapNow();
	}

	public void mouseReleased(MouseEvent event) {
		this.dialog.ensureTimerRunning();
	}
}
