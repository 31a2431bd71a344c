/*
 * Forwards every action event to the owning TableTest's addSkin method; the event itself is not
 * read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddSkinActionListener implements ActionListener {
    final TableTest owner;

    AddSkinActionListener(TableTest owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.addSkin();

    }
}
