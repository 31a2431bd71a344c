package solvato;

import javax.swing.JPanel;

/**
 * Methods of the playlist panel used by other classes.
 */
public abstract class PlaylistPanelBase extends JPanel {
	/**
	 * Assigned by subclasses; PlaylistPanel sets it in createControlPanel, so null before that.
	 */
	protected AddButton addButton;

	public abstract SoundPlayer getPlayer();
	public abstract void shufflePlaylist();
	public abstract void spreadSelectedEqually();
	public abstract void spreadSelectedRandomly();
	public abstract void openDialog();
	public abstract void savePlaylist();

	/** Called when the panel is shown; does nothing here. */
	public void onShown() {
	}

	/** The panel's playlist table. */
	public abstract PlayListTable getPlaylistTable();

	/** Opens the dialog adding tracks from a CD. */
	public void addCd() {
		openDialog();
	}

}
