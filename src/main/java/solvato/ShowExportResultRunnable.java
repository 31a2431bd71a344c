/*
 * Waits for the CSV export task's result and then shows a success message on the first open frame.
 */
package solvato;

import javax.swing.JFrame;

class ShowExportResultRunnable implements Runnable {

	final ExportCsvTask future;
	final FilearchivePanel controller;

	ShowExportResultRunnable(FilearchivePanel controller, ExportCsvTask future) {
		this.controller = controller;
		this.future = future;
	}

	public void run() {
		try {
			// get blocks until the task ends; the value read does not change which message shows,
			// and any exception skips the message without a trace.
			Boolean result = (Boolean) future.get();
			String ttl = controller.messages
					.getString("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']/title");
			String msg = controller.messages
					.getString("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']/message");
			Dialogs.showMessage(JFrame.getFrames()[0], msg, ttl);
		} catch (Exception e) {// todo log
		}
	}
}
