/*
 * Forwards a full press (data2 at least midiMax) to the handler registered for
 * ACTION_CHANGE_FOCUS; lower values are ignored.
 */
package solvato;

class ChangeFocusAction extends ActionHandler {
   final MidiConsoleBinding controller;

   ChangeFocusAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() >= this.controller.midiMax ) {
         // Rewrites data2 to midiFullRange on the event itself, so the delegate sees a full-value
         // event whatever came in.
         event.setMessage( event.getMessage().getChannel(), event.getCommand(), event.getData1(), this.controller.midiFullRange );
         ActionHandler changeFocus = (ActionHandler)this.controller.getActionMap().get( ActionType.ACTION_CHANGE_FOCUS );
         // With no entry in the map the press does nothing.
         if ( changeFocus != null ) {
            changeFocus.handle( event, deck );
         }
      }
   }
}
