/*
 * Action listener that opens the owning StyledComboBoxUI's popup on each action; installListeners
 * attaches it to the arrow button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupActionListener implements ActionListener {
    final StyledComboBoxUI owner;
    PopupActionListener(StyledComboBoxUI styledComboBoxUI) {
        this.owner=styledComboBoxUI;

    }

    public void actionPerformed(ActionEvent e) {
        owner.showPopup();
    }
}
