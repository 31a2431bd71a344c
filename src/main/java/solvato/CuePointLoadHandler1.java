/*
 * Handles cue slot 0: a press above midiCenter only stores its time in the console's shared
 * lastPressTime, and the release acts on that slot.
 */
package solvato;

class CuePointLoadHandler1 extends AbstractMidiAction  {

    final HerculesConsoleReceiver console;

    CuePointLoadHandler1(HerculesConsoleReceiver console) {

        this.console = console;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        if (message.getData2() > console.midiCenter) {
            console.lastPressTime = System.currentTimeMillis();

        } else if (System.currentTimeMillis() - console.lastPressTime > 500) {

            // Held over 500 ms, e.g. 600, the release resets the slot.
            console.loadLoopRange(deck, 0);
        } else {
            console.applyCueSave(deck,0);
        }
    }

}
