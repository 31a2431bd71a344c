/*
 * Background worker that runs UpdateChecker.showUpdateDialog(true) and returns null.
 * checkForUpdates runs it under a progress dialog.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class UpdateCheckWorker extends SwingWorker {
    final MainWindow owner;

    UpdateCheckWorker(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground() {

        new UpdateChecker().showUpdateDialog(true);
        return null;
    }
}
