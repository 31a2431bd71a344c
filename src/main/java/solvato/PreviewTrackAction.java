/*
 * Handles Enter for NumarkMixerController, and only a press reaching midiMax acts. The focused
 * component is tested as a PlayListTable, then a TrackTable, then a FileArchiveTree, and the first
 * match wins.
 */
package solvato;

import java.awt.Component;

/**
 * Previews the first selected item of the focused table, or toggles the
 * focused tree node.
 */
class PreviewTrackAction extends AbstractMidiAction {

    PreviewTrackAction(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (e.getData2() >= this.handler.midiMax) {
            Component focus = FocusOrderPolicy.getInstance()
                    .getCurrentComponent();

            // A PlayListTable with no selection fails this test and falls through to the
            // TrackTable check; only the first selected item is used, and a null item publishes
            // nothing.
            if (focus instanceof PlayListTable && ((PlayListTable) focus).getSelectedArray().length > 0) {
                Track track = ((PlayListTable) focus)
                        .getSelectedArray()[0];
                if (!(null == track)) {
                    // Both table kinds publish the same event code, with a payload of the track,
                    // the table and the track's index in that table.
                    PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(
                            24,
                            new PlayerPayload(
                                    track,
                                    (PlayListTable) focus,
                                    ((PlayListTable) focus).getItemIndex(track))));
                }
            } else if (focus instanceof TrackTable && ((TrackTable) focus).getRows().length > 0) {
                Track3 loadTrack = ((TrackTable) focus)
                        .getRows()[0];
                if (!(null == loadTrack)) {
                    PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(
                            24,
                            new PlayerPayload(
                                    loadTrack,
                                    (TrackTable) focus,
                                    ((TrackTable) focus).indexOfRow(loadTrack))));
                }
            } else if (focus instanceof FileArchiveTree) {
                // A focused folder tree toggles the selected folder instead of previewing a track.
                this.handler.toggleSelectedFolder();
            }

        }
    }
}
