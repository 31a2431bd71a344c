/*
 * Acts on slot 0 of a deck: while isDeckPressed reports the deck held, it loads loop range 0;
 * otherwise only a value above midiCenter applies cue save 0.
 */
package solvato;

class TrackToggleOffAction extends AbstractMidiAction {

    TrackToggleOffAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (this.handler.isDeckPressed(deckIndex)) {
            this.handler.loadLoopRange(deckIndex, 0);
        } else if (e.getData2() > this.handler.midiCenter) {
            this.handler.applyCueSave(deckIndex, 0);
        }
    }

}
