/*
 * Restarts the editor's idle timer on every key release, so the 15-second timeout counts from the
 * last keystroke in the text field.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TimerRestartKeyListener extends KeyAdapter {

	final IdleTimeoutCellEditor editor;

	TimerRestartKeyListener(IdleTimeoutCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		editor.idleTimer.restart();
	}
}
