/*
 * Forwards the deck number and fixed value 5 to the mixer controller's applyCueSave, ignoring the
 * message.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetModeFiveAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SetModeFiveAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 5);
  }
}
