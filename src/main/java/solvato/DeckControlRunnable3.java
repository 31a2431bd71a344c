/*
 * Calls resetCursor on the given slider; DeckControlAction3 queues it so the reset happens on the
 * Swing event thread.
 */
package solvato;

class DeckControlRunnable3 implements Runnable {
   DeckControlRunnable3(DeckControlAction3 parent, AbstractMixerSlider control) {
      this.parent = parent;
      this.control = control;
   }

   public void run() {
      this.control.resetCursor();
   }

   final AbstractMixerSlider control;
   final DeckControlAction3 parent;
}
