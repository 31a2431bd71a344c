/*
 * Runs the key-mapped action for sample-player slot 12 on with a null event; the MIDI message and
 * index are ignored.
 */
package solvato;

class SamplerSlot12OnAction extends ActionHandler {
    final HerculesConsoleMapper owner;

SamplerSlot12OnAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey).actionPerformed(null);
    }
}
