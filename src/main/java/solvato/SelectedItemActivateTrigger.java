/*
 * On a press at or above onThreshold, activates the item in the focused component: a playlist's
 * first selected track or a track table's first row is published as a player event, and a file
 * archive tree toggles its selected folder.
 */
package solvato;

import java.awt.Component;

class SelectedItemActivateTrigger extends AbstractMidiAction {
   final MidiPadController owner;

   SelectedItemActivateTrigger(MidiPadController owner) {
      this.owner = owner;
   }

   @Override
   public void execute(MidiEvent v, int deck) {
      if (v.getData2() >= owner.onThreshold) {
         Component owningComponent = FocusOrderPolicy.getInstance().getCurrentComponent();
         // The length check guards the [0] access, so an empty selection publishes nothing.
         if (owningComponent instanceof PlayListTable && ((PlayListTable) owningComponent).getSelectedArray().length > 0) {
            Track selectedTrack = ((PlayListTable) owningComponent).getSelectedArray()[0];
            if (selectedTrack != null) {
               // The event carries the track, its table and its index in that table, and goes out
               // through the broadcaster singleton.
               PlayerEvent e = new PlayerEvent(24, new PlayerPayload(
                     selectedTrack, (PlayListTable) owningComponent,
                     ((PlayListTable) owningComponent).getItemIndex(selectedTrack)));
               PlayerStateBroadcaster.getInstance().publishState(e);
            }
         }
         if (owningComponent instanceof TrackTable && ((TrackTable) owningComponent).getRows().length > 0) {
            // Takes the first entry of getRows(), not a selected one.
            Track3 item = ((TrackTable) owningComponent).getRows()[0];
            if (item != null) {
               PlayerEvent e = new PlayerEvent(24, new PlayerPayload(
                     item, (TrackTable) owningComponent,
                     ((TrackTable) owningComponent).indexOfRow(item)));
               PlayerStateBroadcaster.getInstance().publishState(e);
            }
         }

         if (owningComponent instanceof FileArchiveTree) {
            owner.toggleSelectedFolder();
         }
      }
   }

}
