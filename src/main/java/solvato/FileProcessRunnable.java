/*
 * Runs as one of several pool tasks that share a single file iterator, taking files until it is
 * empty or the frame is cancelled. For each file it publishes a status line, may skip the file
 * using the tracker's saved level, and runs the checks whose boxes are ticked. It reports percent
 * done through the worker. Counters and flags arrive as one-element arrays, so every task reads
 * and writes the same value.
 */
package solvato;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import javax.swing.JProgressBar;

class FileProcessRunnable implements Runnable {

   final JProgressBar progressBar;
   final Iterator fileIterator;
   final int[] processedCount;
   final int totalCount;
   final boolean[] continueFlags;
   final IntBuffer buffer;
   final CountDownLatch latch;
   final MultiThreadProcessWorker owner;

   FileProcessRunnable(MultiThreadProcessWorker owner, JProgressBar progressBar, Iterator fileIterator, int[] processedCount, int totalCount, boolean[] continueFlags, IntBuffer buffer, CountDownLatch latch) {
      this.owner = owner;
      this.progressBar = progressBar;
      this.fileIterator = fileIterator;
      this.processedCount = processedCount;
      this.totalCount = totalCount;
      this.continueFlags = continueFlags;
      this.buffer = buffer;
      this.latch = latch;
   }

   public void run() {
      SwingProgressSetter setter = new SwingProgressSetter(this);
      try {
      while (!owner.owner.cancelled) {
         int numberProcessed = -1;
         File f;

         // hasNext, the counter increment and next run under one lock, so each file goes to
         // exactly one task and gets its own number.
         synchronized (fileIterator) {
            if (!fileIterator.hasNext()) {
               break;
            }
            numberProcessed = processedCount[0]++;
            f = (File) fileIterator.next();
         }

         // numberProcessed counts from zero, so the first file reports 0 %. With 8 files, the
         // third file is number 2 and gives 2 * 100 / 8 = 25.
         int progress = numberProcessed * 100 / totalCount;

         String msg = String.format("Processing File %d/%d (%d %%) - %s",
           numberProcessed, totalCount, progress, f.getAbsolutePath());
         owner.publishStatus(msg);
         // A file is skipped when its number is at or below the level stored for the music
         // directory. The flag is shared by all tasks and is recomputed only while the box is
         // ticked.
         if (owner.owner.skipProcessedBox.isSelected()) {
            continueFlags[0] = !ProcessedFileTracker.getInstance().isProcessedAtLevel(
              owner.owner.musicDir, numberProcessed);
         }
         if (continueFlags[0]) {
            ProcessedFileTracker.getInstance().writeLogLine(msg);
            if (owner.owner.testLoadBox.isSelected()) {
               owner.owner.audioEngine.loadFile(f.getAbsoluteFile());
            }
            if (owner.owner.songLengthBox.isSelected()) {
               FeatureFlags.checkSongLength(f.getAbsolutePath());
            }
            if (owner.owner.silenceBox.isSelected()) {
               FeatureFlags.checkSilence(f.getAbsolutePath(), -42d);
            }
            if (owner.owner.loudnessBox.isSelected()) {
               try {
                  FeatureFlags.analyzeSecondary(f.getAbsolutePath(), setter, buffer);
               }
               catch (AnalysisException e) {
                  e.printStackTrace();
               }
            }
            if (owner.owner.normalizeBox.isSelected()) {
               FeatureFlags.analyzePrimary(f.getAbsolutePath(), setter, buffer);
            }
            if (owner.owner.optionBox.isSelected()) {
               Track3 track = new Track3(f);
               TagManager.getInstance().loadTags(track);
               track = null;
               f = null;
            }
            if (owner.owner.resumeFlag) {
               ProcessedFileTracker.getInstance().saveProcessedLevel(numberProcessed, owner.owner.musicDir);
            }
         }
         owner.reportProgress(progress);
      }
      } finally {
      // Counting down in finally lets the worker's await return even when a check throws.
      latch.countDown();
      }
   }
}
