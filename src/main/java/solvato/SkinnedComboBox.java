/*
 * Combo box over a fixed item array whose painting simply defers to JComboBox.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComboBox;

final class SkinnedComboBox extends JComboBox {
    SkinnedComboBox(Object[] items) {
        super(items);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
}
