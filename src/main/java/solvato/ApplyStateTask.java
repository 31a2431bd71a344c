/*
 * Runnable that sends the activation log file as a bug report, then marks the checker as finished
 * and puts back its default cursor.
 */
package solvato;

import java.awt.Cursor;

class ApplyStateTask implements Runnable {
	final FaChecker checker;

	ApplyStateTask(FaChecker checker) {
		super();
		this.checker = checker;
	}
	public void run() {
		ActivationLogger.getInstance().sendBugReport(ActivationLogger.getLogFilePath());
		checker.finished = true;
		checker.frame.setCursor(Cursor.getDefaultCursor());
	}
}
