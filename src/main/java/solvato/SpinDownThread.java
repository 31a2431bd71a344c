/*
 * Lowers a deck's tempo percent by 1 every 6 ms, from its pitch slider value plus 100 down to 0.
 * From pitch 0 that is 101 steps, about 606 ms, and it stops early when controller.running is
 * cleared.
 */
package solvato;

import java.util.logging.Level;

class SpinDownThread extends Thread {
  final SoundPlayer deck;
  final FeatureFlags track;
  final EffectsController controller;
  SpinDownThread(EffectsController controller, SoundPlayer deck, FeatureFlags track) {
    super();
    this.controller = controller;
    this.deck = deck;
    this.track = track;
  }
  public void run() {
    double pitch = deck.getPitchSlider().getPitch() + 100.0;
    while (pitch >= 0) {
      if (!controller.running) break;
      track.setTempoPercent(pitch);
      pitch -= 1;
      try {
        sleep(6);
      } catch (InterruptedException e) {
        controller.logger.log(Level.WARNING, "", e);
      }
    }
  }
}
