/*
 * Menu behind the add button. Its items are bound from configuration by component name, and
 * refreshItemStates enables them according to the group selected in the archive tree. Choosing an
 * item hides the menu and starts the matching FilearchivePanel action.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPopupMenu extends PopupMenuBase implements ActionListener {

	public final static String ADD_FILES = "add_files";
	public final static String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";
	public final static String ADD_M3U_PLAYLISTS = "add_m3u_playlists";
	public final static String ADD_DIR = "add_dir";
	public final static String ADD_CD = "add_cd";
	final AddButton2 owner;

	public AddPopupMenu(AddButton2 owner) {
		super();
		this.owner = owner;
		registerPopup();
	}

	public void actionPerformed(ActionEvent event) {
		// Items are told apart by component name, so the names bound in registerPopup have to
		// match these constants or new_group.
		String src = ((Component) event.getSource()).getName();
		setVisible(false);
		if (ADD_FILES.equals(src)) {
			FilearchivePanel.getInstance().startFileChooser();
		} else if (ADD_ITUNES_PLAYLISTS.equals(src)) {
			FilearchivePanel.getInstance().loadGroupFromFile(true);
		} else if (ADD_M3U_PLAYLISTS.equals(src)) {
			FilearchivePanel.getInstance().reloadFromDisk(true);
		} else if (ADD_CD.equals(src)) {
			FilearchivePanel.getInstance().importFromCd();
		} else if (ADD_DIR.equals(src)) {
			FilearchivePanel.getInstance().importFromChooser();
		} else if (src.equals("new_group")) {
			FilearchivePanel.getInstance().addNewGroup();
		}
	}

	private void registerPopup() {
		ConfigReader reader = ConfigReader.getInstance();
		reader.bindPopup("filearchive/tree/popupmenu[@id='add_button']", this,
				this);
	}

	/**
	 * No selection, or the root group: playlists and directories only. Other top-level groups:
	 * nothing. Children of root: unsorted allows everything except M3U playlists; search results,
	 * play history and structured allow nothing; any other group allows everything. Deeper items
	 * change no state.
	 */
	final void refreshItemStates() {
		LibraryItem selectedItem = FilearchivePanel.getInstance()
				.getGroupTree().getSelectedItem();
		if (selectedItem != null) {
			if (selectedItem.getParentId() == null) {
				if (selectedItem.getGroupId().equals(ArchiveGroup.ROOT.getId())) {
					enableRootItems();
				} else {
					disableAllItems();
				}
			} else if (selectedItem.getParentId().equals(ArchiveGroup.ROOT.getId())) {
				if (selectedItem.getGroupId().equals(ArchiveGroup.UNSORTED.getId())) {
					enableUnsortedItems();
				} else if (selectedItem.getGroupId().equals(
						ArchiveGroup.SEARCH_RESULTS.getId())
						|| selectedItem.getGroupId().equals(
								ArchiveGroup.PLAY_HISTORY.getId())
						|| selectedItem.getGroupId().equals(
								ArchiveGroup.STRUCTURED.getId())) {
					disableAllItems();
				} else {
					enableAllItems();
				}

			}
		} else {
			enableRootItems();
		}
	}

	private void enableRootItems() {
		setItemEnabled(ADD_FILES, false);
		setItemEnabled(ADD_ITUNES_PLAYLISTS, true);
		setItemEnabled(ADD_M3U_PLAYLISTS, true);
		setItemEnabled(ADD_DIR, true);
		setItemEnabled(ADD_CD, false);
	}

	private void disableAllItems() {
		setItemEnabled(ADD_FILES, false);
		setItemEnabled(ADD_ITUNES_PLAYLISTS, false);
		setItemEnabled(ADD_M3U_PLAYLISTS, false);
		setItemEnabled(ADD_DIR, false);
		setItemEnabled(ADD_CD, false);
	}

	private void enableUnsortedItems() {
		setItemEnabled(ADD_FILES, true);
		setItemEnabled(ADD_ITUNES_PLAYLISTS, true);
		setItemEnabled(ADD_M3U_PLAYLISTS, false);
		setItemEnabled(ADD_DIR, true);
		setItemEnabled(ADD_CD, true);
	}

	private void enableAllItems() {
		setItemEnabled(ADD_FILES, true);
		setItemEnabled(ADD_ITUNES_PLAYLISTS, true);
		setItemEnabled(ADD_M3U_PLAYLISTS, true);
		setItemEnabled(ADD_DIR, true);
		setItemEnabled(ADD_CD, true);
	}

	/**
	 * Finds the item by id through Translator instead of keeping item references.
	 */
	public void setItemEnabled(String itemId, boolean enabled) {
		Translator t = Translator.getInstance();
		t.setItemEnabled(this, itemId, enabled);
	}
}
