/*
 * Toggles a mixer channel's high-kill or flanger button from a console button and mirrors the new
 * state on that side's LED; HerculesConsoleReceiver.eqFxMode chooses which button is toggled. A
 * second constructor and perform method drive a deck's pitch slider for a HerculesConsoleMapper
 * instead. Each constructor sets only its own field, so each entry point first returns when the
 * object it needs is null.
 */
package solvato;

class DeckToggleAction extends ActionHandler {

    HerculesConsoleReceiver receiver;

    DeckToggleAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        // Instances built with the mapper constructor keep receiver null and end here.
        if (receiver == null) {
            return;
        }
        int data = e.getData2();
        // Id 1 picks the left mixer panel; any other id, not only 2, picks the right one.
        if (id == 1) {
            if (HerculesConsoleReceiver.eqFxMode == 0) {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
                // Only a value above midiCenter flips the button. A value at or below it changes
                // nothing, so a press and its release flip the button once. With eqFxMode other
                // than 0 or 1 no branch runs at all.
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillLeft, control.isSelected());
                }
            } else if (HerculesConsoleReceiver.eqFxMode == 1) {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillLeft, control.isSelected());
                }
            }
        } else {
            if (HerculesConsoleReceiver.eqFxMode == 0) {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillRight, control.isSelected());
                }
            } else if (HerculesConsoleReceiver.eqFxMode == 1) {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
                if (data > receiver.midiCenter) {
                    control.setSelected(!control.isSelected());
                    receiver.setLedState(receiver.eqKillRight, control.isSelected());
                }
            }
        }

    }


    HerculesConsoleMapper owner;

DeckToggleAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
        // Instances built with the receiver constructor keep owner null and end here.
        if (owner == null) {
            return;
        }
int data2 = midiMessage.getData2();
        this.owner.getDeck(i).getPitchSlider().setPitchFromMidi(data2, 64);
        // channel 1 drives the left pitch-centre LED and channel 2 the right one, each lit only at
        // exactly 64
        if (i == 1) {
            this.owner.setLed(HerculesConsoleMapper.messageOne, data2 == 64);
        } else if (i == 2) {
            this.owner.setLed(HerculesConsoleMapper.messageTwo, data2 == 64);
        }
    }
}
