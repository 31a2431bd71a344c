package solvato;

/**
 * Gives the cutoff effect of the deck's mixer panel the focus of the effect knob, then lets the
 * controller re-read the focused effect and send its effect LEDs.
 */
class FocusCutoffAction extends AbstractMidiAction {
  final DenonMixerController owner;

  FocusCutoffAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    if (deckNumber == 1) {
      MixerPanel panel = MixerPanel2.getInstance().getLeftPanel();
      panel.setFocusedEffectSlider(panel.getCutoffSlider());
    } else if (deckNumber == 2) {
      MixerPanel panel = MixerPanel2.getInstance().getRightPanel();
      panel.setFocusedEffectSlider(panel.getCutoffSlider());
    }
    owner.refreshDeckState(deckNumber);
  }
}
