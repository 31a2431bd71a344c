/*
 * Enables the two drive-letter boxes only while their checkbox is ticked, and keeps drive-letter
 * renaming and path renaming from both being selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DeviceLetterToggleListener implements ItemListener
{
    final ImportDialog owner;

    DeviceLetterToggleListener( ImportDialog owner )
    {
        this.owner = owner;
    }


    public void itemStateChanged( ItemEvent ie )
    {
        owner.fromLetterBox.setEnabled(owner.changeLetterCheck.isSelected());
        owner.toLetterBox.setEnabled(owner.changeLetterCheck.isSelected());

        // Unticking the path checkbox fires FilePathToggleListener, which disables the path fields
        // and, finding the path box now unticked, changes nothing more.
        if (owner.changeLetterCheck.isSelected() && owner.changePathCheck.isSelected())
        {
            owner.changePathCheck.setSelected(false);
        }
    }

}
