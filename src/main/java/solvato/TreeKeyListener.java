/*
 * Key handler for the archive tree that lets only Delete and the up and down arrows act, and only
 * while something is selected.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class TreeKeyListener extends KeyAdapter {

    private FileArchiveTree tree;
    private FilearchivePanel controller;
    private ArchiveTreeModel model;

    public TreeKeyListener(FileArchiveTree tree) {
        this.tree = tree;
        controller = tree.getController();
        model = (ArchiveTreeModel) this.tree.getModel();
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // With no selection, every pressed key is consumed.
        if (tree.getSelectionRows() == null) {
            // no selection
            e.consume();
            return;
        } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            controller.removeSelectedGroup();
        } else if (e.getKeyCode() == KeyEvent.VK_UP
                || e.getKeyCode() == KeyEvent.VK_DOWN) {
            // Up from row 1 is consumed, so the selection never moves onto the root at row 0; down
            // always passes through.
            if (e.getKeyCode() == KeyEvent.VK_UP
                    && tree.getSelectionRows()[0] == 1) {
                // prevent selection on root node
                e.consume();
            }
        } else {
            // All other pressed keys, including left, right and letters, are consumed so the
            // tree's key bindings do not act on them.
            e.consume();
        }
    }


}
