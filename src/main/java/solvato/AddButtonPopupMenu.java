package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements the Popup Menu for the file archive's Add-Button. It enables or
 * disables menu items depending on the currently selected group.
 */
public class AddButtonPopupMenu extends ContextPopupMenu implements ActionListener {
    // item identifier
    public static final String addFiles = "add_files";
    public static final String addItunesPlaylists = "add_itunes_playlists";
    public static final String addM3uPlaylists = "add_m3u_playlists";        
    public static final String addDir = "add_dir";
    public static final String addCd = "add_cd";

    /**
     * Creates and registers the add button popup menu tree 
     */
    public AddButtonPopupMenu() {
        // The menu items exist only after this load, so it runs in the constructor before the menu
        // can be shown.
        registerPopup();
    }
    
    /**
     * Implements the ActionListener interface.
     */
    public void actionPerformed(ActionEvent evt) {
        // The command is the clicked component's name, matched against the item identifiers above.
        String cmd = ((Component) evt.getSource()).getName();                
        // Hides the menu before running the action, so any dialog the action opens is not covered
        // by it.
        setVisible(false);        
        
        if (addFiles.equals(cmd)) {
            FilearchivePanel.getInstance().startFileChooser();
        } else if (addCd.equals(cmd)) {
            FilearchivePanel.getInstance().importFromCd();         
        } else if (addDir.equals(cmd)) {
            FilearchivePanel.getInstance().importFromChooser();         
        } else if (addItunesPlaylists.equals(cmd)) {
            // no action
        } else if (addM3uPlaylists.equals(cmd)) {
            // no action
        }
    }

    /**
     * Register this popup menu. ConfigReader will create the menu tree 
     * and attach it to this.
     */
    private void registerPopup() {
        // This instance is both the menu that receives the loaded items and the listener for them.
        ConfigReader.getInstance().loadPopupMenu("filearchive/table/popupmenu[@id='add_button']", this, this);
    }

    /**
     * Sets the state of the menu items depending on the group state.
     */
    private void updateState() {      
        LibraryItem g = FilearchivePanel.getInstance().getSelectedGroup();
        
        // Directory defaults go first; enableFileAddItems then overrides all five items when the
        // group qualifies.
        enableDirectoryAddItems();
        
        // enable the file add items only for a selected group which is no system group
        if (g != null && !g.getId().equals(ArchiveGroup.ROOT.getId()) && 
            !g.getId().equals(ArchiveGroup.UNSORTED.getId()) && 
            !g.getId().equals(ArchiveGroup.SEARCH_RESULTS.getId()) &&
            !g.getId().equals(ArchiveGroup.PLAY_HISTORY.getId()) &&         
            !g.getId().equals(ArchiveGroup.STRUCTURED.getId()) && 
    	    !FilearchivePanel.getInstance().isGroupEmpty(g, true)) {
            enableFileAddItems();
        }

    }

    /**
     * Enables the file import/add menu items.
     */    
    private void enableFileAddItems() {
        // File mode: every add item is on except adding a directory.
        setItemEnabled(addFiles, true);
    	setItemEnabled(addItunesPlaylists, true);
    	setItemEnabled(addM3uPlaylists, true);
    	setItemEnabled(addDir, false);
    	setItemEnabled(addCd, true);                
    }

    /**
     * Enables the directory group menu items.
     */        
    private void enableDirectoryAddItems() {
        // Directory mode: only adding a directory and iTunes playlists stay on.
        setItemEnabled(addFiles, false);
    	setItemEnabled(addItunesPlaylists, true);
    	setItemEnabled(addM3uPlaylists, false);
    	setItemEnabled(addDir, true);
    	setItemEnabled(addCd, false);
    }

    public void setItemEnabled(String item, boolean enable) {
        Translator.getInstance().setMenuItemEnabled(this, item, enable);
    }

    public void showAt(SkinnableButton button) {
        updateState();
        // A y of minus the preferred height places the popup above the button; a menu 120 pixels
        // tall is shown at y = -120.
        show(button, 0, -getPreferredSize().height);
    }     
}
