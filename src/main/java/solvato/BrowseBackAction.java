/*
 * Toggles the selected folder on every message, whatever its data value or deck.
 */
package solvato;

class BrowseBackAction extends AbstractMidiAction {
    final DenonMixerController controller;

    BrowseBackAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        controller.toggleSelectedFolder();
    }
}
