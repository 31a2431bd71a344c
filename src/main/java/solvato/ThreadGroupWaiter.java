/*
 * Polls the thread group every 10 ms until it has no active threads, so the thread running this
 * ends once both deck shutdown tasks finish; an interrupt is logged and polling continues.
 */
package solvato;

import java.util.logging.Level;

class ThreadGroupWaiter implements Runnable {

    final ThreadGroup threads;
    final DualSoundPlayer owner;

    ThreadGroupWaiter(DualSoundPlayer owner, ThreadGroup pendingThreads) {
        this.owner = owner;
        this.threads = pendingThreads;
    }

    public void run() {
        while (this.threads.activeCount() > 0) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException ex) {
                this.owner.logger.log(Level.WARNING, "", ex);
            }
        }
    }
}
