/*
 * Raises a deck's tempo percent by 1 every 6 ms, from its pitch slider value plus 100 up to 199;
 * from pitch 0 that is 100 steps. It stops when controller.running is cleared, and setSpinUp then
 * restores the tempo.
 */
package solvato;

import java.util.logging.Level;

class SpinUpThread extends Thread {
  final SoundPlayer deck;
  final FeatureFlags track;
  final EffectsController controller;
  SpinUpThread(EffectsController controller,SoundPlayer deck, FeatureFlags track) {
    super();
    this.controller = controller;
    this.deck = deck;
    this.track = track;
  }
  public void run() {
    double pitch = deck.getPitchSlider().getPitch() + 100.0;
    while (pitch < 200) {
      if (!controller.running) break;
      track.setTempoPercent(pitch);
      pitch += 1;
      try {
        sleep(6);
      } catch (InterruptedException e) {
        controller.logger.log(Level.WARNING, "", e);
      }
    }
  }
}
