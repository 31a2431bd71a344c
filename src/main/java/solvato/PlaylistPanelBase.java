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
	public abstract void onUnload();
	public abstract void swapAlternateTracks();
	public abstract void shuffleTracks();
	public abstract void openDialog();
	public abstract void savePlaylist();

	/** Called when the panel is shown; does nothing here. */
	public void onShown() {
	}

	/** The panel's playlist table. */
	public abstract PlayListTable getSelection();

	/** Opens the dialog adding tracks from a CD. */
	public void addCd() {
		openDialog();
	}

	/** Shuffles the playlist, keeping the loaded tracks in place (see onUnload). */
	public void shuffle() {
		onUnload();
	}

	/** Moves every second selected track to the other deck's playlist. */
	public void spreadEqually() {
		swapAlternateTracks();
	}

	/** Shuffles the selected tracks and moves every second one to the other deck's playlist. */
	public void spreadRandomly() {
		shuffleTracks();
	}

	/** The deck the playlist belongs to. */
	public SoundPlayer getColumn() {
		return getPlayer();
	}
}
