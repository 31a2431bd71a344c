/*
 * Lights the deck's cue LED on note-on and clears it for any other command; the third argument is
 * false on both paths.
 */
package solvato;

class DeckPlayAction extends AbstractMidiAction {
    final DenonMixerController controller;

    DeckPlayAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        controller.sendCueLed(deck, e.getCommand() == MidiMapStore.NOTE_ON_STATUS, false);
    }
}
