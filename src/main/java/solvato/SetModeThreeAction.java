/*
 * Forwards the deck number and fixed value 3 to the mixer controller's applyCueSave, ignoring the
 * message contents.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetModeThreeAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SetModeThreeAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 3);
  }
}
