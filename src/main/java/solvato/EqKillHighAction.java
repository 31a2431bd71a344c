package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class EqKillHighAction implements ValueListener {
    final HerculesConsoleMapper owner;

EqKillHighAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

public void apply(int i) {
// has no effect while EQ mode is on; otherwise the left high pad LED is lit only for value 1
if (!MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
            this.owner.setLed(this.owner.eqHighLeft, i == 1);
        }
    }
}
