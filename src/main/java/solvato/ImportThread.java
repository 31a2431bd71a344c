/*
 * Shows the archive file chooser on its own thread, starting from the path in the dialog's field,
 * then queues ImportCompletion on the Swing event thread to apply the choice.
 */
package solvato;

import java.io.File;

import javax.swing.SwingUtilities;

class ImportThread extends Thread
{
    final ImportDialog owner;

    ImportThread( ImportDialog owner )
    {
        super();

        this.owner = owner;
    }


    public void run()
    {
        File f = new File(owner.fileField.getText());

        FileChooserDialog2 fileChooserDialog2 = FileChooserFactory.getInstance().createImportDialog(owner.dialog, f);
        fileChooserDialog2.showDialog();

        SwingUtilities.invokeLater(new ImportCompletion(this, fileChooserDialog2));
    }

}
