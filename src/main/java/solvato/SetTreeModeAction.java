/*
 * Sets the FA tree mode preference to true when the second data byte is above centerValue, and to
 * false when it is equal or below.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetTreeModeAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SetTreeModeAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    int knobValue = event.getData2();
    owner.midiPreferences3.setEnableFATreeMode(knobValue > owner.centerValue ? true : false);
  }
}
