/*
 * Runs the frame's file checks on a fixed pool with one task per available processor, all taking
 * files from one shared iterator. doInBackground blocks until every task has counted down the
 * latch, and done() then resets the frame for the next run. The tasks reach publish and
 * setProgress through the two package methods.
 */
package solvato;

import java.nio.IntBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * swing worker that processes the files on a thread pool, one task per cpu.
 */
class MultiThreadProcessWorker extends SwingWorker {

   final MusicCheckerFrame owner;

   MultiThreadProcessWorker(MusicCheckerFrame frame) {
      this.owner = frame;
   }

   protected Object doInBackground() {
      // With no scanned file list there is nothing to process; done() still runs.
      if (owner.musicFiles == null) {
         return true;
      }
      // makes sure the tracker is loaded
      ProcessedFileTracker.getInstance();

      try {

         final int numberOfFiles = owner.musicFiles.size();
         // These one-element arrays and the one-int native buffer are passed to every task and
         // shared by all of them.
         final int[] numProcessed = new int[1];
         numProcessed[0] = 0;
         // Per-file progress from the native analysis goes to this bar through
         // SwingProgressSetter, not to the frame's progressBar.
         final JProgressBar progressBar = new JProgressBar();
         final IntBuffer results = NativeBuffers.createIntBuffer(1);
         results.put(0, 0);
         final boolean[] continueProcessing = new boolean[1];
         continueProcessing[0] = true;
         Iterator fileIterator = owner.musicFiles.iterator();
         int threadCount = Runtime.getRuntime().availableProcessors();

         System.out.println("cpus = " + threadCount);
         // The latch count equals the number of tasks, and each task counts down once. With 4
         // processors, 4 tasks are queued, and await returns after the fourth one finishes.
         final CountDownLatch allDone = new CountDownLatch(threadCount);

         ExecutorService threadPool;
         threadPool = Executors.newFixedThreadPool(threadCount);

         for (int i = 0; i < threadCount; i++) {

            Runnable runnable = 
               new FileProcessRunnable(this, progressBar, fileIterator, 
                 numProcessed, numberOfFiles, continueProcessing, 
                 results, allDone);
            threadPool.execute(runnable);
         }

         try {
            allDone.await();
            threadPool.shutdown();
         }
         catch (InterruptedException e) {
            owner.logger.log(Level.WARNING, "", e);
         }

      }
      catch (Throwable th) {
         owner.logger.log(Level.WARNING, "", th);
      }
      return null;
   }

   // lets the file tasks reach the protected SwingWorker methods
   void publishStatus(String msg) {
      publish(msg);
   }

   void reportProgress(int progress) {
      setProgress(progress);
   }

   /**
    * Several publishes can arrive in one chunk list, so only the newest status line is shown.
    */
   protected void process(List chunks) {
      if (chunks.size() > 0) {
         owner.statusLabel.setText((String) chunks.get(chunks.size() - 1));
      }
   }

   protected void done() {
      // Clearing cancelled lets the next run process files, because the tasks check this flag
      // before each file.
      owner.cancelled = false;
      owner.setButtonAction("action.start");
      ProcessedFileTracker.getInstance().clearLogFile();
      owner.statistics.printDuration("Finished");
      owner.statusLabel.setText("finished: " + owner.statistics.formatElapsed());
      owner.progressBar.setValue(0);

   }

}
