/*
 * Loads material dropped on a deck into that deck. drop accepts the drop as a copy and picks a
 * reference table: the file archive panel's playlist table in waitlist mode, otherwise the deck's
 * playlist view. It then passes the transferable to one handler, chosen by the first matching
 * flavor: archive tracks, a tree group, a track list, or plain files. Archive tracks, tree groups
 * and track lists from other tables load through DualSoundPlayer.loadTracks with the first track
 * selected, while a track list from the reference table itself reloads the deck. Files are
 * inserted into the reference table at the row of the deck's current track and imported into the
 * archive.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Drop target that loads dropped tracks and files into a deck
 */
public class PlaylistDropTarget extends DropTarget implements DropTargetListener {
    /**
     * DropTarget is Serializable; transient keeps the logger out of the serialized form.
     */
    protected transient Logger logger = Logger.getLogger(this.getClass().getName());

    // owner
    protected SoundPlayer deck;

    /**
     * The deck receives every drop, and outside waitlist mode its playlist view is the reference
     * table.
     */
    public PlaylistDropTarget(SoundPlayer dashboardDeck) {
        this.deck = dashboardDeck;
    }

    @Override
    public void drop(final DropTargetDropEvent dtde) {
        int indexInFa = -1;
        logger.info("Drop! " + dtde);
        // The drop is accepted before the handlers call getTransferData.
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
        PlaylistDropTarget target = (PlaylistDropTarget) (dtde.getSource());
        final PlayListTable tableA;
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            tableA = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable();
        } else {
            tableA = deck.getPlaylist().getView();
        }

        if (tableA != null) {
            tableA.getTableModel().getRowCount();
        }

        Transferable transferable = dtde.getTransferable();
        if (transferable != null) {
            // The first supported flavor wins, so a transferable offering several flavors takes
            // the archive path before the tree, track-list and file-list paths.
            if (transferable.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
                this.dropFromArchive(transferable, tableA, dtde);
            } else if (transferable.isDataFlavorSupported(TreeNodeTransferable.NODE_FLAVOR)) {
                this.dropFromTree(transferable, tableA, dtde);
            } else if (transferable.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
                this.dropFromDeck(transferable, tableA, dtde);
            } else {
                // Any other flavor is refused, and the method returns before the success calls
                // below.
                if (!transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    // bail
                    dtde.dropComplete(false);
                    return;
                }
                this.dropFiles(transferable, dtde, tableA, indexInFa);
            }

            // Reached for every handled flavor, even when the handler only logged an error and
            // returned.
            dtde.dropComplete(true);
            dtde.getDropTargetContext().dropComplete(true);
        }

    }

    /**
     * Loads every archive track into this deck with the first one selected. A flavor or I/O error
     * is logged and nothing loads. Always returns null.
     */
    private Track dropFromArchive(Transferable transferable, PlayListTable tableA, DropTargetDropEvent dtde) {
        ArrayList tracksFa = null;
        logger.info("dnd from FileArchive!");

        try {
            if (transferable.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
                tracksFa = (ArrayList) transferable
                        .getTransferData(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR);
            }
        } catch (UnsupportedFlavorException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        }
        Track3 selectedFile = null;
        if (tracksFa != null && tracksFa.size() > 0) {
            selectedFile = (Track3) tracksFa.get(0);
        }
        ArrayList items = Track.toTracks(tracksFa);
        DualSoundPlayer.getInstance().loadTracks(this.deck.getIndex(), items, selectedFile);
        return null;
    }

    /**
     * The group is read under GROUP_FLAVOR; if that flavor is refused, the exception is logged and
     * nothing loads. The group's files, collected recursively, load into this deck with the first
     * one selected.
     */
    private Track dropFromTree(Transferable transferable, PlayListTable tableA, DropTargetDropEvent dtde) {
        ArrayList tracksFa;
        tracksFa = null;
        logger.info("dnd from FileArchive-Tree to playlist " + tableA.getName());

        LibraryItem group;
        try {
            group = (LibraryItem) transferable
                    .getTransferData(TreeNodeTransferable.GROUP_FLAVOR);
        } catch (UnsupportedFlavorException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        }

        if (group == null) {
            return null;
        }

        // collect the files of the group and its children
        tracksFa = FileArchiveManager.getInstance().getFilesRecursive(
                group, true);

        Track3 selectedFile = null;

        if (tracksFa != null && tracksFa.size() > 0) {
            selectedFile = (Track3) tracksFa.get(0);
        }
        ArrayList items = Track.toTracks(tracksFa);

        DualSoundPlayer.getInstance().loadTracks(this.deck.getIndex(), items, selectedFile);
        return null;
    }

    /**
     * Reads the optional source playlist id (-1 when absent) and the dragged tracks, then either
     * reloads this deck from its own table or copies the tracks in.
     */
    private Track dropFromDeck(Transferable transferable, PlayListTable tableA, DropTargetDropEvent dtde) {
        Track[] tracksInCopy = null;
        PlayListTable tableInCopy = null;
        int playlistId = -1;
        try {
            if (transferable.isDataFlavorSupported(TrackListTransferable.PLAYLIST_ID_FLAVOR)) {
                playlistId = ((Integer) transferable
                        .getTransferData(TrackListTransferable.PLAYLIST_ID_FLAVOR)).intValue();
            }
            if (transferable.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
                tracksInCopy = (Track[]) transferable
                        .getTransferData(TrackListTransferable.TRACKS_FLAVOR);
            }
        } catch (UnsupportedFlavorException e) {
            this.logger.log(Level.WARNING, "", e);
            return null;
        } catch (IOException e) {
            this.logger.log(Level.WARNING, "", e);
            return null;
        }

        // SOURCE_PLAYLIST and SOURCE_ARCHIVE pick the views of players 1 and 2, and SOURCE_DECK_A
        // and SOURCE_DECK_B pick the tables of the file archive panel and the right file archive
        // panel. Any other id leaves the source table null.
        if (playlistId == PlayerPlaylist.SOURCE_PLAYLIST) {
            tableInCopy = DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView();
        } else if (playlistId == PlayerPlaylist.SOURCE_ARCHIVE) {
            tableInCopy = DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView();
        } else if (playlistId == PlayerPlaylist.SOURCE_DECK_A) {
            tableInCopy = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable();
        } else if (playlistId == PlayerPlaylist.SOURCE_DECK_B) {
            tableInCopy = PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable();
        }
        final ArrayList trackList = new ArrayList(Arrays.asList(tracksInCopy));

        final Track track;
        if (trackList.size() > 0) {
            track = (Track) trackList.get(0);
        } else {
            track = null;
        }
        // Under the equals contract a null source table does not match tableA, so an unknown id
        // takes the copy path.
        if (tableA.equals(tableInCopy)) {
            // reorder
            if (track == null) {
                // error !
                return null;
            }
            final SoundPlayer currentDeck = DualSoundPlayer.getInstance().getPlayer(this.deck.getIndex());
            // The deck is loaded with the reference table's item at the dragged track's row, not
            // with the dragged object itself.
            final int toIndex = tableA.getRowOf(track);
            // hole track vom Ziel
            final Track item = tableA.getItemAtRow(toIndex);
            // If no deck holds the track, or this deck does, the item loads directly without a
            // replace check.
            if (DualSoundPlayer.getInstance().getPlayerFor(track) == null
                    || DualSoundPlayer.getInstance().getPlayerFor(track).equals(currentDeck)) {
                currentDeck.loadTrack(item, true, new Runnable[0]);
            } else {

                boolean canSet = true;
                final SoundPlayer sourcePlayer = DualSoundPlayer.getInstance().getPlayerFor(track);
                // Player change
                if (sourcePlayer.isActive()) {
                    canSet = DualSoundPlayer.getInstance().canReplaceTrack(sourcePlayer, track
                            , false);
                }
                // Passed to loadTrack as a callback. When the target deck then holds this item, it
                // unloads the song of the player that getOtherPlayer returns for the target deck.
                final DeckMoveRunnable runnable = new DeckMoveRunnable(this, sourcePlayer,
                        currentDeck, item);
                // If replacing is refused, nothing loads, yet the drop is still reported complete.
                if (canSet) {
                    currentDeck.loadTrack(item, true, new Runnable[]{runnable});
                }
            }
        } else {
            // On the copy path all tracks load into this deck with the first one selected. On a
            // MOVE action with a known source table, they are also removed from that table.
            final int action = dtde.getDropAction();
            // copy, move
            ArrayList transferTrackList = Track.toTracks(trackList);
            DualSoundPlayer.getInstance().loadTracks(this.deck.getIndex(), transferTrackList, track);
            if (action == DnDConstants.ACTION_MOVE && tableInCopy != null) {
                // remove the moved tracks from the source table
                tableInCopy.removeItems(trackList, false);
            }
        }
        return null;
    }

    /**
     * indexInFa arrives as -1 and, if the deck has a track loaded, becomes that track's row in the
     * reference table. The files are added sorted at that row with a PlayAtIndexRunnable for the
     * same row: a current track at row 3 means insertion at 3 and a later load of row 3's item.
     */
    private Track dropFiles(Transferable transferable, DropTargetDropEvent dtde, PlayListTable tableA, int indexInFa) {
        Track iFile;
        iFile = null;
        try {
            List iFiles = (List) transferable
                    .getTransferData(DataFlavor.javaFileListFlavor);

            final Track track = this.deck.getTrack();
            if (track != null) {
                if (SystemPreferences.getInstance().isWaitlistMode()) {
                    indexInFa = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable()
                            .getRowOf(track);
                } else {
                    indexInFa = this.deck.getPlaylist().getView().getRowOf(track);
                }
            }
            final PlayAtIndexRunnable startTrackRunnable = new PlayAtIndexRunnable(this,
                    indexInFa);
            tableA.addFilesSorted(iFiles, indexInFa, true, startTrackRunnable);

            // Each plain file is also imported into the archive, or added to the current group
            // when importFile returns false; directories are skipped. The last Track built is
            // returned, though drop ignores it.
            for (Iterator iterator = iFiles.iterator(); iterator.hasNext();) {
                File file = (File) iterator.next();
                if (file.isFile()) {
                    iFile = new Track(file);
                    if (!FileArchiveManager.getInstance().importFile(iFile, true)) {
                        FileArchiveManager.getInstance().addToCurrentGroup(iFile);
                    }
                }
            }

        } catch (UnsupportedFlavorException e) {
            logger.log(Level.WARNING, "", e);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
        return iFile;
    }

    @Override
    public synchronized void dragEnter(DropTargetDragEvent dtde) {
        super.dragEnter(dtde);
    }

    /**
     * Accepts every drag as a copy whatever its flavor; refusal happens only in drop.
     */
    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        dtde.acceptDrag(DnDConstants.ACTION_COPY);
    }
}// eof
