/*
 * Forwards progress values to the task's progress bar. Each call queues one update with
 * invokeLater, so the bar is only changed on the event thread, whichever thread reports.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.SwingUtilities;

class SwingProgressSetter extends NativeSwingSetter {

   final FileProcessRunnable runner;
   
   SwingProgressSetter(FileProcessRunnable r) {
      this.runner = r;
   }
   
   public void setValue(int num) {
      SwingUtilities.invokeLater(new ProgressUpdateRunnable(this, num));
   }
}
