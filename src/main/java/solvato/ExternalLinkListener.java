/*
 * Opens a hyperlink clicked in ActivationDialog2 with FileSystemUtils.openUrl; only activation
 * counts, and entering or leaving the link is ignored.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class ExternalLinkListener implements HyperlinkListener{
	final ActivationDialog2 dialog;
		
	ExternalLinkListener(ActivationDialog2 dialog){
		this.dialog = dialog;
	}
	
	public void hyperlinkUpdate( HyperlinkEvent he){
		if( he.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			FileSystemUtils.openUrl( he.getURL());
		}
	}
}
