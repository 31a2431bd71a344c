/*
 * Reacts only to a click on a link, not to hovering over it, and skips links for which Swing could
 * form no URL; any other link goes to FileSystemUtils.openUrl.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens a clicked link of the ActivationFormPanel text in the browser.
 */
class ActivationFormHyperlinkListener implements HyperlinkListener {
	final ActivationFormPanel panel;

	ActivationFormHyperlinkListener(ActivationFormPanel panel) {
		this.panel = panel;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null) {
			FileSystemUtils.openUrl(event.getURL());
		}
	}
}
