/*
 * Turns a list of files into tracks on a background worker, inserts them into a playlist's model,
 * and then updates the view on the event thread. The constructor captures the view's track list,
 * the library singleton and a start index. doInBackground inserts each track at startIndex,
 * advances that index and collects the tracks in addedEntries. done() reads the list back through
 * get(), runs the callbacks and fires a rows-added event whose row numbers come from the final
 * startIndex. Playlist files are expanded into their entries only when append is true, and
 * directories add nothing.
 */
package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AddFilesTask extends CancellableWorker {
	private PlaylistData playlistModel;

    private List files;
	/**
	 * Insertion row for the next track. It is incremented after each insert, so after the run it
	 * points one past the last inserted row, which done() relies on.
	 */
	private int startIndex;
	private Runnable[] callbacks;
	private boolean append;
	private Logger logger = Logger.getLogger(getClass().getName());
	private FileArchiveManager library;
	private int fileCount;
	/**
	 * Tracks in the order they were inserted; doInBackground returns this list, and done()
	 * receives it through get().
	 */
	private ArrayList addedEntries;
	private PlayListTable playlistView;

	@Override
	public int getStepCount() {
		return fileCount;
	}

	public ArrayList getAddedEntries() {
		return addedEntries;
	}

    public AddFilesTask(PlayListTable playlistView, List files, int startIndex, boolean append, Runnable ... callbacks) {
        super();
        this.playlistView = playlistView;
        this.playlistModel = playlistView.getTrackList();
        this.files = files;
        this.startIndex = startIndex;
        this.callbacks = callbacks;
        fileCount = files.size();
        this.append = append;
        library = FileArchiveManager.getInstance();
        addedEntries = new ArrayList();
		// A negative start index is replaced by the size of the list getSelectedRows2() returns.
		if (startIndex < 0) {
			this.startIndex = playlistView.getSelectedRows2().size();
		}
	}

	/**
	 * Main task. Executed in background thread.
	 */
	@Override
	protected Object doInBackground() throws IOException {
		logger.info("add files " + fileCount + " to playlist " + playlistModel.getPlaylistId());

		// The maximum goes out before any per-file update, so a listener can size its progress
		// range first.
		firePropertyChange("progress_max", 0, fileCount);

		int index = 0;
		if (files != null) {
			if (fileCount > 0) {
				PlaylistIO playlistIO = new PlaylistIO();
				for (Object file : files) {
					// A stop returns the tracks added so far, so done() still reports them.
					if (isStopRequested()) {
						return addedEntries;
					}
					// Fired for every file, including directories and skipped playlists, so index
					// counts positions in the input list rather than tracks added.
					firePropertyChange("state_update", null, new FileStateUpdate((File) file, index));
					// playlists can refer to list of tracks
					if (!((File) file).isDirectory()) {
						if (PlaylistIO.isPlaylistFile((File) file)) {
							if (append) {
								// Each line read from the playlist becomes a Track; an entry whose
								// file is missing throws FileNotFoundException, is logged and
								// skipped, and does not advance startIndex.
								final ArrayList<String> entries = playlistIO.read((File) file);
								if (entries != null) {
									for (String entry : entries) {
										try {
                                            Track track3 = new Track(entry);
                                            library.addToCurrentGroup(track3);

                                            playlistModel.insertTrack(track3,startIndex);
											addedEntries.add(track3);
											startIndex++;
										} catch (FileNotFoundException e) {
											logger.log(Level.WARNING, "", e);
										}
									}
								}
							}
						} else {
							try {
                                // A single audio file is handled like one playlist entry: it goes
                                // to the library's current group, then into the model at
                                // startIndex.
                                Track track3 = new Track((File) file);
                                library.addToCurrentGroup(track3);
                                playlistModel.insertTrack(track3,startIndex);
								addedEntries.add(track3);
								startIndex++;
							} catch (FileNotFoundException e) {
								logger.log(Level.WARNING, "", e);
							}
						}
					}

					index++;
				}
			}
		}
		return addedEntries;
	}

	/**
	 * Executed in event dispatching thread
	 */
	protected void done() {
		// get() rethrows any failure from doInBackground. That failure is swallowed here and
		// leaves newValues null, so neither the callbacks nor the row event run.
		ArrayList newValues = null;

		try {
			Object object = get();
			newValues = (ArrayList) object;
		} catch (Exception e) {
		}

		if (newValues == null) {
			return;
		}

		for (Runnable callback : callbacks) {
			callback.run();
		}


        // Assumes the new tracks occupy the rows just before startIndex. Example: start 4 and
        // three tracks give a final startIndex of 7, so the rows are 7-3+0=4, 5 and 6.
        java.util.List<Integer> list = new ArrayList<Integer>(newValues.size());
        for (int i=0;i<newValues.size();i++ ){
            list.add(startIndex - newValues.size() + i);

        }
        playlistView.getTableModel().fireRowsAdded(newValues, list);
		MainWindow mw = MainWindow.getInstance();
		// Tracks were also added to the library's current group, so the group view is refreshed
		// after the playlist.
		mw.getContentPanel().getFileArchivePanel().refreshGroupView();
	}

}
