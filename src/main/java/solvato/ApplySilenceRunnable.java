/*
 * Runs on the event thread after silence detection. It calls loadFirstCue first, and only when
 * that returns false and playback has not passed the first marker does it cue the track's silence
 * start.
 */
package solvato;

import java.nio.IntBuffer;

class ApplySilenceRunnable implements Runnable {

    final DetectSilenceRunnable task;
    final IntBuffer markers;

    ApplySilenceRunnable(DetectSilenceRunnable runnable, IntBuffer markerValuesInSeconds) {
        task = runnable;
        markers = markerValuesInSeconds;
    }

    public void run() {
        if (!task.task.deck.loadFirstCue() && task.task.deck.getModel().getTimeElapsed() <= markers.get(0)) {
            task.task.deck.loadCuePoint(task.task.track.getSilenceStart());
        }

    }

}
