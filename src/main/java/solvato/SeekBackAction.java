/*
 * When the second data byte exceeds the fixed 64, gives focus to the right deck's playlist view;
 * the deck number is not used.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SeekBackAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  SeekBackAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    int knobValue = event.getData2();
    if (knobValue > 64) {
      owner.getRightDeck().getPlaylist().getView().requestFocus();
    }
  }
}
