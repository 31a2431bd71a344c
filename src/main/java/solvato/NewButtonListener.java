/*
 * Action listener for the remove button; asks the shared FilearchivePanel to remove the currently
 * selected group.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewButtonListener implements ActionListener {

    final FileArchivePanel2 panel;

    NewButtonListener( FileArchivePanel2 panel ) {
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent ae ) {
        FilearchivePanel.getInstance().removeSelectedGroup();
    }
}
