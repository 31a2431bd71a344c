/*
 * Opens activated links of the pane: the constructor registers the pane as its own hyperlink
 * listener, and hyperlinkUpdate hands the link's URI to the desktop browser.
 */
package solvato;

import java.awt.Desktop;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Text pane for HTML texts of dialogs; an activated link opens in the desktop's browser.
 */
public class HtmlTextPane extends JTextPane implements HyperlinkListener {

	private Logger logger = Logger.getLogger(getClass().getName());

	public HtmlTextPane() {
		super();
		addHyperlinkListener(this);
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Enter and exit events, and links whose URL can't be formed, are ignored.
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null) {
			return;
		}
		try {
			// Without desktop support a click on a link does nothing.
			if (Desktop.isDesktopSupported()) {
				Desktop.getDesktop().browse(e.getURL().toURI());
			}
		} catch (Exception ex) {
			logger.log(Level.WARNING, "Couldn't open " + e.getURL(), ex);
		}
	}
}
