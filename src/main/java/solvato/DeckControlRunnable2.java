/*
 * Calls resetCursor on the given slider; DeckControlAction2 queues it so the reset happens on the
 * Swing event thread.
 */
package solvato;

class DeckControlRunnable2 implements Runnable {
   DeckControlRunnable2(DeckControlAction2 parent, AbstractMixerSlider control) {
      this.parent = parent;
      this.control = control;
   }

   public void run() {
      this.control.resetCursor();
   }

   final AbstractMixerSlider control;
   final DeckControlAction2 parent;
}
