/*
 * Sets the master volume slider from the event's raw data2 through setScaledValue2; the deck
 * argument plays no part.
 */
package solvato;

class LibraryScrollAction extends ActionHandler {
   final DP2MixerController controller;

   LibraryScrollAction( DP2MixerController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      MixerSlider volumeSlider = MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider();
      volumeSlider.setScaledValue2( event.getData2() );
   }
}
