/*
 * Final view of the downloader: a success or failure message with the application name filled in,
 * above a close button that exits the process.
 */
package solvato;

import com.solvato.webdownloader.WebDownloaderGUI;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class DownloadResultPanel extends JPanel {
    public DownloadResultPanel(DownloaderPanel panel, boolean finished) {
        super();
        // LayoutManager
        this.setLayout(new MigLayout("ins 0", "fill,grow", "[]20::[]"));
        this.setBorder(TitledBorders.createBorder(" ", this));

        // finished is the combined result of all downloads, so a single failed file shows the
        // failure text.
        if (finished) {
            String plugin = "<html><h1>Plugin successfully downloaded.</h1> <br> Now you are ready to start %s.</html>";
            plugin = String.format(plugin, WebDownloaderGUI.appName);
            final JLabel finishedMsgLabel = new JLabel(plugin);
            this.add(finishedMsgLabel, "cell 0 0");
        } else {
            String warn = "<html><h1>Failed downloading plugins.</h1>" + "  The AAC/M4A plugin could not be downloaded because of an unspecified error (Do you have an internet connection?). Please go to www.djsoft.example and download them manually.<br>" + " Anyway you can start %s without having installed aac plugin.</html>";
            warn = String.format(warn, WebDownloaderGUI.appName);
            final JLabel warnMsgLabel = new JLabel(warn);
            // The longer failure message gets a preferred row height of 180 pixels.
            this.add(warnMsgLabel, "cell 0 0, h :180:");
        }

        final JButton closeButton = new JButton("close");
        closeButton.addActionListener(new ExitActionListener(this, panel));
        this.add(closeButton, "cell 0 1, span 2 0, grow 0");
        // As the default button, close is triggered by Enter, which exits the application.
        panel.getRootPane().setDefaultButton(closeButton);
    }
}
