/*
 * Passes a MIDI message's data2 unchanged to the master volume slider's setScaledValue2; the deck
 * index plays no part.
 */
package solvato;

class DeckPositionAction extends ActionHandler {
    final HerculesConsoleMapper owner;

DeckPositionAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(midiMessage.getData2());
    }
}
