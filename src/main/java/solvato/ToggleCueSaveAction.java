/*
 * Flips a deck's cue save mode in the system preferences, but only for messages whose second data
 * byte exceeds centerValue; values equal or below do nothing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

@SuppressWarnings("synthetic-access")
class ToggleCueSaveAction extends AbstractMidiAction {
  final DenonMixerController owner;

  ToggleCueSaveAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckId) {
    if (event.getData2() > owner.centerValue) {
      SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckId,
          !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deckId));
    }
  }
}
