/*
 * Points the deck's control pair at the mixer's cutoff slider and cutoff button, on the left panel
 * for deck 1 or the right for deck 2, then refreshes LEDs.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class StoreCueAction extends AbstractMidiAction {
  final DenonMixerController owner;

  StoreCueAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    if (deckNumber == 1) {
      owner.deckOne = MixerPanel2.getInstance().getLeftPanel().getCutoffSlider();
      owner.deckOneSource = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
    } else if (deckNumber == 2) {
      owner.deckTwo = MixerPanel2.getInstance().getRightPanel().getCutoffSlider();
      owner.deckTwoSource = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
    }
    // Effect LEDs are sent for any deck number, even when neither branch reassigned the pair.
    owner.sendEffectLeds(deckNumber);
  }
}
