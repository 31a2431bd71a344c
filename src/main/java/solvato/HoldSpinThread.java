/*
 * Raises a deck's tempo percent by 1 every 6 ms, starting from its pitch slider value plus 100,
 * until it reaches 200 or the deck's spinActive entry turns false. From pitch 0 that is 100 steps,
 * about 600 ms, and setSpinActive restores the tempo after joining it.
 */
package solvato;

import java.util.logging.Level;

class HoldSpinThread extends Thread {
  final SoundPlayer deck;
  final int index;
  final FeatureFlags track;
  final EffectsController controller;
  HoldSpinThread(EffectsController controller, SoundPlayer deck, int index, FeatureFlags track) {
    super();
    this.controller = controller;
    this.deck = deck;
    this.index = index;
    this.track = track;
  }
  public void run() {
    double pitch = deck.getPitchSlider().getPitch() + 100.0;

    while (pitch < 200 && (Boolean)controller.spinActive.get(index)) {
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
