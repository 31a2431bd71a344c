/*
 * Holds one pitch fader message and a deck index, then, when run, turns data2 upside down and
 * passes it with the controller's midiCenter to that deck's pitch slider.
 */
package solvato;

class PitchFaderTask implements Runnable {

  final MidiMessage2 message;
  final int buttonIndex;
  final PitchFaderAction2 action;

  PitchFaderTask(PitchFaderAction2 action2, MidiMessage2 midiMsg, int buttonIndex2) {
    this.action = action2;
    this.message = midiMsg;
    this.buttonIndex = buttonIndex2;
  }

  /**
   * Applies the inverted fader value to the pitch of the deck's player
   */
  @Override
  public void run() {
    // data2 30 gives 97 and data2 0 gives 127; getPlayer must return a player for the deck.
    int inValue = Math.min(127, Math.max(0, 127 - message.getData2()));
    action.controller.getPlayer(buttonIndex).getPitchSlider()
        .setPitchFromMidi(Math.abs(inValue), action.controller.midiCenter);
  }
}
