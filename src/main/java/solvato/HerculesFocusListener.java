/*
 * Mirrors the folder tree's focus on two console LEDs: gaining focus lights focusGainedLed and
 * darkens focusLostLed, and losing it does the reverse, leaving exactly one lit.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class HerculesFocusListener implements FocusListener {

    final HerculesConsoleReceiver console;

    HerculesFocusListener(HerculesConsoleReceiver c) {
        this.console = c;
    }


    public void focusGained(FocusEvent e) {

        console.setLed(console.focusGainedLed, true);
        console.setLed(console.focusLostLed, false);
    }

    public void focusLost(FocusEvent e) {

        console.setLed(console.focusLostLed, true);
        console.setLed(console.focusGainedLed, false);
    }
}
