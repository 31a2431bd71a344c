/*
 * Hyperlink listener for the demo dialog that opens a clicked registration link's URL through
 * FileSystemUtils.openUrl.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class RegistrationLinkListener implements HyperlinkListener {
	final DemoDialog2 dialog;

	 RegistrationLinkListener(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		// Only ACTIVATED events open the link; hover ENTERED and EXITED events are ignored.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			FileSystemUtils.openUrl(event.getURL());
	}
}
