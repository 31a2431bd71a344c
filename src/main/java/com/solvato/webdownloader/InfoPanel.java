/*
 * Shows a panel that offers to download a missing audio plugin, with an HTML explanation and
 * Download and Cancel buttons. Download swaps the host panel's contents for a
 * DownloadProgressPanel and starts a DownloadThread that reports into it, while Cancel ends the
 * program. readState needs the host to sit inside a root pane already, because it sets the default
 * button there.
 */
package com.solvato.webdownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

import solvato.DownloadProgressPanel;
import solvato.DownloadThread;
import solvato.DownloaderPanel;
import solvato.TitledBorders;

public final class InfoPanel extends JPanel
{
	private DownloaderPanel host;
	private JButton downloadButton;

	public InfoPanel(DownloaderPanel host)
	{
		this.host = host;

		// flowy stacks children top to bottom; the single column fills the width, and the row spec
		// puts at least 20 pixels between the text and the button row.
		setLayout(new MigLayout("flowy, ins 0", "[fill,grow]", "[]20::[]"));

		setBorder(TitledBorders.create(" ", this));

		// Both %s slots receive appName at the format call below.
		String tmpHtml = "<html> <style> h1{font-family:sans-serif;} div{font-family:sans-serif;}</style><h1>%s Plugins</h1><div>To play AAC/M4A-Files (e.g. from iTunes) %s needs the AAC/M4A-Plugin. " +
		        "<br><br>Would you like to download it now? " +
		        "(needs internet connection)</div></html>";

		String html = String.format(tmpHtml, WebDownloaderGUI.appName, WebDownloaderGUI.appName);

		JTextPane textPane = new JTextPane();
		// Not opaque, so the panel's background shows behind the text.
		textPane.setOpaque(false);
		textPane.setContentType("text/html");

		textPane.setEditable(false);
		textPane.setText(html);

		downloadButton = new JButton("Download Plugins");
		downloadButton.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent event)
			{
				final DownloaderPanel download = host;
				final DownloaderPanel parent = host;

				// The host's contents are replaced in place; revalidate and repaint are needed
				// because the layout changes after the panel is already visible.
				download.removeAll();

				DownloadProgressPanel progressPanel = new DownloadProgressPanel(parent);
				parent.add(progressPanel, "grow");
				parent.revalidate();
				parent.repaint();

				// The thread starts only after the progress panel is installed, so it has
				// somewhere to report.
				DownloadThread downloadThread = new DownloadThread(parent, progressPanel);
				downloadThread.start();
			}
		});

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent event)
			{
				// Exits the whole JVM, not just this panel.
				System.exit(0);
			}
		});

		// push on both sides centers the buttons, and both share cell 0 0; the tags let MigLayout
		// order them by the platform's button order.
		JPanel textPanel = new JPanel(new MigLayout("ins 0, center,fill", "push[]push", "[]"));
		textPanel.setOpaque(false);
		textPanel.add(downloadButton, "tag ok, cell 0 0");
		textPanel.add(cancelButton, "tag chancel, cell 0 0");

		add(textPane);
		add(textPanel, "");
	}

	public final void readState()
	{
		// Makes Enter trigger the download button.
		host.getRootPane().setDefaultButton(downloadButton);
	}

}
