/*
 * RewindRunnable queues this after the ramp; it clicks the deck's play button on the event thread.
 */
package solvato;

class RewindFinishedRunnable implements Runnable {
    final RewindRunnable task;
    
    RewindFinishedRunnable(RewindRunnable runnable) {
    	task = runnable;
    }
    
    public void run() {
        task.button.deck.getPlayButton().doClick(0);
    }
}
