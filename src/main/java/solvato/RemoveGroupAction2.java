/*
 * Records one sync change, a library group to remove, queued when its directory no longer exists.
 */
package solvato;

public class RemoveGroupAction2 implements PlaylistAction {
	public LibraryItem group;

	public RemoveGroupAction2(final LibraryItem libGroup) {
		this.group = libGroup;
	}

	@Override
	public String toString() {
		return "RemoveGroupAction: " + this.group;
	}


}
