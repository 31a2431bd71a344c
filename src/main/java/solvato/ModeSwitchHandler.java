/*
 * Handles the mode button like ControlModeHandler but without the pending folder toggle: a press
 * (data2 at or above midiMax) forces folder mode 1, and a release restores the mode from the
 * preferences.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

class ModeSwitchHandler extends ActionHandler {
    final LoopRangeMidiReceiver controller;

    ModeSwitchHandler(LoopRangeMidiReceiver controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        // On both press and release, the track table gets focus and gets a first row selected if
        // none is selected.
        SwingUtilities.invokeLater(new SelectFirstRowTask2(this));
        if(event.getData2() >= this.controller.midiMax) {
            this.controller.modePressed = true;
            LoopRangeMidiReceiver.midiMode = 1;
        } else {
            this.controller.modePressed = false;
            LoopRangeMidiReceiver.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
        }

    }
}
