/*
 * Shows a dialog while a disk scan runs, with a progress bar that never shows a value and live
 * counts of directories scanned and files found. buildUi lays out a message, the bar, two count
 * rows and a Cancel button in a one-column TableLayout, taking its texts from ConfigReader.
 * Scanning code reports counts through setDirsScanned and setFilesFound and polls isCancelled().
 * The Cancel button, onCancel and, for the frame constructor, the window-close listener all reach
 * cancel().
 */
package solvato;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class HardDiskScanDialog extends BaseDialog {

  private boolean cancelled = false;
  private TextLabel filesFoundLabel;
  private TextLabel dirsScannedLabel;
  
  public HardDiskScanDialog() {
    buildUi();
  }

  public HardDiskScanDialog(JFrame frame) {
    super(frame);
    buildUi();
    addWindowListener(new HardDiskScanCloseListener(this));
    // A null argument centres the dialog on the screen instead of on the owner frame.
    setLocationRelativeTo(null);
  }
  
  private void buildUi() {
    ConfigReader config = ConfigReader.getInstance();
    String title = config.getText("general/dialogs/dialog[@id='harddisk_scanning']/title");
    setTitle(title);
    JPanel panel = new JPanel();
    // In TableLayout, -1.0 fills the free space, -2 uses the preferred size and 20 is a fixed
    // pixel gap. The rows are: message, gap, bar, gap, directories row, files row, gap, Cancel
    // button, which matches the "0,n" cell strings below.
    double[][] layoutParams = {{-1.0}, {-2, 20, -2, 20, -2, -2, 20, -2}};
    panel.setLayout(new TableLayout(layoutParams));
    panel.add(new TextLabel(config.getText("general/dialogs/dialog[@id='harddisk_scanning']/message[@id='main_message']")), "0,0");
    JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
    // Progress is shown only through the two count labels; this bar just animates.
    progressBar.setIndeterminate(true);
    panel.add(progressBar, "0,2");
    TextLabel label;
    // Each count row has a caption at its preferred width, a 10-pixel gap, and then the value
    // label filling the rest.
    double[][] layout2Params = {{-2, 10, -1.0}, {-2}};
    JPanel infoPanel = new JPanel(new TableLayout(layout2Params));
    label = new TextLabel(config.getText("general/dialogs/dialog[@id='harddisk_scanning']/jlabel[@id='dirs_scanned']"));
    // Value labels start empty and stay blank until the first setDirsScanned or setFilesFound
    // call.
    dirsScannedLabel = new TextLabel("");
    infoPanel.add(label, "0,0");
    infoPanel.add(dirsScannedLabel, "2,0");
    panel.add(infoPanel, "0,4");
    infoPanel = new JPanel(new TableLayout(layout2Params));
    label = new TextLabel(config.getText("general/dialogs/dialog[@id='harddisk_scanning']/jlabel[@id='files_found']"));
    filesFoundLabel = new TextLabel("");
    infoPanel.add(label, "0,0");
    infoPanel.add(filesFoundLabel, "2,0");
    panel.add(infoPanel, "0,5");
    ShortcutComponent cancel = new ShortcutComponent();
    ConfigReader.getInstance().configure(cancel, "general/jbutton[@id='cancel']");
    cancel.addActionListener(new HardDiskScanCancelListener(this));
    panel.add(cancel, "0,7");
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    add(panel);
    // pack sizes the dialog from the preferred sizes of its contents, so it must come after every
    // component has been added.
    pack();
  }
  
  /**
   * Disposing does not stop the scan; the scanning code has to notice isCancelled() and stop on
   * its own.
   */
  final void cancel() {
    cancelled = true;
    dispose();
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setFilesFound(int count) {
    filesFoundLabel.setText(String.valueOf(count));
  }

  public void setDirsScanned(int count) {
    dirsScannedLabel.setText(String.valueOf(count));
  }

  @Override
  public void onCancel() {
    cancel();
  }

  public void dismiss() {
  }

}
