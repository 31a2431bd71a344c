/*
 * Applies the load-time mixer settings for the deck's channel on the event thread. It resets the
 * EQ when that preference is on, and with volume normalization on it sets the gain knob to the
 * computed percent.
 */
package solvato;

class ApplyVolumeRunnable implements Runnable {

    final int gain;
    final TrackLoadTask2 task;

    ApplyVolumeRunnable(TrackLoadTask2 runnable, int volumeAsPercent) {
        task = runnable;
        gain = volumeAsPercent;
    }

    public void run() {
        MixerPanelBase mixer = MixerPanel2.getInstance().getPanel(task.deck.getIndex());
        if (task.deck.prefs.isResetEQOnLoad()) {
            mixer.resetAll();
        }

        if (task.deck.prefs.isVolumeNormalization()) {
            // A gain at or below the knob's minimum resets the knob's cursor instead of setting
            // that value.
            if (gain > mixer.getGainKnob().getMinimum()) {
                mixer.getGainKnob().setValue(gain);
            } else {
                mixer.getGainKnob().resetCursor();
            }
        }
    }
}
