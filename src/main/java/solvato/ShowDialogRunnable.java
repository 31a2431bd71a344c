/*
 * Shows the scan worker's dialog only if the worker has neither finished nor been cancelled when
 * this runs.
 */
package solvato;

class ShowDialogRunnable implements Runnable {

	final ScanFilesWorker worker;
	
	ShowDialogRunnable(ScanFilesWorker worker) {
		this.worker = worker;
	}
	
	@Override
	public void run() {
		if (!worker.isDone() && !worker.isCancelled()) {
			worker.dialog.setVisible(true);
		}
	}
};
