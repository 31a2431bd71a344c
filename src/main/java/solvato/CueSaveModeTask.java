/*
 * Runs on the Swing event thread, queued by CueSaveModeAction, and saves the deck's cue save mode
 * flag in SystemPreferences for this buttonIndex.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class CueSaveModeTask implements Runnable {

  final MidiMessage2 message;
  final int buttonIndex;
  final CueSaveModeAction action;

 CueSaveModeTask(CueSaveModeAction action2, MidiMessage2 midiMsg, int buttonIndex2) {
    this.action = action2;
    this.message = midiMsg;
    this.buttonIndex = buttonIndex2;
  }

  @Override
  public void run() {
    // With the NumarkV7Controller's midiCenter of 64, data2 65 or more turns the mode on and 64 or
    // less turns it off.
    boolean onOff = message.getData2() > action.controller.midiCenter;
    DualSoundPlayer.getInstance().getPlayer(buttonIndex);
    SystemPreferences.getInstance().sp_setCueSaveModeEnabled(buttonIndex, onOff);
  }
}
