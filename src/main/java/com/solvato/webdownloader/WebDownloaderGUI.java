/*
 * Starts the downloader window: up to two arguments set the app name and base directory, the
 * system look and feel is applied, and an always-on-top frame holding a DownloaderPanel is shown.
 */
package com.solvato.webdownloader;

import javax.swing.UIManager;
import javax.swing.WindowConstants;

import solvato.AppFrame;
import solvato.DownloaderPanel;
import solvato.Platform;

public class WebDownloaderGUI extends AppFrame
{
	public static String appName = "AudioDeck";
	public static String baseDir = ".";

	public static void main(String[] args)
	{
		// Both values are replaced only when at least two arguments are given; a single argument
		// leaves the defaults.
		if (args.length <= 1)
		{

		}
		else
		{

			try
			{
				appName = args[0];
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				baseDir = args[1];
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			if (Platform.isMacOs())
			{
				// UIManager.put stores a developer default, so it still applies after the look and
				// feel is set below.
				UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
			}
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		new WebDownloaderGUI();

	}

	public WebDownloaderGUI()
	{
		setSize(400, 300);

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		setAlwaysOnTop(true);

		DownloaderPanel panel = new DownloaderPanel(this);
		add(panel);
		panel.refreshInfo();

		// pack resizes the frame to its preferred size, replacing the 400x300 set above.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
