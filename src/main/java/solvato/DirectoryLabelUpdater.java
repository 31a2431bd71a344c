/*
 * Runnable that ProgressDialog3.showCurrentFile runs on the event thread to set the directory and
 * file labels. Each tooltip repeats its label's text, so text cut off by the label width can still
 * be read.
 */
package solvato;

import java.io.File;

class DirectoryLabelUpdater implements Runnable {
  final File directory;
  final Track3 file;
  final ProgressDialog3 dialog;
  
  DirectoryLabelUpdater(ProgressDialog3 dialog, File directory, Track3 track) {
    this.dialog = dialog;
    this.directory = directory;
    this.file = track;
  }

  @Override
  public void run() {
    // When the parent is not an existing directory, the directory label keeps whatever it showed
    // before.
    if (directory.isDirectory()) {
      dialog.dirLabel.setText(dialog.analyzingDirFormat.concat(" ")
          .concat(directory.getAbsolutePath()));
      dialog.dirLabel.setToolTipText(dialog.dirLabel.getText());
    }
    dialog.fileLabel.setText(dialog.analyzingFileFormat.concat(" ").concat(
        file.getFile().getName()));
    dialog.fileLabel.setToolTipText(dialog.fileLabel.getText());
  }
}
