/*
 * Calls setFunctionButtonMode with 0 and the deck index, then refreshes that deck's function and
 * toggle LEDs so they reflect mode 0.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

class SamplerModeAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    SamplerModeAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        MidiPreferences_VestaxConsole.getInstance().setFunctionButtonMode(0, index);
        owner.refreshFunctionLeds(index);
    }
}
