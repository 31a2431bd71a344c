/*
 * Context menu for the archive group tree, built once from configuration and shared as a
 * singleton. Each time it is about to show, its visibility listener calls refreshMenuState, which
 * classifies the current group selection and hands off to one of the update methods that enable or
 * disable entries by key. Every update method first swaps the playlist and waitlist entries
 * according to waitlist mode. Choosing an entry reaches actionPerformed, which dispatches on the
 * source component's name to the owning panel, to the players' playlists, or to a background
 * spread worker. Feature flags and the app version gate several entries both when the menu is
 * built and on each refresh.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public class FileArchivePopupMenu extends ContextPopupMenu implements ActionListener {

	/**
	 * Command keys: each names a menu item built from configuration and serves both as the lookup
	 * key for setItemEnabled and as the value compared in actionPerformed.
	 */
	public static final String ADD_MUSIC = "add_music";
	public static final String ADD_FILES = "add_files";
	public static final String ADD_DIR = "add_dir";
	public static final String ADD_CD = "add_cd";
	public static final String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";
	public static final String ADD_M3U_PLAYLISTS = "add_m3u_playlists";
	public static final String SPREAD_TO_LISTS = "spread_to_lists";
	public static final String ADD_TO_PLAYLIST1 = "add_to_playlist1";
	public static final String ADD_TO_PLAYLIST2 = "add_to_playlist2";
	public static final String ADD_TO_PLAYLIST_1AND2_EQUALLY = "add_to_playlist_1and2_equally";
	public static final String ADD_TO_PLAYLIST_1AND2_RANDOMLY = "add_to_playlist_1and2_randomly";
	public static final String ADD_TO_WAITLIST = "add_to_waitlist";
	public static final String ADD_TO_WAITLIST_RANDOMLY = "add_to_waitlist_randomly";
	public static final String ADD_TO_WISHLIST = "add_to_wishlist";
	public static final String GROUPS = "groups";
	public static final String NEW_GROUP = "new_group";
	public static final String REMOVE = "remove";
	public static final String RENAME = "rename";
	public static final String SYNC_GROUP = "sync_group";
	public static final String AUTO_SYNC_GROUP = "auto_sync_group";
	public static final String SAVE_GROUP = "save_group";
	public static final String SET_FGCOLOR = "set_fgcolor";
	public static final String EDIT = "edit";
	public static final String EDIT_ID3TAGS = "edit_id3tags";
	public static final String READ_ID3TAGS = "read_id3tags";
	public static final String ANALYSE = "analyse";
	public static final String NORMALIZE_GROUP = "normalize_group";
	public static final String CALC_BPM_GROUP = "calc_bpm_group";
	public static final String CLEAR_SEARCH = "clear_search";
	public static final String PLAY_HISTORY = "play_history";
	public static final String PLAY_HISTORY_CLEAR = "play_history_clear";
	public static final String EXTRAS = "extras";
	public static final String SHOW_LOCATION = "show_location";
	public static final String COLLAPSE_ALL_GROUPS = "collapse_all_groups";
	public static final String EXPORT_ITUNES = "export_itunes";
	public static final String EXPAND_ALL_GROUPS = "expand_all_groups";
	public static final String SYNC_FA = "sync_fa";
	/**
	 * Shared instance, created by the first getInstance call.
	 */
	public static FileArchivePopupMenu instance;

	/**
	 * Group tree of the controller; refetched in actionPerformed if it is still null.
	 */
	FileArchiveTree tree;
	FilearchivePanel controller;
	Logger logger = Logger.getLogger(this.getClass().getName());

	/**
	 * Lazily creates the singleton; only the panel passed on the first call is used, and later
	 * arguments are ignored. Synchronized so that concurrent first calls create a single menu.
	 */
	public static synchronized FileArchivePopupMenu getInstance(FilearchivePanel fapanel) {
		if (instance == null) {
			instance = new FileArchivePopupMenu(fapanel);
		}
		return instance;
	}

	private FileArchivePopupMenu(FilearchivePanel fapanel) {
		controller = fapanel;
		this.tree = controller.getGroupTree();
		this.addPopupMenuListener(new PopupVisibilityListener(this));
		// update items state when becoming visible

		initMenu();
	}

	/**
	 * Updates the menu to the current selection on the group-tree.
	 */
	public void refreshMenuState() {
		// get selection from fileArchiveTree
		LibraryItem selectedGroup = controller.getSelectedGroup();
		// A null selection and the root group both count as no selection; the root is recognised
		// by id.
		if (selectedGroup == null || selectedGroup.getId().equals(ArchiveGroup.ROOT.getId())) {
			updateForNoSelection();
		} else {
			// Writable groups show their contents as a plain list rather than as a group
			// selection.
			if (controller.getGroupStore().isWritableGroup(selectedGroup)) {
				// items inside a table
				updateForList(selectedGroup.getId(), false);
			} else {
				// items are directly beneath a group node
				if (controller.isDatedGroup(selectedGroup)) {
					// dated archive item
					if (selectedGroup.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
						// play history contents
						updateForList(ArchiveGroup.PLAY_HISTORY.getId(), false);

					} else {
						// mixing session contents
						updateForList(ArchiveGroup.PLAY_HISTORY.getId(), true);
					}
				} else {
					// A node the tree matches to the search-results group is handled as a group
					// selection (true), while the search-results group itself is handled as its
					// contents (false). The order of these two tests decides which applies when
					// both hold.
					if (controller.getGroupTree().matchesItem(selectedGroup,
							ArchiveGroup.SEARCH_RESULTS.getId())) {
						// search contents
						updateForList(ArchiveGroup.SEARCH_RESULTS.getId(), true);
					} else if (selectedGroup.getId().equals(ArchiveGroup.SEARCH_RESULTS.getId())) {
						// search group
						updateForList(ArchiveGroup.SEARCH_RESULTS.getId(), false);
					} else if (selectedGroup.getId().equals(ArchiveGroup.UNSORTED.getId())) {
						// unsorted group
						updateForGroupSelection(selectedGroup);
					} else {
						// normal music group
						if (SystemPreferences.getInstance().fa_isShowGroupAndSubgroups() == false
								&& controller.isSearchResult(selectedGroup, true)) {
							// With the group-and-subgroups preference off, a normal group that the
							// panel reports as a search result gets the search layout; otherwise
							// it gets the full track layout.
							updateForSearch();
						} else {
							// inside music group
							updateForTrackSelection();
						}
					}
				}
			}
		}
	}

	/**
	 * Used for the unsorted group: picks the search or track layout, then overrides GROUPS and
	 * REMOVE according to whether the group has a children collection. The override must come
	 * after the delegate call, because both layouts enable those two items.
	 */
	private void updateForGroupSelection(LibraryItem selectedGroup) {
		boolean childrenAvailable = (selectedGroup.getChildren() != null);
		// inside music group or search result
		if (controller.isSearchResult(selectedGroup, true)) {
			// search result
			updateForSearch();
		} else {
			// normal music group
			updateForTrackSelection();
		}
		// A non-null but empty children collection still counts as available.
		if (childrenAvailable) {
			setItemEnabled(GROUPS, true);
			setItemEnabled(REMOVE, true);
		} else {
			setItemEnabled(GROUPS, false);
			setItemEnabled(REMOVE, false);
		}
	}

	/**
	 * Enables and disables the items for the contents of a list.
	 */
	public void updateForList(String listId, boolean isGroupSelection) {
		// Sets the layout for list contents. Adding from disk is offered only for unsorted
		// contents viewed as a list, and group editing only for group selections. Per-track
		// actions such as edit, analyse, show location, normalize and BPM are always disabled
		// here.
		updateWaitlistVisibility();
		// enable / disable some depending items
		setItemEnabled(SPREAD_TO_LISTS, true);

		// Example: listId UNSORTED with isGroupSelection false enables all six add entries;
		// UNSORTED with true, or any other id, disables them.
		if (listId.equals(ArchiveGroup.UNSORTED.getId()) && !isGroupSelection) {
			// add files
			setItemEnabled(ADD_MUSIC, true);
			setItemEnabled(ADD_FILES, true);
			setItemEnabled(ADD_DIR, true);
			setItemEnabled(ADD_CD, true);
			setItemEnabled(ADD_ITUNES_PLAYLISTS, true);
			setItemEnabled(ADD_M3U_PLAYLISTS, true);
		} else {
			setItemEnabled(ADD_MUSIC, false);
			setItemEnabled(ADD_FILES, false);
			setItemEnabled(ADD_DIR, false);
			setItemEnabled(ADD_CD, false);
			setItemEnabled(ADD_ITUNES_PLAYLISTS, false);
			setItemEnabled(ADD_M3U_PLAYLISTS, false);
		}

		// groups
		if (isGroupSelection) {
			setItemEnabled(GROUPS, true);
			setItemEnabled(REMOVE, true);
			setItemEnabled(RENAME, true);
			setItemEnabled(SET_FGCOLOR, true);
		} else {
			setItemEnabled(GROUPS, false);
			setItemEnabled(REMOVE, false);
			setItemEnabled(RENAME, false);
			setItemEnabled(SET_FGCOLOR, false);

		}

		// Creating and syncing groups is never offered on list contents, while saving always is.
		setItemEnabled(NEW_GROUP, false);
		setItemEnabled(SYNC_GROUP, false);
		setItemEnabled(AUTO_SYNC_GROUP, false);

		setItemEnabled(SAVE_GROUP, true);

		// playhistory
		if (listId.equals(ArchiveGroup.PLAY_HISTORY.getId())) {
			// PLAY_HISTORY_CLEAR is enabled only for play-history contents; the other branch does
			// not touch it, so it keeps whatever state an earlier update left.
			setItemEnabled(CLEAR_SEARCH, true);
			setItemEnabled(PLAY_HISTORY, true);
			setItemEnabled(PLAY_HISTORY_CLEAR, true);
		} else {
			// mixingsession
			setItemEnabled(CLEAR_SEARCH, true);
			setItemEnabled(PLAY_HISTORY, true);
		}
		setItemEnabled(EDIT, false);
		setItemEnabled(ANALYSE, false);
		setItemEnabled(SHOW_LOCATION, false);
		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);
	}

	/**
	 * Layout for a group whose contents are search results: the group can be edited, synced,
	 * recoloured, normalized and BPM-scanned, but spreading, saving, editing and analysing are
	 * disabled.
	 */
	public void updateForSearch() {
		updateWaitlistVisibility();
		// SHOW_LOCATION depends only on whether the tree's selected item exists and has a
		// location.
		LibraryItem firstItem = controller.getGroupTree().getSelectedItem();
		if (firstItem != null && firstItem.getLocation() != null) {
			setItemEnabled(SHOW_LOCATION, true);
		} else {
			setItemEnabled(SHOW_LOCATION, false);
		}
		setItemEnabled(ADD_MUSIC, true);
		setItemEnabled(ADD_FILES, true);
		setItemEnabled(ADD_DIR, true);
		setItemEnabled(ADD_CD, true);
		setItemEnabled(ADD_ITUNES_PLAYLISTS, true);
		setItemEnabled(ADD_M3U_PLAYLISTS, true);
		setItemEnabled(SPREAD_TO_LISTS, false);
		setItemEnabled(GROUPS, true);
		setItemEnabled(NEW_GROUP, true);
		setItemEnabled(REMOVE, true);
		setItemEnabled(RENAME, true);
		setItemEnabled(SYNC_GROUP, true);
		// compatible with V4
		setItemEnabled(AUTO_SYNC_GROUP, LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") >= 0);
		setItemEnabled(SAVE_GROUP, false);
		setItemEnabled(SET_FGCOLOR, true);
		setItemEnabled(ANALYSE, false);
		setItemEnabled(EDIT, false);
		setItemEnabled(CLEAR_SEARCH, true);
		setItemEnabled(PLAY_HISTORY, true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);

	}

	/**
	 * Full layout for a normal music group. Every entry it sets is enabled except SHOW_LOCATION,
	 * which follows the selected item's location, and AUTO_SYNC_GROUP, which is enabled from app
	 * version 4.0.0 on. Normalize and BPM still depend on feature 3.
	 */
	public void updateForTrackSelection() {
		updateWaitlistVisibility();
		LibraryItem firstItem = null;
		if (controller.getGroupTree().getSelectedItem() != null) {
			firstItem = controller.getGroupTree().getSelectedItem();
		}

		if (firstItem != null && firstItem.getLocation() != null) {
			setItemEnabled(SHOW_LOCATION, true);
		} else {
			setItemEnabled(SHOW_LOCATION, false);
		}
		setItemEnabled(ADD_MUSIC, true);
		setItemEnabled(ADD_FILES, true);
		setItemEnabled(ADD_DIR, true);
		setItemEnabled(ADD_CD, true);
		setItemEnabled(ADD_ITUNES_PLAYLISTS, true);
		setItemEnabled(ADD_M3U_PLAYLISTS, true);
		setItemEnabled(SPREAD_TO_LISTS, true);
		setItemEnabled(GROUPS, true);
		setItemEnabled(NEW_GROUP, true);
		// groups
		setItemEnabled(REMOVE, true);
		setItemEnabled(RENAME, true);
		setItemEnabled(SYNC_GROUP, true);
		// compatible with V4
		setItemEnabled(AUTO_SYNC_GROUP, LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") >= 0);

		setItemEnabled(SAVE_GROUP, true);
		setItemEnabled(SET_FGCOLOR, true);
		setItemEnabled(ANALYSE, true);
		setItemEnabled(EDIT, true);
		setItemEnabled(CLEAR_SEARCH, true);
		setItemEnabled(PLAY_HISTORY, true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);

	}

	/**
	 * Layout for an empty or root selection. Importing music, directories and playlists and
	 * creating groups stay available; single-file and CD import and all group- or track-specific
	 * actions are disabled. SPREAD_TO_LISTS follows the group-and-subgroups preference.
	 */
	public void updateForNoSelection() {
		updateWaitlistVisibility();
		setItemEnabled(SPREAD_TO_LISTS, SystemPreferences.getInstance().fa_isShowGroupAndSubgroups());

		// filesystem
		setItemEnabled(ADD_MUSIC, true);
		setItemEnabled(ADD_FILES, false);
		setItemEnabled(ADD_DIR, true);
		setItemEnabled(ADD_CD, false);
		setItemEnabled(ADD_ITUNES_PLAYLISTS, true);
		setItemEnabled(ADD_M3U_PLAYLISTS, true);
		// groups
		setItemEnabled(GROUPS, true);
		setItemEnabled(NEW_GROUP, true);
		setItemEnabled(REMOVE, false);
		setItemEnabled(RENAME, false);
		setItemEnabled(SYNC_GROUP, false);
		setItemEnabled(AUTO_SYNC_GROUP, false);
		setItemEnabled(SAVE_GROUP, false);
		setItemEnabled(SET_FGCOLOR, false);
		setItemEnabled(CLEAR_SEARCH, true);
		setItemEnabled(PLAY_HISTORY, true);
		setItemEnabled(EDIT, false);
		setItemEnabled(ANALYSE, false);
		setItemEnabled(SHOW_LOCATION, false);
		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);

	}

	/**
	 * Shows either the four direct playlist entries or the two waitlist entries, never both,
	 * depending on waitlist mode. Entries missing from the built menu are skipped. Each update
	 * method calls this first, so the swap reflects the current preference every time the menu
	 * opens.
	 */
	private void updateWaitlistVisibility() {
		SystemPreferences prefs;
		prefs = SystemPreferences.getInstance();
		boolean ppMode = prefs.isWaitlistMode();
		String[] menuEntriesWithoutPerformanceMode = { ADD_TO_PLAYLIST1, ADD_TO_PLAYLIST2, ADD_TO_PLAYLIST_1AND2_EQUALLY,
				ADD_TO_PLAYLIST_1AND2_RANDOMLY };
		JMenuItem item = null;
		for (String name : menuEntriesWithoutPerformanceMode) {
			if ((item = Translator.getInstance().findMenuItem(this, name)) != null) {
				item.setVisible(!ppMode);
			}
		}
		String[] menuEntriesForPerformanceMode = { ADD_TO_WAITLIST, ADD_TO_WAITLIST_RANDOMLY };
		for (String name : menuEntriesForPerformanceMode) {
			if ((item = Translator.getInstance().findMenuItem(this, name)) != null) {
				item.setVisible(ppMode);
			}
		}
	}

	/**
	 * Normalize is forced off when feature 3 is absent, whatever the caller asks for; BPM
	 * calculation below follows the same rule.
	 */
	public void setNormalizeEnabled(boolean enabled) {
		if (!FeatureFlags.hasFeature(3)) {
			setItemEnabled(NORMALIZE_GROUP, false);
		} else {
			setItemEnabled(NORMALIZE_GROUP, enabled);
		}
	}

	public void setCalcBpmEnabled(boolean enabled) {
		if (!FeatureFlags.hasFeature(3)) {
			setItemEnabled(CALC_BPM_GROUP, false);
		} else {
			setItemEnabled(CALC_BPM_GROUP, enabled);
		}
	}

	private void initMenu() {
		// Creates all items from the configured menu definition, with this menu as their action
		// listener; every later lookup by key depends on the items built here.
		ConfigReader.getInstance().buildMenu("filearchive/tree/popupmenu[@id='tree']", this, this);

		// Normalize
		if (!FeatureFlags.hasFeature(3)) {
			// Without feature 3, the normalize and BPM labels get the higher edition's name
			// appended in parentheses.
			JMenuItem menuItem = Translator.getInstance().findMenuItem(this, NORMALIZE_GROUP);
			if (menuItem != null) {
				menuItem.setText(menuItem.getText() + " (" + "Acme Mix Pro" + ")");
			}
			menuItem = ConfigReader.getInstance().findMenuItem(this, CALC_BPM_GROUP);
			if (menuItem != null) {
				menuItem.setText(menuItem.getText() + " (" + "Acme Mix Pro" + ")");
			}
		}
		if (!FeatureFlags.hasFeature(10)) {
			// Without feature 10, the colour and history-clear labels get a minimum-edition
			// suffix; setFgColorEnabled checks the same flag to keep colour choice disabled.
			JMenuItem item = Translator.getInstance().findMenuItem(this, SET_FGCOLOR);
			if (item != null) {
				item.setText(item.getText() + " (>=" + "Acme Mix Lite" + ")");
			}
			item = Translator.getInstance().findMenuItem(this, PLAY_HISTORY_CLEAR);
			if (item != null) {
				item.setText(item.getText() + " (>= " + "Acme Mix Lite" + ")");
			}
		}
		// hide add Cd on mac when the architecture index is 0
		if (OS.isMacintosh() && SystemInfo.archIndex() == 0) {
			Translator.getInstance().findMenuItem(this, ADD_CD).setVisible(false);
		}
		// AUTO_SYNC_GROUP is shown only when the app version ranks at or above 4.0.0, for example
		// not for 3.9.0. The update methods apply the same test when enabling it.
		boolean v4 = LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") >= 0;
		setItemVisible(AUTO_SYNC_GROUP, v4);
		setItemVisible(SAVE_GROUP, true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The command is the source component's name, so each item's name must equal one of the
		// keys above.
		String cmd = ((Component) e.getSource()).getName();

		// The tree may have been null when the menu was built, so it is fetched again before use.
		if (tree == null) {
			this.tree = controller.getGroupTree();
		}
		// Dispatch consists of three separate tests: this chain, the randomly-spread test, and the
		// chain that starts with the equally-spread test. Any key matches at most one of them.
		if (cmd.equals(ADD_TO_PLAYLIST1)) {
			ArrayList files = FileArchiveManager.getInstance().getFilesRecursive(tree.getSelectedItem(), true);
			DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getTableModel().addFiles(files);
		} else if (cmd.equals(ADD_TO_PLAYLIST2)) {
			ArrayList files = FileArchiveManager.getInstance().getFilesRecursive(tree.getSelectedItem(), true);
			DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getTableModel().addFiles(files);
		} else if (cmd.startsWith(ADD_TO_WAITLIST)) {
			// startsWith matches both waitlist keys, because add_to_waitlist_randomly begins with
			// add_to_waitlist. The random variant is shuffled in place before it is appended.
			ArrayList files = FileArchiveManager.getInstance().getFilesRecursive(tree.getSelectedItem(), true);
			if (cmd.equals(ADD_TO_WAITLIST_RANDOMLY) && files != null) {
				Collections.shuffle(files);
			}
			PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().addFiles(files, false);
		}
		// Spreads the selected group over both players in a background worker; the flag becomes
		// the worker's append mode, which it passes on to distributeToPlayers.
		if (cmd.equals(ADD_TO_PLAYLIST_1AND2_RANDOMLY)) {
			showSpreadDialog(true);
		}
		// Spreading loads the group in a background worker; true shuffles the tracks first.
		if (cmd.equals(ADD_TO_PLAYLIST_1AND2_EQUALLY)) {
			showSpreadDialog(false);
		} else if (cmd.equals(ADD_TO_WISHLIST)) {
			// Uses the same recursive collection as the other add entries, but adds to the
			// right-hand panel's playlist table.
			ArrayList files = FileArchiveManager.getInstance().getFilesRecursive(tree.getSelectedItem(), true);
			PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable().addFiles(files, false);
		} else if (cmd.equals(ADD_FILES)) {
			controller.startFileChooser();

		} else if (cmd.equals(ADD_DIR)) {
			controller.importFromChooser();
		} else if (cmd.equals(ADD_CD)) {
			controller.importFromCd();
		} else if (cmd.equals(ADD_M3U_PLAYLISTS)) {
			FilearchivePanel.getInstance().reloadFromDisk(true);
		} else if (cmd.equals(ADD_ITUNES_PLAYLISTS)) {
			controller.loadGroupFromFile(true);
		} else if (cmd.equals(NEW_GROUP)) {
			controller.addNewGroup();
		} else if (cmd.equals(RENAME)) {
			controller.renameSelectedGroup();
		} else if (cmd.equals(SYNC_GROUP)) {
			controller.addSelectedGroupToTree();
		} else if (cmd.equals(SAVE_GROUP)) {
			controller.showFileChooser();
		} else if (cmd.equals(REMOVE)) {
			controller.removeSelectedGroup();
		} else if (cmd.equals(CLEAR_SEARCH)) {
			controller.clearSearchGroup(false);
		} else if (cmd.equals(NORMALIZE_GROUP)) {
			controller.showNoNameDialog(true);
		} else if (cmd.equals(READ_ID3TAGS)) {
			controller.reloadId3Tags(true);
		} else if (cmd.equals(EDIT_ID3TAGS)) {
			controller.editId3Tags(true);
		} else if (cmd.equals(CALC_BPM_GROUP)) {

			controller.calculateBpm(true);
		} else if (cmd.equals(EXPORT_ITUNES)) {
			// nothing to do here
		} else if (cmd.equals(SET_FGCOLOR)) {
			controller.chooseGroupColor();
		} else if (cmd.equals(PLAY_HISTORY_CLEAR)) {
			// history dialog
			controller.showPlaylistHistory();
		} else if (cmd.equals(SHOW_LOCATION)) {
			controller.startReloading();
		} else if (cmd.equals(COLLAPSE_ALL_GROUPS)) {
			controller.getGroupTree().refresh();
		} else if (cmd.equals(EXPAND_ALL_GROUPS)) {
			controller.getGroupTree().expandAllGroups();

		}
	}

	/**
	 * Builds the worker with the flag and reads the title and message of the spread-equally
	 * dialog, which both spread commands use. TaskProgressDialog then runs the worker and shows
	 * the dialog.
	 */
	private void showSpreadDialog(boolean isAppendToPlaylist) {
		GroupLoadWorker worker = new GroupLoadWorker(this, isAppendToPlaylist);
		String dialogTitle = ConfigReader.getInstance().getString(
				"general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/title");
		String dialogMessage = ConfigReader.getInstance().getString(
				"general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/message");
		final TaskProgressDialog dlg = new TaskProgressDialog(worker, dialogTitle, dialogMessage);
		dlg.showDialog();
	}

	/**
	 * These three overrides only delegate to the superclass.
	 */
	@Override
	protected void firePopupMenuCanceled() {
		super.firePopupMenuCanceled();
	}

	@Override
	protected void firePopupMenuWillBecomeInvisible() {
		super.firePopupMenuWillBecomeInvisible();
	}

	@Override
	protected void firePopupMenuWillBecomeVisible() {
		super.firePopupMenuWillBecomeVisible();
	}

	/**
	 * Colour choice is forced off without feature 10; otherwise it follows enabled.
	 */
	public void setFgColorEnabled(boolean enabled) {
		if (!FeatureFlags.hasFeature(10)) {
			setItemEnabled(SET_FGCOLOR, false);
		} else {
			setItemEnabled(SET_FGCOLOR, enabled);
		}
	}

	/**
	 * Looks the item up by key in this menu through Translator.
	 */
	public void setItemEnabled(String key, boolean enabled) {
		Translator.getInstance().setMenuItemEnabled(this, key, enabled);
	}

	public void setItemVisible(String key, boolean visible) {
		// Keys that have no item in the built menu are ignored.
		JMenuItem item = Translator.getInstance().findMenuItem(this, key);
		if (item != null) {
			item.setVisible(visible);
		}
	}

}
