/*
 * Maps the MIDI event's second data byte onto the sampler volume slider's range and sets the
 * slider through setValueSilently.
 */
package solvato;

class VolumeSliderAction extends ActionHandler {
  VolumeSliderAction(ActionMapFactory factory) { this.factory = factory; }
  @Override
  public void handle(MidiEvent midiEvent, int midiDevice) {
    SamplerVolumeSlider sld = PanelRegistry.getInstance().getMasterPanel().getSamplePlayerWidget().getVolumeSlider();
    // Multiplying before dividing keeps precision. A data byte equal to factory.midiFullRange
    // gives the slider maximum, and integer division truncates any remainder.
    sld.setValueSilently( midiEvent.getData2() * sld.getMaximum() / factory.midiFullRange, false );
  }
  final ActionMapFactory factory;
}
