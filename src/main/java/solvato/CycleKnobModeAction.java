/*
 * Steps a deck's knob mode backwards through the cycle 0, 2, 1, 0 in the MIDI preferences; for
 * example, a stored 1 becomes 0.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class CycleKnobModeAction extends AbstractMidiAction {
  final DenonMixerController owner;

  CycleKnobModeAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    int mode = owner.midiPreferences3.getKnobMode(deckNumber);
    switch (mode) {
    case 0:
      owner.midiPreferences3.setKnobMode(deckNumber, 2);
      break;
    case 1:
      owner.midiPreferences3.setKnobMode(deckNumber, 0);
      break;
    case 2:
      owner.midiPreferences3.setKnobMode(deckNumber, 1);
      break;
    // An unrecognized mode leaves the preference untouched, because no setter runs.
    default:
      break;
    }
  }
}
