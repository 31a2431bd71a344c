/*
 * Flips the FA tree mode preference when the second data byte is above centerValue; values equal
 * or below leave it unchanged.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ToggleTreeModeAction extends AbstractMidiAction {
  final DenonMixerController owner;

  ToggleTreeModeAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    if (event.getData2() > owner.centerValue) {
      owner.midiPreferences3.setEnableFATreeMode(!owner.midiPreferences3.isEnableFATreeMode());
    }
  }
}
