/*
 * Each press builds a new add-files popup for the controller's archive model and shows it at the
 * panel's menu button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuButtonListener implements ActionListener {

    final SearchPanel2 panel;

    MenuButtonListener(SearchPanel2 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        AddFilesPopupMenu popup = new AddFilesPopupMenu(panel.controller.getFilearchiveModel());
        popup.showAt(panel.menuButton);
    }
}
