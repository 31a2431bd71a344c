/*
 * Note-on schedules a HoldTimerTask 500 ms ahead on a new Timer kept in the controller's
 * holdTimer; if the task runs, it sets the deck's knobLedStates2 slot. Note-off cancels that timer
 * and treats an unset slot as a short press; the slot is then cleared so the next press starts
 * unflagged.
 */
package solvato;

import java.util.Timer;

@SuppressWarnings("synthetic-access")
class ButtonHoldAction extends AbstractMidiAction {
  final DenonMixerController owner;

  ButtonHoldAction(DenonMixerController owner) {
    this.owner = owner;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    // Holding the button for 500 ms toggles the pitch range; a shorter press switches pitch/time.
    if (event.getCommand() == MidiConstants.NOTE_ON_STATUS) {
      HoldTimerTask timer = new HoldTimerTask(this, deckNumber, event);
      owner.holdTimer = new Timer();
      owner.holdTimer.schedule(timer, 500);
    } else if (event.getCommand() == MidiConstants.NOTE_OFF_STATUS) {
      owner.holdTimer.cancel();
      if (!owner.knobLedStates2[deckNumber - 1]) {
        owner.holdTimer.purge();
        ActionHandler action = (ActionHandler) owner.getActionMap().get(
            ActionName.ACTION_SP_SWITCH_PITCH_TIME);
        action.perform(event, deckNumber);
      }
      owner.knobLedStates2[deckNumber - 1] = false;
    }
  }
}
