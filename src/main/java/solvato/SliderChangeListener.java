/*
 * Change listener that has the DJ2GO handler resend its LEDs, with the blink toggle off, on each
 * change of the slider it is attached to.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener implements ChangeListener {

    SliderChangeListener(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void stateChanged(ChangeEvent e) {
        this.handler.sendLeds(false);
    }

}
