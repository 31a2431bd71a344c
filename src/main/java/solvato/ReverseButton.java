/*
 * A toggle that copies its selection into the deck player's reverse flag on every item state
 * change.
 */
package solvato;

import java.awt.event.ItemEvent;

public class ReverseButton extends ParameterControl {

    // the deck's player model
    private AudioPlayer player;

    public ReverseButton(SoundPlayer parent) {
        super(parent, "soundplayer,b_rev", "rev");
        player = parent.getModel();
        // Starts deselected, before the skin is loaded.
        super.setSelected(false);
        loadSkin("dualsoundplayer,soundplayer,togglebutton", "rev");
    }

    /**
     * Executed when the state of the ToggleButton changes.
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        boolean on = isSelected();
        player.setReverse(on);
    }

    /**
     * Flips the selection through the model, the same path a click takes, instead of setting
     * reverse on the player directly.
     */
    public void toggleSelected() {
        super.setSelected(!this.isSelected());
    }
}
