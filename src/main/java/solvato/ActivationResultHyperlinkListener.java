/*
 * Hands a clicked link to FileSystemUtils.openUrl; entering or leaving a link does nothing, and so
 * does a link whose URL Swing could not form.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens a clicked link of the ActivationResultPanel text in the browser.
 */
class ActivationResultHyperlinkListener implements HyperlinkListener {
	final ActivationResultPanel panel;

	ActivationResultHyperlinkListener(ActivationResultPanel panel) {
		this.panel = panel;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null) {
			FileSystemUtils.openUrl(event.getURL());
		}
	}
}
