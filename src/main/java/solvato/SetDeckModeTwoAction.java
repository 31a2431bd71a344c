/*
 * Calls the HC4500 controller's applyCueSave with the deck number and fixed value 2, ignoring the
 * message contents.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetDeckModeTwoAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  SetDeckModeTwoAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 2);
  }
}
