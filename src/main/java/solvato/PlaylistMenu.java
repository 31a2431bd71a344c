/*
 * Popup menu for the playlist table whose items are built from a resource definition, with clicks
 * sent back to this listener. Each time the menu is shown, show first sets which items are enabled
 * from the table's current selection and an edition check. Construction labels the edition-limited
 * items and, in one platform case, hides the CD item. actionPerformed picks a table, player or
 * playlist-panel call by the clicked component's name, then hides the menu and clears the archive
 * panel's search.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

import com.l2fprod.util.OS;

public class PlaylistMenu extends PopupMenuBase implements ActionListener
{
   private PlayListTable table;
   private Logger logger = Logger.getLogger(this.getClass().getName());
   /**
    * These constants are item names: actionPerformed matches them against the clicked component's
    * getName, and the enabling code looks items up by them, so they must equal the names the menu
    * definition gives its items.
    */
   public static final String EDIT_TAGS = "edit_id3tags";
   public static final String READ_TAGS = "read_id3tags";
   public static final String SPREAD_RANDOMLY = "spread_randomly";
   public static final String REMOVE = "remove";
   public static final String REMOVE_ALL = "remove_all";
   public static final String SPREAD_EQUALLY = "spread_equally";
   public static final String DELETE = "delete";
   public static final String ADD_FILES = "add_files";
   public static final String SHUFFLE = "shuffle";
   public static final String SAVE_PL = "save_pl";
   public static final String LOAD_PL = "load_pl";
   public static final String ADD_DIR = "add_dir";
   public static final String ADD_CD = "add_cd";
   public static final String ADD_ITUNES_TRACKS = "add_itunes_tracks";
   public static final String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";
   public static final String ADD_M3U_PLAYLISTS = "add_m3u_playlists";
   public static final String SELECT_ALL = "select_all";
   public static final String SHOW_LOCATION = "show_location";
   public static final String ANALYSE = "analyse";
   public static final String NORMALIZE_GROUP = "normalize_group";
   public static final String CALC_BPM_GROUP = "calc_bpm_group";

   public PlaylistMenu(PlayListTable table)
   {
      this.table = table;
      initMenu();
   }

   /**
    * The enabled flags are refreshed before super.show, so the menu appears in a state that
    * matches the current selection.
    */
   @Override
   public void show(Component invoker, int x, int y)
   {
      updateMenuState(new Point(x, y));
      super.show(invoker, x, y);
   }

   /**
    * Any open cell edit is cancelled first. Three adding and clearing items are enabled in every
    * case, and seven follow whether at least one row is selected. The edition check runs last so
    * it overrides the selection result: with rows selected but without edition 3, the normalize
    * and BPM items end up disabled.
    */
   private void updateMenuState(Point p)
   {
      table.getDefaultEditor(Object.class).cancelCellEditing();
      int row = table.rowAtPoint(p);
      if (row == -1)
      {
         row = table.getSelectedRow();
      }
      ResourceBundleManager.getInstance().setItemEnabled(this, ADD_FILES, true);
      ResourceBundleManager.getInstance().setItemEnabled(this, ADD_DIR, true);
      ResourceBundleManager.getInstance().setItemEnabled(this, REMOVE_ALL, true);

      // selection-dependent entries
      if (table.getSelectedRowCount() >= 1)
      {
         ResourceBundleManager.getInstance().setItemEnabled(this, READ_TAGS, true);
         ResourceBundleManager.getInstance().setItemEnabled(this, CALC_BPM_GROUP, true);
         ResourceBundleManager.getInstance().setItemEnabled(this, NORMALIZE_GROUP, true);
         ResourceBundleManager.getInstance().setItemEnabled(this, DELETE, true);
         ResourceBundleManager.getInstance().setItemEnabled(this, REMOVE, true);
         ResourceBundleManager.getInstance().setItemEnabled(this, LOAD_PL, true);
         ResourceBundleManager.getInstance().setItemEnabled(this, EDIT_TAGS, true);
      }
      else
      {
         ResourceBundleManager.getInstance().setItemEnabled(this, READ_TAGS, false);
         ResourceBundleManager.getInstance().setItemEnabled(this, EDIT_TAGS, false);
         ResourceBundleManager.getInstance().setItemEnabled(this, LOAD_PL, false);
         ResourceBundleManager.getInstance().setItemEnabled(this, REMOVE, false);
         ResourceBundleManager.getInstance().setItemEnabled(this, CALC_BPM_GROUP, false);
         ResourceBundleManager.getInstance().setItemEnabled(this, NORMALIZE_GROUP, false);
         ResourceBundleManager.getInstance().setItemEnabled(this, DELETE, false);
      }
      if (!FeatureFlags.hasEdition(3))
      {
         ResourceBundleManager.getInstance().setItemEnabled(this, NORMALIZE_GROUP, false);
         ResourceBundleManager.getInstance().setItemEnabled(this, CALC_BPM_GROUP, false);
      }      
   }

   /**
    * Builds the items from the given definition path, with this menu as both container and
    * listener. Without edition 3, the two group items are disabled and their labels get a suffix
    * naming the higher edition; the null checks cover items absent from the definition. On a Mac
    * with arch index 0 the CD item is hidden, and there the definition must contain it, because
    * that lookup is not null-checked.
    */
   private void initMenu()
   {
      ResourceBundleManager.getInstance().buildMenu("playlist/twoplaylist/popupmenu[@id='table_menu']", this, this);
      if (!FeatureFlags.hasEdition(3))
      {
         ResourceBundleManager.getInstance().setItemEnabled(this, NORMALIZE_GROUP, false);
         JMenuItem item = ResourceBundleManager.getInstance().getMenuItem(this, NORMALIZE_GROUP);
         if (item!=null)
            item.setText(item.getText()+" ("+"MixStation Pro"+")");
         ResourceBundleManager.getInstance().setItemEnabled(this, CALC_BPM_GROUP, false);
         item = ResourceBundleManager.getInstance().getMenuItem(this, CALC_BPM_GROUP);
         if (item!=null)
            item.setText(item.getText()+" ("+"MixStation Pro"+")");
      }      

      if (OS.isMacintosh() && SystemInfo.archIndex() == 0)
      {
         JMenuItem x = ResourceBundleManager.getInstance().getMenuItem(this, ADD_CD);
         x.setVisible(false);
      }
   }

   /**
    * The event source must be a Component with its name set. Branches are tried in order and the
    * first matching name wins.
    */
   public void actionPerformed(ActionEvent ev)
   {
      String cmd;
      cmd = "";
      Component c = (Component) ev.getSource();
      String name = c.getName();
      if (name.equals(EDIT_TAGS))
      {
         TrackEditDialog dlg = TrackEditDialog.openDialog(
               table.getSelectedArray());
         dlg.setVisible(true);
      }
      else if (name.equals(NORMALIZE_GROUP))
      {
         table.normalizeSelected();
      }
      else if (name.equals(CALC_BPM_GROUP))
      {
         table.calculateSelectedBpm();
      }
      else if (name.equals(REMOVE))
      {
         table.setEditable2(false);
      }
      else if (name.equals(REMOVE_ALL))
      {
         table.setSortable3(false);
      }
      else if (name.equals(DELETE))
      {
         table.clearSelection2();
      }
      else if (name.equals(EDIT_TAGS))
      {
         table.resetLayout();
      }
      else if (name.equals(READ_TAGS))
      {
         table.processSelection();
      }
      else if (name.equals(ADD_FILES))
      {
         table.reload();
      }
      else if (name.equals(ADD_DIR))
      {
         table.scrollToBottom();
      }
      else if (name.equals(ADD_CD))
      {
         table.getPlaylistPanel().addCd();
      }
      else if (ADD_ITUNES_TRACKS.equals(name))
      {
         table.refresh();
      }
      else if (ADD_ITUNES_PLAYLISTS.equals(name))
      {
         table.scrollToTop();
      }
      else if (ADD_M3U_PLAYLISTS.equals(name))
      {
         table.selectAll2();
      }
      else if (name.equals(LOAD_PL))
      {
         // Loads the selected track into the table's player, with true as the second argument,
         // only when both a player and a selected track exist; otherwise the click does nothing.
         Track t = table.getSelectedItem();
         if (table.getPlayer() != null && t != null)
            table.getPlayer().loadTrack(t, true);
      }
      else if (name.equals(SAVE_PL))
      {
         table.getPlaylistPanel().savePlaylist();
      }
      else if (name.equals(SPREAD_RANDOMLY))
      {
         table.getPlaylistPanel().spreadSelectedRandomly();
      }
      else if (name.equals(SPREAD_EQUALLY))
      {
         table.getPlaylistPanel().spreadSelectedEqually();
      }
      else if (name.equals(SHUFFLE))
      {
         table.getPlaylistPanel().shufflePlaylist();
      }
      else if (name.equals(SELECT_ALL))
      {
         table.selectAll();
      }
      else if (name.equals(SHOW_LOCATION))
      {
         table.openFolder();
      }

      // These final steps run after every click, including a name that matched no branch: the menu
      // is hidden and the archive panel's search is cleared.
      setVisible(false);
FilearchivePanel.getInstance().getFilearchiveModel().clearSearch();
   }
}
