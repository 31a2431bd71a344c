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
        // The up button's slow timer, the same steps as PitchSliderUpListener: a held press goes on
        // the way its first step went.
        if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
            panel.deck.getPitchSlider().decrement();
        } else {
            panel.deck.getPitchSlider().moveDown();
        }
    }
}
