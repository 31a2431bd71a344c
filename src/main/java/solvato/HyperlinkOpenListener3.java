/*
 * Hyperlink listener for the activation dialog that opens a clicked link's URL through
 * FileSystemUtils.openUrl.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkOpenListener3 implements HyperlinkListener {
	final ActivationDialog2 dialog;

	 HyperlinkOpenListener3(ActivationDialog2 dialog) {
		this.dialog = dialog;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		// Only ACTIVATED events open the link; hover ENTERED and EXITED events are ignored.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			FileSystemUtils.openUrl(event.getURL());
	}
}
