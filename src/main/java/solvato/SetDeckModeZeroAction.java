/*
 * Calls the HC4500 controller's applyCueSave with the deck number and fixed value 0, ignoring the
 * message contents.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SetDeckModeZeroAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  SetDeckModeZeroAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.applyCueSave(deckNumber, 0);
  }
}
