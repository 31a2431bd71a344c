/*
 * Shows progress while a known number of files is analyzed, together with the current directory
 * and file. A fileCount of zero or less cancels the dialog at once and builds no UI. Callers off
 * the event thread call showCurrentFile for each track and setProgress with the number of files
 * done; the dialog closes itself at 100 percent. Cancel and window close both reach cancel(),
 * which sets the shared state buffer and the flag that isCancelled() reads.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.IntBuffer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ProgressDialog3 extends JDialog {

  /**
   * Holds one int at index 0: 0 while running and 1 after cancel(). Because getState() hands the
   * buffer out, a holder that writes 1 there also makes isCancelled() true.
   */
  private IntBuffer state = null;
  private boolean cancelled = false;
  private JProgressBar progressBar;
  /**
   * These fields are package-private because DirectoryLabelUpdater and ProgressUpdater read them
   * when they run on the event thread.
   */
  int fileCount;
  TextLabel fileLabel;
  JProgressBar fileProgressBar;
  String filesAnalyzedFormat;
  String analyzingFileFormat;
  TextLabel dirLabel;
  String analyzingDirFormat;
  
  public ProgressDialog3(Frame frame, int fileCount) {
    super(frame);
    state = NativeBuffers.createIntBuffer(1);
    state.put(0, 0);
    cancelled = false;
    this.fileCount = fileCount;
    initDialog();
    setLocationRelativeTo(frame);
  }

  public ProgressDialog3(int fileCount) {
    state = NativeBuffers.createIntBuffer(1);
    state.put(0, 0);
    this.fileCount = fileCount;
    initDialog();
    setLocationRelativeTo(null);
  }

  public JProgressBar getProgressBar() {
    return progressBar;
  }

  final void cancel() {
    state.put(0, 1);
    cancelled = true;
    dispose();
  }

  private void buildUi() {
    ConfigReader config = ConfigReader.getInstance();
    String title = config.getText("general/dialogs/dialog[@id='analyzing_files']/title");
    setTitle(title);
    JPanel panel = new JPanel();
    // The column fills the width. Rows are: message, 10px gap, directory label, file label,
    // progressBar and fileProgressBar at 22px each, then a 10px bottom gap.
    double[][] size = {{-1.0}, {-2, 10, -2, -2, 22, 22, 10}};
    TableLayout layout = new TableLayout(size);
    layout.setHGap(2);
    panel.setLayout(layout);
    String message = config
        .getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_x_files']").replace("$1", String.valueOf(fileCount));
    panel.add(new TextLabel(message), "0,0");
    dirLabel = new TextLabel();
    panel.add(dirLabel, "0,2");
    fileLabel = new TextLabel();
    panel.add(fileLabel, "0,3");
    progressBar = new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);
    progressBar.setStringPainted(true);
    panel.add(progressBar, "0,4");
    fileProgressBar = new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);
    fileProgressBar.setStringPainted(true);
    panel.add(fileProgressBar, "0,5");
    
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    add(panel);
    add(createButtonPanel(), BorderLayout.SOUTH);

    setSize(500, 188);
    filesAnalyzedFormat = config
        .getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='x_files_analyzed']");
    analyzingFileFormat = config
        .getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_file']");
    analyzingDirFormat = config
        .getText("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_dir']");

    // Shows 0/fileCount at the start. buildUi runs only when fileCount is positive, so this call
    // never divides by zero.
    setProgress(0);
  }

  public JPanel createButtonPanel() {
    JPanel panel = new JPanel();

    ShortcutComponent cancelButton = new ShortcutComponent();
    ConfigReader.getInstance().configure(cancelButton, "general/jbutton[@id='cancel']");
    cancelButton.addActionListener(new CancelButtonListener4(this));
    panel.add(cancelButton);
    return panel;
  }

  private void initDialog() {
    // With no files, cancel() sets state to 1 and disposes the dialog, so isCancelled() is already
    // true once the constructor returns.
    if (fileCount<=0) {
      cancel();
    }
    else {
      buildUi();
      addWindowListener(new DialogCloseListener2(this));
    }
  }

  public boolean isCancelled() {
    // True if index 0 holds 1, written by cancel() or by a holder of getState(), or if cancel()
    // ran.
    return state.get(0) == 1 || cancelled;
  }

  public void showCurrentFile(Track3 track) {
    File directory = track.getFile().getParentFile();
    try {
      // invokeAndWait blocks until both labels are updated and throws an Error when called on the
      // event thread, so callers must run elsewhere. Interruption or a failure in the updater is
      // only printed, not rethrown.
      SwingUtilities.invokeAndWait(new DirectoryLabelUpdater(this, directory, track));
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
    catch (InvocationTargetException e) {
      e.printStackTrace();
    }
  }

  public void setProgress(int i) {
    // Integer percentage rounded down, for example i=3 of fileCount=8 gives 300/8 = 37. The
    // product uses int arithmetic.
    int progress = (i * 100) / fileCount;
    SwingUtilities.invokeLater(new ProgressUpdater(this, progress, i));
    // The update is queued before dispose, so the last count still reaches the bar; the dialog
    // closes once i reaches fileCount.
    if (progress >= 100) {
      dispose();
    }
  }

  public IntBuffer getState() {
    return state;
  }

}
