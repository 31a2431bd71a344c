/*
 * Selects the first row in the playlist view of the given deck, ignoring the MIDI message
 * contents.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class TriggerDeckAction extends AbstractMidiAction {
  final DenonMixerController owner;

  TriggerDeckAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.getDeck(deckNumber).getPlaylist().getView().selectFirstRow();
  }
}
