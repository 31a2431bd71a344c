package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Class RemovePopupMenu.
 * 
 * @see ContextPopupMenu
 * @see ActionListener
 */
public class RemovePopupMenu extends ContextPopupMenu implements ActionListener {

    /** The Constant REMOVE_ALL. */
    public static final String REMOVE_ALL = "remove_all";

    /** The Constant REMOVE. */
    public static final String REMOVE = "remove";

    /** The Constant DELETE. */
    public static final String DELETE = "delete";

    /** The playlist panel. */
    private TableView playlistPanel;

    /**
     * Instantiates a new removes the popup menu.
     *
     * @param playlistPanel
     *            the playlist panel
     */
    public RemovePopupMenu(TableView playlistPanel) {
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
        ConfigReader.getInstance().applyMenu("playlist/popupmenu[@id='remove_button']", this, this);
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
        this.setVisible(false);
        if (REMOVE_ALL.equals(name)) {
            this.playlistPanel.setSortable3(false);
        } else if (REMOVE.equals(name)) {
            this.playlistPanel.setEditable2(false);
        } else if (DELETE.equals(name)) {
            this.playlistPanel.clearSelection2();
        }
    }

    /**
     * Updates the enabled items and shows the menu right above the given
     * origin.
     *
     * @param origin
     *            the origin
     */
    public void showAt(PopupOrigin origin) {
        // Enabled states are refreshed before showing so they match the current selection.
        this.updateEnabledState();
        this.show(origin, 0, -this.getPreferredSize().height);
    }

    /**
     * Update enabled state.
     */
    private void updateEnabledState() {
        // With no panel or a null selection, the items keep their previous enabled state.
        if ((this.playlistPanel == null) || (this.playlistPanel.getSelectedRows2() == null)) {
            return;
        }
        // All three items follow one rule: enabled only while at least one row is selected.
        if (this.playlistPanel.getSelectedRows2().size() > 0) {
            this.setItemEnabled(REMOVE_ALL, true);
            this.setItemEnabled(REMOVE, true);
            this.setItemEnabled(DELETE, true);
        } else {
            this.setItemEnabled(REMOVE_ALL, false);
            this.setItemEnabled(REMOVE, false);
            this.setItemEnabled(DELETE, false);
        }
    }

    /**
     * Sets the item enabled.
     *
     * @param name
     *            the name
     * @param newValue
     *            the new value
     */
    public void setItemEnabled(String name, boolean newValue) {
        // name is expected to be one of the item constants above.
        Translator.getInstance().setEnabled(this, name, newValue);
    }
}
