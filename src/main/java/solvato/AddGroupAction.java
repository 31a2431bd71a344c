/*
 * Records one sync change, a newly found library group, whose parent is read from the group itself
 * when printed.
 */
package solvato;

public class AddGroupAction implements PlaylistAction {
	public LibraryItem group;

	public AddGroupAction(final LibraryItem group2) {
		this.group = group2;
	}

	@Override
	public String toString() {
		return "AddGroupAction: Parent-Group:" + this.group.getParent() + " - Group:" + this.group;
	}


}
