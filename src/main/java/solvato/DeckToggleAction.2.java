package solvato;

class DeckToggleAction extends ActionHandler {
    final MixerController owner;

DeckToggleAction(MixerController mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
int data2 = midiMessage.getData2();
        this.owner.getDeck(i).getControl().setValue(data2, true);
        // channel 1 drives the cue LED and channel 2 the play LED, each lit only at exactly 64
        if (i == 1) {
            this.owner.setLed(MixerController.cueButtonLed, data2 == 64);
        } else if (i == 2) {
            this.owner.setLed(MixerController.playButtonLed, data2 == 64);
        }
    }
}
