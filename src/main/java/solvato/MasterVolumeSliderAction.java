/*
 * Maps a MIDI message's data2 onto the sample player volume slider in the master panel, through
 * setValueSilently.
 */
package solvato;

class MasterVolumeSliderAction extends ActionHandler {
    final HerculesConsoleMapper owner;

MasterVolumeSliderAction(HerculesConsoleMapper mixerController) {
        this.owner = mixerController;
    }

@Override
public void perform(MidiMessage2 midiMessage, int i) {
// data2 is scaled by maximum over midiRange; for example, data2 64 with maximum 100 and midiRange
// 127 gives 6400 / 127, about 50.
SamplerVolumeSlider playerVolumeSlider = PanelRegistry.getInstance().getMasterPanel().getSamplePlayerWidget().getVolumeSlider();
        // scale the MIDI value onto the slider range
        playerVolumeSlider.setValueSilently((midiMessage.getData2() * playerVolumeSlider.getMaximum()) / this.owner.midiRange, false);
    }
}
