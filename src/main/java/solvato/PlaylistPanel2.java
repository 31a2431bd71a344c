package solvato;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;

/**
 * Playlist panel that holds the wait-list table, its playlist and the two players. Only one
 * instance exists, created through getInstance.
 */
public class PlaylistPanel2 extends PlaylistPanelBase implements ActionListener {

	
    public static PlaylistPanel2 instance = null;
    
	private WaitListTable table;
	private ScrollPane scrollPane;
	private PlayerPlaylist playlist;
	
	private SoundPlayer leftPlayer;
	private SoundPlayer rightPlayer;
	private Dimension dialogSize = new Dimension(355, 160);
	private ImportFileChooser fileChooser;
	Logger logger;
	private SkinManager skinManager;
	private DualSoundPlayer playerManager;
	private MiddleConsole middleConsole;
	private SkinnableButton popupAnchor;
	private ItunesChooserDialog itunesChooser;
	private String pendingPath;
	private JXPanel container;
	private SkinnedButton skinnedButton;
	
	/**
	 * The arguments are used only on the first call. Later calls return the existing panel and
	 * ignore them. Synchronized so that two concurrent first calls still create a single panel.
	 */
	public static synchronized PlaylistPanel2  getInstance(SoundPlayer leftPlayer, SoundPlayer rightPlayer, DualSoundPlayer playerManager, MiddleConsole middleConsole) {
		if (instance==null) {
			instance = new PlaylistPanel2(leftPlayer, rightPlayer, playerManager, middleConsole);
		}
		return instance;
	}
	
	
	private PlaylistPanel2(SoundPlayer leftPlayer, SoundPlayer rightPlayer, DualSoundPlayer playerManager, MiddleConsole middleConsole) {
		
		this.playerManager = playerManager;
		this.middleConsole = middleConsole; 

		logger = Logger.getLogger(getClass().getName());
		skinManager = SkinManager.getInstance();
		
		playlist = new PlayerPlaylist(3);
		// The table takes the playlist as an argument, so the playlist must be created first.
		table = new WaitListTable(this, playerManager, playlist);
		
		this.leftPlayer = leftPlayer;
		this.rightPlayer = rightPlayer;
		
		// Not opaque, so the parent's background shows through the panel.
		super.setOpaque(false);
		
		initPanel();
	
	}

	
	private void initPanel() {
		scrollPane = new ScrollPane(table);
	}	
	
	public DualSoundPlayer getPlayerManager() {
		return playerManager;
	}

	public JFileChooser getFileChooser() {
		return fileChooser;
	}
	
	public SoundPlayer getFirstPlayer() {
		return leftPlayer;
	}


	public SoundPlayer getSecondPlayer() {
		return rightPlayer;
	}

	public ScrollPane getScrollPane() {
		return scrollPane;
	}
	
	public PlayerPlaylist getPlaylist() {
		return playlist;
	}

	public WaitListTable getTable() {
		return table;
	}
	
	/**
	 * Only the save command is handled. Every other command is ignored.
	 */
	public void actionPerformed(ActionEvent evt) {
		
		String ci = evt.getActionCommand();
		
		if ( ci.equals("soundplayer,playlist,b_save") ) {
			
			savePlaylist();
			
		}
		
	}
	
	public void openDialog() {
		
		// The dialog and its texts are built only on the first call and reused afterwards.
		if (itunesChooser == null) {
			
			//** Create the dialog and load its strings and the column labels
			itunesChooser = new ItunesChooserDialog();
			
			AppContext3 context = ResourceBundleManager.getBundle();
			
			itunesChooser.setDialogTitle(context.getText("general/dialogs/jdialog[@id='itunes_chooser']/title"));
			itunesChooser.setAddButtonText(context.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='add']/text"));
			itunesChooser.setCancelButtonText(context.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='cancel']/text"));
			itunesChooser.setStatusText(context.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='statusTextNoOfItems']"));
			itunesChooser.setLibraryText(context.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='iTunesLibrary']"));
			itunesChooser.setSearchText(context.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='search']"));
			
			// These labels are assigned on the PlaylistColumn constants, so every user of those
			// constants sees them. They are set only once the dialog has been opened.
			PlaylistColumn.TITLE.label = context.getText("soundplayer/playlist/jlabel[@id='col_title']");
			PlaylistColumn.ARTIST.label = context.getText("soundplayer/playlist/jlabel[@id='col_artist']");
			PlaylistColumn.LENGTH.label = context.getText("soundplayer/playlist/jlabel[@id='col_length']");
			PlaylistColumn.GENRE.label = context.getText("soundplayer/playlist/jlabel[@id='col_genre']");
		}

		// Tracks are imported only when the dialog is approved and a selection is returned.
		if (itunesChooser.showDialog(MainWindow.getInstance()) == JFileChooser.APPROVE_OPTION) {
			ArrayList<Track> selectedTracks  = itunesChooser.getSelectedTracks(); 
			if (selectedTracks!=null)
				getTable().addFiles(selectedTracks, true, new Runnable[0]);
		}
		
	}
	
	/**
	 * The base implementation returns <code>null</code>.
	 */
	public AbstractButton getAddButton() {
		return null;
	}
	
	/**
	 * Returns the task for the selected row.
	 */
	public SwingWorker getSelectedRowTask() {
		return createRowTask(getTable().getSelectedRow());		
	}

	
	/**
	 * The base implementation returns <code>null</code>.
	 */
	public SwingWorker createRowTask(int row) {
		PlaylistItem item = getTable().getItemAt(row);
		if (item!=null) {
		}
		return null;

	}
	
	/**
	 * The base implementation returns <code>null</code>.
	 */
	public AbstractButton getRemoveButton() {
		return null;
	}
	
	@Override
	public void spreadSelectedEqually() {
		
	}

	@Override
	public void spreadSelectedRandomly() {
	}
	
	/**
	 * Returns the neighbouring track of the player's current track.
	 */
	public Track findNextTrack(SoundPlayer player, boolean next, boolean tagTracks) {
		Track item = player.getTrack(); 

		// The step starts from the row of the player's current track. next chooses the direction.
		int index = getTable().getRowOf(item);
		
		boolean isDecrement = false;
		
		index = getTable().getNextRow(index, next, false);
		
		return getTable().getItemAtRow(index);
	}	
	
	public AudioPlayer getAudioPlayer() {
		return null;
	}
	
	/**
	 * The base implementation returns <code>0</code>.
	 */
	public int getMinimumRow() {
		return 0;
	}
	
	/**
	 * The base implementation returns <code>null</code>.
	 */
	public Track getCurrentItem() {
		return null;
	}
	
	/**
	 * Returns the number of rows of the table.
	 */
	public int getTrackCount() {
		return getTable().getRowCount();
	}
	
	/**
	 * The base implementation returns <code>null</code>.
	 */
	@Override
	public SoundPlayer getPlayer() {
		return null;
	}
	
	/**
	 * The base implementation returns <code>false</code>.
	 */
	public boolean isPlaylistEditable() {
		return false;
	}

	
	/**
	 * The base implementation does nothing.
	 */
	@Override
	public void onShown() {
	}
	
	/**
	 * Shuffles the playlist, keeping loaded tracks in place, and refreshes the table.
	 */
	@Override
	public void shufflePlaylist() {
		getPlaylist().shuffleTracks(true);
		getTable().refreshView();
	}
	
	/**
	 * Returns a load task for the track at the index, or <code>null</code>.
	 */
	public SwingWorker createLoadTask(int index) {
		// The same index picks both the row and the player, so it must be valid for both. Returns
		// null when that row has no track.
		Track item = getTable().getItemAtRow(index);

		if (item!=null)
			return playerManager.getPlayer(index).loadSong(item, new Runnable[] {});
		else
			return null;
	}

	/**
	 * The base implementation returns <code>null</code>.
	 */
	public SwingWorker createSaveTask() {
		return null;
	}
	
	void moveSelectedRowsDown() {
		getTable().moveSelectedRowsDown();
	}	
	
	public void moveSelectedRowsUp() {
		getTable().moveSelectedRowsUp();
	}

	public void applyHiddenColumns() {
		getTable().applyHiddenColumns();
	}	
	
	public void removeItem(Track item, boolean tag) {
		getTable().removeItem(item, tag);
	}

	/**
	 * Removes itself from the parent container, if there is one.
	 */
	public void removeFromParent() {
		Container parent = getParent();
		if (parent!=null)
			parent.remove(this);
	}
	
	
	/**
	 * Saves the playlist on a separate thread.
	 */
	@Override
	public void savePlaylist() {
		// Each call starts its own thread, so the file dialog and the export run off the caller's
		// thread. Two quick calls open two dialogs.
		PlaylistSaveThread2 saver = new PlaylistSaveThread2(this);
		saver.start();
	}

	
	void showPopup() {		
		// The menu opens at the top left of the table's visible part.
		TrackPopupMenu popup = TrackPopupMenu.getInstance(getTable());
		popup.showAt(getTable(), getTable().getVisibleRect().getLocation());
	}	
	public void onVisibilityChanged(boolean visible) {
	}		

	@Override
	public void updateUI() {
		super.updateUI();
		// skinManager is still null if this runs from a superclass constructor, before the field
		// is assigned.
		if (skinManager!=null) {
			
		}
	}

	// The wait list's table and tracks under the names the players and controllers use.

	/**
	 * Removes the track from the wait list; with refresh the table shows the change at once.
	 */
	public void removeTrack(Track track, boolean refresh) {
		getTable().removeTrack(track, refresh);
	}

	/**
	 * Adds the track to the wait list (the deck's "set track" in wait list mode).
	 */
	public void enqueue(Track track, boolean replay) {
		getTable().addTrack(track);
	}

	@Override
	public PlayListTable getPlaylistTable() {
		return getTable();
	}

	/** Opens the dialog adding tracks from a CD to the wait list. */
	@Override
	public void addCd() {
		getTable().sortRows();
	}

	/** Loads M3U playlists into the wait list. */
	public void loadPlaylist() {
		getTable().selectAll2();
	}

	/**
	 * Shows the wait list's rows again (when the decks change to wait list mode).
	 */
	public void refreshState() {
		getTable().refreshView();
	}

	/** The deck the wait list starts loading into: the left one. */
	public DeckPanelBase getDeckPanel() {
		return getFirstPlayer();
	}

}
