/*
 * Runs the key-mapped action for sample-player slot 8 off with a null event; the MIDI message and
 * index are ignored.
 */
package solvato;

class SamplerSlot8OffAction extends ActionHandler {
    final HerculesConsoleMapper owner;

SamplerSlot8OffAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey).actionPerformed(null);
    }
}
