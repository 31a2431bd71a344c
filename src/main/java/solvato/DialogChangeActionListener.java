/*
 * Action listener that passes each action event to its owning StyledComboBoxUI's
 * fireConfigChanged.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogChangeActionListener implements ActionListener {
    final StyledComboBoxUI owner;
    DialogChangeActionListener(StyledComboBoxUI styledComboBoxUI) {
        this.owner=styledComboBoxUI;

    }

    /**
     * A help button click reports configDialogChanged as true.
     */
    public void actionPerformed(ActionEvent e) {
        // Always passes true, so listeners see the value change from false to true.
        owner.fireConfigChanged(true);
    }
}
