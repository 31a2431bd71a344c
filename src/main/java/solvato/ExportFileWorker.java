/*
 * Lets the user pick a target file for the file-archive export and then runs the export behind a
 * progress dialog. doInBackground shows the chooser on the event dispatch thread and stores the
 * pick in slot 0 of the shared outputFiles array. done later reads that same slot and, if a file
 * is there, starts an ExportArchiveTask inside a TaskProgressDialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.swingworker.SwingWorker;

class ExportFileWorker extends SwingWorker<Object, Object> {

	final File[] outputFiles;
	final FilearchivePanel controller;

	ExportFileWorker(FilearchivePanel controller, File[] outputFiles) {
		this.controller = controller;
		// Receives the chosen export file
		this.outputFiles = outputFiles;
	}

	@Override
	protected Object doInBackground() {
		try {
			// invokeAndWait blocks this background thread until the chooser closes, so
			// outputFiles[0] is written before doInBackground returns and therefore before done
			// reads it.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					FileChooserDialog2 jfc = new FileChooserDialog2(SwingUtilities
							.getWindowAncestor(controller), SystemPreferences.getInstance()
							.getLastSaveDirectory(), true, false);
					jfc.setChooserTitle(controller.messages
							.getString("filearchive/dialogs/filechooser[@id='export_filearchive']/title"));
					jfc.setExtensionFilters(new FileNameExtensionFilter[] { FileFilterType.UFA.filter });
					jfc.setButtonText(controller.messages
							.getString("setup/keymap/fc_export/jbutton[@id='export']/text"));
					jfc.setButtonToolTip(controller.messages
							.getString("setup/keymap/fc_export/jbutton[@id='export']/tt"));
					jfc.setSelectionMode(JFileChooser.FILES_ONLY);
					jfc.showChooser();
					outputFiles[0] = jfc.getChosenFile();
				}
			});
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the slot then keeps whatever it held before, and done
			// acts on that value.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			// Whatever the dialog code threw is rethrown, so SwingWorker reports it wrapped in an
			// ExecutionException to anyone calling get; done still runs.
			throw new RuntimeException(e.getCause());
		}
		return true;
	}

	@Override
	protected void done() {
		// A null slot means no file was picked, so no export task and no dialog are created.
		if (outputFiles[0] != null) {
			ExportArchiveTask export = new ExportArchiveTask(outputFiles[0]);
			String ttl = controller.messages
					.getString("filearchive/dialogs/dialog[@id='export_filearchive']/title");
			String msg = controller.messages
					.getString("filearchive/dialogs/dialog[@id='export_filearchive']/message");
			new TaskProgressDialog(export, MainWindow.getInstance(), ttl, msg)
					.showDialog(new Runnable[0]);
		}
	}
}
