/*
 * Drags a deck backward in scratch mode for a brake: 3000 / 30 = 100 steps, each moving the
 * position back 30 units and sleeping 5 ms. It stops early once controller.running is cleared, and
 * it leaves scratch mode to setBrake, which does that after joining it.
 */
package solvato;

class BrakeRampThread extends Thread {
  final FeatureFlags track;
  final EffectsController controller;
  BrakeRampThread(EffectsController controller, FeatureFlags track) {
    super();
    this.controller = controller;
    this.track = track;
  }
  public void run() {
    track.setScratchMode(true);
    track.setRate(0);
    long timeInt = 30;
    int len = 3000;
    int max = len / (int)timeInt;
    long position = track.getTimeElapsed();
    for (int i = 0; i < max; i++) {
      if (!controller.running) break;
      position -= timeInt;
      track.scratchTo(position, 1);
      try {
        sleep(5);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
