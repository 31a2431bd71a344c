/*
 * Handles cue slot 2: a press stores its time in the console's shared lastPressTime, and the
 * release resets the slot or jumps to or stores the cue.
 */
package solvato;

class CuePointLoadHandler3 extends AbstractMidiAction   {

    final HerculesConsoleReceiver console;

    CuePointLoadHandler3(HerculesConsoleReceiver c) {

        this.console = c;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        // Velocity 0, or exactly 64, counts as a release.
        if (message.getData2() > console.midiCenter) {
            console.lastPressTime = System.currentTimeMillis();

        } else if (System.currentTimeMillis() - console.lastPressTime > 500) {

            console.loadLoopRange(deck, 2);
        } else {
            console.applyCueSave(deck, 2);
        }
    }
}
