/*
 * Sets the channel's pitch slider straight from the control value, and lights that channel's
 * center light only when the value is exactly 0x40, the middle of 0..127.
 */
package solvato;

class PitchFaderAction4 extends AbstractMidiAction {
    
    final ConsoleSurface console;
    
    PitchFaderAction4(ConsoleSurface console){
        this.console = console;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        int velocity = message.getData2();
        
        console.getChannel(channel).getPitchSlider().setValueSilently(velocity, true);
        
        // update the LED state
        if (channel == 1){
            // Channel 1 uses note52 and channel 2 uses note67; other channels move the slider but
            // change no light.
            console.setLedState(console.note52, velocity == 0x40);
        } else if (channel == 2){
            console.setLedState(console.note67, velocity == 0x40);
        }
    }
}
