/*
 * Background task that seeks the fader's player model to the fader's current double value, read as
 * a percent.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class FaderValueWorker extends SwingWorker {

    final SkinnedFader slider;

    FaderValueWorker(SkinnedFader sf) {
        super();
        slider = sf;
    }

    protected Object doInBackground() {
        slider.player.getModel().seekToPercent((float) slider.getDoubleValue());

        return null;
    }
}
