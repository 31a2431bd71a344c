/*
 * Runnable that shows a wait cursor while the activation logger offers a bug report, puts back the
 * default cursor, then ends the JVM with status 0.
 */
package solvato;

import java.awt.Cursor;

class ExitTask implements Runnable {
	final FaChecker checker;

	ExitTask(FaChecker checker) {
		super();
		this.checker = checker;
	}
	public void run() {
		checker.frame.setCursor(Cursor
				.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ActivationLogger.getInstance().offerBugReport();
		checker.frame.setCursor(Cursor.getDefaultCursor());
		System.exit(0);
	}
}
