/*
 * Turns an encoder value into one row step in the focused component by forwarding to the next-row
 * or previous-row handler from the action map.
 */
package solvato;

class PlaylistNavigateAction extends ActionHandler {
   final MidiConsoleBinding controller;

   PlaylistNavigateAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      // Above midiCenter steps forward; midiCenter itself and below step back.
      if ( event.getData2() > this.controller.midiCenter ) {
         // data2 is overwritten with midiFullRange before forwarding, so the target handler gets a
         // full-value event rather than the turn amount.
         event.setData2( this.controller.midiFullRange );
         ( (ActionHandler)this.controller.actionMap.get( ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT ) ).handle( event, deck );
      }
      else {
         event.setData2( this.controller.midiFullRange );
         ( (ActionHandler)this.controller.actionMap.get( ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT ) ).handle( event, deck );
      }
   }
}
