package solvato;

/**
 * Plain node class to be used for grouping together a couple of leaf nodes.
 */
public class PlainTreeNode extends CountedNode {

	/**
	 * Sets the given title on the user object.
	 */
	public PlainTreeNode(String title) {
		super(new SimpleGroup(title));
	}

	@Override
	public boolean isExplored() {
		// Has no lazily loaded children, so it always counts as explored and explore does nothing.
		return true;
	}
	
	@Override
	public void explore() {
		// do nothing
	}
}
