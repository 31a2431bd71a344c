/*
 * Publishes a player event with code 12 for the deck and track through the shared broadcaster; it
 * runs with invokeAndWait at the end of silence detection.
 */
package solvato;

class FinishSilenceDetectRunnable implements Runnable {

    final DetectSilenceRunnable task;

    FinishSilenceDetectRunnable(DetectSilenceRunnable runnable) {
        task = runnable;
    }

    public void run() {
        PlayerStateBroadcaster broadcaster = PlayerStateBroadcaster.getInstance();
        PlayerEvent event = new PlayerEvent(task.task.deck, 12, task.task.track);
        broadcaster.publishState(event);
    }

}
