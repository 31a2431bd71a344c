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
        // Mode 0 raises the pitch in coarse steps. Every other mode raises it in fine steps.
        if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
            panel.deck.getPitchSlider().increment();
        } else {
            panel.deck.getPitchSlider().moveUp();
        }
    }
}
