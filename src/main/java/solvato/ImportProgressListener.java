/*
 * Listens to the import worker's "progress_max" and "progress_value" properties. It sets the size
 * of the checker's progress bar, advances it and shows the current file path as status. It reports
 * success when the bar reaches its maximum.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class ImportProgressListener implements PropertyChangeListener {
	final File[] files;
	final FileImportTask task;
	
	ImportProgressListener(FileImportTask task, File[] files){
		super();
		this.task = task;
		this.files = files;
	}
	public void propertyChange(PropertyChangeEvent evt) {
		if ("progress_max".equals(evt.getPropertyName())) {
			task.checker.progressBar.setMinimum(0);
			task.checker.progressBar.setMaximum((Integer) evt.getNewValue());
		} else if ("progress_value".equals(evt.getPropertyName())) {
			// The value counts from one: value 3 of 10 shows files[2], the third file.
			int value = (Integer) evt.getNewValue();
			task.checker.progressBar.setValue(value);
			File file = files[value - 1];
			task.checker.setStatus("File " + value + "/" + files.length
					+ ": " + file.getAbsolutePath());
			// Success is shown once the value reaches the maximum set by the earlier
			// "progress_max" event.
			if (value >= task.checker.progressBar.getMaximum()) {
				task.checker.showTestSuccess();
			}
		}
	}
	
}
