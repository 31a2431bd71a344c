/*
 * Passes activated hyperlink events that carry a URL to FileSystemUtils.openUrl; entered and
 * exited events, and links with no URL, do nothing.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens a clicked link of the RegistrationResultPanel text in the browser.
 */
class ResultLinkListener implements HyperlinkListener {
	final RegistrationResultPanel panel;

	ResultLinkListener(RegistrationResultPanel panel) {
		this.panel = panel;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null) {
			FileSystemUtils.openUrl(event.getURL());
		}
	}
}
