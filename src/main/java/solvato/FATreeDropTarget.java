/*
 * Handles drops on the archive tree in one of three ways, chosen by data flavor: a tree node moves
 * the group being dragged, archive tracks are linked one by one, and desktop files are added
 * through the tree's controller. While a drag hovers, the node under the mouse is kept as the
 * tree's pending node, and every drop or exit clears it again. The dragged node itself is read
 * from the tree, not from the transferable, and is reset after every drop.
 */
package solvato;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Drop target of the group tree: a dragged group moves under the group it is dropped on, tracks
 * of the archive table are linked to that group, and files from the desktop are added to it.
 * The group under the mouse is marked as the tree's pending node while dragging.
 */
class FATreeDropTarget extends DropTarget {

	final FileArchiveTree tree;
	private Logger logger = Logger.getLogger(getClass().getName());

	FATreeDropTarget(FileArchiveTree tree) {
		this.tree = tree;
	}

	/**
	 * Null when the point lies on no row, which drop then treats as a rejected target.
	 */
	private DefaultMutableTreeNode nodeAt(Point location) {
		TreePath path = tree.getPathForLocation(location.x, location.y);
		if (path == null) {
			return null;
		}
		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	@Override
	public synchronized void dragOver(DropTargetDragEvent dtde) {
		super.dragOver(dtde);
		DefaultMutableTreeNode node = nodeAt(dtde.getLocation());
		// Repaints only when the hovered node changes, not on every mouse move.
		if (node != tree.getPendingNode()) {
			tree.setPendingNode(node);
			tree.repaint();
		}
	}

	@Override
	public synchronized void dragExit(DropTargetEvent dte) {
		super.dragExit(dte);
		tree.setPendingNode(null);
		tree.repaint();
	}

	@Override
	public synchronized void drop(DropTargetDropEvent dtde) {
		// The highlight is cleared first, so it disappears even when the drop is rejected.
		tree.setPendingNode(null);
		tree.repaint();
		DefaultMutableTreeNode targetNode = nodeAt(dtde.getLocation());
		// Only nodes holding a LibraryItem accept drops; empty space and nodes with other user
		// objects are rejected.
		if (targetNode == null || !(targetNode.getUserObject() instanceof LibraryItem)) {
			dtde.rejectDrop();
			return;
		}
		LibraryItem group = (LibraryItem) targetNode.getUserObject();
		Transferable transferable = dtde.getTransferable();
		try {
			if (transferable.isDataFlavorSupported(TreeNodeTransferable.NODE_FLAVOR)) {
				dtde.acceptDrop(DnDConstants.ACTION_MOVE);
				DefaultMutableTreeNode dragNode = tree.getDragNode();
				// With no drag node recorded on the tree, the move is reported as failed.
				boolean moved = dragNode != null && tree.getController().moveGroupNode(dragNode, targetNode);
				dtde.dropComplete(moved);
			} else if (transferable.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				ArrayList tracks = (ArrayList) transferable.getTransferData(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR);
				boolean linked = true;
				for (Object o : tracks) {
					// Every track is tried even after one fails; the drop is reported as complete
					// only if all the links succeeded.
					linked &= FileArchiveManager.getInstance().linkFileToGroup((Track3) o, group);
				}
				dtde.dropComplete(linked);
			} else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				List list = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
				tree.getController().addFiles(group, (File[]) list.toArray(new File[list.size()]), -1);
				dtde.dropComplete(true);
			} else {
				dtde.rejectDrop();
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			dtde.dropComplete(false);
		} finally {
			// Runs for every outcome, including rejection and exceptions, so a later drop cannot
			// move a stale drag node.
			tree.setDragNode(null);
		}
	}
}
