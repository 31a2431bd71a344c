/*
 * Runs one spin on a deck in scratch mode. The playback rate is set to 0 and scratchTo moves the
 * position step by step, then normal playback is restored. Each step checks the deck's spinRunning
 * entry, so the controller can end the spin early.
 */
package solvato;

import java.util.logging.Level;

class BackSpinThread extends Thread {
  final FeatureFlags track;
  final int index;
  final boolean forward;
  final EffectsController controller;
  BackSpinThread(EffectsController controller, FeatureFlags track, int index, boolean forward) {
    super();
    this.controller = controller;
    this.track = track;
    this.index = index;
    this.forward = forward;
  }
  public void run() {
    double speed = 10.0;
    track.setScratchMode(true);
    track.setRate(0);
    long position = track.getTimeElapsed();
    long timeint = 10;
    // Steps shrink from 100 to 1, so a full run moves the position by 1+2+...+100 = 5050 units of
    // getTimeElapsed, over at least 100 sleeps of 10 ms.
    for (int i = 100; i > 0 ; i--) {
      if ((Boolean)controller.spinRunning.get(index) == false) break;
      double justdot = i;
      if (forward) {
        position += justdot;
      } else position -= justdot;
      track.scratchTo(position, speed);
      try {
        sleep(timeint);
      } catch (InterruptedException e) {
        controller.logger.log(Level.WARNING, "", e);
      }
    }
    // Reached both after a full run and after an early stop, so the deck leaves scratch mode at
    // normal rate on both paths.
    track.setScratchMode(false);
    track.setRate(1.0);
  }
}
