/*
 * Plain holder for one row's state, tied to a PlayListTable2; a new instance ends up ready, with
 * index -1 and no item.
 */
package solvato;

class RowState {
	public boolean ready;

	public int index;

	public Track item;

	public boolean dirty;

	public boolean locked;

	/** Set while a transfer is running. */
	public boolean active;
	
	final PlayListTable2 owner;
	public RowState(PlayListTable2 table) {
		this.owner = table;
		ready = false;
		index = -1;
		item = null;
		dirty = false;
		locked = false;
		ready = true;
		index = -1;
	}
}
