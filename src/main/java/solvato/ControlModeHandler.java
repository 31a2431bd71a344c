/*
 * Handles the console mode button. A press (data2 at or above midiMax) forces folder mode 1 and
 * arms pendingModeChange. A release restores the console MIDI mode from the preferences and
 * toggles the selected folder only if no jog cleared the pending change meanwhile.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class ControlModeHandler extends ActionHandler {
    final LoopRangeMidiReceiver controller;

    ControlModeHandler(LoopRangeMidiReceiver controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        // On both press and release, focus moves to the group tree on the Swing event thread.
        SwingUtilities.invokeLater(new FocusMainTableTask(this));
        if(event.getData2() >= this.controller.midiMax) {
            this.controller.pendingModeChange = true;
            this.controller.modePressed = true;
            LoopRangeMidiReceiver.midiMode = 1;
        } else {
            this.controller.modePressed = false;
            LoopRangeMidiReceiver.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
            if(this.controller.pendingModeChange) {
                this.controller.toggleSelectedFolder();
            }
        }

    }
}
