/*
 * Tree node for recordings whose explored flag stays false; explore only prints that flag. It is
 * not a CountedNode, so LazyLoadTreeListener skips it.
 */
package solvato;

/**
 * Einträge für System Kategorien in der File Archive
 */
public class RecordingTreeNode extends TreeNodeBase {

    public RecordingTreeNode( Object userObject ) {
        super( userObject );
        explored = false;
    }

    /**
     * @see solvato.ObjectTreeNode#isExplored()
     */
    public boolean isExplored() {
        return explored;
    }

    /**
     * @see solvato.ObjectTreeNode#explore()
     */
    public void explore() {
        System.out.println( "Aufnahemn explored = " + explored );
    }
}
