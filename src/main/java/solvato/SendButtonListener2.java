/*
 * Routes send-button clicks: with the send label showing it starts a send, with the cancel label
 * it cancels; setSending swaps the labels.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendButtonListener2 implements ActionListener {
    final LogfileSupportPanel panel;

	SendButtonListener2(LogfileSupportPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (panel.sendButton.getText().equals(LogfileSupportPanel.sendLabel)) {
			panel.send();
		} else if (panel.sendButton.getText().equals(LogfileSupportPanel.cancelLabel)) {
			panel.cancelSending();
		}
	}
}
