/*
 * Forwards every action event to the owning TableTest's removeSkin method; the event itself is not
 * read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSkinActionListener implements ActionListener {
    final TableTest owner;

    RemoveSkinActionListener(TableTest owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.removeSkin();
    }
}
