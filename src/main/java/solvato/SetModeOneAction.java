/*
 * Forwards the deck number and fixed value 1 to the mixer controller's applyCueSave, ignoring the
 * message.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetModeOneAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SetModeOneAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 1);
  }
}
