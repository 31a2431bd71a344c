/*
 * launchHelpViewer builds the window on the first call and keeps it in a static field. Later calls
 * only show it again and bring it to the front, so the pane keeps the page last viewed. Every page
 * load goes through showPage, which logs a failure instead of throwing, so a broken link leaves
 * the current page in place.
 */
package com.solvato.jhelpbook;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Help viewer: a window showing the HTML help pages under /res/help/, starting at index.html;
 * links between the pages are followed inside the window (web links are not opened).
 */
public class JHelpBook {
	private static final String START_PAGE = "/res/help/index.html";
	private static final Logger logger = Logger.getLogger(JHelpBook.class.getName());
	private static JFrame viewer;

	public static synchronized void launchHelpViewer() {
		if (viewer == null) {
			final JEditorPane pane = new JEditorPane();
			pane.setEditable(false);
			pane.addHyperlinkListener(new HyperlinkListener() {
				public void hyperlinkUpdate(HyperlinkEvent e) {
					// Only activated clicks count, not hover events. A null URL is ignored, and so
					// is any protocol beginning with http, which covers https too.
					if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null
							&& !e.getURL().getProtocol().startsWith("http")) {
						showPage(pane, e.getURL());
					}
				}
			});
			// Resolved from the class path, so the pages must be packaged with the classes. The
			// result is null when they are absent.
			URL start = JHelpBook.class.getResource(START_PAGE);
			if (start != null) {
				showPage(pane, start);
			} else {
				pane.setContentType("text/html");
				pane.setText("<html><body>No help pages found.</body></html>");
			}
			viewer = new JFrame("Help");
			// Hiding the window instead of disposing of it keeps the frame alive for the next call
			// to reuse.
			viewer.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			viewer.getContentPane().add(new JScrollPane(pane));
			viewer.setSize(new Dimension(640, 480));
			viewer.setLocationRelativeTo(null);
		}
		viewer.setVisible(true);
		viewer.toFront();
	}

	private static void showPage(JEditorPane pane, URL url) {
		try {
			pane.setPage(url);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Cannot show help page " + url, e);
		}
	}
}
