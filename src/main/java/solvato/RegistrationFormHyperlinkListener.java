/*
 * Reacts only to activated links that carry a URL and passes that URL to FileSystemUtils.openUrl;
 * entered and exited events, and links without a URL, are ignored.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens a clicked link of the RegistrationFormPanel text in the browser.
 */
class RegistrationFormHyperlinkListener implements HyperlinkListener {
	final RegistrationFormPanel panel;

	RegistrationFormHyperlinkListener(RegistrationFormPanel panel) {
		this.panel = panel;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null) {
			FileSystemUtils.openUrl(event.getURL());
		}
	}
}
