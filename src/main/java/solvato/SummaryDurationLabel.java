/*
 * A JLabel holding a reference to the PlaylistSummaryPanel that created it.
 */
package solvato;

import javax.swing.JLabel;

/**
 * The duration label of a PlaylistSummaryPanel.
 */
class SummaryDurationLabel extends JLabel {

    final PlaylistSummaryPanel panel;

    SummaryDurationLabel(PlaylistSummaryPanel panel, String text) {
        super(text);
        this.panel = panel;
    }
}
