/*
 * Styles the cells of a WaitListTable inside the SwingX highlighter pipeline, which calls
 * doHighlight for each rendered cell. doHighlight stripes the background by view row and marks
 * tracks found in the mixing session history. applyPlayingStyle is a separate styling routine. It
 * bolds rows whose track index matches the track loaded in either of the two decks that the
 * constructor captures. Both methods return the component they receive after changing its colors
 * and font.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

public class CurrentTrackHighlighter extends AbstractHighlighter {

    /**
     * When false, both styling methods return the component unchanged.
     */
    private boolean               enabled   = true;

    private WaitListTable         trackTable;

    /**
     * Both deck references are read once in the constructor, so the table's player manager must
     * already exist, and players swapped in later are not seen.
     */
    private SoundPlayer           player1Deck;

    private SoundPlayer           player2Deck;

    public CurrentTrackHighlighter(WaitListTable tablePlaylist) {

        this.trackTable = tablePlaylist;

        player1Deck = trackTable.getPlayerPairs().getPlayerManager().getPlayer1();
        player2Deck = trackTable.getPlayerPairs().getPlayerManager().getPlayer2();
    }

    /**
     * Stripes the rows and shows tracks loaded in one of the players in bold.
     */
    protected Component applyPlayingStyle(Component component, ComponentAdapter adapter) {

        if (!enabled)
            return component;

        // Selection colors take precedence over striping. Unselected rows alternate by view row:
        // row 4 gets the plain table background and row 5 a mix of the table and selection
        // backgrounds.
        if (adapter.isSelected()) {
            component.setBackground(ThemeManager.colorSelectionBg);
            component.setForeground(ThemeManager.colorSelectionFg);
        } else {
            component.setForeground(ThemeManager.colorTableFg);
            if (adapter.row % 2 == 0)
                component.setBackground(ThemeManager.colorTableBg);
            else
                component
                        .setBackground(ColorUtils2.mix(ThemeManager.colorTableBg, ThemeManager.colorSelectionBg));
        }

        Track rowTrack = trackTable.getItemAtRow(adapter.row);
        Track player1Track = player1Deck.getTrack();
        Track player2Track = player2Deck.getTrack();

        // Tracks are matched by getIndex rather than by object equality, so a different Track
        // object with the same index on either deck still counts as loaded.
        if (rowTrack != null
                && ((player1Track != null && rowTrack.getIndex() == player1Track.getIndex()) || (player2Track != null && rowTrack
                        .getIndex() == player2Track.getIndex()))) {

            // The loaded color and bold font also apply to selected rows, so they replace the
            // selection foreground set above.
            component.setForeground(ThemeManager.colorFileLoadedFg);
            component.setFont(component.getFont().deriveFont(Font.BOLD));
        }

        return component;
    }

    /**
     * Stripes the rows and marks tracks of the play history.
     */
    protected Component doHighlight(Component component, ComponentAdapter adapter) {

        if (!enabled)
            return component;

        int modelCol = trackTable.convertColumnIndexToModel(adapter.column);
        /*
         * for zebra-like stripping
         */
        if (adapter.row % 2 == 0)
            component.setBackground(ThemeManager.colorTableBg);
        else
            component.setBackground(ThemeManager.colorTableBg2);

        if (adapter.isSelected()) {

        }

        Track rowTrack = null;
        // A row at or past the row count gets no track and keeps only its stripe; otherwise the
        // view row is converted to a model row before the lookup.
        if (adapter.row < trackTable.getRowCount())
            rowTrack = trackTable.getItemAt(trackTable.convertRowIndexToModel(adapter.row));

        Track player1Track = null;
        Track player2Track = null;
        if (PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel() != null) {
        }

        // Checked in order: deck one's track in red, then deck two's in green, then a play-history
        // track in its theme color; a match stops the later checks.
        if (player1Track != null && player1Track.equals(rowTrack)) {
            component.setForeground(Color.RED);
            component.setFont(component.getFont().deriveFont(Font.BOLD));
        } else if (player2Track != null && player2Track.equals(rowTrack)) {
            component.setForeground(Color.GREEN);
            component.setFont(component.getFont().deriveFont(Font.BOLD));
        } else if (rowTrack != null && MixingSessionHistory.getInstance().containsTrack(rowTrack)
                && !adapter.isSelected()) {
            // play history
            // don't override selection fore/bg
            component.setForeground(ThemeManager.colorFilePlayed);
        }
        return component;
    }

}
