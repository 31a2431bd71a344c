/*
 * Loads a tree node's children on demand just before the node expands. When a CountedNode that is
 * not yet explored is about to expand, its explore call runs either on the calling thread or
 * through a NodeLoadWorker, which runs it in the background and then notifies the tree model.
 * Async loading is on by default and can be switched per listener. Load errors are logged as
 * warnings, so expansion is never vetoed.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class LazyTreeExpandListener implements TreeWillExpandListener {
	Logger logger = Logger.getLogger(getClass().getName());
	private boolean asyncLoad = true;
	FileArchiveTree2 tree;
	public LazyTreeExpandListener(FileArchiveTree2 tree) {
        this.tree = tree;
    }
   
    public boolean getAsyncLoad()
    {
        return asyncLoad;
    }
   
   
    public void setAsyncLoad(boolean async)
    {
        this.asyncLoad = async;
    }
   
   
    public void treeWillExpand(TreeExpansionEvent event) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                event.getPath().getLastPathComponent();

        if (node instanceof CountedNode) {
        	CountedNode cNode = (CountedNode) node;
        	// Nodes that report themselves explored are skipped. Node types other than CountedNode
        	// expand without any loading.
        	if(!cNode.isExplored()) {
        		if (asyncLoad) {
                    loadInBackground(cNode);
                } else {
                    loadNow(cNode);
                }
        	}
        }
    }
   
    public void treeWillCollapse(TreeExpansionEvent arg0) { }
   
    /**
     * Runs exploration on the caller's thread, normally the event dispatch thread when reached
     * from treeWillExpand. Any Throwable is logged and swallowed.
     */
    public void loadNow(CountedNode cNode) {
    	try {
    		cNode.explore();
    	} catch (Throwable thr) {
            logger.log(Level.WARNING, "", thr);
        }
    }
   
    /**
     * A fresh worker is created for each call, so expansion proceeds at once and the node's
     * children appear when the worker finishes.
     */
    public void loadInBackground(CountedNode cNode) {   	
    	new NodeLoadWorker(this, cNode).execute();
    }

}
