/*
 * Reloads tags for a list of tracks in the background while a dialog shows progress. For each
 * track it loads tags, calls the archive's toggleFavorite, waits on the event thread for
 * Id3TrackUpdateTask to broadcast the track, and then reports the finished count. process sends
 * every chunk to the event thread as an Id3ProgressTask. A cancel from the dialog or the worker
 * stops the loop before the next track.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class Id3TagReader extends SwingWorker {

	private Logger logger = Logger.getLogger (this.getClass().getName());
	private ArrayList tracks;
	ReloadId3TagsProgressDialog progressDialog;

	/* (non-Javadoc)
	 * 0: current file, 1: current #
	 */
	public static final int TYPE_TRACK = 0;
	public static final int TYPE_PROGRESS = 1;

	/**
	 * Stays 0 when the list is null. It sizes the dialog and the log message.
	 */
	private int trackCount;

	public Id3TagReader(ArrayList tracks) {
		super();
		this.tracks = tracks;
		if(tracks != null) {
			this.trackCount = tracks.size();
		}
		this.progressDialog = new ReloadId3TagsProgressDialog(MainWindow.getInstance(), this.trackCount);
	}

	protected Object doInBackground() throws Exception {
		logger.info("Reading " + this.trackCount + " ID3-Tags...");

		Stopwatch sw = new Stopwatch(true);
		sw.start();

		this.progressDialog.setVisible(true);

		FileArchiveManager fileArchive = FileArchiveManager.getInstance();
		// A 1-based count of finished tracks, reported after each one.
		int i = 1;
		Iterator iter = tracks.iterator();
		while( iter.hasNext() ) {

			if (this.isAborted())
				break;

			Track3 track = (Track3)iter.next();
			this.process(TYPE_TRACK, track);
			TagManager.getInstance().loadTags(track);

			fileArchive.toggleFavorite(track);

			// Blocks until listeners have seen this track before the next one is loaded.
			// Exceptions from the wait leave doInBackground through its throws clause.
			SwingUtilities.invokeAndWait (new Id3TrackUpdateTask (this, track));

			this.process(TYPE_PROGRESS, i);
			i++;
		}

		firePropertyChange ("task_done", false, true);
		return true;
	}

	protected void process(final Object... chunks) {
		SwingUtilities.invokeLater (new Id3ProgressTask (this, chunks));
	}

	public boolean isAborted() {
		return this.progressDialog.isCancelled() || isCancelled();
	}
}
