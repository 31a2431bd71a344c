/*
 * Fills CountedNode children just before a tree node expands. treeWillExpand ignores other node
 * types and nodes that are already explored. Otherwise it hands the node to a NodeLoadWorker2,
 * which explores off the event thread and then reports a structure change to the tree model, or it
 * explores on the calling thread when lazy loading is off. Failures while exploring are logged as
 * warnings and not rethrown, so the expansion still goes ahead.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This Listener populates the tree dynamically.
 * <p/>
 * It loads the children items lazy.
 */
public class LazyLoadTreeListener implements TreeWillExpandListener {

    /**
     * Package-visible so that NodeLoadWorker2 logs through it.
     */
    Logger log = Logger.getLogger( getClass().getName() );
    private boolean loadLazily = true;
    /**
     * Read by NodeLoadWorker2 to reach the tree model.
     */
    FileArchiveTree tree;

    public boolean isLazy() {
        return loadLazily;
    }

    public void setLazy( boolean b ) {
        this.loadLazily = b;
    }

    public LazyLoadTreeListener( FileArchiveTree tree ) {
        this.tree = tree;
    }

    public void loadNodeInBackground( final CountedNode node ) {
        new NodeLoadWorker2( this, node ).execute();
    }

    /**
     * Catches Throwable so that a failing load cannot stop the expansion; unlike the background
     * path, this path sends no nodeStructureChanged.
     */
    public void loadNodeSynchronously( final CountedNode node ) {
        try {
            node.explore();
        } catch ( Throwable t ) {
            log.log( Level.WARNING, "", t );
        }
    }

    public void treeWillExpand( final TreeExpansionEvent tee ) {
        DefaultMutableTreeNode tn = ( DefaultMutableTreeNode ) tee.getPath().getLastPathComponent();

        if ( tn instanceof CountedNode ) {
            CountedNode node = ( CountedNode ) tn;
            if ( !node.isExplored() ) {
                if ( loadLazily ) {
                    loadNodeInBackground( node );
                } else {
                    loadNodeSynchronously( node );
                }
            }
        }
    }

    public void treeWillCollapse( TreeExpansionEvent event ) {

    }
}
