/*
 * Records one sync change, a track that should be added to a library group, with both parts held
 * in public fields.
 */
package solvato;

public class AddFileAction implements PlaylistAction {
	public Track3 file;
	public LibraryItem group;

	public AddFileAction(final Track3 file2, final LibraryItem group) {
		this.file = file2;
		this.group = group;
	}

	@Override
	public String toString() {
		return "AddFileAction: Group:" + this.group + " - File:" + this.file;
	}


}
