/*
 * Builds a fixed-size dialog with a status text above a progress bar and a link to the application
 * website below them, all placed through the inherited setContent. After construction, callers
 * update the two display parts through setProgress and setStatus. Clicks on the link go to
 * WebsiteLinkListener2.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public class AboutDialog extends HeaderDialog
{



    public AboutDialog(MainWindow parent)
    {
        super(parent);
        infoPanel = new JPanel();
        infoPanel.setOpaque(false);
        // The push gaps above and below center the status row and the progress row vertically. The
        // bottom inset of 20 leaves space under them.
        infoPanel.setLayout(new MigLayout("ins 0 0 20 0, flowy", "[fill,grow]", "push[][]push"));
        infoPanel.setBorder(TitledBorders.createBorder(" ", infoPanel));
        statusLabel = new TextLabel("");
        progressBar = new ProgressBar();
        infoPanel.add(statusLabel, "");
        infoPanel.add(progressBar, "growx");
        JXHyperlink websiteLink = new JXHyperlink();
        websiteLink.setText(SystemPreferences.getInstance().getAppWebsite());
        websiteLink.addActionListener(new WebsiteLinkListener2(this));
        JPanel bodyPanel = new JPanel(new MigLayout("ins 0 0 20 0, flowy, fill", "[fill,grow]", "[][]"));
        bodyPanel.setOpaque(false);
        bodyPanel.add(infoPanel, "");
        bodyPanel.add(websiteLink, "center, grow 0");
        // No footer and no default button are passed, so setContent registers no
        // DefaultButtonListener for this dialog.
        setContent(bodyPanel, null, null);
        // Runs after setContent, so this fixed size replaces the size that pack() chose.
        setSize(300, 300);
        finishLayout();
        setLocationRelativeTo(parent);
    }

    public void setProgress(int progress)
    {
        progressBar.setValue(progress);
    }

    public void setStatus(String status)
    {
        statusLabel.setText(status);
    }

    @Override
    public void onShow() {
		
    }  

    @Override
    public void onHide() {
    }  
	
    /**
     * Demo that shows the dialog at 45 percent with a sample status text.
     */
    public static void main(String args[])
    {
        ThemeManager.getInstance().refreshLookAndFeel();
        AboutDialog dlg = new AboutDialog(null);
        dlg.setProgress(45);
        dlg.setStatus("Saving FileArchive...");
        dlg.setVisible(true);
    }

    private JPanel infoPanel;
    private TextLabel statusLabel;
    private ProgressBar progressBar;

}
