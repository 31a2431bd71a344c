/*
 * Forwards a value change to the mapper's EQ-mode LED, lit for state 1, but only while the
 * console's EQ-mode preference is off; otherwise the call does nothing.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class EqModeToggleListener implements ValueListener {

    final HerculesConsoleMapper controller;

    EqModeToggleListener(HerculesConsoleMapper controller) {
        this.controller = controller;
    }

    @Override
    public void apply(int state) {
        if (!MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
            controller.setLed(controller.eqModeLed, state == 1);
        }
    }
}
