package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Implementation of Checkbox for use in JLists with {@linkplain PlaylistItem2}s 
 */
public class PlaylistCheckRenderer extends JCheckBox implements ListCellRenderer{

    /**
     * Border
     */
    protected static Border emptyBorder = new EmptyBorder(1,1,1,1); 

    /**
     * Konstruktor
     */
    public PlaylistCheckRenderer() {
        super();

        // Places the text to the right of the check icon.
        setHorizontalTextPosition(SwingConstants.RIGHT);

        // set Checkmark picture for active, inactive checkboxes
        ImageIcon okIcon = new ImageIcon(getClass().getResource("/res/pics/stuff/check_ok.png"));
        ImageIcon okIconInactive = new ImageIcon(getClass().getResource("/res/pics/stuff/check_ok_inactive.png"));
        setSelectedIcon(okIcon);
        setIcon(okIconInactive);
    }

    /**
     * The Method chains a CheckBox at the PlaylistItem 
     *
     * PlaylistItem is taken from List of PlaylistItems and displays the information from Playlist.
     * If an Item is done, the cb is painted
     *
     * CB will not be disposed! 
     */  
    public Component getListCellRendererComponent( JList list, Object value, int index,boolean isSelected, boolean cellHasFocus) {
        PlaylistItem2 item = (PlaylistItem2)value;
        setText(" " + item.getPlaylist().getName() + " (" + item.getPlaylist().getTracks().size() + ")" );
        // Shows the done-state, not the checked-state, unlike PlaylistCellRenderer3. Background
        // and border are never set per cell, so every row keeps the ones from construction.
        setSelected(item.getDone());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        setEnabled(list.isEnabled());
        setFont(list.getFont()); 

        // return CB
        return this;
    }
}
