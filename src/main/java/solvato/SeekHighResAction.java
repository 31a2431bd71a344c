/*
 * Scales data2 onto the range of the slider returned by VideoMixWidget.getSharedState and sets it
 * through setValueSilently.
 */
package solvato;

class SeekHighResAction extends ActionHandler {
   final MidiConsoleBinding controller;

   SeekHighResAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      PanelRegistry.getInstance().getVeSidePanel();
      CrossfaderSlider2 slider = VideoMixWidget.getSharedState();
      // Multiplying before the integer division keeps precision: data2 0 gives 0, and data2 equal
      // to midiFullRange gives the slider's maximum.
      slider.setValueSilently( event.getData2() * slider.getMaximum() / this.controller.midiFullRange, false );
   }
}
