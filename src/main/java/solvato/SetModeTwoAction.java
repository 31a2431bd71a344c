/*
 * Forwards the deck number and fixed value 2 to the mixer controller's applyCueSave, ignoring the
 * message.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetModeTwoAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SetModeTwoAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 2);
  }
}
