/*
 * Container of the downloader window. It first shows an InfoPanel, and showResult swaps that for a
 * DownloadResultPanel and has the owner adjust its height.
 */
package solvato;

import com.solvato.webdownloader.InfoPanel;
import com.solvato.webdownloader.WebDownloaderGUI;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class DownloaderPanel extends JPanel
{
	private WebDownloaderGUI owner;
	private InfoPanel infoPanel;
	
	public DownloaderPanel(WebDownloaderGUI owner)
	{
		super();
		this.owner = owner;
		
		this.setLayout(new MigLayout("ins 0 15 55 15, wmax 400","[fill,grow]","[fill,grow]"));
        infoPanel = new InfoPanel(this);
        this.add(infoPanel,"grow");
        this.revalidate();
	}
	
	public final void showResult(boolean success)
	{
		// Removing all children drops the info panel; revalidate and repaint make Swing lay out
		// and draw the replacement.
		this.removeAll();
		DownloadResultPanel resultPanel = new DownloadResultPanel(this,success);
		this.add(resultPanel,"grow");
		this.revalidate();
		this.repaint();
		owner.packHeight();
	}

	public final void refreshInfo() {
		infoPanel.readState();
	}
}
