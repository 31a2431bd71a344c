/*
 * A JLabel that keeps a reference to the PlaylistSummaryPanel it was created for.
 */
package solvato;

import javax.swing.JLabel;

/**
 * The count label of a PlaylistSummaryPanel.
 */
class SummaryCountLabel extends JLabel {

    final PlaylistSummaryPanel panel;

    SummaryCountLabel(PlaylistSummaryPanel panel, String text) {
        super(text);
        this.panel = panel;
    }
}
