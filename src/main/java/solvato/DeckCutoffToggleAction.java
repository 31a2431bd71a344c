/*
 * Turns a MIDI press into one click on a mixer panel button.
 */
package solvato;

/**
 * A press switches the cutoff of the deck's mixer channel on or off.
 */
class DeckCutoffToggleAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckCutoffToggleAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Values below midiCenter are ignored. Deck 1 picks the left panel and any other deck
        // number picks the right one.
        if (msg.getData2() >= owner.midiCenter) {
            (deck == 1 ? MixerPanel2.getInstance().getLeftPanel() : MixerPanel2.getInstance().getRightPanel()).getCutoffButton().doClick(0);
        }
    }
}
