/*
 * Calls resetCursor on the given slider; DeckControlAction queues it so the reset happens on the
 * Swing event thread.
 */
package solvato;

class DeckControlRunnable implements Runnable {
   DeckControlRunnable(DeckControlAction parent, AbstractMixerSlider control) {
      this.parent = parent;
      this.control = control;
   }

   public void run() {
      this.control.resetCursor();
   }

   final AbstractMixerSlider control;
   final DeckControlAction parent;
}
