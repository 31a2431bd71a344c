/*
 * Advances a deck's jog mode in the MIDI preferences through 0, 1, 2 and back to 0; the message
 * itself is not read.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class CycleJogModeAction extends AbstractMidiAction {
  final DenonMixerController owner;

  CycleJogModeAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    int mode = owner.midiPreferences3.getJogMode(deckNumber);
    switch (mode) {
    case 0:
      mode = 1;
      break;
    case 1:
      mode = 2;
      break;
    case 2:
      mode = 0;
      break;
    // Any other stored mode is written back unchanged.
    default:
      break;
    }
    owner.midiPreferences3.setJogMode(deckNumber, mode);
  }
}
