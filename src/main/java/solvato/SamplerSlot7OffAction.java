/*
 * Runs the key-mapped action for sample-player slot 7 off with a null event; the MIDI message and
 * index are ignored.
 */
package solvato;

class SamplerSlot7OffAction extends ActionHandler {
    final HerculesConsoleMapper owner;

SamplerSlot7OffAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey).actionPerformed(null);
    }
}
