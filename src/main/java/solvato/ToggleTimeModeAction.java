/*
 * Toggles a deck's time mode: a stored 0 becomes 1 and any other value becomes 0. The new mode
 * then goes to loadLoopRange before showDeckTime redraws it.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ToggleTimeModeAction extends AbstractMidiAction {
  final DenonMixerController owner;

  ToggleTimeModeAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    int mode = 0;
    if (owner.midiPreferences3.getTimeMode(deckNumber) == 0) {
      mode = 1;
    }
    owner.midiPreferences3.setTimeMode(deckNumber, mode);
    owner.loadLoopRange(deckNumber, mode);
    owner.showDeckTime(deckNumber);
  }
}
