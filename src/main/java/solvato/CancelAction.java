/*
 * Closes the import dialog's window on click, without running savePreferences, so settings changed
 * in the dialog are not stored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener
{
    final ImportDialog owner;

    CancelAction( ImportDialog owner )
    {
        this.owner = owner;
    }


    public void actionPerformed( ActionEvent event )
    {
        owner.dialog.dispose();
    }

}
