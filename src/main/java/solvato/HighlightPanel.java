package solvato;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * An opaque panel with a yellow background.
 *
 */
public class HighlightPanel extends JPanel {
    public HighlightPanel() {
        // Opaque is needed so the yellow background is actually painted.
        setOpaque(true);
        setBackground(Color.yellow);
    }
}
