/*
 * Swing action holding a RecentFolderChooser; when performed it fetches that chooser's UI as a
 * BasicFolderChooserUI, and the cast throws ClassCastException if the UI is of another type.
 */
package solvato;

import com.jidesoft.plaf.basic.BasicFolderChooserUI;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction4 extends AbstractAction {
    final RecentFolderChooser chooser;

    RefreshAction4(RecentFolderChooser recentfolderchooser) {
        super();
        chooser = recentfolderchooser;
    }

    public void actionPerformed(ActionEvent actionevent) {
        BasicFolderChooserUI basicfolderchooserui = (BasicFolderChooserUI)chooser.getUI();
    }
}
