package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PitchSliderDownListener implements ActionListener {

    final PitchValueButton panel;

    PitchSliderDownListener(PitchValueButton container) {
        panel = container;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Mirror of PitchSliderUpListener: mode 0 lowers coarsely, every other mode lowers finely.
        if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
            panel.deck.getPitchSlider().decrement();
        } else {
            panel.deck.getPitchSlider().moveDown();
        }
    }
}
