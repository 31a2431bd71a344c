/*
 * Key listener for the BPM tap dialog: any key press registers a tap and each release calls
 * ensureTimerRunning, since the key code is never checked.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PressReleaseKeyAdapter extends KeyAdapter {
	final BpmTapDialog dialog;

	PressReleaseKeyAdapter(BpmTapDialog dialog) {
		this.dialog = dialog;
	}

	public void keyPressed(KeyEvent event) {
		this.dialog.tapNow();
	}

	public void keyReleased(KeyEvent event) {
		this.dialog.ensureTimerRunning();
	}
}
