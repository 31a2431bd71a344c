/*
 * On a full press, publishes a PlayerEvent with code 24 for the first item of the focused table,
 * so listeners on PlayerStateBroadcaster get the item, the table and the item's index.
 */
package solvato;

import java.awt.Component;

class ShowPropertiesAction extends ActionHandler {
   final MidiConsoleBinding controller;

   ShowPropertiesAction( MidiConsoleBinding controller ) {
      this.controller = controller;
   }

   @Override
   public void handle( MidiEvent event, int deck ) {
      if ( event.getData2() >= this.controller.midiMax ) {
         Component focused = FocusOrderPolicy.getInstance().getCurrentComponent();
         // A PlayListTable counts only with a non-empty selection, and its first selected track is
         // sent.
         if ( focused instanceof PlayListTable && ( (PlayListTable)focused ).getSelectedArray().length > 0 ) {
            // Element 0 is read only when the selection is not empty.
            Track track = ( (PlayListTable)focused ).getSelectedArray()[0];
            PlayerStateBroadcaster.getInstance().publishState( new PlayerEvent( 24, new PlayerPayload( track, (PlayListTable)focused, ( (PlayListTable)focused ).getItemIndex( track ) ) ) );
         }

         // This check is separate from the one above; for a TrackTable the first element of
         // getRows() is sent, and an empty array sends nothing.
         if ( focused instanceof TrackTable && ( (TrackTable)focused ).getRows().length > 0 ) {
            Track3 row = ( (TrackTable)focused ).getRows()[0];
            PlayerStateBroadcaster.getInstance().publishState( new PlayerEvent( 24, new PlayerPayload( row, (TrackTable)focused, ( (TrackTable)focused ).indexOfRow( row ) ) ) );
         }
      }
   }
}
