/*
 * Hands the link's URL to FileSystemUtils.openUrl only for ACTIVATED events. ENTERED and EXITED
 * events, fired while the pointer moves over a link, do nothing.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkOpener implements HyperlinkListener {

    final StartupController owner;

    HyperlinkOpener(StartupController owner) {
        this.owner = owner;
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            FileSystemUtils.openUrl(event.getURL());
        }
    }
}
