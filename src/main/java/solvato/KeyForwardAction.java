/*
 * Action that re-sends a key to the parent of its source component as a fresh KeyEvent. The event
 * is built either from a bare key code, always as KEY_PRESSED, or from a keystroke, using that
 * stroke's own event type.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

final class KeyForwardAction extends AbstractAction {
	private JComponent source;


	private int keyCode;

	private KeyStroke keyStroke;
	public KeyForwardAction(JComponent source, int keyCode) {
		this.source = source;
		this.keyCode = keyCode;
	
	}
	
	public KeyForwardAction(JComponent source, KeyStroke keyStroke) {
		this.source = source;
		this.keyStroke = keyStroke;
	
	}
	public void actionPerformed(ActionEvent evt) {
		
		// The keystroke form is used when one was given. Either way modifiers are sent as 0, so a
		// stroke's modifier keys are not forwarded.
		if (keyStroke != null) {
			source.getParent().dispatchEvent(
					new KeyEvent(source, keyStroke.getKeyEventType(), System
							.currentTimeMillis(), 0, keyStroke.getKeyCode()));
		} else {
			source.getParent().dispatchEvent(
					new KeyEvent(source, KeyEvent.KEY_PRESSED, System
							.currentTimeMillis(), 0, keyCode));
		}
	}
}
