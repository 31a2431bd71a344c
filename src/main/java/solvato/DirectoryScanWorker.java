package solvato;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

class DirectoryScanWorker extends SwingWorker {

   final MusicCheckerFrame owner;

   DirectoryScanWorker(MusicCheckerFrame frame) {
      this.owner = frame;
   }

   /**
    * disables the path field and all three buttons while the file list is collected, so no second
    * scan or run can start; done() enables them again. It waits for them to be disabled, as done()
    * of an earlier scan can run on the event thread ahead of a later invokeLater.
    */
   protected Object doInBackground() throws Exception {

      SwingUtilities.invokeAndWait(new Runnable() {
         public void run() {
            TitledBorders.setTitle(owner.dirPanel, "Scanning Directory, please wait...");
            owner.pathField.setEnabled(false);
            owner.browseButton.setEnabled(false);
            owner.startButton.setEnabled(false);
         }
      });
      SupportedFilesFilter audioFilter = new SupportedFilesFilter(false, false);
      owner.musicFiles = FileCopier.collectFiles(owner.musicDir, audioFilter, false);
      return true;
   }

   /**
    * runs on the event thread once the scan ends, so the count shown matches the new file list.
    */
   protected void done() {
      owner.updateFileCount();
      owner.pathField.setEnabled(true);
      owner.browseButton.setEnabled(true);
      owner.startButton.setEnabled(true);
   }
}
