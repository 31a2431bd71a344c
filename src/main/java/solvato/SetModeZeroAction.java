/*
 * Forwards the deck number and fixed value 0 to the mixer controller's applyCueSave, ignoring the
 * message.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetModeZeroAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SetModeZeroAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 0);
  }
}
