/*
 * Mutable tree node with an explored flag and an explore hook for loading children on demand; here
 * explore does nothing, so the flag stays false.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This mutablenode can load its subtree items on demand.
 */
public class ExplorableNode extends DefaultMutableTreeNode {

    protected boolean explored = false;

    public ExplorableNode(Object userObject) {
        super(userObject);
    }

    /**
     * @return is explored
     */
    public boolean isExplored() {
        return this.explored;
    }

    public String toString() {
        // Takes the text from the user object, so a null user object throws here.
        return userObject.toString();
    }

    public void explore() {

    }

}
