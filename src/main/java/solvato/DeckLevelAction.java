/*
 * Forwards the raw data2 to the fader's setFromMidi.
 */
package solvato;

/**
 * Volume fader of the deck's mixer channel, from the MIDI value.
 */
class DeckLevelAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckLevelAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    /**
     * Every value is applied, with no threshold. Deck 1 is the left panel and any other deck is
     * the right one.
     */
    @Override
    public void perform(MidiMessage2 msg, int deck) {
        (deck == 1 ? MixerPanel2.getInstance().getLeftPanel() : MixerPanel2.getInstance().getRightPanel()).getVolumeFader().setFromMidi(msg.getData2(), false);
    }
}
