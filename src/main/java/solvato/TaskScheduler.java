/*
 * Runs a task once, after a delay, through a one-shot Swing Timer.
 */
package solvato;

import javax.swing.Timer;

/**
 * Runs a task once on the Swing event thread after a delay.
 */
public class TaskScheduler {

	/**
	 * Runs the task once, delay milliseconds from now, on the Swing event thread.
	 */
	public static Timer schedule(Runnable task, int delay) {
		Timer timer = new Timer(delay, new RunTaskListener(task));
		// Otherwise the timer would fire every delay ms.
		timer.setRepeats(false);
		timer.start();
		return timer;
	}
}
