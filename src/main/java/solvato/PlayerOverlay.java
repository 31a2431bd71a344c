/*
 * A centred, transparent label tied to one SoundPlayer. Its text starts empty, and
 * getComponentparams gives the pitch panel an empty constraint string.
 */
package solvato;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The tempo display of a deck: its pitch in percent, shown over the deck.
 */
public class PlayerOverlay extends JLabel {

    private final SoundPlayer player;

    public PlayerOverlay(SoundPlayer player) {
        super("", SwingConstants.CENTER);
        this.player = player;
        setOpaque(false);
    }

    /** Its layout constraints in the pitch panel: none beyond the panel's own. */
    public String getComponentparams() {
        return "";
    }
}
