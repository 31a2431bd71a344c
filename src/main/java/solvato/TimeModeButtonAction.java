/*
 * Tells a short press of the time-mode key from a hold. A press starts a 500 ms timer that runs
 * BpmHoldTask. The release either switches the time mode or, if the task has already run, only
 * clears the knobLedStates3 flag that the task set.
 */
package solvato;

import java.util.Timer;

class TimeModeButtonAction extends AbstractMidiAction {
    final DenonMixerController controller;

    TimeModeButtonAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int midiChannel) {
        // a press held for 500 ms is handled by BpmHoldTask, a short press switches the time mode
        if (e.getCommand() == MidiMapStore.NOTE_ON_STATUS) {
            BpmHoldTask task = new BpmHoldTask(this, midiChannel, e);
            // Each press creates a new Timer that replaces the controller's, so the release
            // cancels the timer of the latest press.
            controller.timeModeHoldTimer = new Timer();
            controller.timeModeHoldTimer.schedule(task, 500L);
        } else if (e.getCommand() == MidiMapStore.NOTE_OFF_STATUS) {
            // Cancelling keeps a pending task from firing after a short press and stops the
            // timer's background thread.
            controller.timeModeHoldTimer.cancel();
            // Example: a release at 200 ms finds the flag false and performs ACTION_SP_TIME_MODE.
            // A release at 800 ms finds the flag set by the task, which has already shown the BPM,
            // so the mode stays as it is.
            if (!controller.knobLedStates3[midiChannel - 1]) {
                controller.timeModeHoldTimer.purge();
                AbstractMidiAction action = (AbstractMidiAction) controller.getActionMap().get(MidiAction.ACTION_SP_TIME_MODE);
                action.perform(e, midiChannel);
            }
            // Reset after every release so a later short press is not mistaken for a hold.
            controller.knobLedStates3[midiChannel - 1] = false;
        }
    }
}
