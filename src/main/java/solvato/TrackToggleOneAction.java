/*
 * Acts on slot 1 of a deck: while isDeckPressed reports the deck held, it loads loop range 1;
 * otherwise only a value above midiCenter applies cue save 1.
 */
package solvato;

class TrackToggleOneAction extends AbstractMidiAction {

    TrackToggleOneAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (this.handler.isDeckPressed(deckIndex)) {
            this.handler.loadLoopRange(deckIndex, 1);
        } else if (e.getData2() > this.handler.midiCenter) {
            this.handler.applyCueSave(deckIndex, 1);
        }
    }

}
