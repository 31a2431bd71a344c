package solvato;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel showing the playlist that is active in the file archive.
 */
public class ActivePlaylistPanel extends JPanel {
	private final PlayListTable playlistTable;

	public ActivePlaylistPanel(PlayListTable playlistTable) {
		super(new BorderLayout());
		this.playlistTable = playlistTable;
		add(new JScrollPane(playlistTable), BorderLayout.CENTER);
	}

	public PlayListTable getPlaylistTable() {
		return playlistTable;
	}
}
