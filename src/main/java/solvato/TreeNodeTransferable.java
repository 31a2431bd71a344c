/*
 * Carries a dragged tree node from drag source to drop target in two forms: the node itself, or
 * its user object as a library item. Both flavors share one human-readable name and differ only by
 * representation class.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNodeTransferable implements Transferable {

    public static final DataFlavor NODE_FLAVOR
            = new DataFlavor(DefaultMutableTreeNode.class, "FileArchiveGroupsTree");
    public static final DataFlavor GROUP_FLAVOR
            = new DataFlavor(LibraryItem.class, "FileArchiveGroupsTree");

    private static DataFlavor[] FLAVORS = {NODE_FLAVOR, GROUP_FLAVOR};
    private DefaultMutableTreeNode node;

    public TreeNodeTransferable(DefaultMutableTreeNode node) {
        this.node = node;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (flavor.equals(NODE_FLAVOR)) {
            return node;
        } else if (flavor.equals(GROUP_FLAVOR)) {
            // The user object is cast only when this flavor is requested, so a node whose user
            // object is not a LibraryItem fails only here.
            return ((LibraryItem) node.getUserObject());
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    public DataFlavor[] getTransferDataFlavors() {
        return FLAVORS;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Flavor equality compares MIME type and representation class, so the shared name does not
        // make the two flavors equal to each other.
        return flavor.equals(NODE_FLAVOR) || flavor.equals(GROUP_FLAVOR);
    }
}
