/*
 * Runs on the Swing event thread after the file chooser has been shown, copying any chosen file
 * into the dialog and bringing the dialog to the front.
 */
package solvato;

import java.io.File;

class ImportCompletion implements Runnable
{
    final FileChooserDialog2 task;

    final ImportThread importThread;

    ImportCompletion( ImportThread ip, FileChooserDialog2 task )
    {
        super();

        this.importThread = ip;
        this.task = task;
    }


    public void run()
    {
        File f = task.getSelectedFile();

        // A null selection leaves the dialog's file and its text field unchanged.
        if (f != null)
        {
            importThread.owner.setFile(f);
        }
        if (importThread.owner.dialog != null)
            importThread.owner.dialog.toFront();
    }

}
