/*
 * Scales data2 onto the range of the compact preview control and sets it through setValueSilently.
 */
package solvato;

class SeekAction extends ActionHandler {
   final MidiConsoleBinding controller;

   SeekAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      PreviewVolumeSlider slider = PreviewPlayerPanel.getInstance().getCompactControls();
      // Multiplying before the integer division keeps precision: data2 0 gives 0, and data2 equal
      // to midiFullRange gives the maximum.
      slider.setValueSilently( event.getData2() * slider.getMaximum() / this.controller.midiFullRange, false );
   }
}
