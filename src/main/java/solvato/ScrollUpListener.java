/*
 * Opens the tree's popup menu above the menu button; the negative y offset equals the menu's
 * preferred height, so the menu ends at the button's top edge.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScrollUpListener implements ActionListener {

    final FileArchivePanel2 panel;

    ScrollUpListener( FileArchivePanel2 panel ) {
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent ae ) {
        panel.tree.showPopupMenu( panel.scrollButton, 0, -panel.tree.createPopupMenu().getPreferredSize().height );
    }
}
