/*
 * Runnable that calls restoreMode on the main mode toolbar, on the thread LibraryTriggerHandler
 * starts.
 */
package solvato;

class LibraryTriggerTask implements Runnable {

	final LibraryTriggerHandler handler;

	LibraryTriggerTask(final LibraryTriggerHandler handler) {
		this.handler = handler;
	}

	public void run() {
		MainModeToolbar.getInstance().restoreMode();
	}
}
