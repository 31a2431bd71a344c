/*
 * Toggles a deck's time mode and applies it: a stored 0 becomes 1, and any other value, such as 2,
 * becomes 0. Then loadLoopRange and refreshTimeDisplay use the new mode.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ToggleDeckTimeModeAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  ToggleDeckTimeModeAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    int mode = 0;
    if (owner.denonPrefs.getTimeMode(deckNumber) == 0) {
      mode = 1;
    }
    owner.denonPrefs.setTimeMode(deckNumber, mode);
    owner.loadLoopRange(deckNumber, mode);
    owner.refreshTimeDisplay(deckNumber);
  }
}
