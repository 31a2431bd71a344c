/*
 * Hands the deck's current track to its LCD screen panel; it runs with invokeAndWait after a
 * successful load.
 */
package solvato;

class SetWaveformTrackRunnable implements Runnable {

    final TrackLoadTask2 task;

    SetWaveformTrackRunnable(TrackLoadTask2 runnable) {
        task = runnable;

    }

    public void run() {
        task.deck.getLcdScreenPanel().setTrack(task.deck.getTrack());
    }
}
