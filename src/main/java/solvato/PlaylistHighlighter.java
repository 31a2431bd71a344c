/*
 * Decorates playlist table cells through SwingX highlighting. For each row it looks up the shown
 * track and checks two things: whether it is in the mixing session history (flagged) and whether
 * the dual player holds it (marked). From these it sets the row-number text, foreground color,
 * bold font and status icons. Lookups are cached in fields and redone only when the row changes,
 * so those fields carry state from one cell call to the next.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

public class PlaylistHighlighter extends AbstractHighlighter {

    private boolean highlightEnabled;
    private PlayListTable t;
    private Color baseColor;
    private Color highlightColor;
    /**
     * Row of the last lookup; the starting value -1 forces a lookup on the first cell painted.
     */
    private int lastRow;
    private Track currentTrack;
    private Track nowPlayingTrack;
    private Track nextTrack;
    private boolean flagged;
    /**
     * The four icons are static, so every highlighter shares them.
     */
    public static Icon playIcon = new SquareIcon();
    public static Icon playIconPair = new FixedSizeIcon(SquareIcon.size, SquareIcon.size);
    public static Icon stopIcon = new SegmentedBarIcon();
    public static Icon stopIconPair = new FixedSizeIcon(SegmentedBarIcon.thickness, SegmentedBarIcon.length);
    private boolean marked;

    public PlaylistHighlighter(PlayListTable pt) {
        highlightEnabled = true;
        baseColor = ThemeManager.colorTableBg;
        highlightColor = ColorUtils2.mix(ThemeManager.colorTableBg, ThemeManager.colorSelectionBg);
        lastRow = -1;
        currentTrack = null;
        flagged = false;
        marked = false;
        t = pt;
    }

    public void setBaseColor(Color color) {
        baseColor = color;
        // Derived from the new base color; a later setHighlightColor call overrides it.
        highlightColor = ColorUtils2.mix(color, ThemeManager.colorSelectionBg);
    }

    public void setHighlightColor(Color color) {
        highlightColor = color;
    }

    @Override
    protected Component doHighlight(Component component, ComponentAdapter adapter) {
        if (!highlightEnabled) {
            return component;
        }
        // Model column, so the column rules below follow the data even after the user reorders
        // columns.
        int col = adapter.viewToModel(adapter.column);
        if (adapter.isSelected()) {
        }
        // Track state is looked up once per row, except on row 0, where lastRow == 0 forces a
        // lookup for every cell.
        if (adapter.row != lastRow || lastRow == 0) {
            // A row past the table's row count keeps the previous row's track and flags.
            if (adapter.row < t.getRowCount()) {
                currentTrack = t.getItemAt(t.convertRowIndexToModel(adapter.row));
                if (currentTrack != null) {
                    flagged = MixingSessionHistory.getInstance().containsTrack(currentTrack);
                    marked = DualSoundPlayer.getInstance().containsTrack((Track3) currentTrack);
                } else {
                    // marked keeps its old value here, but every use of it below also requires a
                    // non-null currentTrack.
                    flagged = false;
                }
            }
            nowPlayingTrack = QueueManager.getInstance().getCurrentTrack();
            nextTrack = QueueManager.getInstance().getNextTrack();
            lastRow = adapter.row;
        }
        if (col == 1) {
            String s = "";
            // Column 1 turns the cell's Integer value into a row label. -1 and non-Integer values
            // become blank, and other values show value+1. Values 0 and 1 get a deck prefix when
            // the track is marked: 0 on the player whose index is 2 shows "(B) 1".
            int row = adapter.getValue() instanceof Integer ? ((Integer) adapter.getValue()).intValue() : -1;
            if (adapter.getValue() instanceof Integer) {
                String quadrant = "";
                if (row == -1) {
                    s = "";
                } else if (row != 0 && row != 1) {
                    s = String.valueOf(row + 1);
                } else {
                    if (currentTrack != null && marked) {
                        SoundPlayer plp = DualSoundPlayer.getInstance().getPlayerFor(currentTrack);
                        if (plp != null) {
                            // Only player indexes 1 and 2 get a letter; any other index shows the
                            // bare number.
                            switch (plp.getIndex()) {
                                case 1:
                                    quadrant = "(A) ";
                                    break;

                                case 2:
                                    quadrant = "(B) ";
                                    break;
                            }
                        }
                    }
                    s = quadrant + String.valueOf(row + 1);
                }
            }
            if (component instanceof JLabel) {
                ((JLabel) component).setText(s);
            }
        }
        if (currentTrack != null) {
            nowPlayingTrack = QueueManager.getInstance().getCurrentTrack();
            nextTrack = QueueManager.getInstance().getNextTrack();
            // Selected unmarked rows keep the foreground the component already has. Marked rows
            // are recolored and made bold even when selected.
            if (!marked) {
                if (!adapter.isSelected()) {
                    component.setForeground(!flagged ? ThemeManager.colorTableFg : ThemeManager.colorFilePlayed);
                }
            } else {
                component.setForeground(ThemeManager.colorFileLoadedFg);
                if (component.getFont() != null) {
                    component.setFont(component.getFont().deriveFont(Font.BOLD));
                }
            }
        }
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            // Column 6 picks between two shared icons by the flagged value, column 17 keeps
            // whatever icon the component had, and every other column is cleared first.
            if (col == 6) {
                if (flagged) {
                    label.setIcon(playIcon);
                } else {
                    label.setIcon(playIconPair);
                }
            } else if (col != 17) {
                label.setIcon(null);
            }
            // Uses the track's own isFlagged rather than the flagged field above, and sets an icon
            // for columns 3 and 4 after the clearing step.
            if (currentTrack != null && (col == 4 || col == 3)) {
                if (currentTrack.isFlagged()) {
                    label.setIcon(stopIconPair);
                } else {
                    label.setIcon(stopIcon);
                }
            }
        }
        return component;
    }
}
