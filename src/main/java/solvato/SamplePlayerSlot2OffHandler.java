/*
 * Runs the key-mapping action stored under sampler slot 2's off key with a null event, whatever
 * the message or deck.
 */
package solvato;

class SamplePlayerSlot2OffHandler extends AbstractMidiAction {
    final HerculesConsoleReceiver console;

    SamplePlayerSlot2OffHandler(HerculesConsoleReceiver d) {
        this.console = d;
    }

    @Override
    public void handle(MidiMessage2 msg, int deck) {
        KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey).actionPerformed(null);
    }
}
