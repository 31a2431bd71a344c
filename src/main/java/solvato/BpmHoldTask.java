/*
 * Runs when the time-mode key has been held for the delay set by TimeModeButtonAction. It marks
 * the hold and shows the deck's BPM on the display.
 */
package solvato;

import java.util.TimerTask;

class BpmHoldTask extends TimerTask {

    final int          index;
    final MidiMessage2   event;
    final TimeModeButtonAction modeAction;

    BpmHoldTask(TimeModeButtonAction timeModeButtonAction, int i, MidiMessage2 e) {
        super();
        modeAction = timeModeButtonAction;
        index = i;
        event = e;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        // index is the 1-based MIDI channel, so channel 1 uses slot 0. Setting the flag tells the
        // later release in TimeModeButtonAction not to switch the time mode as well.
        modeAction.controller.knobLedStates3[index - 1] = true;
        AbstractMidiAction action = (AbstractMidiAction) modeAction.controller.getActionMap().get(MidiAction.ACTION_SP_SHOW_BPM_IN_DISPLAY);
        action.perform(event, index);
    }
}
