/*
 * Context menu for the library tree. Its items are built from configuration into this popup, with
 * this object as the listener, and feature-gated or platform-specific items are relabelled or
 * hidden once at construction. Before the menu is shown, callers pick the show...State method that
 * matches the selected group. Each one first switches between playlist and waitlist items, then
 * enables or disables a fixed set of items, so any item a state does not name keeps whatever the
 * previous call left. A click runs actionPerformed, which gathers the selected group's tracks and
 * dispatches on the item name.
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

/**
 * Implements the Library-Tree Popup Menu. Various actions
 * can be performed here on the groups of the library tree.
 */
public class GroupPopupMenu extends ContextPopupMenu implements ActionListener  {
	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Holds the one menu created by getInstance; every later call reuses it.
	 */
	public static GroupPopupMenu instance;
	
	// item identifier
   public static final String addMusic      = "add_music";
   public static final String addFiles      = "add_files";
   public static final String addDir        = "add_dir";
   public static final String addCd         = "add_cd";                
   public static final String addItunesPlaylists = "add_itunes_playlists";
   public static final String spreadToLists     = "spread_to_lists";
   public static final String addToPlaylist1    = "add_to_playlist1";
   public static final String addToPlaylist2    = "add_to_playlist2";
   public static final String addToWaitlist           = "add_to_waitlist";
   public static final String addToWaitlistRandomly   = "add_to_waitlist_randomly";
   public static final String addToWishlist           = "add_to_wishlist";

   public static final String groups        = "groups";
   public static final String newGroup      = "new_group";
   public static final String remove        = "remove";
   public static final String rename        = "rename";   
   public static final String syncGroup     = "sync_group";
   public static final String setFgcolor    = "set_fgcolor";   
   public static final String edit          = "edit";
   public static final String editId3tags   = "edit_id3tags";
   public static final String readId3tags   = "read_id3tags";
   public static final String analyse       = "analyse";
   public static final String normalizeGroup= "normalize_group";
   public static final String calcBpmGroup  = "calc_bpm_group";                
   public static final String clearSearch   = "clear_search";   
   public static final String playHistory   = "play_history";
   public static final String playHistoryClear   = "play_history_clear";      
   public static final String playHistorySaveAsPlaylist   = "play_history_save_as_playlist";         
   public static final String playHistorySaveAsCsv = "play_history_save_as_csv";            
   public static final String extras        = "extras";
   public static final String showLocation  = "show_location";
   public static final String collapseAllGroups = "collapse_all_groups";
   public static final String expandAllGroups = "expand_all_groups";
   public static final String syncFa        = "sync_fa";
    
   /**
    * Static, so it is shared by every instance and set by the constructor; actionPerformed reads
    * the selected group through it and hands group commands to it.
    */
   private static FileArchiveTree2 tree;
   private FilearchivePanel controller;

	/**
	 * Creates the menu lazily on the first call. The tree passed to any later call is ignored, and
	 * the instance bound to the first tree is returned.
	 */
	public static GroupPopupMenu getInstance(FileArchiveTree2 tree) {
		if (instance == null) {
			instance = new GroupPopupMenu(tree);
		}
		return instance;
	}

    /**
     * Creates a new popup menu instance.
     */
    private GroupPopupMenu(FileArchiveTree2 tree) {
    	this.tree = tree;
        this.controller = FilearchivePanel.getInstance();
		initMenuItems();
    }

	/**
	 * The configuration load must come first, because every lookup that follows finds items by the
	 * names it assigns. The label lookups skip any item they cannot find.
	 */
	private void initMenuItems() {
		// install event listener for popup menu 
        ConfigReader.getInstance().loadPopupMenu("filearchive/tree/popupmenu[@id='tree']", this, this);

        // show the required edition on unavailable items
		if (!FeatureFlags.isFeatureEnabled(3)) {
            // If feature 3 is off, the normalize and BPM labels get an edition name appended in
            // parentheses, e.g. "Normalize" becomes "Normalize (<edition>)". setNormalizeEnabled
            // and setCalcBpmEnabled then also keep both items disabled.
            JMenuItem item = Translator.getInstance().getMenuItem(this, normalizeGroup);
            if (item != null) {
            	item.setText(item.getText() + " (" + "SoundDeck Premium" + ")");
            }
            JMenuItem item2 = ConfigReader.getInstance().getMenuItem(this, calcBpmGroup);
            if (item2 != null) {
            	item2.setText(item2.getText() + " (" + "SoundDeck Premium" + ")");
            }
		}
		
		// Feature 10 gates the colour item and the three play-history items in the same way,
		// appending a minimum-edition note; here they are only relabelled.
		if (!FeatureFlags.isFeatureEnabled(10)) {
			JMenuItem item = Translator.getInstance().getMenuItem(this, setFgcolor);
            if (item != null) {
            	item.setText(item.getText() + " (>=" + "SoundDeck Standard" + ")");
            }
            JMenuItem item1 = Translator.getInstance().getMenuItem(this, playHistoryClear);
            if (item1 != null) {
            	item1.setText(item1.getText() + " (>= " + "SoundDeck Standard" + ")");
            }
            JMenuItem item2 = Translator.getInstance().getMenuItem(this, playHistorySaveAsCsv);
            if (item2 != null) {
            	item2.setText(item2.getText() + " (>= " + "SoundDeck Standard" + ")");
            }
            JMenuItem item3 = Translator.getInstance().getMenuItem(this, playHistorySaveAsPlaylist);
            if (item3 != null) {
            	item3.setText(item3.getText() + " (>= " + "SoundDeck Standard" + ")");
            }
		}

		// On macOS, when archIndex() returns 0, the CD import item is hidden for the life of the
		// menu. The search and unsorted states repeat this same test and hide it again.
		if (OS.isMacintosh() && SystemInfo.archIndex() == 0) {
            JMenuItem add_cd_item = Translator.getInstance().getMenuItem(this, addCd);
            add_cd_item.setVisible(false);
		}

	}

    public void actionPerformed(ActionEvent evt) {
        String cmd = ((Component) evt.getSource()).getName();
        
        // The selected group's track list is fetched once before dispatch, for every command,
        // including commands that never use it.
        ArrayList<Track3> files = FileArchiveManager.getInstance().getFilesRecursive(tree.getSelectedGroup(), true);
        // Each track is converted with Track.fromTrack and appended to deck 1's playlist store.
        // The store is refreshed once after the loop rather than once per track; the deck 2 branch
        // below works the same way.
        if (cmd.equals(addToPlaylist1)) {        	
    		for (Track3 file : files) {
    			PlaylistPanel playlistPanel = DualSoundPlayer.getInstance().getPlayer1().getPlaylist();
    			playlistPanel.getPlaylistStore().addTrack(Track.fromTrack(file));
    		}    		
    		DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getPlaylistStore().refresh();
        }        
        
        else if (cmd.equals(addToPlaylist2)) {
    		for (Track3 file : files) {
    			PlaylistPanel playlistPanel = DualSoundPlayer.getInstance().getPlayer2().getPlaylist();
    			playlistPanel.getPlaylistStore().addTrack(Track.fromTrack(file));
    		}    		
    		DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getPlaylistStore().refresh();
        }
        
        else if (cmd.startsWith(addToWaitlist)) {
        	if (cmd.equals(addToWaitlistRandomly) && files != null) {
        		// Collections.shuffle reorders the fetched list in place, and the whole list then
        		// goes over in a single addTracks call.
        		Collections.shuffle(files);
        	}
        	PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().addTracks(files);
        }         
        
        else if (cmd.equals(addToWishlist)) {
    		// Wishlist tracks are added one at a time as Track3, with no conversion, followed by a
    		// single refreshView.
    		for (Track3 file : files) {
    			PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable().addTrack(file);
    		}    		
    		PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable().refreshView();
        }         
        
        else if (cmd.equals(addFiles)) {
        	controller.startFileChooser();
        } else if (cmd.equals(addDir) || cmd.equals(addCd) || cmd.equals(addItunesPlaylists)) {
        	// no action
        } else if (cmd.equals(newGroup)) {
        	tree.addNewGroup();
        } else if (cmd.equals(rename)) {
        	tree.renameSelectedGroup();
        } else if (cmd.equals(syncGroup)) {
            // no action
        } else if (cmd.equals(remove)) {
        	tree.confirmRemoveGroup();
        } else if (cmd.equals(clearSearch) || cmd.equals(normalizeGroup) ||
                   cmd.equals(readId3tags) || cmd.equals(editId3tags)    ||
                   cmd.equals(calcBpmGroup) || cmd.equals("export_itunes") ||
                   cmd.equals(setFgcolor) || cmd.equals(playHistorySaveAsPlaylist) || cmd.equals(playHistorySaveAsCsv) ||
                   cmd.equals(playHistoryClear) || cmd.equals(showLocation) || 
                   cmd.equals(collapseAllGroups) || cmd.equals(expandAllGroups)) {
            // no action
        }
        // The popup is hidden after every command, including those with no action and names that
        // match no branch.
        setVisible(false);
    }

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
     * Enables the normalize item if the feature is available.
     * @param enabled
     */
    public void setNormalizeEnabled(boolean enabled) {
		// Feature 3 overrides the argument: while it is off, the item stays disabled whatever the
		// caller passes, so setNormalizeEnabled(true) still disables it.
		if (!FeatureFlags.isFeatureEnabled(3)) {
			setItemEnabled(normalizeGroup, false);
		} else {
			setItemEnabled(normalizeGroup, enabled);
		}
    }

    public void setCalcBpmEnabled(boolean enabled) {
		if (!FeatureFlags.isFeatureEnabled(3)) {
			setItemEnabled(calcBpmGroup, false);
		} else {
			setItemEnabled(calcBpmGroup, enabled);
		}
    }

    public void setFgColorEnabled(boolean enabled) {
		if (!FeatureFlags.isFeatureEnabled(10)) {
			setItemEnabled(setFgcolor, false);
		} else {
			setItemEnabled(setFgcolor, enabled);
		}
    }

    public void setItemEnabled(String item, boolean enable) {
        Translator.getInstance().setMenuItemEnabled(this, item, enable);
    }

	/**
	 * Shows either the playlist or the waitlist items depending on the waitlist mode.
	 */
	private void updateWaitlistItems() {
		// set visibility of menu items
		boolean isWaitlistMode = SystemPreferences.getInstance().isWaitlistMode();
    	// The two pairs are mutually exclusive. In waitlist mode the add-to-playlist items for
    	// both decks are hidden and the two waitlist items shown; otherwise the reverse. The mode
    	// is reread from preferences on every state call, so a changed preference takes effect the
    	// next time a state is shown.
    	String[] playlistItems = new String[] { addToPlaylist1, addToPlaylist2 };
    	String[] waitlistItems = new String[] { addToWaitlist, addToWaitlistRandomly };
		
    	for (String id : playlistItems) {
    		JMenuItem item;
			if ((item = Translator.getInstance().getMenuItem(this, id)) != null) {
				item.setVisible(!isWaitlistMode);
			}
		}
    	for (String id : waitlistItems) {
    		JMenuItem item;
			if ((item = Translator.getInstance().getMenuItem(this, id)) != null) {
				item.setVisible(isWaitlistMode);
			}
		}

	}

    /*
     * UI state management. Call the appropriate methods to set the appropriate
     * ui state depending on the user input. No logic should be required inside
     * these methods except enabling, disabling and hiding of menu items.
     */

    /**
     * Show the search group state.
     */
    public void showSearchGroupState() {
    	// Search results group: adding music and the groups entry are disabled, while spreading,
    	// analysis, editing and clear search are on. Group sub-items such as rename or remove are
    	// not set here, so they keep the state from the last call.
    	System.out.println("showStateForSearchGroup");
		updateWaitlistItems();

		if (OS.isMacintosh() && SystemInfo.archIndex() == 0) {
            JMenuItem addCdItem = Translator.getInstance().getMenuItem(this, addCd);
            addCdItem.setVisible(false);
		} else {
			setItemEnabled(addCd, false);
		}
		setItemEnabled(addMusic, false);
		setItemEnabled(spreadToLists, true);

		setItemEnabled(groups, false);

		setItemEnabled(analyse, true);
        setItemEnabled(edit, true);

        setItemEnabled(clearSearch, true);
		setItemEnabled(showLocation, false);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
    }

    /**
     * Show the playhistory group state.
     */
    public void showPlayHistoryRootState() {
    	// Play history root: the same as the search state, except that clear search is off and the
    	// CD item is not touched.
    	System.out.println("showStateForPlayHistoryRootGroup");
		updateWaitlistItems();

		setItemEnabled(addMusic, false);
		setItemEnabled(spreadToLists, true);

		setItemEnabled(groups, false);

		setItemEnabled(analyse, true);
        setItemEnabled(edit, true);

		setItemEnabled(clearSearch, false);
		setItemEnabled(showLocation, false);
    	setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
	}

    /**
     * Show the playhistory session state.
     */
    public void showPlayHistorySessionState() {
    	// A play history session can be removed, renamed and coloured, but cannot get a new
    	// subgroup or be synchronised. The file, directory and CD add items are not set here, so
    	// they keep their previous state.
    	System.out.println("showStateForPlayHistorySession");
		updateWaitlistItems();
		setItemEnabled(addMusic, false);
		setItemEnabled(spreadToLists, true);

		setItemEnabled(groups, true);

		setItemEnabled(newGroup, false);
		setItemEnabled(remove, true); // enable remove session
		setItemEnabled(rename, true); // enable rename session
        setItemEnabled(syncGroup, false);
		setItemEnabled(setFgcolor, true);

		setItemEnabled(analyse, true);
        setItemEnabled(edit, true);

		setItemEnabled(clearSearch, false);
		setItemEnabled(showLocation, false);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
	}

    /**
     * Show the unsorted group state.
     */
    public void showUnsortedGroupState() {
    	// Unsorted group: the same item states as showUserGroupsState, with the CD visibility test
    	// added first.
    	System.out.println("showStateForUnsortedGroup");
		updateWaitlistItems();
		if (OS.isMacintosh() && SystemInfo.archIndex() == 0) {
            JMenuItem addCdItem = Translator.getInstance().getMenuItem(this, addCd);
            addCdItem.setVisible(false);
		} else {
			setItemEnabled(addCd, true);
		}
        setItemEnabled(addMusic, true);
		setItemEnabled(addFiles, true);
		setItemEnabled(addDir, true);
		setItemEnabled(addCd, true);
		setItemEnabled(addItunesPlaylists, true);
		setItemEnabled(spreadToLists, true);

		setItemEnabled(groups, true);

		setItemEnabled(newGroup, true);
		setItemEnabled(remove, true);
		setItemEnabled(rename, true);
        setItemEnabled(syncGroup, true);
		setItemEnabled(setFgcolor, true);

		setItemEnabled(analyse, true);
        setItemEnabled(edit, true);

		setItemEnabled(clearSearch, false);
		setItemEnabled(showLocation, true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
	}
    
    /**
     * Show the user group state.
     */
    public void showUserGroupsState() {   
    	// User group: every add, group, analysis and edit item is on, including show location;
    	// only clear search is off.
    	System.out.println("showStateForUserGroups");
		updateWaitlistItems();
        setItemEnabled(addMusic, true);
		setItemEnabled(addFiles, true);
		setItemEnabled(addDir, true);
		setItemEnabled(addCd, true);
		setItemEnabled(addItunesPlaylists, true);
		setItemEnabled(spreadToLists, true);

		setItemEnabled(groups, true);

		setItemEnabled(newGroup, true);
		setItemEnabled(remove, true);
		setItemEnabled(rename, true);
        setItemEnabled(syncGroup, true);
		setItemEnabled(setFgcolor, true);

		setItemEnabled(analyse, true);
        setItemEnabled(edit, true);

		setItemEnabled(clearSearch, false);
		setItemEnabled(showLocation, true);
		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
	}

    /**
     * Show no group state.
     */
    public void showNoGroupState() {
    	// No group selected: add music, directory and playlist import, the groups entry with new
    	// group, and clear search stay on. File and CD adding, spreading, remove, rename, sync,
    	// colour, analysis, editing, show location, normalize and BPM are all off.
    	System.out.println("showStateForNoGroup");
		updateWaitlistItems();
        setItemEnabled(addMusic, true);
		setItemEnabled(addFiles, false);
		setItemEnabled(addDir, true); 
		setItemEnabled(addCd, false);
		setItemEnabled(addItunesPlaylists, true);
		setItemEnabled(spreadToLists, false);

		setItemEnabled(groups, true);

		setItemEnabled(newGroup, true);
		setItemEnabled(remove, false);
		setItemEnabled(rename, false);
        setItemEnabled(syncGroup, false);
		setItemEnabled(setFgcolor, false);

		setItemEnabled(analyse, false);
        setItemEnabled(edit, false);

		setItemEnabled(clearSearch, true);
		setItemEnabled(showLocation, false);
		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);
	}
}
