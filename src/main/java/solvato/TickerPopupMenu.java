/*
 * Context menu for the LCD ticker. Its items are built from a resource path with this menu as
 * their listener. Choosing the item named unload_player may unload the player's song, and any
 * choice hides the menu.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class TickerPopupMenu extends JPopupMenu implements ActionListener {

    private LcdScreenPanel owner;
    public static final String UNLOAD_PLAYER_ACTION = "unload_player";
    public static final String SHOW_ADD_INFO = "show add. inforamtion";

    public TickerPopupMenu(LcdScreenPanel owner) {
        super();
        this.owner = owner;
        localizeMenu();
        this.addPopupMenuListener(new TickerPopupMenuListener(this));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source must be a named Component; a null name makes the equals call throw.
        Component c = (Component) e.getSource();
        if (c.getName().equals(UNLOAD_PLAYER_ACTION)) {
            unloadPlayer();
        }
        this.setVisible(false);
    }

    /**
     * Unloads when the player is stopped, or when loading is not limited to stopped players. If
     * confirmation is on, confirmLoad must return 0. Otherwise result stays 0 and the unload goes
     * ahead.
     */
    private void unloadPlayer() {
        int result = 0;
        if (!owner.getPlayer().isPlaying() ||
                !SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped()) {
            if (SystemPreferences.getInstance().isShowPlayerInterruptConfirmation()) {
                result = owner.getPlayer().confirmLoad(null);
            }
            if (result == 0) {
                owner.getPlayer().unloadSong();
            }
        }
    }

    private void localizeMenu() {
        ResourceBundleManager.getInstance().buildMenu("soundplayer/lcd/popupmenu[@id='ticker']", this, this);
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
}
