/*
 * Runs the ticked checks one file at a time on the worker thread, in the order of the frame's file
 * list. Each file publishes a status line, may be skipped using the tracker's saved level, and
 * updates the progress property. done() then resets the frame's cancel flag, button, log file and
 * status text. The native analyses report through the setter passed in.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingWorker;

class ProcessFilesWorker extends SwingWorker {
   final NativeSwingSetter setter;
   final MusicCheckerFrame owner;
   
   ProcessFilesWorker(MusicCheckerFrame owner, NativeSwingSetter setter) {
      this.owner = owner;
      this.setter = setter;
   }
   protected Object doInBackground() {
      boolean continueProcessing = true;
      if (owner.musicFiles == null) {
         return true;
      }
      // makes sure the tracker is loaded
      ProcessedFileTracker.getInstance();
      try {
         int numberOfFiles = owner.musicFiles.size();
         int numProcessed = 0;
         String msg;
         IntBuffer results = NativeBuffers.createIntBuffer(1);
         results.put(0, 0);
         for (File af : (Collection<File>) owner.musicFiles) {
            // Cancellation is checked before each file. Returning here ends the run, and done()
            // still runs.
            if (owner.cancelled) {
               return null;
            }
            numProcessed++;
            // numProcessed counts from one here. With 8 files, the third file gives 3 * 100 / 8 =
            // 37, and the last gives 100.
            int progress = numProcessed * 100 / numberOfFiles;

            msg = String.format("Processing File %d/%d (%d %%) - %s", numProcessed,
               numberOfFiles, progress, af.getAbsolutePath());
            publish(msg);
            // A file is skipped when its number is at or below the level stored for the music
            // directory. Without the box, the flag keeps its last value.
            if (owner.skipProcessedBox.isSelected()) {
               continueProcessing = !ProcessedFileTracker.getInstance().isProcessedAtLevel(
                  owner.musicDir, numProcessed);
            }
            if (continueProcessing) {
               ProcessedFileTracker.getInstance().writeLogLine(msg);
               if (owner.testLoadBox.isSelected()) {
                  owner.audioEngine.loadFile(af.getAbsoluteFile());
               }
               if (owner.songLengthBox.isSelected()) {
                  FeatureFlags.checkSongLength(af.getAbsolutePath());
               }
               if (owner.silenceBox.isSelected()) {
                  FeatureFlags.checkSilence(af.getAbsolutePath(), -42d);
               }
               if (owner.loudnessBox.isSelected()) {
                  FeatureFlags.analyzeSecondary(af.getAbsolutePath(), setter, results);

               }
               if (owner.normalizeBox.isSelected()) {
                  FeatureFlags.analyzePrimary(af.getAbsolutePath(), setter, results);
               }
               if (owner.optionBox.isSelected()) {
                  Track3 track = new Track3(af);
                  TagManager.getInstance().loadTags(track);
                  track = null;
                  af = null;
               }
               // Storing the number as the directory's level lets a later run with the skip box
               // ticked pass over the files up to this one.
               if (owner.resumeFlag) {
                  ProcessedFileTracker.getInstance().saveProcessedLevel(numProcessed, owner.musicDir);
               }
            }
            setProgress(progress);
         }
      }
      catch (Throwable th) {
         th.printStackTrace();
      }
      return null;
   }

   protected void process(List chunks) {
      if (chunks.size() > 0) {
         owner.statusLabel.setText((String) chunks.get(chunks.size() - 1));
      }
   }

   protected void done() {
      owner.statistics.printDuration("Finished");
      owner.cancelled = false;
      owner.setButtonAction("action.start");
      ProcessedFileTracker.getInstance().clearLogFile();
      owner.statusLabel.setText("finished: " + owner.statistics.formatElapsed());
      owner.progressBar.setValue(0);

   }

}
