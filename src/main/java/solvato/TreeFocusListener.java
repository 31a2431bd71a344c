/*
 * Switches the tree selection background between the focused and unfocused theme colors as the
 * group tree gains and loses focus. It then repaints so the change shows at once.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;

class TreeFocusListener implements FocusListener {

    final FileArchiveTree tree;

    TreeFocusListener(FileArchiveTree tree) {
        this.tree = tree;
    }

    @Override
    public void focusGained(FocusEvent fe) {
        // UIManager holds look-and-feel defaults for the whole application, so this changes the
        // key for every component that reads it, not only this tree.
        UIManager.put("Tree.selectionBackground", ThemeManager.colorFocusSelectionBg);
        tree.repaint();
    }

    @Override
    public void focusLost(FocusEvent fe) {
        UIManager.put("Tree.selectionBackground", ThemeManager.colorSelectionBg);
        tree.repaint();
    }

}
