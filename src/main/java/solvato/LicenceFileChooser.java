/*
 * Lets the user pick a licence key file in a SwingWorker. doInBackground opens a chooser rooted at
 * the home directory, filtered to the UKY type, and writes the selection straight into the
 * dialog's licenceFile. done then shows the path in the file field and enables Activate when an
 * order number is also present. It always brings the dialog back to the front.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

class LicenceFileChooser extends SwingWorker {

    final ActivationDialog2 dialog;

    LicenceFileChooser(ActivationDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground() {

        try {

            File homeDir = FileSystemUtils.getHomeDir();
            FileChooserDialog2 fc = new FileChooserDialog2(dialog, homeDir, false, false);
            fc.setDialogTitle("Choose licence key file");
            fc.addFilters(new FileNameExtensionFilter[]{FileFilterType.UKY.filter,});
            fc.showOpen();

            dialog.licenceFile = fc.getSelectedFile();
            return true;

        } catch (Throwable ex) {
            // Any error is logged and reported as false, but done does not read the result and
            // only looks at licenceFile.
            dialog.logger.log(Level.WARNING, "", ex);
            return false;
        }
    }

    @Override
    protected void done() {

        // Runs on the event thread after doInBackground. A null licenceFile leaves the field and
        // the button untouched.
        if (dialog.licenceFile != null) {
            dialog.licenceFileField.setText(dialog.licenceFile.toString());
            // Both conditions are needed: a non-blank order number and a non-empty file path.
            if (dialog.orderNumberField.getText().trim().length() > 0 && dialog.licenceFileField.getText().length() > 0) {
                dialog.activateButton.setEnabled(true);
            }
        }
        dialog.toFront();
    }
}
