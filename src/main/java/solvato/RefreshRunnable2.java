/*
 * Reloads the controller's selected files, reaching the controller through the listener that
 * created it.
 */
package solvato;

class RefreshRunnable2 implements Runnable {

	final WorkerResultListener listener;

	RefreshRunnable2(WorkerResultListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.controller.reloadSelectedFiles();
	}
}
