/*
 * Passes the deck number to the controller's refreshDeckBindings; the MIDI message contents are
 * ignored.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ResetDeckAction2 extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  ResetDeckAction2(DenonHC4500Controller owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.refreshDeckBindings(deckNumber);
  }
}
