/*
 * Points the deck's control pair at the mixer's resonance knob and resonance button, on the left
 * panel for deck 1 or the right panel for deck 2, then refreshes LEDs.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class RecallCueAction extends AbstractMidiAction {
  final DenonMixerController owner;

  RecallCueAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    if (deckNumber == 1) {
      owner.deckOne = MixerPanel2.getInstance().getLeftPanel().getResonanceKnob();
      owner.deckOneSource = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();
    } else if (deckNumber == 2) {
      owner.deckTwo = MixerPanel2.getInstance().getRightPanel().getResonanceKnob();
      owner.deckTwoSource = MixerPanel2.getInstance().getRightPanel().getResonanceButton();
    }
    // This runs for any deck number, even when neither branch reassigned anything.
    owner.sendEffectLeds(deckNumber);
  }
}
