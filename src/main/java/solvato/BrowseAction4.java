/*
 * Passes a click on the dialog's browse button to the owning ImportDialog, which then opens a file
 * chooser on a separate thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseAction4 implements ActionListener
{
    final ImportDialog owner;

    BrowseAction4( ImportDialog owner )
    {
        this.owner = owner;
    }


    public void actionPerformed( ActionEvent event )
    {
        owner.startImport();
    }

}
