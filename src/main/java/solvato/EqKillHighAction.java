package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class EqKillHighAction implements ValueListener {
    final MixerController owner;

EqKillHighAction(MixerController mixerController) {
        this.owner = mixerController;
    }

public void apply(int i) {
// has no effect while EQ mode is on; otherwise the high kill LED is lit only for value 1
if (!MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
            this.owner.setLed(this.owner.eqKillHighState, i == 1);
        }
    }
}
