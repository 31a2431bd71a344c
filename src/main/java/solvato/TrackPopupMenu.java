/*
 * Singleton context menu for a WaitListTable. Its items are configured by the Translator from the
 * waitlist popup path, each named by one of the command constants, with this object passed as
 * their listener. actionPerformed dispatches on the source component's name to table, player-pair
 * or wishlist operations, then hides the menu and clears the file archive search. Before each
 * show, updateMenuState enables items by selection count. Without feature 3 the normalize and BPM
 * items stay disabled and carry an edition suffix.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public class TrackPopupMenu extends ContextPopupMenu implements ActionListener {


    private WaitListTable             trackTable;

    private Logger             logger                   = Logger.getLogger(getClass().getName());

    public static final String LOAD_INTO_PLAYER1        = "load_into_player1";

    public static final String LOAD_INTO_PLAYER2        = "load_into_player2";

    public static final String ADD_TO_WISHLIST          = "add_to_wishlist";

    // file
    public static final String ADD_FILES = "add_files";

    public static final String SHUFFLE = "shuffle";

    public static final String SAVE = "save";

    public static final String LOAD = "load";

    public static final String ADD_DIR = "add_dir";

    public static final String ADD_CD = "add_cd";

    public static final String ADD_ITUNES_TRACKS = "add_itunes_tracks";
    
    public static final String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";

    public static final String ADD_M3U_PLAYLISTS = "add_m3u_playlists";

    // edit
    public static final String SELECT_ALL = "select_all";

    public static final String SHOW_LOCATION = "show_location";

    // more
    public static final String REMOVE_ALL = "remove_all";

    public static final String REMOVE = "remove";

    public static final String DELETE = "delete";

    public static final String EDIT_ID3TAGS = "edit_id3tags";
    
    public static final String READ_ID3TAGS = "read_id3tags";

    public static final String ANALYSE = "analyse";

    public static final String NORMALIZE_GROUP = "normalize_group";

    public static final String CALC_BPM_GROUP = "calc_bpm_group";

    /**
     * The first table passed to getInstance is kept for good; later calls with another table still
     * get the menu bound to the first one.
     */
    private static TrackPopupMenu     instance;

    private TrackPopupMenu(WaitListTable trackTable) {

        super();

        this.trackTable = trackTable;

        this.configureMenu();
    }

    private void configureMenu() {

        // this is passed both as the menu being configured and as the listener; each item's name
        // is what actionPerformed compares.
        Translator.getInstance().configure("playlist/waitlist/popupmenu[@id='table_menu_waitlist']",
                this, this);

        // The edition suffix is added once here. updateMenuState repeats the disabling on every
        // show, because its selection logic would otherwise re-enable these items.
        if (!FeatureFlags.hasFeature(3)) {
            Translator.getInstance().setItemEnabled(this, NORMALIZE_GROUP, false);
            JMenuItem mi = Translator.getInstance().getMenuItem(this, NORMALIZE_GROUP);
            if (mi != null) {
                mi.setText(mi.getText() + " (" + "SoundDeck Professional" + ")");
            }
            Translator.getInstance().setItemEnabled(this, CALC_BPM_GROUP, false);
            mi = Translator.getInstance().getMenuItem(this, CALC_BPM_GROUP);
            if (mi != null) {
                mi.setText(mi.getText() + " (" + "SoundDeck Professional" + ")");
            }
        }
    }

    /**
     * The dispatch part.
     */
    public void actionPerformed(ActionEvent e) {

        String command = "";

        // Each source must be a named Component. A null name throws at the first comparison,
        // before any branch runs.
        String sourceName = ((Component) e.getSource()).getName();

        if (sourceName.equals(LOAD_INTO_PLAYER1)) {

            loadIntoPlayer(LOAD_INTO_PLAYER1);
        } else if (sourceName.equals(LOAD_INTO_PLAYER2)) {

            loadIntoPlayer(LOAD_INTO_PLAYER2);
        } else if (sourceName.equals(ADD_TO_WISHLIST)) {

            addToWishlist();
        }
        // edit menu
        else if (sourceName.equals(SELECT_ALL)) {
            trackTable.selectAll();
        } else if (sourceName.equals(EDIT_ID3TAGS)) {
            trackTable.resetLayout();
        } else if (sourceName.equals(READ_ID3TAGS)) {
            trackTable.processSelection();
        } else if (sourceName.equals(DELETE)) {
            trackTable.clearSelection2();
        } else // edit
        if (sourceName.equals(NORMALIZE_GROUP)) {
            trackTable.normalizeSelected();
        } else if (sourceName.equals(CALC_BPM_GROUP)) {
            trackTable.calculateSelectedBpm();
        }
        // misc menu
        else if (sourceName.equals(REMOVE)) {
            trackTable.setEditable2(false);
        } else if (sourceName.equals(REMOVE_ALL)) {
            trackTable.setSortable3(false);
        } else if (sourceName.equals(DELETE)) {
            trackTable.clearSelection2();
        }
        // file menu
        else if (sourceName.equals(ADD_FILES)) {
            trackTable.reload();
        } else if (sourceName.equals(ADD_DIR)) {
            trackTable.scrollToBottom();
        } else if (sourceName.equals(ADD_CD)) {
            trackTable.getPlayerPairs().addCd();
        } else if (ADD_ITUNES_TRACKS.equals(sourceName)) {
            trackTable.refresh();
        } else if (ADD_ITUNES_PLAYLISTS.equals(sourceName)) {
            trackTable.openItunesPlaylistChooser();           
        } else if (ADD_M3U_PLAYLISTS.equals(sourceName)) {
            trackTable.selectAll2();              
        } else if (sourceName.equals("load_pl")) {
            trackTable.getPlayerPairs().loadPlaylist();
        } else if (sourceName.equals("save_pl")) {
            trackTable.getPlayerPairs().savePlaylist();
        } else if (sourceName.equals(SHUFFLE)) {
            trackTable.getPlayerPairs().shufflePlaylist();
        } else if (sourceName.equals(SHOW_LOCATION)) {
            trackTable.openFolder();
        }

        else if (sourceName.equals(SAVE)) {
            trackTable.getPlayerPairs().savePlaylist();
        }
        // Runs after every command, unmatched names included, so the menu always closes and the
        // archive search is reset.
        this.setVisible(false);

        // reset the archive search
        (FilearchivePanel.getInstance().getFilearchiveModel()).clearSearch();
    }

    /**
     * Any name other than LOAD_INTO_PLAYER1 selects deck 2. A missing deck or an empty selection
     * returns without loading.
     */
    private void loadIntoPlayer(String sourceName) {

        int player = 1;

        if (sourceName.equals(LOAD_INTO_PLAYER1)) {
            player = 1;
        } else {
            player = 2;
        }

        SoundPlayer deck = DualSoundPlayer.getInstance().getPlayer(player);

        if (deck == null) {
            return;
        }

        if (trackTable.getSelectedItem() == null) {
            return;
        }

        Track track = trackTable.getSelectedItem();

        // Loads directly, with no callback, when no deck holds the track or the target deck
        // already holds it.
        if ((DualSoundPlayer.getInstance().getPlayerFor(track) == null)
                || DualSoundPlayer.getInstance().getPlayerFor(track).equals(deck)) {

            deck.loadTrack(track, true);
            return;
        }

        boolean allowLoad = true;
        // Otherwise the other deck holds the track. If that deck is active, canReplaceTrack
        // decides, and a refusal skips the load without any message.
        SoundPlayer otherDeck = DualSoundPlayer.getInstance().getPlayerFor(track);

        if (otherDeck.isActive()) {
            allowLoad = DualSoundPlayer.getInstance().canReplaceTrack(otherDeck, track, false);
        }

        // The holding deck is passed first and the target deck second; after the load, the
        // callback unloads the deck opposite the target.
        DeckLoadCallback callback = new DeckLoadCallback(this, otherDeck, deck, track);

        if (allowLoad) {
            deck.loadTrack(track, true, callback);
        }

    }

    /**
     * Item states are refreshed before every show; showAt therefore refreshes twice, once itself
     * and once through show.
     */
    @Override
    public void show(Component component, int mouseX, int mouseY) {
        updateMenuState(new Point(mouseX,mouseY));
        super.show(component, mouseX, mouseY);
    }
    
    public void showAt(Component component, Point point){
        updateMenuState(point);
        show(component,point.x,point.y);
    }
    
    /**
     * The open cell edit is cancelled first, so menu commands act on committed table data.
     */
    private void updateMenuState(Point point){
        // stop any cell editing before the menu shows
        trackTable.getDefaultEditor(Object.class).cancelCellEditing();

        int selectedRow;

        selectedRow = trackTable.rowAtPoint(point);

        if (selectedRow == -1) {
            selectedRow = trackTable.getSelectedRow();
        }

        // file  menu        
        Translator.getInstance().setItemEnabled(this, ADD_FILES, true);
        Translator.getInstance().setItemEnabled(this, ADD_DIR, true);
      
        Translator.getInstance().setItemEnabled(this, REMOVE_ALL, true);

        // Any selection enables the per-selection commands and no selection disables them; the
        // add-file, add-directory and remove-all items are enabled in every case.
        if (trackTable.getSelectedRowCount() >= 1) {            
            Translator.getInstance().setItemEnabled(this, READ_ID3TAGS, true);
            Translator.getInstance().setItemEnabled(this, CALC_BPM_GROUP, true);
            Translator.getInstance().setItemEnabled(this, NORMALIZE_GROUP, true);
            Translator.getInstance().setItemEnabled(this, DELETE, true);
            Translator.getInstance().setItemEnabled(this, REMOVE, true);
            
            Translator.getInstance().setItemEnabled(this, "load_pl", true);      
            Translator.getInstance().setItemEnabled(this, EDIT_ID3TAGS, true);                                  
        } else {
            Translator.getInstance().setItemEnabled(this, READ_ID3TAGS, false);            
            Translator.getInstance().setItemEnabled(this, EDIT_ID3TAGS, false);     
            
            Translator.getInstance().setItemEnabled(this, "load_pl", false);
            Translator.getInstance().setItemEnabled(this, REMOVE, false);
            
           
            Translator.getInstance().setItemEnabled(this, CALC_BPM_GROUP, false);
            Translator.getInstance().setItemEnabled(this, NORMALIZE_GROUP, false);
            
            Translator.getInstance().setItemEnabled(this, DELETE, false);
        }

        // Placed after the selection block so that, without feature 3, the normalize and BPM items
        // stay disabled even when rows are selected.
        if (!FeatureFlags.hasFeature(3)) {
            Translator.getInstance().setItemEnabled(this, NORMALIZE_GROUP, false);
            Translator.getInstance().setItemEnabled(this, CALC_BPM_GROUP, false);
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot create two menus.
     */
    public static synchronized TrackPopupMenu getInstance(WaitListTable trackTable) {

        if (instance == null) {
            instance = new TrackPopupMenu(trackTable);
        }
        return instance;
    }

    /**
     * Moves the selected tracks to the wishlist. Each one is cast to Track3, so every selected
     * item must be one; it is appended there, removed here with false as the second argument, and
     * both views are then refreshed.
     */
    public void addToWishlist() {

        WishListTable wishlistTable = PanelRegistry.getInstance().getFaRightPanel().getTable();

        // The selection is captured once, so the same list drives both the appends and the
        // removal, even though removal changes the table's selection.
        ArrayList<Track> selectedItems = trackTable.getSelectedItems();

        for (Track track : selectedItems) {
            wishlistTable.appendItem((Track3) track);
        }

        trackTable.removeItems(selectedItems, false);

        wishlistTable.refreshView();
        trackTable.refreshView();
    }
}
