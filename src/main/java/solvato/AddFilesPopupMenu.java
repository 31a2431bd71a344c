package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Class AddFilesPopupMenu.
 * 
 * @see ContextPopupMenu
 * @see ActionListener
 */
public class AddFilesPopupMenu extends ContextPopupMenu implements ActionListener {

    /** The Constant ADD_FILES. */
    public static final String ADD_FILES = "add_files";

    /** The Constant ADD_ITUNES_TRACKS. */
    public static final String ADD_ITUNES_TRACKS = "add_itunes_tracks";

    /** The Constant ADD_M3U_PLAYLISTS. */
    public static final String ADD_M3U_PLAYLISTS = "add_m3u_playlists";

    /** The Constant ADD_DIR. */
    public static final String ADD_DIR = "add_dir";

    /** The Constant ADD_CD. */
    public static final String ADD_CD = "add_cd";

    /** The Constant ADD_ITUNES_PLAYLISTS. */
    public static final String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";

    /** The playlist panel. */
    private TableView playlistPanel;

    /**
     * Instantiates a new adds the files popup menu.
     *
     * @param playlistPanel
     *            the playlist panel
     */
    public AddFilesPopupMenu(TableView playlistPanel) {
        super();
        this.playlistPanel = playlistPanel;
        this.configure();
    }

    /**
     * Configure.
     */
    private void configure() {
        // Items come from this menu entry; their component names must equal the constants above
        // for actionPerformed to match them.
        ConfigReader.getInstance().applyMenu("playlist/popupmenu[@id='add_button']", this, this);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.
     * ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The source must be a Component; an unknown name only hides the menu.
        String name = ((Component) e.getSource()).getName();
        // The menu is hidden before the chosen action runs.
        this.setVisible(false);
        if (ADD_FILES.equals(name)) {
            this.playlistPanel.reload();
        } else if (ADD_ITUNES_TRACKS.equals(name)) {
            this.playlistPanel.refresh();
        } else if (ADD_M3U_PLAYLISTS.equals(name)) {
            this.playlistPanel.selectAll2();
        } else if (ADD_CD.equals(name)) {
            this.playlistPanel.sortRows();
        } else if (ADD_DIR.equals(name)) {
            this.playlistPanel.scrollToBottom();
        } else if (ADD_ITUNES_PLAYLISTS.equals(name)) {
            this.playlistPanel.scrollToTop();
        }
    }

    /**
     * Shows the menu right above the given origin.
     *
     * @param origin
     *            the origin
     */
    public void showAt(PopupOrigin origin) {
        // A y of minus the menu's preferred height puts the menu's bottom edge at the origin's
        // top.
        this.show(origin, 0, -this.getPreferredSize().height);
    }
}
