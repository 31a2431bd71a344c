/*
 * TrackLoadTask2 runs this with invokeAndWait before the old track is stopped. It sets state 3,
 * which the task clears after loading, and fires event 13.
 */
package solvato;

class NotifyLoadStartedRunnable implements Runnable {

    final TrackLoadTask2 task;

    NotifyLoadStartedRunnable(TrackLoadTask2 runnable) {
        task = runnable;
    }

    public void run() {
        task.deck.applyStates(new StateChange(3, true));

        task.deck.firePlayerEvent(new PlayerEvent(task.deck.self(), 13, task.track));
    }
}
