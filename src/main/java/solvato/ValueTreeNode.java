/*
 * Explorable tree node built by passing the given object to ExplorableNode.
 */
package solvato;

public class ValueTreeNode extends ExplorableNode {

	public ValueTreeNode(Object userObject) {							
		super(userObject);
	}
}
