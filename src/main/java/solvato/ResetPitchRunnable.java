/*
 * TrackLoadTask2 runs this with invokeAndWait after a load. With reset pitch on load, the slider
 * snaps back; otherwise its current value is committed and every mixer panel is cleared.
 */
package solvato;

class ResetPitchRunnable implements Runnable {

    final TrackLoadTask2 task;

    ResetPitchRunnable(TrackLoadTask2 runnable) {
        task = runnable;
    }

    public void run() {
        // The cue button is clicked before any pitch handling.
        task.deck.getCueButton().doClick(0);
        if (task.deck.prefs.isResetPitchOnLoad()) {
            task.deck.getPitchSlider().snapPitch(true);
        } else {
            task.deck.getPitchSlider().commit();
            MixerPanel2.getInstance().clearAll();
        }
    }
}
