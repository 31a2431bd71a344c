/*
 * Common base for the archive tree nodes; only passes the user object on to ObjectTreeNode.
 */
package solvato;

/**
 * Einträge für System Kategorien in der File Archive
 */
public class TreeNodeBase extends ObjectTreeNode {

    public TreeNodeBase( Object userObject ) {
        super( userObject );
    }
}
