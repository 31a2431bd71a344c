/*
 * Routes activated links on the registration intro page to the owning dialog by the link's
 * description text, which for these links is a plain word such as purchase or close rather than a
 * full URL.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkHandler implements HyperlinkListener {
	
	final IntroPanel panel;
	
	HyperlinkHandler(IntroPanel panel) {
		this.panel = panel;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		String url = e.getDescription();
		// Hover events are ignored, and a description that matches none of the four words does
		// nothing.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			if (url.equals("purchase")) {
				panel.owner.openPurchase();
			}
			else if (url.equals("activate")) {
				panel.owner.openActivation();
			} else if (url.equals("free")) {
				panel.owner.showFree();
			}
			else if (url.equals("close")) {
				panel.owner.close();
			}
		}
	}
}
