/*
 * Value listener that ignores the reported state and has the DJ2GO handler resend its LEDs with
 * the blink toggle off on each change.
 */
package solvato;

class DeckStateCallback implements ValueListener {

    DeckStateCallback(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void apply(int state) {
        boolean toggleBlink = false;
        this.handler.sendLeds(toggleBlink);
    }

}
