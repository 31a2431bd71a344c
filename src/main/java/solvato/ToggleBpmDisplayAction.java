/*
 * Flips the show-BPM-in-display preference, then reads it back and passes the new value, with the
 * deck number, to applyBpmMode.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ToggleBpmDisplayAction extends AbstractMidiAction {
  final DenonMixerController owner;

  ToggleBpmDisplayAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.midiPreferences3.showBPMInDisplay(!owner.midiPreferences3.isShowBPMInDisplay());
    owner.applyBpmMode(deckNumber, owner.midiPreferences3.isShowBPMInDisplay());
  }
}
