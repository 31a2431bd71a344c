/*
 * Handles a MIDI message by calling doClick on the given deck's pitch switch button; the message
 * contents are not read.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ClickDeckButtonAction extends AbstractMidiAction {
  final DenonMixerController owner;

  ClickDeckButtonAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    owner.getDeck(deckNumber).getPitchSwitchButton().doClick();
  }
}
