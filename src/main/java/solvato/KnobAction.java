/*
 * Acts on the focused component only when data2 reaches midiMax. For a playlist table with a
 * selection, it publishes event type 24 carrying the first selected track, the table and that
 * track's index. For a track table with rows, it publishes type 24 for the first row in the same
 * way. On the file-archive tree it toggles the selected folder. The three checks are independent
 * ifs, and values below midiMax do nothing.
 */
package solvato;

import java.awt.Component;

class KnobAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    KnobAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (message.getData2() >= owner.midiMax) {
            Component focusedComponent = FocusOrderPolicy.getInstance().getCurrentComponent();

            // The length check guards the [0] access, so an empty selection publishes nothing.
            if (focusedComponent instanceof PlayListTable && ((PlayListTable) focusedComponent).getSelectedArray().length > 0) {
                Track selectedTrack = ((PlayListTable) focusedComponent).getSelectedArray()[0];
                if (selectedTrack != null) {
                    PlayerStateBroadcaster.getInstance().publishState(new PlayerStateEvent(24, new PlayerPayload(selectedTrack, (PlayListTable) focusedComponent, ((PlayListTable) focusedComponent).getItemIndex(selectedTrack))));
                }
            }

            if (focusedComponent instanceof TrackTable && ((TrackTable) focusedComponent).getRows().length > 0) {
                Track3 playlistItem = ((TrackTable) focusedComponent).getRows()[0];
                if (playlistItem != null) {
                    PlayerStateBroadcaster.getInstance().publishState(new PlayerStateEvent(24, new PlayerPayload(playlistItem, (TrackTable) focusedComponent, ((TrackTable) focusedComponent).indexOfRow(playlistItem))));
                }
            }

            if (focusedComponent instanceof FileArchiveTree) {
                owner.toggleSelectedFolder();
            }
        }
    }
}
