/*
 * The tree binds this action to the Delete key; it asks the tree's controller to remove the
 * currently selected group.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveGroupAction extends AbstractAction {

    final FileArchiveTree tree;

    RemoveGroupAction(FileArchiveTree tree) {
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent ae) {
        tree.controller.removeSelectedGroup();
    }

}
