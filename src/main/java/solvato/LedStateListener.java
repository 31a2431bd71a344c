/*
 * On each value from the centre panel, lights the cue LED events with first argument 0 and 1 when
 * the value is 1, and darkens them for any other value.
 */
package solvato;

class LedStateListener implements ValueListener {
    final HerculesConsoleReceiver2 console;

    LedStateListener(HerculesConsoleReceiver2 console) {
        this.console = console;
    }

    public void apply(int value) {
        this.console.setLed(new MidiEvent(1, 176, 15), value == 1);
        this.console.setLed(new MidiEvent(0, 176, 15), value == 1);
    }
}
