/*
 * Asks the user, on the event thread, what to do about a missing drive and writes the answer into
 * the waiting FileArchiveSyncWorker2.
 */
package solvato;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

class UnavailableDeviceDialog implements Runnable {
	final String deviceName;
	final FileArchiveSyncWorker2 worker;

	UnavailableDeviceDialog(final FileArchiveSyncWorker2 syncWorker, final String device) {
		this.worker = syncWorker;
		this.deviceName = device;
	}

	@Override
	public void run() {
		final ConfigReader reader = ConfigReader.getInstance();
		// The message text comes from the config reader, with its {device} placeholder replaced by
		// the drive prefix.
		final String message = reader.getValue("filearchive/dialogs/dialog[@id='sync_fa_unavailable_device']/message").replace("{device}", this.deviceName);
		final String title = reader.getValue("filearchive/dialogs/dialog[@id='sync_fa_unavailable_device']/title");

		final JFrame frame = new JFrame();
		final int choice = MainWindowAccess.showOptionDialog(frame, message, title, JOptionPane.YES_NO_CANCEL_OPTION);

		// YES stores false and NO stores true in deviceAvailable; any other result, such as
		// cancelling or closing, stores false and also asks the worker to stop.
		if (choice == JOptionPane.YES_OPTION) {
			this.worker.deviceAvailable = false;
		} else if (choice == JOptionPane.NO_OPTION) {
			this.worker.deviceAvailable = true;
		} else {
			this.worker.deviceAvailable = false;
			this.worker.requestStop();
		}
	}
}
