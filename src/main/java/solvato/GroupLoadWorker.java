/*
 * Background task that collects the tracks of the group selected in the popup menu's tree and,
 * back on the event thread, hands them to the archive panel for distribution across both players.
 * doInBackground chooses the source by item kind: session tracks for dated items, stored files for
 * the play history, and otherwise a sorted load that follows the archive table's sort column,
 * falling back to a recursive collection. It returns true only when a track list was obtained, and
 * done acts only on true.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.table.TableColumn;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.SortOrder;

class GroupLoadWorker extends SwingWorker {

	SoundPlayer leftSettings;
	SoundPlayer rightSettings;
	PlayListTable leftTrackSorter;
	PlayListTable rightTrackSorter;
	int sortColumnIndex = -1;
	int sortDirectionIndex = -1;
	ArrayList tracks;
	/**
	 * Passed unchanged to distributeToPlayers.
	 */
	final boolean appendMode;

	final FileArchivePopupMenu owner;

	GroupLoadWorker(FileArchivePopupMenu owner, boolean appendMode) {
		super();
		this.owner = owner;
		this.appendMode = appendMode;
	}

	@Override
	protected Object doInBackground() {
		leftSettings = MainWindow.getInstance().getPlayerDeck().getPlayer1();
		rightSettings = MainWindow.getInstance().getPlayerDeck().getPlayer2();
		LibraryItem group = owner.tree.getSelectedItem();
		// With nothing selected the result is false, and done does nothing.
		if (group == null) {
			return false;
		} else {
			// Dated items load their mixing-session tracks; the play history loads its files.
			if (group instanceof DatedNamedItem) {
				DatedNamedItem sessionItem = (DatedNamedItem) group;
				tracks = MixingSessionHistory.getInstance().getSessionTracks(sessionItem.getId(), true);
			} else {
				if (group.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
					tracks = FileArchiveManager.getInstance().getStore().getPlayHistoryFiles();
				} else {
					// we have groups that should be sorted
					TableColumn tableColumn = owner.controller.getFilearchiveModel().getSortedColumn();
					// The sorted load runs only when the archive table has a sort column. The
					// column's model index maps to a field name, and the direction defaults to
					// ASC, changing to DESC only when a sort order exists and is not ascending.
					if (tableColumn != null) {
						String sortColumnName = TrackFieldKeys.getFieldName(tableColumn.getModelIndex());
						String sortDirectionName = "ASC";
						SortOrder sortOrder = owner.controller.getFilearchiveModel().getSortOrder(tableColumn.getIdentifier());
						if (sortOrder != null) {
							if (sortOrder.isAscending()) {
								sortDirectionName = "ASC";
							} else {
								sortDirectionName = "DESC";
							}
						}
						// A column with no field name skips the sorted load and leaves tracks
						// null.
						if (sortColumnName != null) {
							Stopwatch stopwatch = new Stopwatch(true);
							stopwatch.start();
							tracks = FileArchiveManager.getInstance().loadFiles(group, true, sortColumnName, sortDirectionName);
							if (tracks != null) {
								stopwatch.printDuration(String.format("%s files gelesen.", tracks.size()));
							}
						}
					}
					// Covers a missing sort column, an unmapped field and a null result from
					// loadFiles.
					if (tracks == null) {
						// we have groups or the fast sorting has not succeed: simply to the loading
						tracks = FileArchiveManager.getInstance().getFilesRecursive(group, true);
					}

				}
			}
		}
		if (tracks == null) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	protected void done() {
		try {
			// get() returns the boolean from doInBackground and waits for it to finish, so tracks
			// is already set here. Exceptions from the background step are logged, and nothing is
			// distributed.
			if (!(Boolean) get()) {
				return;
			}
			FilearchivePanel.getInstance().distributeToPlayers(tracks, appendMode);
		} catch (InterruptedException ex) {
			owner.logger.log(Level.WARNING, "", ex);
		} catch (ExecutionException ex) {
			owner.logger.log(Level.WARNING, "", ex);
		}
	}
}
