/*
 * SwingWorker that runs a CountedNode's explore off the event thread for LazyLoadTreeListener and
 * logs any failure. Afterwards, on the event thread, it reports a structure change for that node
 * to the tree's DefaultTreeModel so the new children show.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingworker.SwingWorker;

class NodeLoadWorker2 extends SwingWorker {

    final CountedNode node;
    final LazyLoadTreeListener listener;

    NodeLoadWorker2( LazyLoadTreeListener listener, CountedNode node ) {
        super();
        this.listener = listener;
        this.node = node;
    }

    protected Object doInBackground() {
        try {
            node.explore();
        } catch ( Throwable t ) {
            listener.log.log( Level.WARNING, "", t );
        }
        return true;
    }

    protected void done() {
        // Also runs when explore failed, so the node is refreshed either way.
        if ( listener.tree instanceof FileArchiveTree ) {
            // dem Model melden, dass die Struktur veraendert wurde
            ( ( DefaultTreeModel ) listener.tree.getModel() ).nodeStructureChanged( node );
        }
    }

}
