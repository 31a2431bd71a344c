/*
 * Starts a drag from the group tree when a drag gesture is recognized. It records the node under
 * the press point on the tree as the drag node and hands that node to the drag in a transferable.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class GroupDragListener implements DragGestureListener {

    final FileArchiveTree tree;

    GroupDragListener(FileArchiveTree tree) {
        this.tree = tree;
    }

    @Override
    public void dragGestureRecognized(DragGestureEvent evt) {
        // This is checked on each gesture, so no drag starts while the preference is set, whatever
        // source actions the recognizer allows.
        if (SystemPreferences.getInstance().fa_isDisableDnDInFATree()) {
            return;
        }

        Point loc = evt.getDragOrigin();
        TreePath path = tree.getPathForLocation(loc.x, loc.y);
        // A press outside any row yields no path, and so no drag.
        if (path == null) {
            return;
        }

        tree.dragNode = (DefaultMutableTreeNode) path.getLastPathComponent();
        LibraryItem item = (LibraryItem) tree.dragNode.getUserObject();
        // disable the editor while dragging
        tree.setEditable(false);
        evt.startDrag(null, new TreeNodeTransferable(tree.dragNode));
    }
}
