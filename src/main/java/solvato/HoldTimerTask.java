/*
 * Timer job scheduled by ButtonHoldAction: once the hold delay passes, it flags the deck as held
 * and runs the pitch-range toggle with the message it captured.
 */
package solvato;

import java.util.TimerTask;

@SuppressWarnings("synthetic-access")
class HoldTimerTask extends TimerTask {
  final ButtonHoldAction outer;

  final int deckNumber;

  final MidiMessage2 event;

  HoldTimerTask(ButtonHoldAction outer, int deckNumber, MidiMessage2 event) {
    this.outer = outer;
    this.deckNumber = deckNumber;
    this.event = event;
  }

  @Override
  public void run() {
    // Deck 1 maps to slot 0; ButtonHoldAction reads this slot on release to tell a hold from a
    // short press.
    outer.owner.knobLedStates2[deckNumber - 1] = true;
    ActionHandler action = (ActionHandler) outer.owner.getActionMap().get(
        ActionName.ACTION_SP_TOGGLE_PITCHRANGE);
    // This overwrites data byte 2 of the captured message object itself before the toggle reads
    // it.
    this.event.setData2(outer.owner.centerValue);
    action.perform(event, deckNumber);
  }
}
