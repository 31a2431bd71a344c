/*
 * Turns a MIDI press into one click on a mixer panel button.
 */
package solvato;

/**
 * A press switches the high EQ kill of the deck's mixer channel on or off.
 */
class DeckHighKillToggleAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckHighKillToggleAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Values below midiCenter are ignored. Deck 1 picks the left panel and any other deck
        // number picks the right one.
        if (msg.getData2() >= owner.midiCenter) {
            (deck == 1 ? MixerPanel2.getInstance().getLeftPanel() : MixerPanel2.getInstance().getRightPanel()).getHighKillButton().doClick(0);
        }
    }
}
