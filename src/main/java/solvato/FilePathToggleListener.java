/*
 * Enables the two path fields only while their checkbox is ticked, and keeps path renaming and
 * drive-letter renaming from both being selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilePathToggleListener implements ItemListener
{
    final ImportDialog owner;

    FilePathToggleListener( ImportDialog owner )
    {
        this.owner = owner;
    }


    public void itemStateChanged( ItemEvent ie )
    {
        owner.fromPathField.setEnabled(owner.changePathCheck.isSelected());
        owner.toPathField.setEnabled(owner.changePathCheck.isSelected());

        // Unticking the letter checkbox fires DeviceLetterToggleListener, which disables the
        // letter boxes and, finding the letter box now unticked, changes nothing more.
        if (owner.changeLetterCheck.isSelected() && owner.changePathCheck.isSelected())
        {
            owner.changeLetterCheck.setSelected(false);
        }
    }

}
