/*
 * Waits for the import task's completion event, then closes the import dialog, reads the task's
 * result and shows an error message when the import did not succeed.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

class ImportTaskListener implements PropertyChangeListener
{
    final ImportArchiveTask task;

    final ImportDialog owner;

    ImportTaskListener( ImportDialog owner, ImportArchiveTask task )
    {
        this.owner = owner;
        this.task = task;
    }


    public void propertyChange( PropertyChangeEvent pce )
    {
        // Every property event other than task_done is ignored.
        if (pce.getPropertyName().equals("task_done"))
        {
            // Disposing first closes the import window whatever the outcome; the error box below
            // still uses that window as its parent.
            owner.dialog.dispose();

            // Stays false when get throws, so an interrupted or failed task is reported the same
            // way as one that returned false.
            boolean success = false;

            try
            {
                // The task's result must be a Boolean, where true means the import succeeded.
                success = (Boolean) task.get();
            }
            catch (InterruptedException ignore)
            {
                owner.logger.log(Level.WARNING, "", ignore);
            }
            catch (ExecutionException ignore)
            {
                owner.logger.log(Level.WARNING, "", ignore);
            }

            if (!success)
            {
                String errorTitle = ConfigReader.getInstance().getString("filearchive/dialogs/jdialog[@id='filearchive_importer_error']/title");
                String errorMessage = ConfigReader.getInstance().getString("filearchive/dialogs/jdialog[@id='filearchive_importer_error']/message");
                Dialogs.showError(owner.dialog, errorMessage, errorTitle);
            }
        }
    }

}
