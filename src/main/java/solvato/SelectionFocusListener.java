/*
 * Focus listener that prints each focus event and sets the Tree.selectionBackground default to red
 * while focus is held and to green after it leaves, then repaints the owner panel so renderers
 * reading that default pick up the new colour.
 */
package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;

class SelectionFocusListener implements FocusListener {
    final TreeTestPanel owner;

    SelectionFocusListener(TreeTestPanel owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        System.out.println("e = " + e);
        // UIManager.put changes the default for the whole application, not only this tree.
        UIManager.put("Tree.selectionBackground", Color.red);
        owner.repaint();
    }

    public void focusLost(FocusEvent e) {
        System.out.println("e = " + e);
        UIManager.put("Tree.selectionBackground", Color.green);
        owner.repaint();
    }
}
