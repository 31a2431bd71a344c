/*
 * Runs the key-mapped action for sample-player slot 11 on with a null event; the MIDI message and
 * index are ignored.
 */
package solvato;

class SamplerSlot11OnAction extends ActionHandler {
    final HerculesConsoleMapper owner;

SamplerSlot11OnAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey).actionPerformed(null);
    }
}
