/*
 * When run, renames the group to the stored value; a null value leaves the name unchanged.
 */
package solvato;

// Rename task

class RenameTask extends ParentWindow {
	final FileArchiveTree2 tree;
	final LibraryItem group;
	RenameTask (FileArchiveTree2 tree, LibraryItem group) {
		this.tree  = tree;
		this.group = group;
	}

	@Override
	public void run() { 
		if (getValue() != null) {
			group.setName((String) getValue());
		}
	}
}
