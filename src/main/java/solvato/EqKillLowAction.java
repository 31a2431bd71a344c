package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class EqKillLowAction implements ValueListener {
    final MixerController owner;

EqKillLowAction(MixerController mixerController) {
        this.owner = mixerController;
    }

public void apply(int i) {
// has no effect while EQ mode is on; otherwise the low kill LED is lit only for value 1
if (!MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
            this.owner.setLed(this.owner.eqKillLowState, i == 1);
        }
    }
}
