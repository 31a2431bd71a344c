/*
 * Background worker that explores one CountedNode off the event thread. It then tells the tree
 * model that the node's subtree changed, so the tree redraws the node's new children.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingworker.SwingWorker;

class NodeLoadWorker extends SwingWorker {
	final CountedNode node;
	final LazyTreeExpandListener owner;
	NodeLoadWorker(LazyTreeExpandListener lazyTreeExpandListener, CountedNode cNode) {
		super();
		this.owner = lazyTreeExpandListener;
		this.node = cNode;
	}

	@Override
	protected Object doInBackground() {
		try {
			CountedNode n = node;
            n.explore();
        } catch (Throwable thr) {
        	owner.logger.log(Level.WARNING, "", thr);
        }
        return true;
	}
	@Override
	protected void done() {
		if(owner.tree instanceof FileArchiveTree2) {
		((DefaultTreeModel) owner.tree.getModel()).nodeStructureChanged(node);
		}
	}

}
