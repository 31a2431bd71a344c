/*
 * Runs the key-mapped action for sample-player slot 6 off with a null event; the MIDI message and
 * index are ignored.
 */
package solvato;

class SamplerSlot6OffAction extends ActionHandler {
    final HerculesConsoleMapper owner;

SamplerSlot6OffAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey).actionPerformed(null);
    }
}
