/*
 * Splits the waitlist back into the two deck playlists on a background thread. The deck tables are
 * reversed first when they have selected rows. Then the two loaded tracks are made adjacent in the
 * waitlist, and the waitlist tracks are appended alternately to the deck stores so that each
 * deck's loaded track lands in that deck's list. The waitlist table is reversed at the end, and
 * any exception is logged and yields false.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class SaveToPlayListsWorker extends SwingWorker {

    final DualSoundPlayer owner;

    SaveToPlayListsWorker(DualSoundPlayer owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground() {
        boolean saved = false;
        try {
            if (this.owner.getPlayer1().getPlaylist().getPlaylistTable().getSelectedRows2().size() > 0) {
                this.owner.getPlayer1().getPlaylist().getPlaylistTable().reverseItems();
            }
            if (this.owner.getPlayer2().getPlaylist().getPlaylistTable().getSelectedRows2().size() > 0) {
                this.owner.getPlayer2().getPlaylist().getPlaylistTable().reverseItems();
            }
            int count = 0;
            int index1 = 0;
            int index2 = 0;
            Track track1 = this.owner.getPlayer1().getTrack();
            Track track2 = this.owner.getPlayer2().getTrack();
            int waitlistIndex1 = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getItemIndex(track1);
            int waitlistIndex2 = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getItemIndex(track2);
            // The parity of each loaded track's waitlist position decides which deck receives the
            // odd positions in the split below.
            int parity1 = waitlistIndex1 % 2;
            int parity2 = waitlistIndex2 % 2;
            int insertIndex = -1;
            // When getSelectedRows2 of the waitlist holds one entry, no split happens: deck 1's
            // track is added to deck 1's store, or, when deck 1 has none, deck 2's track is added
            // to deck 2's store.
            if (PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getSelectedRows2().size() == 1) {
                if (track1 != null) {
                    this.owner.getPlayer1().getPlaylist().getPlaylistStore().addTrack(track1);
                } else {
                    this.owner.getPlayer2().getPlaylist().getPlaylistStore().addTrack(track2);
                }
            } else if (waitlistIndex1 <= waitlistIndex2) {
                // Move track 2 directly behind track 1
                if (waitlistIndex1 + 1 < waitlistIndex2) {
                    // Track 2 comes after track 1, so removing it leaves track 1's index and
                    // parity unchanged; for example, indexes 0 and 3 become 0 and 1.
                    PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().deleteTrack(track2);
                    PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().insertTrack(track2, waitlistIndex1 + 1);
                }
                // Trace with [A, B, C, D], deck 1 on B (index 1, parity 1) and deck 2 on C: A and
                // C go to deck 2 at list indexes 0 and 1, and B and D go to deck 1 at 0 and 1.
                if (parity1 == 1) {
                    for (Track track : (ArrayList<Track>) PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().getTracks()) {
                        // index1 counts odd positions and index2 counts even ones; each gives the
                        // track its list and sort index in its destination.
                        if (count % 2 == 1) {
                            track.setListIndex(index1);
                            track.setSortIndex((float) index1);
                            this.owner.getPlayer1().getPlaylist().getPlaylistStore().addTrack(track);
                            index1++;
                        } else {
                            track.setListIndex(index2);
                            track.setSortIndex((float) index2);
                            this.owner.getPlayer2().getPlaylist().getPlaylistStore().addTrack(track);
                            index2++;
                        }
                        count++;
                    }
                } else {
                    // Track 1 sits on an even position here, so even positions go to deck 1 and
                    // odd ones go to deck 2.
                    for (Track track : (ArrayList<Track>) PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().getTracks()) {
                        if (count % 2 == 1) {
                            track.setListIndex(index1);
                            track.setSortIndex((float) index1);
                            this.owner.getPlayer2().getPlaylist().getPlaylistStore().addTrack(track);
                            index1++;
                        } else {
                            track.setListIndex(index2);
                            track.setSortIndex((float) index2);
                            this.owner.getPlayer1().getPlaylist().getPlaylistStore().addTrack(track);
                            index2++;
                        }
                        count++;
                    }
                }
            } else if (waitlistIndex2 < waitlistIndex1) {
                // Move track 1 directly behind track 2
                if (waitlistIndex2 + 1 < waitlistIndex1) {
                    // Mirror of the branch above with the decks swapped: track 1 is moved behind
                    // track 2, whose index stays unaffected.
                    PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().deleteTrack(track1);
                    PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().insertTrack(track1, waitlistIndex2 + 1);
                }
                // Odd positions go to deck 2 when track 2's index is odd, which keeps each loaded
                // track with its own deck.
                if (parity2 == 1) {
                    for (Track track : (ArrayList<Track>) PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().getTracks()) {
                        if (count % 2 == 1) {
                            track.setListIndex(index1);
                            track.setSortIndex((float) index1);
                            this.owner.getPlayer2().getPlaylist().getPlaylistStore().addTrack(track);
                            index1++;
                        } else {
                            track.setListIndex(index2);
                            track.setSortIndex((float) index2);
                            this.owner.getPlayer1().getPlaylist().getPlaylistStore().addTrack(track);
                            index2++;
                        }
                        count++;
                    }
                } else {
                    for (Track track : (ArrayList<Track>) PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().getTracks()) {
                        if (count % 2 == 1) {
                            track.setListIndex(index1);
                            track.setSortIndex((float) index1);
                            this.owner.getPlayer1().getPlaylist().getPlaylistStore().addTrack(track);
                            index1++;
                        } else {
                            track.setListIndex(index2);
                            track.setSortIndex((float) index2);
                            this.owner.getPlayer2().getPlaylist().getPlaylistStore().addTrack(track);
                            index2++;
                        }
                        count++;
                    }
                }
            }
            PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().reverseItems();
            // Set only when every step above ran without an exception.
            saved = true;
        } catch (Exception ex) {
            this.owner.logger.log(Level.WARNING, "", ex);
        }
        return saved;
    }

    @Override
    protected void done() {
    }
}
