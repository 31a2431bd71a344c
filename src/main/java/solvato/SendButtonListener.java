/*
 * Chooses the Send button's action from its current text: the send text starts sending logfiles,
 * the cancel text aborts the request, and any other text does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendButtonListener implements ActionListener {
	final SendLogfilesPanel panel;

	SendButtonListener(SendLogfilesPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
	    if (panel.sendButton.getText().equals(SendLogfilesPanel.sendText)) {
            panel.sendLogfiles();
        } else if (panel.sendButton.getText().equals(SendLogfilesPanel.cancelText)) {
            panel.cancelRequest();
        }
	}
}
