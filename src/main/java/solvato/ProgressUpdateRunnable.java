/*
 * Runs on the event thread and sets the setter's runner's progress bar to the value captured when
 * it was created.
 */
package solvato;

class ProgressUpdateRunnable implements Runnable {

   final SwingProgressSetter setter;
   final int value;
   
   ProgressUpdateRunnable(SwingProgressSetter setter, int v) {
      this.setter = setter;
      this.value = v;
   }

   public void run() {
      this.setter.runner.progressBar.setValue(this.value);
   }
}
