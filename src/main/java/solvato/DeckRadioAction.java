/*
 * Clicks the settings button that the center panel holds for the deck's side.
 */
package solvato;

import javax.swing.AbstractButton;

/**
 * A press switches the deck's mute on or off.
 */
class DeckRadioAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckRadioAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Only values at or above midiCenter count. Deck 1 takes getLeftSettings and any other
        // deck takes getRightSettings.
        if (msg.getData2() >= owner.midiCenter) {
            AbstractButton mute = deck == 1 ? MixerPanel2.getInstance().getCenterPanel().getLeftSettings()
                    : MixerPanel2.getInstance().getCenterPanel().getRightSettings();
            mute.doClick(0);
        }
    }
}
