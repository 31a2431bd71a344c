/*
 * Forwards every action event to the owning TableTest's selectSkin method; the event itself is not
 * read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SkinSelectionActionListener implements ActionListener {
    final TableTest owner;

    SkinSelectionActionListener(TableTest owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.selectSkin();

    }
}
