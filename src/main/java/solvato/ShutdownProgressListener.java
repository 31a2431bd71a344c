/*
 * Follows a shutdown task's property events. "progress" Integers go to the dialog's progress and
 * "progress_msg" strings to its status text. Completion disposes the dialog, runs each callback in
 * array order and exits with status 0. When quit is given no callbacks, the array is empty, so
 * exit follows the dispose directly.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ShutdownProgressListener implements PropertyChangeListener {

    final MainWindow owner;
    final AboutDialog dialog;
    final Runnable[] callbacks;

    ShutdownProgressListener(MainWindow owner, AboutDialog splash, Runnable[] doAfterQuit) {
        this.owner = owner;
        this.dialog = splash;
        this.callbacks = doAfterQuit;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            int progress = (Integer) evt.getNewValue();
            dialog.setProgress(progress);
        } else if ("progress_msg".equals(evt.getPropertyName())) {
            String value = (String) evt.getNewValue();
            dialog.setStatus(value);
        } else if (GuiUtils.isDone(evt)) {
            dialog.dispose();


            for (Runnable r : callbacks) {
                r.run();
            }

            System.exit(0);
        }
    }
}
