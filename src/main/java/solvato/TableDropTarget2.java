/*
 * A DropTarget that is its own listener for a playlist table, given either as the table itself or
 * as a scroll pane whose view is a PlayListTable2. dragEnter inspects the dragged flavors and the
 * source playlist id, then stores whether to reject the drag and which action to offer. dragOver
 * replays that decision on each move, turns the pointer position into an insertion row and stores
 * it with setDropIndex. performDrop dispatches on flavor to helpers that insert archive entries,
 * library groups, dropped files or another table's tracks at that row. State passes between these
 * calls through fields, so dragOver depends on dragEnter having run first.
 */
package solvato;

import ch.randelshofer.quaqua.osx.OSXClipboardTransferable;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.apache.commons.io.IOUtils;

public class TableDropTarget2 extends DropTarget implements DropTargetListener  {
    private Logger logger = Logger.getLogger(getClass().getName());

    private JComponent component;
    /**
     * Insertion row from the latest dragOver; -1 makes the helpers append instead of insert.
     */
    private int dropIndex = -1;
    private int selectedRow = -1;
    /**
     * Decided once in dragEnter and applied on every dragOver of the same drag.
     */
    private boolean rejectDrag = false;
    private PlayListTable playlistView;
    private PlaylistCellRenderer helper;
    private int hoverRow;
    /**
     * Source playlist id read in dragEnter for track drags; archive drags set it to 0.
     */
    private int flavorType = 0;
    private boolean internalDrag = false;
    /**
     * Action that dragOver offers with acceptDrag, chosen by flavor in dragEnter.
     */
    private int dropAction = DnDConstants.ACTION_NONE;


    public TableDropTarget2(JComponent tableView) {
        super();
        component = tableView;
    }


    /**
     * Only works where the native clipboard code is available. It looks for a flavor named
     * com.apple.itunes.metadata, pulls the text between <key>Location</key><string> and </string>,
     * and returns it as a File, or null when nothing is found. Read errors are printed, and the
     * search moves on to the next flavor.
     */
    private File readItunesLocation() {
        if (!OSXClipboardTransferable.isNativeCodeAvailable()) {
            return null;
        }

        OSXClipboardTransferable t = new OSXClipboardTransferable();
        DataFlavor[] df = t.getTransferDataFlavors();
        for (DataFlavor dataFlavor : df) {
            if (dataFlavor.getHumanPresentableName().equalsIgnoreCase("com.apple.itunes.metadata")) {
                try {
                    ByteArrayInputStream s = (ByteArrayInputStream) t.getTransferData(dataFlavor);
                    String content = IOUtils.toString(s);
                    IOUtils.closeQuietly(s);

                    // The group is greedy and . does not cross line breaks, so the capture runs to
                    // the last </string> on the same line as the key.
                    Pattern pattern = Pattern.compile("<key>Location</key><string>(.*)</string>");
                    Matcher matcher = pattern.matcher(content);
                    boolean b = matcher.find();
                    // A flavor with no Location key is skipped so the remaining flavors are still
                    // searched.
                    if (!b) {
                        continue;
                    }
                    String group = matcher.group(1);
                    if (group == null) {
                        return null;
                    }
                    File locationFile = new File(group);
                    System.out.println("locationFile = " + locationFile);
                    return locationFile;
                } catch (UnsupportedFlavorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
        return null;

    }

    @Override
    public synchronized void dragEnter(DropTargetDragEvent dtde) {

        // The destination type is read from the table, whether given directly or behind a scroll
        // pane.
        boolean reject = false;
        DataFlavor flavor = null;


        Transferable t = dtde.getTransferable();
        int destinationFlavorType = 0;

        PlayListTable pt = null;
        // Resolves the destination table, which is needed for its playlist id. If the component is
        // neither a scroll pane nor a PlayListTable, pt stays null and so does playlistView.
        if (component instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) component;
            JViewport viewport = scrollPane.getViewport();
            Component view = viewport.getView();
            pt = (PlayListTable2) view;
            destinationFlavorType = pt.getPlaylistId();
        }
        if (component instanceof PlayListTable) {
            PlayListTable table = (PlayListTable) component;
            pt = table;
            destinationFlavorType = table.getPlaylistId();
        }

        playlistView = pt;


        if (t != null) {
            if (t.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
                if (t.isDataFlavorSupported(TrackListTransferable.PLAYLIST_ID_FLAVOR)) {
                    try {
                        flavorType = (Integer) t.getTransferData(TrackListTransferable.PLAYLIST_ID_FLAVOR);
                        // Source id 3 is rejected over destinations 0, 1 and 2, and destination 3
                        // rejects sources 1 and 2. For example, source 3 onto destination 1 is
                        // rejected, while source 4 onto destination 3 is allowed. If reading the
                        // id fails, flavorType keeps its earlier value and the drag is not
                        // rejected.
                        if (flavorType == 3 && (destinationFlavorType == 1 || destinationFlavorType == 2 || destinationFlavorType == 0)) {
                            reject = true;
                        } else if (destinationFlavorType == 3 && (flavorType == 1 || flavorType == 2)) {
                            reject = true;
                        }
					} catch (UnsupportedFlavorException e) {
						logger.log(Level.WARNING, "", e);
					} catch (IOException e) {
						logger.log(Level.WARNING, "", e);
					}
                }
                // Track drags and unknown flavors offer copy or move; archive entries and library
                // groups offer copy only.
                dropAction = DnDConstants.ACTION_COPY_OR_MOVE;
            } else if (t.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
                flavorType = 0;
                internalDrag = true;
                dropAction = DnDConstants.ACTION_COPY;
            } else if (t.isDataFlavorSupported(TreeNodeTransferable.GROUP_FLAVOR)) {
                internalDrag = true;
                dropAction = DnDConstants.ACTION_COPY;
            } else {
                dropAction = DnDConstants.ACTION_COPY_OR_MOVE;
            }
        }

        System.out.println("reject = " + reject);
        if (reject) {
            // The rejection is also recorded in the field so that dragOver keeps refusing while
            // the pointer moves.
            dtde.rejectDrag();
            rejectDrag = true;
        } else {
            rejectDrag = false;
        }
    }

    @Override
    public synchronized void dragExit(DropTargetEvent dte) {

        super.dragExit(dte);
        // Relies on playlistView having been set by dragEnter; it clears the drop highlight and
        // drop location when the pointer leaves.
        playlistView.setEnabled(true);
        playlistView.setDropRow(-1);
        playlistView.setDropLocation(null);
    }

    @Override
    public synchronized void dragOver(DropTargetDragEvent dtde) {

        if (rejectDrag) {
            dtde.rejectDrag();
            return;
        }
        dtde.acceptDrag(dropAction);
        PlayListTable pt = null;
        if (component instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) component;
            JViewport viewport = scrollPane.getViewport();
            Component view = viewport.getView();
            pt = (PlayListTable2) view;
        }
        if (component instanceof PlayListTable) {
            PlayListTable table = (PlayListTable) component;
            hoverRow = table.getPlaylistId();
            pt = table;
        }
        int row = pt.rowAtPoint(dtde.getLocation());
        pt.getPlaylistRenderer();
        pt.getRatingRenderer();

        // is row in upper or bottom half?
        Rectangle cellRect = pt.getCellRect(row, 0, true);
        Point location = dtde.getLocation();

        // The pointer in the lower half of a row moves the insertion point below it. With 20px
        // rows, row 3 spans y 60 to 80: y=72 is 12 past the top, which exceeds 10, so the index is
        // 4, while y=65 keeps index 3. The second test requires the pointer to be inside the cell.
        if (location.getY() - cellRect.getY() > cellRect.getHeight()/2 && location.getY()<cellRect.getY()+cellRect.getHeight()) {
            row++;
        }

        // The same row is stored for performDrop and shown as the highlight, so the drop lands
        // where the user saw it.
        setDropIndex(row);

        pt.setDropRow(row);
        pt.autoscroll(dtde.getLocation());
    }


    @Override
    public void drop(DropTargetDropEvent dtde) {

               logger.info("Drop! "+dtde);
        // The drop is accepted before its content is inspected; an unrecognised or unresolvable
        // drop is then ended with dropComplete(false).
        dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
        performDrop(dtde);
    }

    private void performDrop(DropTargetDropEvent dtde) {
        boolean success;
        PlayListTable playListTableTo = null;
        DataFlavor flavor = null;
        int selectedRowDest = -1;
        int selectedRowSrc = -1;
        TableDropTarget2 tableDropTargetFrom = (TableDropTarget2) dtde.getSource();
        logger.info("tableDropTargetFrom="+tableDropTargetFrom);

        if (component instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) component;
            JViewport viewport = scrollPane.getViewport();
            Component view = viewport.getView();
            playListTableTo = (PlayListTable2) view;
            logger.info("playListTableTo = "+playListTableTo);
        } else  if (component instanceof PlayListTable) {
			playListTableTo = (PlayListTable) component;
			// we want the origin DropTarget
			logger.info("tableDropTargetFrom = "+tableDropTargetFrom.getComponent());

		}

        // A component that resolves to no table cannot take the drop, so the drop is reported as
        // failed.
        if (playListTableTo == null){
            dtde.dropComplete(false);
            return;
        }

        // Clears the drop-row highlight before anything is inserted.
        playListTableTo.setDropRow(-1);

        selectedRow = playListTableTo.getSelectedRow();

        int selectedIndexTo = playListTableTo.getTableModel().getRowCount();

        logger.info("component: " + component);
        Transferable tr = dtde.getTransferable();
        if (tr != null) {

            Track3 createdEntry;
            // Flavors are tested in a fixed order: archive entries, tree node, tracks, then the
            // file list. A transferable that offers several flavors is handled by the first one
            // that matches.
            if (tr.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
				createdEntry = dropArchiveEntries(tr, playListTableTo, dtde);
			} else if (tr.isDataFlavorSupported(TreeNodeTransferable.NODE_FLAVOR)) {
				createdEntry = dropArchiveNode(tr, playListTableTo, dtde);
			} else if (tr.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
				// we have dragged items from a playlist-viewer
				if (tr.isDataFlavorSupported(TrackListTransferable.PLAYLIST_ID_FLAVOR)) {

				    DualSoundPlayer dualSoundPlayer;
				    WishListPanel playerPanel;
				    PanelRegistry registry;
					int playlistId = -1;
					try {
						playlistId = (Integer) tr.getTransferData(TrackListTransferable.PLAYLIST_ID_FLAVOR);
                        // The source table is found from the source playlist id. Ids 1 and 2 are
                        // the playlist tables of DualSoundPlayer's two players, 4 is the right
                        // panel's playlist, and 3 is the file archive panel's playlist. Any other
                        // id copies nothing, but the drop still completes as successful.
                        if (playlistId == 1) {
                            dualSoundPlayer = DualSoundPlayer.getInstance();
							SoundPlayer player1 = dualSoundPlayer.getPlayer1();

							PlaylistPanel playerPeer = player1.getPlaylist();
							PlayListTable playList = playerPeer.getPlaylistTable();

							copyPlaylistData(tr,playList,playListTableTo,dtde);
						} else if (playlistId == 2) {
                            dualSoundPlayer = DualSoundPlayer.getInstance();
							SoundPlayer player2 = dualSoundPlayer.getPlayer2();
							PlaylistPanel playerPeer = player2.getPlaylist();
							PlayListTable playListFrom = playerPeer.getPlaylistTable();
							copyPlaylistData(tr,playListFrom,playListTableTo,dtde);
						} else if (playlistId == 4){
							playerPanel = PanelRegistry.getInstance().getFaRightPanel();
                            PlayListTable playlistTableFrom = playerPanel.getPlaylistPanel().getTable();
                            copyPlaylistData(tr,playlistTableFrom,playListTableTo,dtde);
                        } else if (playlistId == 3){
                            // activePlaylistTable
                            registry = PanelRegistry.getInstance();
                            WaitListPanel fileArchivePanel = registry.getFileArchivePanel();
                            PlaylistPanel2 activePlaylistPanel = fileArchivePanel.getPlaylistPanel();
                            PlayListTable playlistTableFrom = activePlaylistPanel.getTable();

                            copyPlaylistData(tr, playlistTableFrom,  playListTableTo, dtde);
                        }

					} catch (UnsupportedFlavorException e) {
						logger.log(Level.WARNING, "", e);
					} catch (IOException e) {
						logger.log(Level.WARNING, "", e);
					}

				}
            } else if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				// files from explorer were added
				createdEntry = dropFiles(tr, dtde, playListTableTo);
			} else {

                logger.info("Drag from unknown source. drop-action = "+dtde.getDropAction());
				dtde.dropComplete(false);
				return;
			}

			// Every recognised flavor reports success here, even when its helper logged a failure
			// and returned null.
			success = true;


			if (selectedRow == -1) {
				selectedRowDest = selectedIndexTo;
			}
            else{
                selectedRowDest = selectedRow;
            }


			dtde.dropComplete(success);
		} else {
			dtde.rejectDrop();

			success = false;

            dtde.dropComplete(success);
        }
    }


    /**
     * drop from JTree
     */
    private Track3 dropArchiveNode(Transferable transferable, PlayListTable playlistView, DropTargetDropEvent dtde) {
        Track3 track = null;
        logger.info("dnd from FileArchive-Tree to playlist " + playlistView.getPlaylistId());
        LibraryItem libraryItem;
        try {
            libraryItem = (LibraryItem) transferable.getTransferData(TreeNodeTransferable.GROUP_FLAVOR);
		} catch (UnsupportedFlavorException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}

		if (libraryItem==null) {
			return null;
		}


        // fetch all child entries
        ArrayList<Track3> entries2 = FileArchiveManager.getInstance().getFilesRecursive(libraryItem, true);

        if (dropIndex == -1) {
			playlistView.addItems(entries2);
		}
			else

        {
			playlistView.addItemsAt(Track.toTracks(entries2), dropIndex);
		}



		// The list is checked for null and emptiness only when choosing the return value.
		if (entries2 != null && entries2.size() != 0) {
			track = entries2.get(entries2.size() - 1);
		}
		return track;
	}

	/**
	 * First adds every dropped file to the view, sorted, at dropIndex. Then each regular file
	 * becomes a Track3 that is imported into the library; when importFile returns false, the track
	 * is added to the current group instead. It returns the Track3 of the last regular file, or
	 * null.
	 */
	private Track3 dropFiles(Transferable transferable, DropTargetDropEvent dtde, PlayListTable playlistView) {
		List<File> list2drop;
		Track3 track = null;
		try {
			list2drop = (List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor);
			playlistView.addFilesSorted(list2drop, dropIndex, true);

			for (File file : list2drop) {

                if (file.isFile()) {
					track = new Track3(file);
					// add entry to library
                    boolean imported = FileArchiveManager.getInstance().importFile(track, true);
					if (!imported) {
                        FileArchiveManager.getInstance().addToCurrentGroup(track);
					}
				}
			}

		} catch (UnsupportedFlavorException e) {
			logger.log(Level.WARNING, "", e);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		return track;
	}

    /**
     * drop of entries from the FileArchive
     */
    private Track3 dropArchiveEntries(Transferable transferable, PlayListTable playListTableTo, DropTargetDropEvent dtde) {
        // Archive entries are appended unchanged when there is no drop row, and are converted with
        // Track.fromTrack before insertion at a drop row.
        ArrayList<Track3> list2drop = null;
        Track3 track = null;
        logger.info("dnd from FileArchive!");
        try {
            if (transferable.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
				list2drop = (ArrayList) transferable.getTransferData(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR);
			}
            if (dropIndex == -1) {
                playListTableTo.addItems(list2drop);
            } else {
                ArrayList tracks = new ArrayList(list2drop.size());
                for (Track3 track3 : list2drop){
                    tracks.add(Track.fromTrack(track3));
                }
                playListTableTo.addItemsAt(tracks, dropIndex);
            }


            // Returns the last dropped entry; an empty list gives i = -1 and a null result.
            final int i = list2drop.size() - 1;
            if (i >= 0) {
				track = list2drop.get(i);
			}
		} catch (UnsupportedFlavorException e) {
			logger.log(Level.WARNING, "", e);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		return track;
	}

    /**
     * Copies or moves the dragged tracks from playlistTable, the source, into playlistView, the
     * destination. The outcome depends on the drop action, on whether dropIndex is set, and on
     * whether source and destination are the same table. It returns the last dragged track.
     */
    private Track3 copyPlaylistData(Transferable transferable, PlayListTable playlistTable, PlayListTable playlistView, DropTargetDropEvent dtde) {
		Track tracks[] = null;
        int playlistId = -1;
		try {
			if(transferable.isDataFlavorSupported(TrackListTransferable.PLAYLIST_ID_FLAVOR)) {
                ((Integer) transferable.getTransferData(TrackListTransferable.PLAYLIST_ID_FLAVOR)).intValue();
			}
			if(transferable.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
				tracks = (Track[]) transferable.getTransferData(TrackListTransferable.TRACKS_FLAVOR);
			}

		} catch (UnsupportedFlavorException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
        int selectedRowDest = playlistTable.getSelectedRow();
        int selectedIndexTo = this.dropIndex;
		final int action = dtde.getDropAction();



		Track createdEntry = null;

        final ArrayList<Track> tmpList = new ArrayList<Track>(tracks.length);
        Collections.addAll(tmpList, tracks);
		// Without a drop row, a move between different tables removes the tracks from the source
		// and appends them to the destination. A move within one table reinserts the tracks at the
		// size of getSelectedRows2() minus the number moved. A copy appends fresh copies.
		if (selectedIndexTo == -1) {

            if (action == DnDConstants.ACTION_MOVE) {
                final boolean differentViewers = playlistTable.equals(playlistView) == false;
                if (differentViewers) {
                    playlistTable.removeItems(tmpList, playlistTable.equals(playlistView));
                    playlistView.addItems(tmpList);
				} else {
					int newRow = playlistView.getSelectedRows2().size() - tmpList.size();
					playlistTable.insertItems(tmpList, newRow, !SystemPreferences.getInstance().isShowPlayerInterruptConfirmation());
				}

            } else if (action == DnDConstants.ACTION_COPY) {
				// unique id for each entry of the playlist
                final ArrayList trackList = Track.copyTracks(tmpList);

                playlistView.addItems(trackList);


			}
        } else if (action == DnDConstants.ACTION_MOVE) {
            if (playlistTable.equals(playlistView)) {
                // Inside one table, removing rows above the drop point shifts that point up. With
                // row 2 selected, drop index 6 and two tracks moved, the tracks are inserted at 4.
                if (selectedRowDest < selectedIndexTo) {
                    selectedIndexTo = selectedIndexTo - tmpList.size();
                }
                playlistTable.insertItems(tmpList, selectedIndexTo, false);
            } else {
                // Between different tables, the tracks are removed from the source before being
                // inserted into the destination at the drop row.
                playlistTable.removeItems(tmpList, !SystemPreferences.getInstance().isShowPlayerInterruptConfirmation());
                playlistView.addItemsAt(tmpList, selectedIndexTo);
			}
		} else if (action == DnDConstants.ACTION_COPY) {

            // A copy inserts new track objects through the table model at dropIndex, so the source
            // rows stay where they are.
            playlistView.getTableModel().insertTracks(Track.copyTracks(tmpList), dropIndex);
        }



		if (createdEntry != null) {
			playlistView.getPlaylistPanel().getPlaylistTable().select(createdEntry);
		}

        if (!playlistTable.equals(playlistView)) {

        }

		// The returned entry is the last dragged track, or null when the array is empty.
		if (tracks.length != 0) {
			createdEntry = tracks[tracks.length - 1];
		}
		return createdEntry;
	}


    public void setDropIndex(int dropIndex) {
        // Written by dragOver on every pointer move and read by the drop helpers.
        this.dropIndex = dropIndex;
    }
}
