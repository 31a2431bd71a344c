package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class EqKillThirdAction implements ValueListener {
    final HerculesConsoleMapper owner;

EqKillThirdAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

public void apply(int i) {
// has no effect while EQ mode is on; otherwise the right mid pad LED is lit only for value 1
if (!MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
            this.owner.setLed(this.owner.eqMidRight, i == 1);
        }
    }
}
