/*
 * On a press above midiCenter, stores slot 3 as the deck's entry in the controller's rowSlotIndex
 * map and redraws that deck's sample-row LEDs.
 */
package solvato;

class ChannelMarkAltFocusAction extends ActionHandler {
   final DP2MixerController controller;

   ChannelMarkAltFocusAction( DP2MixerController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() > this.controller.midiCenter ) {
         this.controller.rowSlotIndex.put( deck, 3 );
         this.controller.refreshSampleRowLeds( deck );
      }
   }
}
