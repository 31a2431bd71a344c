/*
 * SwingX highlighter for a TrackTable that colors each cell from the state of its row's track:
 * known to the file archive, loaded in a deck, or in the mixing history. On JLabel renderers it
 * also sets status icons chosen by model column. The three state lookups are cached in fields per
 * model row and refreshed only when the row differs from the previous call. That makes the fields
 * state shared between successive cells of the same row.
 */
package solvato;

import java.awt.Component;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

public class TrackCellHighlighter extends AbstractHighlighter {

    private TrackTable    trackTable;

    private boolean       enabled = true;

    private Logger        logger  = Logger.getLogger(getClass().getName());

    private SoundPlayer   player1Deck;

    private SoundPlayer   player2Deck;

    private Track3        track;

    private boolean       inLibrary;

    /**
     * Starting at -1 guarantees that the first call refreshes the cached track state.
     */
    private int           lastRow = -1;

    private boolean       loaded  = false;

    private boolean       marked  = false;

    public TrackCellHighlighter(TrackTable trackTable) {

        this.trackTable = trackTable;

        player1Deck = DualSoundPlayer.getInstance().getPlayer1();
        player2Deck = DualSoundPlayer.getInstance().getPlayer2();
    }

    /**
     * Colors the cells by track state and sets the status icons.
     */
    protected Component doHighlight(Component component, ComponentAdapter adapter) {
        // reset to the table's foreground
        component.setForeground(adapter.getComponent().getForeground());

        if (adapter.isSelected()) {
        }

        int modelCol = adapter.viewToModel(adapter.column);
        // The column is mapped through the adapter and the row through the table; the model
        // indices then pick the icon columns below.
        int modelRow = trackTable.convertRowIndexToModel(adapter.row);
        if (adapter.column >= adapter.getColumnCount())
            logger.info("index >= colcount!!!" + adapter.column + " >=" + adapter.getColumnCount());

        // refresh the cached track state when the row changes
        if (modelRow != lastRow) {
            // When modelRow is not below getRowCount, the previous row's track is kept, and a null
            // track leaves all three flags as they were.
            if (modelRow < trackTable.getRowCount())
                track = trackTable.getRow(modelRow);
            if (track != null) {
                inLibrary = FileArchiveManager.getInstance().isFileKnown(track);
                loaded = DualSoundPlayer.getInstance().containsTrack(track);
                marked = MixingSessionHistory.getInstance().containsTrack(track);
            }
        }

        // The library color applies only to unselected rows, and later steps can still override
        // it.
        if (!adapter.isSelected() && inLibrary)
            component.setForeground(ThemeManager.colorFilePlaylistFg);

        if (component instanceof JLabel) {
            JLabel jLabel = (JLabel) component;

            // Renderer labels are reused between cells, so icons are set or cleared for each one.
            // Column 7 gets a play icon chosen by history, column 17 keeps its icon, and every
            // other column is cleared; columns 3 and 4 then get a stop icon chosen by the flag.
            if (modelCol == 7) {

                if (marked) {
                    jLabel.setIcon(PlaylistHighlighter.playIcon);
                } else
                    jLabel.setIcon(PlaylistHighlighter.playIconPair);
            } else if (modelCol != 17) {
                jLabel.setIcon(null);
            }
             // The history color is applied whether or not the row is selected, but only for
             // JLabel renderers, and it replaces the library color.
             if (marked) {
             component.setForeground(ThemeManager.colorFilePlayed);
             }

            if (track != null
                    && (modelCol == 4 || modelCol == 3)) {
                if (track.isFlagged())
                    jLabel.setIcon(PlaylistHighlighter.stopIconPair);
                else
                    jLabel.setIcon(PlaylistHighlighter.stopIcon);
            }
        }

        // Applied last, so the loaded color and bold font override every earlier foreground,
        // selection included.
        if (loaded) {
            component.setForeground(ThemeManager.colorFileLoadedFg);
            if (component.getFont() != null)
                component.setFont(component.getFont().deriveFont(Font.BOLD));
        }

        // Updated only after all styling, so the next cell compares against the row just drawn.
        lastRow = modelRow;

        return component;
    }
}
