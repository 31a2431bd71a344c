/*
 * Handles cue slot 1 the same way: a press above midiCenter stores its time in the console's
 * shared lastPressTime, and the release decides.
 */
package solvato;

class CuePointLoadHandler2 extends AbstractMidiAction  {

    final HerculesConsoleReceiver console;

    CuePointLoadHandler2(HerculesConsoleReceiver console) {

        this.console = console;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        if (message.getData2() > console.midiCenter) {
            console.lastPressTime = System.currentTimeMillis();

        } else if (System.currentTimeMillis() - console.lastPressTime > 500) {

            console.loadLoopRange(deck, 1);
        } else {
            // A release within 500 ms jumps to the stored cue or stores one.
            console.applyCueSave(deck, 1);
        }
    }

}
