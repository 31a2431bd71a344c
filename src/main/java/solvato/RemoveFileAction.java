/*
 * Records one sync change, a track to remove, whose archive group is read from the track when
 * printed.
 */
package solvato;

public class RemoveFileAction implements PlaylistAction {
	public Track3 file;

	public RemoveFileAction(final Track3 file) {
		this.file = file;
	}

	@Override
	public String toString() {
		return "RemoveFileAction: Group:" + this.file.getArchiveGroup() + " - File:" + this.file;
	}


}
