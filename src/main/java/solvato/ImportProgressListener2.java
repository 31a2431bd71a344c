/*
 * Turns the import task's property-change events into updates of the page's progress bar, log area
 * and wizard button. Events are matched by property name, and unknown names are ignored. On
 * "task_done" it also reports how many files were not imported in a dialog.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

class ImportProgressListener2 implements PropertyChangeListener {
	/**
	 * The import task.
	 */
	final BpmImportTask task;
	final DirectoryImportPage page;

	ImportProgressListener2(DirectoryImportPage page, BpmImportTask task) {
		this.page = page;
		this.task = task;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		if (propertyName.equals("precalc_done")) {
			page.progressBar.setIndeterminate(false);
		} else if (propertyName.equals("progress_max")) {
			// The new value must be an Integer, or the cast throws ClassCastException.
			page.progressBar.setMaximum((Integer) evt.getNewValue());
		} else if (propertyName.equals("progress_value")) {
			int newValue = (Integer) evt.getNewValue();

			page.progressBar.setValue(newValue);
		} else if (propertyName.equals("task_done")) {
			// re-enable wizard button
			page.owner.getImportButton().setEnabled(true);
			page.owner.onImportDone();
			int errors = task.getFilesImported();
			// Failures are the bar maximum minus the imported count, so this relies on
			// "progress_max" having arrived. Example: maximum 120 and 117 imported gives 3.
			errors = page.progressBar.getMaximum() - errors;
			String msg = "";
			if (errors == 0) {
				msg = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SolvaTo. <br><br><p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>";
			} else {
				// The "{1}" placeholder is replaced with the failure count.
				msg = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SolvaTo. <br>Attention: {1} files couldn't not be imported. <br><p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>"
						.replace("{1}", String.valueOf(errors));
			}
			JOptionPane.showMessageDialog(page.owner, msg, "Importing successful", JOptionPane.INFORMATION_MESSAGE);
		} else if (propertyName.equals("task.logging")) {
			// Each entry is appended after a newline, so the log begins with an empty line.
			page.logArea.setText(page.logArea.getText() + "\n" + (String) evt.getNewValue());
		}
	}
}
