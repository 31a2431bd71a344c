/*
 * Relays every action event to the owning TableTest's applySkin method, without reading the
 * event's source or command.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplySkinActionListener implements ActionListener {
    final TableTest owner;

    ApplySkinActionListener(TableTest owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.applySkin();

    }
}
