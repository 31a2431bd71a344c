/*
 * Each timer tick adds a fixed step to the shared crossfader fraction, and the fade timer of the
 * owning controller stops once the new value reaches 0 or 1.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FadeStepListener implements ActionListener {

    /**
     * The sign sets the direction: negative steps move toward 0, positive steps toward 1.
     */
    final float step;
    final VideoOutputController owner;

    FadeStepListener(VideoOutputController controller, float delta) {
        owner = controller;
        step = delta;
    }

    public void actionPerformed(ActionEvent e) {
        float newValue = VideoMixWidget.sharedState.getFraction() + step;
        VideoMixWidget.sharedState.setFraction(newValue);
        // Cancel timer if position has reached lower or upper bound
        if (newValue <= 0 || newValue >= 1) {
            owner.fadeTimer.stop();
        }
    }

}
