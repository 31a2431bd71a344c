/*
 * A press at or above midiMax acts on the component that holds focus. The first selected playlist
 * track, or the first track-table row, is published to PlayerStateBroadcaster with event code 24.
 * A focused archive tree toggles its selected folder instead.
 */
package solvato;

import java.awt.Component;

class ActivateFocusedComponentAction extends AbstractMidiAction {
   ActivateFocusedComponentAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      if(message.getData2() >= this.deckPanel.midiMax) {
         Component component = FocusOrderPolicy.getInstance().getCurrentComponent();
         // The length check guards the [0] access below, so an empty selection publishes nothing.
         if(component instanceof PlayListTable && ((PlayListTable)component).getSelectedArray().length > 0) {
            Track track = ((PlayListTable)component).getSelectedArray()[0];
            if(track != null) {
               // The payload carries the track, the table it came from and the track's index in
               // that table.
               PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(24, new PlayerPayload(track, (PlayListTable)component, ((PlayListTable)component).getItemIndex(track))));
            }
         }

         if(component instanceof TrackTable && ((TrackTable)component).getRows().length > 0) {
            Track3 row = ((TrackTable)component).getRows()[0];
            if(row != null) {
               PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(24, new PlayerPayload(row, (TrackTable)component, ((TrackTable)component).indexOfRow(row))));
            }
         }

         if(component instanceof FileArchiveTree) {
            this.deckPanel.toggleSelectedFolder();
         }
      }

   }

   final MidiSamplerController deckPanel;
}
