/*
 * Runs queued SwingWorker tasks one after another on a dedicated thread that starts as soon as the
 * queue object is built. enqueue appends under the queue's lock and wakes the thread, and run
 * takes workers from the front in arrival order.
 */
package solvato;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Executes SwingWorker's in a seperate Thread
 *
 */
public class TaskQueueThread extends Thread {
	/** the TaskPool we run on */
	protected LinkedList taskQueue;
	/**
	 * Set by startThread and cleared by stopThread; run checks it only between tasks.
	 */
	protected boolean running = false;
	protected Logger logger = Logger.getLogger(this.getClass().getName());

	protected TaskQueueThread() {
		this.taskQueue = new LinkedList();
		startThread();
	}

	public void enqueue(final SwingWorker worker) {
		synchronized (this.taskQueue) {
			System.out.println(String.format("Adding Task %d", worker.hashCode()));
			this.taskQueue.addLast(worker);
			// notify wakes the single thread waiting in run, which may be parked on an empty
			// queue.
			this.taskQueue.notify();
		}
	}

	@Override
	public void run() {
		SwingWorker next = null;
		while (this.running) {
			synchronized (this.taskQueue) {

				// don't get next Worker, but wait until Queue has workers
				while (this.taskQueue.isEmpty()) {
					System.out.println("TaskPool is empty...wait");
					try {
						// Waiting inside the loop re-checks the queue after every wake-up,
						// including spurious ones and interrupts.
						this.taskQueue.wait(); // wait for next worker
					} catch (final InterruptedException ie) {
						this.logger.log(Level.WARNING, "", ie);
					}
				}

				next = (SwingWorker)this.taskQueue.removeFirst();
				System.out.println(String.format("Execute next task %d", next.hashCode()));
			}
			try {
				next.execute();
				// get blocks until the worker finishes, so the next task starts only after this
				// one is done; any failure is logged and the loop continues.
				next.get();
			} catch (final Exception e) {
				this.logger.log(Level.WARNING, "", e);
			} catch (final Throwable t) {
				this.logger.log(Level.WARNING, "", t);
			}
		}
	}

	public void startThread() {
		this.running = true;
		this.start();
	}

	public void stopThread() {
		this.running = false;
	}
}
