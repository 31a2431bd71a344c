/*
 * Handles the knob's push key according to the channel's knob mode. In mode 0 it tells a short
 * press from a hold by means of a timer and the knobLedStates flag shared with KnobHoldTask. Mode
 * 1 loads the selected playlist file, or moves the selected files to the other playlist while the
 * back key is held. Mode 2 switches the effects on note-on, and any other mode does nothing.
 */
package solvato;

import java.util.Timer;

class KnobModeButtonAction extends AbstractMidiAction {
    final DenonMixerController controller;

    KnobModeButtonAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int midiChannel) {
        AbstractMidiAction nextAction = null;
        switch (controller.midiPreferences3.getKnobMode(midiChannel)) {
        case 0:
            // a press held for 500 ms is handled by KnobHoldTask, a short press on release
            if (e.getCommand() == MidiMapStore.NOTE_ON_STATUS) {
                // Each press creates a new Timer that replaces the controller's, so the release
                // cancels the timer of the latest press.
                KnobHoldTask task = new KnobHoldTask(this, midiChannel, e);
                controller.knobHoldTimer = new Timer();
                controller.knobHoldTimer.schedule(task, 500L);
            } else if (e.getCommand() == MidiMapStore.NOTE_OFF_STATUS) {
                // Cancelling stops the pending hold task so that it cannot fire after the short
                // press, and ends the timer's thread after a fired one.
                controller.knobHoldTimer.cancel();
                // A false flag means the hold task did not do its work. A release after 300 ms
                // cancels the pending task and takes the short-press path; after 700 ms the task
                // has already loaded the file and set the flag, so nothing more happens here.
                if (!controller.knobLedStates[midiChannel - 1]) {
                    controller.knobHoldTimer.purge();
                    if (controller.midiPreferences3.isEnableFATreeMode()) {
                        nextAction = (AbstractMidiAction) controller.getActionMap().get(ActionType.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);
                    } else {
                        nextAction = (AbstractMidiAction) controller.getActionMap().get(ActionType.ACTION_FA_ADD_TO_PLAYLIST);
                    }
                }
                // Cleared on every release so the next press starts with no hold recorded.
                controller.knobLedStates[midiChannel - 1] = false;
            }
            break;

        case 1:
            // Mode 1 reacts to any command, so both the press and the release reach the chosen
            // action.
            if (controller.midiPreferences3.isBackKeyPressed(midiChannel)) {
                nextAction = (AbstractMidiAction) controller.getActionMap().get(ActionType.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST);
            } else {
                nextAction = (AbstractMidiAction) controller.getActionMap().get(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
            }
            break;

        case 2:
            // Only note-on switches the effects, so a press followed by a release counts once.
            if (e.getCommand() == MidiMapStore.NOTE_ON_STATUS) {
                nextAction = (AbstractMidiAction) controller.getActionMap().get(ActionType.ACTION_MIXER_EFFECTS_ONOFF);
            }
            break;
        }

        if (nextAction != null) {
            nextAction.perform(e, midiChannel);
        }
    }
}
