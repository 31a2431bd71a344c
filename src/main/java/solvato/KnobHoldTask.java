/*
 * Runs when the knob key has been held for the delay set by KnobModeButtonAction. Outside
 * file-archive tree mode, it loads the selected playlist file for the channel.
 */
package solvato;

import java.util.TimerTask;

class KnobHoldTask extends TimerTask {

    final int          index;
    final MidiMessage2   event;
    final KnobModeButtonAction buttonAction;

    KnobHoldTask(KnobModeButtonAction knobModeButtonAction, int i, MidiMessage2 e) {
        super();
        buttonAction = knobModeButtonAction;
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
        // In tree mode nothing happens and the flag stays false, so the release still triggers the
        // open-or-close group action. Otherwise the flag tells the release that the hold has
        // already been handled.
        if (!buttonAction.controller.midiPreferences3.isEnableFATreeMode()) {
            buttonAction.controller.knobLedStates[index - 1] = true;
            AbstractMidiAction action = (AbstractMidiAction) buttonAction.controller.getActionMap().get(MidiAction.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE);
            action.perform(event, index);
        }
    }
}
