/*
 * Sends an incremental control either to the pitch handler or to the volume handler. The
 * swap-pitch/volume preference, read on every call, decides which one. The handler is looked up in
 * the console's action map and receives the same message and index.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class SwapPitchVolumeAction extends ActionHandler {
    final HerculesConsoleReceiver2 console;

SwapPitchVolumeAction(HerculesConsoleReceiver2 console) {
        this.console = console;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
ActionHandler actionHandler;
Object handler = null;
if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            actionHandler = (ActionHandler) this.console.getActionMap().get(ActionType.ACTION_SP_PITCH_INCREMENTAL);
        } else {
            actionHandler = (ActionHandler) this.console.getActionMap().get(ActionType.ACTION_MIXER_VOLUME_INCREMENTAL);
        }
        // If no handler is registered for the chosen ActionType, the message is dropped without
        // any effect.
        if (actionHandler != null) {
            actionHandler.perform(midiMessage, i);
        }
    }
}
