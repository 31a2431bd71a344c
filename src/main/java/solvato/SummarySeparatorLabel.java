/*
 * A JLabel that stores the PlaylistSummaryPanel passed at construction.
 */
package solvato;

import javax.swing.JLabel;

/**
 * The separator label of a PlaylistSummaryPanel.
 */
class SummarySeparatorLabel extends JLabel {

    final PlaylistSummaryPanel panel;

    SummarySeparatorLabel(PlaylistSummaryPanel panel, String text) {
        super(text);
        this.panel = panel;
    }
}
