/*
 * Thread whose run calls DownloadProgressPanel.startDownload, keeping the blocking download loop
 * off the thread that starts it.
 */
package solvato;

public final class DownloadThread extends Thread
{
	private DownloadProgressPanel pluginDownloader;
	public DownloadThread(DownloaderPanel parent, DownloadProgressPanel pluginDownloader)
	{
		super();
		this.pluginDownloader = pluginDownloader;
	}

	@Override
	public final void run()
	{
		pluginDownloader.startDownload();	
	}
}
