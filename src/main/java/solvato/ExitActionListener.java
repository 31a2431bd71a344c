/*
 * Close-button action that ends the JVM with status 0, whatever the download outcome.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitActionListener implements ActionListener
{
	private DownloaderPanel panel;

	ExitActionListener(DownloadResultPanel resultPanel, DownloaderPanel panel) {
		super();
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		System.exit(0);
	}
}
