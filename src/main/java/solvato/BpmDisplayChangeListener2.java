package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BpmDisplayChangeListener2 implements ChangeListener {
    final DenonHC4500Controller controller;

    BpmDisplayChangeListener2(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    public void stateChanged(ChangeEvent e) {
        // The LED is refreshed from the playback state only while the preference to show BPM in
        // the display is off; otherwise the event is ignored.
        if (!controller.denonPrefs.isShowBPMInDisplay()) {
            controller.sendPlayLed(1, controller.playback.isPlaying());
        }
    }
}
