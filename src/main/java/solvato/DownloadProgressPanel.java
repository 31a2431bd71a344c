/*
 * Downloads codec plugin files for the current operating system and shows their progress in a
 * Swing panel. The static block builds the file list once, when the class loads, from the os.name
 * property; any other system gets an empty list. startDownload hands that list to a
 * PluginDownloader, which reports back through the listener callbacks that drive the progress bar.
 * onFinished passes the outcome to the owning DownloaderPanel.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

public final class DownloadProgressPanel extends JPanel implements DownloadListener
{
	/**
	 * Shared by every instance and filled only by the static block.
	 */
	private static ArrayList pluginFiles;
	static 
	{
		pluginFiles = new ArrayList();
		String os = System.getProperty("os.name").toLowerCase();
		// The name is lowercased first, so a value such as "Windows 10" matches the "win" prefix.
		if (os.startsWith("win")) {
			pluginFiles.add(new DownloadItem("https://www.djsoft.example/_releases/plugins/aac/codec_aac.dll","plugins"));
			pluginFiles.add(new DownloadItem("https://www.djsoft.example/_releases/plugins/aac/codec_aac64.dll","plugins"));
		}
		else if(os.startsWith("mac")) {
			pluginFiles.add(new DownloadItem("https://www.djsoft.example/_releases/plugins/aac/codec_aac.dylib","plugins"));
			pluginFiles.add(new DownloadItem("https://www.djsoft.example/_releases/plugins/aac/codec_aacintel.dylib","plugins"));
		} else if(os.startsWith("linux")) {
			pluginFiles.add(new DownloadItem("https://www.djsoft.example/_releases/plugins/aac/codec_aac.so","plugins"));
			pluginFiles.add(new DownloadItem("https://www.djsoft.example/_releases/plugins/aac/codec_aac64.so","plugins"));
		}
		
	}
	
	private PluginDownloader downloader;
	private DownloaderPanel parent;
	private JProgressBar progressBar;
	
    public DownloadProgressPanel(DownloaderPanel parent) {
        super();
        this.parent = parent;
        this.setLayout(new MigLayout("ins 0, flowy","[fill,grow]","[][]"));
        JLabel description = new JLabel("<html><h1>Downloading Plugins...</h1></html>");
        this.setBorder(TitledBorders.createBorder(" ", this));
        this.add(description, "");
        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        this.add(progressBar, "");
        downloader = new PluginDownloader();
        downloader.addListener(this);
    }

    /* from DownloadListener */
    public final void onProgress(double progress) {
    	// The cast truncates, so 42.9 shows as 42 on the bar's default 0 to 100 range.
    	progressBar.setValue((int) progress);
    }

    public final void onFile(String name) {
    	// This turns off the indeterminate mode that onStart set, so the value and the file text
    	// become visible.
    	progressBar.setIndeterminate(false);
    	progressBar.setString("Downloading "+name+"...");
    }

    public final void onFinished(boolean result) {
    	// The bar is filled to 100 whatever the result, before the parent shows the outcome.
    	progressBar.setValue(100);
    	parent.showResult(result);
    }

    public final void onStart() {
    	progressBar.setIndeterminate(true);
    }

    public final void startDownload() {
        downloader.downloadAll(pluginFiles);
    }
}
