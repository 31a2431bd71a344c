/*
 * Singleton right-click menu for the wishlist table, built from a menu definition and then
 * adjusted: without edition 3 the normalize and BPM items are disabled and relabelled, the CD item
 * is hidden in one macOS case, and the playlist and waitlist items swap visibility with the
 * waitlist preference. Each time it is shown, updateMenuState cancels any cell edit and enables
 * the selection-dependent items by the selected row count. Clicks are dispatched by the clicked
 * item's component name to table operations, to the owning PlaylistPanel3, or to moves that copy
 * the selection into a deck playlist or the waitlist and then remove it from this table.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public class PlaylistPopupMenu extends ContextPopupMenu
    implements ActionListener
{

    /**
     * Set once by the first getInstance call; later calls with another table still get a menu
     * bound to this one.
     */
    private WishListTable table;
    private Logger logger;
    /**
     * Item names matched against the clicked component's name and passed to MenuBuilder lookups;
     * the methods below use the same literals directly.
     */
    public static final String LOAD_INTO_PLAYER1 = "load_into_player1";
    public static final String LOAD_INTO_PLAYER2 = "load_into_player2";
    public static final String ADD_TO_PLAYLIST1 = "add_to_playlist1";
    public static final String ADD_TO_PLAYLIST2 = "add_to_playlist2";
    public static final String ADD_TO_PLAYLIST_1AND2_EQUALLY = "add_to_playlist_1and2_equally";
    public static final String ADD_TO_PLAYLIST_1AND2_RANDOMLY = "add_to_playlist_1and2_randomly";
    public static final String ADD_TO_WAITLIST = "add_to_waitlist";
    public static final String ADD_FILES = "add_files";
    public static final String SHUFFLE = "shuffle";
    public static final String SAVE = "save";
    public static final String LOAD = "load";
    public static final String ADD_DIR = "add_dir";
    public static final String ADD_CD = "add_cd";
    public static final String ADD_ITUNES_TRACKS = "add_itunes_tracks";
    public static final String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";
    public static final String ADD_M3U_PLAYLISTS = "add_m3u_playlists";
    public static final String SELECT_ALL = "select_all";
    public static final String SHOW_LOCATION = "show_location";
    public static final String REMOVE_ALL = "remove_all";
    public static final String REMOVE = "remove";
    public static final String DELETE = "delete";
    public static final String EDIT_ID3TAGS = "edit_id3tags";
    public static final String READ_ID3TAGS = "read_id3tags";
    public static final String ANALYSE = "analyse";
    public static final String NORMALIZE_GROUP = "normalize_group";
    public static final String CALC_BPM_GROUP = "calc_bpm_group";
    /**
     * Created lazily by getInstance while holding the class lock.
     */
    private static PlaylistPopupMenu instance;

    private PlaylistPopupMenu(WishListTable wishlisttable)
    {
        logger = Logger.getLogger(super.getClass().getName());
        table = wishlisttable;
        // Items are built once here; later calls only toggle their enabled and visible flags and
        // labels.
        initMenuItems();
    }

    private void initMenuItems()
    {
        // The selector built here is playlist/wishlist/popupmenu[@id='table_menu_wishlist'], and
        // this menu is passed in both of the remaining argument positions.
        MenuBuilder.getInstance().buildPopupMenu((new StringBuilder()).append("playlist/wishlist/popupmenu").append("[@id='").append("table_menu_wishlist").append("']").toString(), this, this);
        // Without edition 3 the normalize and BPM items are disabled here and their labels get a "
        // (SolvaTo Professional)" suffix. The null checks allow a menu definition without these
        // items.
        if (FeatureFlags.hasEdition(3) == false)
        {
            JMenuItem menuitem = null;
            MenuBuilder.getInstance().setItemEnabled(this, "normalize_group", false);
            menuitem = MenuBuilder.getInstance().getMenuItem(this, "normalize_group");
            if (menuitem != null)
            {
                menuitem.setText((new StringBuilder()).append(menuitem.getText()).append(" (").append("SolvaTo Professional").append(")").toString());
            }
            MenuBuilder.getInstance().setItemEnabled(this, "calc_bpm_group", false);
            menuitem = MenuBuilder.getInstance().getMenuItem(this, "calc_bpm_group");
            if (menuitem != null)
            {
                menuitem.setText((new StringBuilder()).append(menuitem.getText()).append(" (").append("SolvaTo Professional").append(")").toString());
            }
        }
        // On macOS with an architecture index of 0 the CD item is hidden; the lookup result is
        // used directly, so the add_cd item must exist in the definition.
        if (com.l2fprod.util.OS.isMacintosh() && SystemInfo.archIndex() == 0)
        {
            MenuBuilder.getInstance().getMenuItem(this, "add_cd").setVisible(false);
        }
    }

    /**
     * Shows either the single waitlist item or the four playlist items, never both, following the
     * waitlist-mode preference. Each lookup is dereferenced directly, so all five items must exist
     * in the menu definition.
     */
    private void updateWaitlistItems()
    {
        if (SystemPreferences.getInstance().isWaitlistMode())
        {
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist1").setVisible(false);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist2").setVisible(false);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist_1and2_equally").setVisible(false);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist_1and2_randomly").setVisible(false);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_waitlist").setVisible(true);
        } else
        {
            MenuBuilder.getInstance().getMenuItem(this, "add_to_waitlist").setVisible(false);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist1").setVisible(true);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist2").setVisible(true);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist_1and2_equally").setVisible(true);
            MenuBuilder.getInstance().getMenuItem(this, "add_to_playlist_1and2_randomly").setVisible(true);
        }
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        String s = "";
        // The event source must be a Component, and its name is the command, so only items with a
        // name set are matched; an unmatched name does nothing, though the menu is still hidden.
        String s1 = ((Component)actionevent.getSource()).getName();
        if (s1.equals("load_into_player1"))
        {
            // Deck numbers 1 and 2 here match the i values used by addToPlaylist.
            table.loadTrackByIndex(1, true);
        } else
        if (s1.equals("load_into_player2"))
        {
            table.loadTrackByIndex(2, true);
        } else
        if (s1.equals("add_to_waitlist"))
        {
            addToWaitlist();
        } else
        if (s1.equals("add_to_playlist1"))
        {
            addToPlaylist(1);
        } else
        if (s1.equals("add_to_playlist2"))
        {
            addToPlaylist(2);
        } else
        if (s1.equals("add_to_playlist_1and2_equally"))
        {
            // The selection is read again for removeItems, so it must not change between the two
            // calls. The false flag asks for equal distribution.
            FilearchivePanel filearchivepanel = FilearchivePanel.getInstance();
            filearchivepanel.distributeToPlayers(table.getSelectedItems(), false);
            table.removeItems(table.getSelectedItems(), false);
            table.refreshTable(false);
        } else
        if (s1.equals("add_to_playlist_1and2_randomly"))
        {
            FilearchivePanel filearchivepanel1 = FilearchivePanel.getInstance();
            // true asks for random distribution, the counterpart of the equal case above.
            filearchivepanel1.distributeToPlayers(table.getSelectedItems(), true);
            table.removeItems(table.getSelectedItems(), false);
            table.refreshTable(false);
        } else
        if (s1.equals("select_all"))
        {
            table.selectAll();
        } else
        if (s1.equals("edit_id3tags"))
        {
            table.resetLayout();
        } else
        if (s1.equals("read_id3tags"))
        {
            table.processSelection();
        } else
        if (s1.equals("delete"))
        {
            table.clearSelection2();
        } else
        if (s1.equals("normalize_group"))
        {
            table.normalizeSelected();
        } else
        if (s1.equals("calc_bpm_group"))
        {
            table.calculateSelectedBpm();
        } else
        if (s1.equals("remove"))
        {
            table.setEditable2(false);
        } else
        if (s1.equals("remove_all"))
        {
            table.setSortable3(false);
        } else
        if (s1.equals("delete"))
        {
            table.clearSelection2();
        } else
        if (s1.equals("add_files"))
        {
            table.reload();
        } else
        if (s1.equals("add_dir"))
        {
            // Adding folders or CDs, saving and shuffling go through the table's owning panel
            // rather than the table itself.
            table.getOwner().addDirectory();
        } else
        if (s1.equals("add_cd"))
        {
            table.getOwner().addFromCd();
        } else
        if ("add_itunes_tracks".equals(s1))
        {
            table.refresh();
        } else
        if ("add_itunes_playlists".equals(s1))
        {
            table.openItunesPlaylistChooser();
        } else
        if ("add_m3u_playlists".equals(s1))
        {
            table.selectAll2();
        } else
        if (s1.equals("save"))
        {
            table.getOwner().startWishlistSave();
        } else
        if (s1.equals("shuffle"))
        {
            table.getOwner().shuffleRows();
        } else
        if (s1.equals("show_location"))
        {
            table.openFolder();
        }
        // Hidden after every dispatch, whether or not a branch matched.
        setVisible(false);
    }

    /**
     * Refreshes the enabled and visible flags before the popup appears, so every path that shows
     * it reflects the current selection and preference.
     */
    public void show(Component component, int i, int j)
    {
        updateMenuState(new Point(i, j));
        updateWaitlistItems();
        super.show(component, i, j);
    }

    public void showAt(Component component, Point point)
    {
        // The point is in the component's coordinates; updateMenuState runs here and again inside
        // show with the same point.
        updateMenuState(point);
        show(component, point.x, point.y);
    }

    /**
     * Enables the items that need no selection, then sets the selection-dependent group by the
     * selected row count: one or more rows enables it, zero disables it. With a selection this
     * enables normalize_group and calc_bpm_group as well, whatever initMenuItems set for them.
     */
    private void updateMenuState(Point point)
    {
        // Any open cell editor is cancelled, discarding its pending value, before the menu acts on
        // rows.
        table.getDefaultEditor(Object.class).cancelCellEditing();
        int i = table.rowAtPoint(point);
        // rowAtPoint gives -1 when the point lies on no row, e.g. below the last one, and the
        // selected row is taken instead.
        if (i == -1)
        {
            i = table.getSelectedRow();
        }
        updateWaitlistItems();
        // These four are enabled whatever the selection; delete is then set again by the selection
        // check below.
        MenuBuilder.getInstance().setItemEnabled(this, "add_files", true);
        MenuBuilder.getInstance().setItemEnabled(this, "add_dir", true);
        MenuBuilder.getInstance().setItemEnabled(this, "remove_all", true);
        MenuBuilder.getInstance().setItemEnabled(this, "delete", true);
        if (table.getSelectedRowCount() >= 1)
        {
            MenuBuilder.getInstance().setItemEnabled(this, "calc_bpm_group", true);
            MenuBuilder.getInstance().setItemEnabled(this, "normalize_group", true);
            MenuBuilder.getInstance().setItemEnabled(this, "delete", true);
            MenuBuilder.getInstance().setItemEnabled(this, "remove", true);
            MenuBuilder.getInstance().setItemEnabled(this, "load", true);
            MenuBuilder.getInstance().setItemEnabled(this, "edit_id3tags", true);
        } else
        {
            MenuBuilder.getInstance().setItemEnabled(this, "edit_id3tags", false);
            MenuBuilder.getInstance().setItemEnabled(this, "load", false);
            MenuBuilder.getInstance().setItemEnabled(this, "remove", false);
            MenuBuilder.getInstance().setItemEnabled(this, "calc_bpm_group", false);
            MenuBuilder.getInstance().setItemEnabled(this, "normalize_group", false);
            MenuBuilder.getInstance().setItemEnabled(this, "delete", false);
        }
    }

    /**
     * synchronized so concurrent first calls create only one instance; the table argument matters
     * only on the very first call.
     */
    public static synchronized PlaylistPopupMenu getInstance(WishListTable wishlisttable)
    {
        if (instance == null)
        {
            instance = new PlaylistPopupMenu(wishlisttable);
        }
        return instance;
    }

    /**
     * i is 1 or 2, per the menu items. Copies the selection into that deck's playlist, then passes
     * the same list to removeItems on this table. Nothing happens when the deck has no player i.
     */
    public void addToPlaylist(int i)
    {
        SoundPlayer deckwinplayer = MainWindow.getInstance().getPlayerDeck().getPlayer(i);
        if (deckwinplayer != null)
        {
            ArrayList arraylist = table.getSelectedItems();
            deckwinplayer.getPlaylist().getView().addItems(arraylist);
            // Both the target view and this table are refreshed so each re-reads its changed list.
            deckwinplayer.getPlaylist().getView().refreshTable(false);
            table.removeItems(arraylist, false);
            table.refreshTable(false);
        }
    }

    public void addToWaitlist()
    {
        // The waitlist is reached through the file archive panel; the same selection list is added
        // there and then passed to removeItems here.
        WaitListTable waitlisttable = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable();
        waitlisttable.getRowCount();
        ArrayList arraylist = table.getSelectedItems();
        waitlisttable.addItems(arraylist);
        table.removeItems(arraylist, false);
        // Both tables are refreshed after the move so each shows its new rows.
        waitlisttable.refreshTable(false);
        table.refreshTable(false);
    }
}
