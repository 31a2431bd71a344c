package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

/**
 * Playlist view of one deck: the track table in a scroll pane above a button row, kept in step
 * with player events, preferences and the skin.
 */
public class PlaylistPanel extends PlaylistPanelBase
	implements ActionListener, PreferenceChangeListener, PlayerStateListener, DocumentPlaylist
{
	private SoundPlayer player;
	private PlaylistData store; // Holds track list etc.
	private PlayListTable2 table;
	Logger logger;
	SkinManager skin;
	private int skinIndex;
	private JScrollPane scrollPane;
	ParameterControl tracksToggle;

	private JPanel mainPanel; // Holds the scroll pane and the control panel
	private JPanel controlPanel;
	private MigLayout migLayout;
	private PlayOrderToggle stateHandler;
	private PlaylistSummaryPanel infoPanel; // Displays summary text of the playlist (duration etc.)
	private RemoveButton clearButton;
	private MenuButton menuButton;

	/**
	 * Raw map from visibility key to Boolean, read from the skin; replaced on each successful skin
	 * load and empty until then.
	 */
	private HashMap visibilityMap = new HashMap();

	public ParameterControl getTracksToggle() {
		return tracksToggle;
	}

	/**
	 * Order matters: initTableView builds the table, scroll pane and control panel that
	 * layoutComponents adds, and the model listener needs the table to exist. A PriorityException
	 * is only printed; construction goes on.
	 */
	public PlaylistPanel(SoundPlayer owner) {
		logger = Logger.getLogger(this.getClass().getName());
		skin = SkinManager.getInstance();
		this.player = owner;
		this.skinIndex = owner.getIndex();
		this.setOpaque(false);
		store = new PlayerPlaylist(owner.getIndex());

		this.initTableView();

		layoutComponents();

		// Register as player state listener with priority of 0
		try {
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		} catch (PriorityException p) {
			p.printStackTrace();
		}

		SystemPreferences.getInstance().addPreferencesChangeListener(this);
		table.getTableModel().addTableModelListener(new PlaylistTableListener(this));
	}

	public void initTableView() {
		table = new PlayListTable2(player, this);
		scrollPane = new PlaylistScrollPane(this, table);
		scrollPane.getViewport().setBackground(ThemeManager.colorTableBg);

		controlPanel = createControlPanel();
	}

	public void layoutComponents() {
		mainPanel = new PlaylistBorderPanel(this);
		mainPanel.setOpaque(false);
		// flowy stacks the scroll pane above the control panel; the first row grows, the second
		// stays at its minimum height with no gap between.
		mainPanel.setLayout(new MigLayout("insets 6 6 5 5, fill, flowy", "[grow 100, fill]", "[grow 100, fill]0![min!]"));
		mainPanel.add(scrollPane, "gap 2 2 2 2");
		mainPanel.add(controlPanel, "");

		setLayout(new MigLayout("insets 6 6 6 6 , fill , gap 0 0 0", "[grow, fill]", "[fill,grow]"));
		add(mainPanel, "cell 0 0, gap 0! ");
	}

	public AddButton getAddButton() {
		return addButton;
	}

	/**
	 * Also assigns addButton, infoPanel, clearButton, menuButton, tracksToggle and stateHandler,
	 * and the migLayout that loadSkin later changes.
	 */
	private JPanel createControlPanel() {
		JXPanel panel = new PlaylistBackgroundPanel(this);
		infoPanel = new PlaylistSummaryPanel();

		addButton = new AddButton();
		addButton.addActionListener(new AddTracksListener2(this));
		clearButton = new RemoveButton();
		clearButton.addActionListener(new PlaylistEditListener(this));
		menuButton = new MenuButton();
		menuButton.addActionListener(new PlaylistMenuListener(this));
		tracksToggle = new SingleTracksToggle(this, this.getPlayer(), "soundplayer,playlist,b_single_tracks", "single_tracks");
		// The skin path is applied only while feature flag 6 is off.
		if(!FeatureFlags.isEnabled(6))
			tracksToggle.loadSkinByName("dualsoundplayer/soundplayer/togglebutton[@id='single_tracks']");

		stateHandler = new PlayOrderToggle(true);
		// Kept in a field so loadSkin can replace the layout constraints; the column and row
		// constraints given here stay.
		migLayout = new MigLayout("insets 0 0 0 0, flowx, height 24!, hidemode 2", "0![]-1![]-1![]-1:push[]2:push[]-1[]0! ", "[]");
		panel.setLayout(migLayout);
		// No constraints for components, layout from skin will manage the positions
		panel.add(addButton, "");
		panel.add(clearButton, "");
		panel.add(menuButton, "");
		panel.add(infoPanel, "");
		panel.add(tracksToggle, "");
		panel.add(stateHandler, "");

		return panel;
	}

	/**
	 * In waitlist mode the summary is left as it is.
	 */
	public void refreshInfo() {
		if(SystemPreferences.getInstance().isWaitlistMode()) {
		} else {
			infoPanel.updateSummary(table.getSelectedRows2(), this.getPlaylistTable());
		}
	}

	/**
	 * Skin errors are logged, never thrown. If the button panel or its settings element is
	 * missing, the catch is reached after the panel itself was skinned, and the visibility map
	 * keeps its old value.
	 */
	protected void loadSkin() {
		if(this.skin == null)
		{
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skin Playlists...");

		try
		{
			Element root = skin.findElement("dualsoundplayer/soundplayer/playlist");
			LcdSkinHelper lcdHelper = new LcdSkinHelper();
			SkinApplier.applyPlaylistElement(root, lcdHelper, skinIndex);
			try
			{
				SkinApplier.applyToPanel(this, lcdHelper);
			}
			catch (Exception ex)
			{
				logger.log(Level.WARNING, "", ex);
			}
			Element elButtonPanel = skin.findElement("dualsoundplayer/soundplayer/playlist/buttonpanel");

			// Only the layout constraints of the button panel are taken from the skin
			Element settings = elButtonPanel.getChild("settings");
			migLayout.setLayoutConstraints(settings.getAttributeValue("layoutparams"));

			// Visibility changes only when the toolbar exists, returns a key, and the map holds a
			// value for that key.
			if(root != null) {
				visibilityMap = SkinApplier.readVisibilities(root);
				if(MainModeToolbar.getInstance() != null) {
					String key = MainModeToolbar.getInstance().getPlaylistKey();
					if(key != null) {
						if(visibilityMap.get(key) != null) {
							setVisible(((Boolean)visibilityMap.get(key)).booleanValue());
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't skin playlist. ->", ex);
		}

		// Make sure the viewport background is always set after a skin load
		scrollPane.getViewport().setBackground(ThemeManager.colorTableBg);
	}

	public PlaylistData getPlaylistStore() {
		return store;
	}

	public PlayListTable getPlaylistTable() {
		return table;
	}

	/** The playlist's table, which holds the focus while the user works in the playlist. */
	public PlayListTable2 getView() {
		return table;
	}

	@Override
	public SoundPlayer getPlayer() {
		return player;
	}

	public void actionPerformed(ActionEvent ae) {
		if(ae.getActionCommand().equals("soundplayer,playlist,b_save")) {
			savePlaylist();
		}
	}

	@Override
	public void openDialog() {
		OpenCdDialog d = new OpenCdDialog(table);
		d.setVisible(true);
	}

	public void addItunesTracks() {
		table.refresh();
	}

	public void addLastDirectoryFiles() {
		// A null result adds nothing.
		File[] files = SingleFileChooserWithFilter.getInstance(SystemPreferences.getInstance().getLastDirectory()).chooseFiles();
		if(files != null) {
			List fileList = Arrays.asList(files);
			getPlaylistTable().addFiles(fileList, true);
		}
	}

	/**
	 * Sets the order of every item to 0; the cast expects getItems to return Track3 elements.
	 */
	public void resetItems() {
		// Clear playlist order indicators
		for(Track3 I : (ArrayList<Track3>) table.getItems()) {
			I.setOrder(0);
		}
	}

	public MigLayout getMigLayout() {
		return migLayout;
	}

	public void selectPreviousItem() {
		getPlaylistTable().selectPrevious(true);
	}

	public void selectNextItem() {
		getPlaylistTable().selectNext(true);
	}

	/**
	 * Loads the next track, restores the toggle from the stored per-deck preference, then rereads
	 * the play order state and refreshes the summary.
	 */
	public void reloadState() {
		table.autoLoadNext();
		tracksToggle.setSelected(SystemPreferences.getInstance().sp_isTracksModeOn(getPlaylistTable().getPlaylistId()));
		stateHandler.readState();
		refreshInfo();
	}

	@Override
	public void savePlaylist() {
		// The export dialog and the file writing run on their own thread, not the caller's.
		PlaylistSaveThread t = new PlaylistSaveThread(this);
		t.start();
	}

	public void reloadTable() {
		table.noop();
	}

	@Override
	public void shufflePlaylist() {
		// Shuffles the store, keeping loaded tracks in place, before redrawing the table.
		getPlaylistStore().shuffleTracks(true);
		table.refreshView();
	}

	// Dual Screen Actions
	// ----------------------------------------------------------------------------------------
	@Override
	public void spreadSelectedEqually() {
		SoundPlayer leftPlayer = MainWindow.getInstance().getPlayerDeck().getPlayer1();
		SoundPlayer rightPlayer = MainWindow.getInstance().getPlayerDeck().getPlayer2();

		// check on which playlist is the active screen; the other will be the destination one, where the tracks will go
		Track tracks[] = this.getPlaylistTable().getSelectedArray();

		// Row counts are read before any track moves, so a deck whose table started empty loads
		// its first row afterwards.
		PlayListTable leftPlaylist = leftPlayer.getPlaylist().getPlaylistTable();
		PlayListTable rightPlaylist = rightPlayer.getPlaylist().getPlaylistTable();
		int leftCount = leftPlaylist.getTableModel().getRowCount();
		int rightCount = rightPlaylist.getTableModel().getRowCount();
		PlayListTable srcTable = null;
		PlayListTable destTable = null;
		int dindex = -1;

		// This panel's table decides direction: tracks go from this table to the other deck's.
		if(leftPlaylist.equals(this.getPlaylistTable())) {
			dindex = 0;
			srcTable = leftPlaylist;
			destTable = rightPlaylist;
		} else {
			dindex = 1;
			srcTable = rightPlaylist;
			destTable = leftPlaylist;
		}

		// Only odd positions move: with five selected tracks, those at 1 and 3 go across and 0, 2
		// and 4 stay.
		for(int i = 0; i < tracks.length; i++) {
			Track track = tracks[i];
			if(i % 2 != 0) {
				if(dindex == 0) {
					srcTable.removeItem(track, false);
					destTable.appendTrack(track);
				} else {
					srcTable.removeItem(track, false);
					destTable.appendTrack(track);
				}
			}
		}
		leftPlaylist.refreshView();
		rightPlaylist.refreshView();
		if(leftCount == 0) { // Be sure the player deck has a song loaded too
			leftPlayer.loadSong(leftPlaylist.getItemAt(0));
		}
		if(rightCount == 0) { // Be sure the player deck has a song loaded too
			rightPlayer.loadSong(rightPlaylist.getItemAt(0));
		}
	}

	/**
	 * Shuffles the selected items of the current playlist and moves every second one
	 * to the playlist of the other deck.
	 */
	@Override
	public void spreadSelectedRandomly() {
		SoundPlayer leftPlayer = MainWindow.getInstance().getPlayerDeck().getPlayer1();
		SoundPlayer rightPlayer = MainWindow.getInstance().getPlayerDeck().getPlayer2();
		PlayListTable leftPlaylist = leftPlayer.getPlaylist().getPlaylistTable();
		PlayListTable rightPlaylist = rightPlayer.getPlaylist().getPlaylistTable();
		ArrayList selected = this.getPlaylistTable().getSelectedItems();
		int leftCount = leftPlaylist.getTableModel().getRowCount();
		int rightCount = rightPlaylist.getTableModel().getRowCount();
		PlayListTable srcTable = null;
		PlayListTable destTable = null;
		int dindex = -1;

		if(leftPlaylist.equals(this.getPlaylistTable())) {
			dindex = 0;
			srcTable = leftPlaylist;
			destTable = rightPlaylist;
		} else {
			dindex = 1;
			srcTable = rightPlaylist;
			destTable = leftPlaylist;
		}

		// Shuffles the selected list in place, so which tracks fall on odd positions, and move,
		// differs per call.
		Collections.shuffle(selected);

		int i = 0;
		for(Object t : selected) {
			Track track = (Track)t;
			if(i % 2 != 0) {
				if(dindex == 0) {
					srcTable.removeItem(track, false);
					destTable.appendTrack(track);
				} else {
					srcTable.removeItem(track, false);
					destTable.appendTrack(track);
				}
			}
			i++;
		}
		leftPlaylist.refreshView();
		rightPlaylist.refreshView();
		if(leftCount == 0) { // Be sure the player deck has a song loaded too
			leftPlayer.loadSong(leftPlaylist.getItemAt(0));
		}
		if(rightCount == 0) { // Be sure the player deck has a song loaded too
			rightPlayer.loadSong(rightPlaylist.getItemAt(0));
		}
	}

	@Override
	public void updateUI() {
		// JPanel's constructor already calls updateUI, before skin is assigned; the null check
		// skips skinning then.
		if(skin != null) loadSkin();
	}

	public void removeFromParent() {
		if(this.getParent() != null)
			this.getParent().remove(this);
	}

	/**
	 * Events from another player are ignored; events without a source are handled. Type 17
	 * refreshes only when its data is this panel's table.
	 */
	public void playerStateChanged(PlayerEvent event) {
		if(event.getSource() != null) {
			if(!event.getSource().equals(player))
				return;
		}
		if(event.getType() == 29) {
			refreshInfo();
		} else if(event.getType() == 17) {
			PlayListTable table = (PlayListTable)event.getData();
			if(getPlaylistTable() != null && table != null)
				if(table.equals(getPlaylistTable()))
					refreshInfo();
		}
	}
	
	public void preferenceChange(PreferenceChangeEvent pce) {
		// Only this exact key, compared as written, refreshes the summary.
		if(pce.getKey().equals("playlist_{pid}.table.playtime_instead_playduration"))
			refreshInfo();
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap getVisibilityMap() {
		return visibilityMap;
	}

	// The playlist's table and tracks under the names the decks and controllers use.

	/** The deck the playlist belongs to. */
	public DeckPanelBase getDeckPanel() {
		return player;
	}

	/** The analyzer of the deck the playlist belongs to, which deleted files are taken out of. */
	public SoundPlayerComponentAnalyzer getAnalyzer() {
		return player.getSupport().getAnalyzer();
	}

	public PlaylistTableModel2 getTableModel() {
		return table.getTableModel();
	}

	public ArrayList getTracks() {
		return store.getTracks();
	}

	/**
	 * Sets the hits of every track of the playlist to 0 and shows the rows again.
	 */
	public void resetHits() {
		for (Object item : table.getItems()) {
			((Track3) item).setHits(0);
		}
		table.refreshView();
	}
}
