/*
 * Mirrors a component's focus on two controller LEDs: gaining focus lights focusGainedLed and
 * darkens focusLostLed, and losing focus does the opposite, so after each event exactly one of the
 * pair is lit.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusSwitchListener implements FocusListener {
    final LoopRangeMidiReceiver controller;

    FocusSwitchListener(LoopRangeMidiReceiver controller) {
        this.controller = controller;
    }

    public void focusGained(FocusEvent event) {
        this.controller.setLed(this.controller.focusGainedLed, true);
        this.controller.setLed(this.controller.focusLostLed, false);
    }

    public void focusLost(FocusEvent event) {
        this.controller.setLed(this.controller.focusLostLed, true);
        this.controller.setLed(this.controller.focusGainedLed, false);
    }
}
