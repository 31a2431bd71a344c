/*
 * Flips the high kill button of the left mixer panel for deck 1, or of the right panel for any
 * other deck.
 */
package solvato;

class ToggleMonitorAction extends ActionHandler {
   final RadiusMidiController controller;

   ToggleMonitorAction( RadiusMidiController controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      int value = event.getData2();
      Object placeholder = null;
      ParameterControl toggle;
      if ( deck == 1 ) {
         toggle = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
      }
      else {
         toggle = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
      }

      if ( toggle != null ) {
         // Only values above 64 flip it, so a later event at 64 or below keeps the new state; a
         // null button is skipped.
         if ( value > 64 ) {
            toggle.setSelected( !toggle.isSelected() );
         }

      }
   }
}
