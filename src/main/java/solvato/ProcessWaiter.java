/*
 * Blocks its own thread until the given process exits, then queues onExit on the Swing event
 * thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class ProcessWaiter extends Thread {

    Process process;
    Runnable onExit;
    final ImagePreviewPanel owner;

    ProcessWaiter(ImagePreviewPanel owner, Process process, Runnable onExit) {
        this.owner = owner;
		this.process = process;
        this.onExit = onExit;
    }

    @Override
    public void run() {
        try {
            this.process.waitFor();
        } catch (InterruptedException e) {
            // An interrupt only prints the trace, and onExit is still queued afterwards.
            e.printStackTrace();
        }

        SwingUtilities.invokeLater(this.onExit);
    }

}
