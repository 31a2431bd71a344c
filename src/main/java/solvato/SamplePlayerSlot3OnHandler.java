/*
 * Runs the key-mapping action stored under sampler slot 3's on key with a null event; the message
 * and the deck play no part.
 */
package solvato;

class SamplePlayerSlot3OnHandler extends AbstractMidiAction {
    final HerculesConsoleReceiver console;

    SamplePlayerSlot3OnHandler(HerculesConsoleReceiver d) {
        this.console = d;
    }

    @Override
    public void handle(MidiMessage2 msg, int deck) {
        KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey).actionPerformed(null);
    }
}
