/*
 * Waits on another thread until it ends, then prints a message; an interrupt prints the stack
 * trace and skips the message.
 */
package solvato;

class InitWaitThread extends Thread {

   final MusicCheckerFrame owner;
   final Thread initThread;
   
   InitWaitThread(MusicCheckerFrame frame, Thread engineInitThread) {
      this.owner = frame;
      this.initThread = engineInitThread;
   }
   
   public void run() {
    try {
      initThread.join();
      System.out.println("AudioEngine initialized.");
    }
    catch (InterruptedException e) {
       e.printStackTrace();
    }
   }
}
