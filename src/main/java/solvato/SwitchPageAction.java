/*
 * Forwards the deck number to the mixer controller's refreshDeckState; the message itself is not
 * inspected.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SwitchPageAction extends AbstractMidiAction {
  final DenonMixerController owner;

  SwitchPageAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.refreshDeckState(deckNumber);
  }
}
