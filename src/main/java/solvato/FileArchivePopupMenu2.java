/*
 * Context menu for the file archive's track table, kept as one shared instance bound to the
 * controller given on the first request. Its items come from the config and carry the command
 * constants as component names. actionPerformed matches the clicked item's name and forwards to
 * the controller or the track table. Before each showing, the per-track items are enabled or
 * disabled by whether the table has a selected row.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Context menu of the file archive's track table. Built once from the config; each time it
 * shows, the track items are enabled only while tracks are selected. The clicked item's name
 * selects the command.
 */
public class FileArchivePopupMenu2 extends ContextPopupMenu implements ActionListener, PopupMenuListener {

	public static final String LOAD_PLAYER1 = "load_player1";
	public static final String LOAD_PLAYER2 = "load_player2";
	public static final String ADD_TO_WAITLIST = "add_to_waitlist";
	public static final String ADD_TO_WAITLIST_RANDOMLY = "add_to_waitlist_randomly";
	public static final String ADD_TO_TRACKLIST = "add_to_tracklist";
	public static final String PREVIEW = "preview";
	public static final String EDIT_ID3TAGS = "edit_id3tags";
	public static final String READ_ID3TAGS = "read_id3tags";
	public static final String ANALYSE = "analyse";
	public static final String REMOVE = "remove";
	public static final String DELETE_FROM_DISK = "delete_from_disk";
	public static final String SHOW_LOCATION = "show_location";
	public static final String SELECT_ALL = "select_all";
	public static final String EXPORT_CSV = "export_csv";

	/**
	 * Items that act on selected tracks; SELECT_ALL and EXPORT_CSV are left out, so they stay
	 * enabled with nothing selected.
	 */
	private static final String[] TRACK_ITEMS = {LOAD_PLAYER1, LOAD_PLAYER2, ADD_TO_WAITLIST,
		ADD_TO_WAITLIST_RANDOMLY, ADD_TO_TRACKLIST, PREVIEW, EDIT_ID3TAGS, READ_ID3TAGS, ANALYSE,
		REMOVE, DELETE_FROM_DISK, SHOW_LOCATION};

	public static FileArchivePopupMenu2 instance;

	FilearchivePanel controller;

	/**
	 * The argument is used only on the first call; later calls return that first instance.
	 */
	public static synchronized FileArchivePopupMenu2 getInstance(FilearchivePanel panel) {
		if (instance == null) {
			instance = new FileArchivePopupMenu2(panel);
		}
		return instance;
	}

	private FileArchivePopupMenu2(FilearchivePanel panel) {
		this.controller = panel;
		addPopupMenuListener(this);
		// This menu serves as both the item container and the action listener, so every item built
		// from the config reports here.
		ConfigReader.getInstance().buildMenu("filearchive/table/popupmenu[@id='table']", this, this);
	}

	/**
	 * Shows the menu below the component.
	 */
	public void showForComponent(Component component) {
		show(component, 0, component.getHeight());
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// getSelectedRow answers -1 with no selection; with no controller, every track item is
		// disabled.
		boolean tracksSelected = controller != null && controller.getFilearchiveModel().getSelectedRow() >= 0;
		for (String key : TRACK_ITEMS) {
			JMenuItem item = Translator.getInstance().findMenuItem(this, key);
			// Keys the config did not build are skipped.
			if (item != null) {
				item.setEnabled(tracksSelected);
			}
		}
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = ((Component) e.getSource()).getName();
		// Items without a name, and a menu with no controller, do nothing.
		if (cmd == null || controller == null) {
			return;
		}
		TrackTable table = controller.getFilearchiveModel();
		if (cmd.equals(LOAD_PLAYER1)) {
			controller.addSelectedToPlayer(1);
		} else if (cmd.equals(LOAD_PLAYER2)) {
			controller.addSelectedToPlayer(2);
		} else if (cmd.equals(ADD_TO_WAITLIST)) {
			controller.addSelectedToWaitlist();
		} else if (cmd.equals(ADD_TO_WAITLIST_RANDOMLY)) {
			controller.addSelectedToWaitlist(true);
		} else if (cmd.equals(ADD_TO_TRACKLIST)) {
			controller.addSelectedToTrackList();
		} else if (cmd.equals(PREVIEW)) {
			// Preview reuses the table's own action, passing the menu event on.
			table.getActionMapForTable().get(TrackTable.PREVIEW_TRACK).actionPerformed(e);
		} else if (cmd.equals(EDIT_ID3TAGS)) {
			controller.showSelectedTracks();
		} else if (cmd.equals(READ_ID3TAGS)) {
			controller.reloadSelectedId3Tags();
		} else if (cmd.equals(ANALYSE)) {
			controller.precacheSelected();
		} else if (cmd.equals(REMOVE)) {
			table.removeSelectedTracks();
		} else if (cmd.equals(DELETE_FROM_DISK)) {
			table.deleteFromDisk();
		} else if (cmd.equals(SHOW_LOCATION)) {
			controller.startAnalyzing();
		} else if (cmd.equals(SELECT_ALL)) {
			controller.selectAllTracks();
		} else if (cmd.equals(EXPORT_CSV)) {
			controller.exportFilearchiveToCsv();
		}
	}
}
