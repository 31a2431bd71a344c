package solvato;

class ShowBrowserAction extends ActionHandler {
   final RadiusMidiController controller;

   ShowBrowserAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      // Bound to auto DJ: only data2 above midiCenter switches it (stopFading clicks the auto mix
      // button); lower values do nothing.
      if ( event.getData2() > this.controller.midiCenter ) {
         MixerPanel2.getInstance().getCenterPanel().stopFading();
      }
   }
}
