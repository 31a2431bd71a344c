package solvato;

/**
 * loads the audio engine on its own thread.
 */
class ProcessingThread extends Thread {

   final MusicCheckerFrame owner;
   
   ProcessingThread(MusicCheckerFrame frame) {
      this.owner = frame;
   }

   /**
    * runs loadAudioEngine on this thread instead of the caller's.
    */
   public void run() {
      owner.loadAudioEngine();
   }
}
