/*
 * Runnable queued by ProgressDialog3.setProgress to update the file-count bar on the event thread.
 * The bar is hidden whenever only one file is being analyzed.
 */
package solvato;

class ProgressUpdater implements Runnable {
  final int progress;
  final int i;
  final ProgressDialog3 dialog;
  
  ProgressUpdater(ProgressDialog3 dialog, int progress, int i) {
    this.dialog = dialog;
    this.progress = progress;
    this.i = i;
  }

  @Override
  public void run() {
    dialog.fileProgressBar.setVisible(dialog.fileCount > 1);
    if (dialog.fileCount > 1) {
      dialog.fileProgressBar.setValue(progress);
      // The whole "i/fileCount" string replaces "$1"; for example, 3 of 8 gives "3/8".
      String currentProgress = dialog.filesAnalyzedFormat.replace("$1", String.valueOf(i)
          .concat("/").concat(String.valueOf(dialog.fileCount)));
      dialog.fileProgressBar.setString(currentProgress);
    }
    
  }
}
