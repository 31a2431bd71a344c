/*
 * Handles every message without reading its data, so a press and a release both store the mode.
 * The deck index goes unchanged to the preferences singleton and to the owner's LED refresh.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

/**
 * The loop counterpart of SamplerModeAction on the ActionMapFactory controller: stores function
 * button mode 1 (loop) for the deck and redraws its LEDs.
 */
class LoopModeAction2 extends AbstractMidiAction {
    final ActionMapFactory owner;

    LoopModeAction2(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        // Stores mode 1 for this deck and then redraws its LEDs, so the toggles show the loop
        // buttons right away.
        MidiPreferences_VestaxConsole.getInstance().setFunctionButtonMode(1, index);
        owner.refreshFunctionLeds(index);
    }
}
