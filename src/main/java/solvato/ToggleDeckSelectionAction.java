/*
 * Inverts the selected state of the HC4500 controller's source button for deck 1 or deck 2; any
 * other deck number leaves both unchanged, and the message contents are not read.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ToggleDeckSelectionAction extends AbstractMidiAction {

  final DenonHC4500Controller owner;

  ToggleDeckSelectionAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    Object tempDeckOne = null;
    if (deckNumber == 1) {
      owner.deckOneSource.setSelected(!owner.deckOneSource.isSelected());
    } else if (deckNumber == 2) {
      owner.deckTwoSource.setSelected(!owner.deckTwoSource.isSelected());
    }

  }
}
