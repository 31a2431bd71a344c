package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchSliderUpListener implements ActionListener {

    final PitchValueButton panel;

    PitchSliderUpListener(PitchValueButton container) {
        panel = container;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The up button's fast timer: the knob goes on up, in coarse steps on the inverted slider of
        // mode 0 (the value falls), in fine steps in every other mode (the value rises).
        if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
            panel.deck.getPitchSlider().decrement();
        } else {
            panel.deck.getPitchSlider().moveDown();
        }
    }
}
