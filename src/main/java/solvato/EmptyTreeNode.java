/*
 * Counted node around a NamedPanel label; it always counts as explored and never loads children.
 */
package solvato;

public class EmptyTreeNode extends CountedNode {

	public EmptyTreeNode(String label) {
		super(new NamedPanel(label));
	}

	@Override
	public boolean isExplored() {
		return true;
	}
	
	@Override
	public void explore() {
		// do nothing
	}

}
