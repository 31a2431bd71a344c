package solvato;

/**
 * A preconfigured tree node which stores a simple object on the userobject
 */
public class ObjectTreeNode extends ExplorableNode {
	
	/**
	 * Constructs the node and stores the given object on the user object of the node
	 */
	public ObjectTreeNode(Object obj) {
		// Adds no behaviour of its own; exploring is left to ExplorableNode.
		super(obj);
	}
}
