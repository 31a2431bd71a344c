package solvato;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Implementation of Checkbox for use in JLists with {@linkplain PlaylistItem2}s 
 */
public class PlaylistCellRenderer3 extends JCheckBox implements ListCellRenderer{

    /**
     * Border
     */
    protected static Border emptyBorder = new EmptyBorder(1,1,1,1); 

    /**
     * Konstruktor
     */
    public PlaylistCellRenderer3() {
        super();
    }

    /**
     * The Method chains a CheckBox at the PlaylistItem 
     *
     * PlaylistItem is taken from List of PlaylistItems and displays the information from Playlist.
     * If an Item is checked, the cb is selected
     *
     * CB will not be disposed! 
     */  
    public Component getListCellRendererComponent( JList list, Object value, int index,boolean isSelected, boolean cellHasFocus) {
        // One checkbox is reused for every cell, so each call must set every property that differs
        // between cells. Anything left unset keeps the previous cell's value.
        PlaylistItem2 item = (PlaylistItem2)value;
        // For example, a playlist "Party" with 12 tracks shows " Party (12)".
        setText(" " + item.getPlaylist().getName() + " (" + item.getPlaylist().getTracks().size() + ")" );
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        setFocusPainted(false);
        // Bei Item-Checked Checked-Cb malen
        setSelected(item.getChecked());

        setBorderPainted(true);
        // Selected rows get the look-and-feel focus border; other rows get a one-pixel empty
        // border.
        setBorder(isSelected ? UIManager.getBorder("List.focusCellHighlightBorder") : emptyBorder);
        // return CB
        return this;
    }
}
