/*
 * Calls the HC4500 controller's applyCueSave with the deck number and fixed value 3, ignoring the
 * message contents.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetDeckModeThreeAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  SetDeckModeThreeAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 3);
  }
}
