/*
 * Forwards the deck number and fixed value 4 to the mixer controller's applyCueSave, ignoring the
 * message.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetModeFourAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SetModeFourAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 4);
  }
}
