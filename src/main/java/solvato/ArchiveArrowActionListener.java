/*
 * Opens the file archive's popup menu next to the archive arrow button on each click.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class ArchiveArrowActionListener implements ActionListener {
    final MainModeToolbar toolbar;

    ArchiveArrowActionListener(MainModeToolbar mainModeToolbar) {
        toolbar = mainModeToolbar;
    }

    public void actionPerformed(ActionEvent e) {
        JPopupMenu menu = TrackPopupMenu2.getInstance(FilearchivePanel.getInstance());
        // The offsets line up the menu's right edge with the button's right edge and put its
        // bottom at the button's top, so it opens upward; e.g. button 20 wide, menu 150 by 80
        // gives x = -130, y = -80.
        menu.show(toolbar.archiveArrowButton,
                toolbar.archiveArrowButton.getWidth() - menu.getPreferredSize().width,
                -menu.getPreferredSize().height);
    }
}
