/*
 * Background job that applies the edits chosen in a track edit dialog to a batch of tracks. For
 * each track, every field whose checkbox is ticked is copied from the dialog onto the track, tags
 * are written to the file only when that option is ticked, and archive.toggleFavorite is called on
 * the track. A progress dialog shows the current file and a running count, and the combined
 * success of those writes is returned after a task_done property change.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public class Id3EditTask extends SwingWorker {
    /**
     * Codes passed as the first argument to process, one to show a track and one to set the
     * progress count.
     */
    public static final int PROCESS_TRACK = 0;

    // defines what is being processed
    public static final int PROCESS_PROGRESS = 1;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private FileArchiveManager archive;
    private Track3[] tracks;
    private int trackCount = 0;
    private TrackEditDialog editPanel;
    private EditId3TagsProgressDialog progressDialog;
    private boolean pending;

    /**
     * True once either the progress dialog or this worker is cancelled; it is checked before each
     * track, so the current track always finishes.
     */
    public boolean isStopRequested() {
	return progressDialog.isCancelled() || this.isCancelled();
    }

    public Id3EditTask(TrackEditDialog editPanel, Track3[] tracks) {
	this.editPanel = editPanel;
	this.tracks = tracks;
	// tracks must be non-null here, because its length sizes the progress dialog.
	this.trackCount = this.tracks.length;
	progressDialog = new EditId3TagsProgressDialog(MainWindow.getInstance(),
	    trackCount);
	archive = FileArchiveManager.getInstance();
    }

    protected Object doInBackground() {
	boolean success = true;
	logger.info("Editing ID3-Tags of " + trackCount + " files...");
	progressDialog.setVisible(true);
	// Starts at 1, so the progress reported after the last of n tracks is n.
	int i = 1;
	if (tracks != null) {
	    for (Iterator iter = Arrays.asList(tracks).iterator(); iter
		.hasNext();) {
		Track3 track = (Track3) iter.next();

		if (isStopRequested()) {
		    break;
		}
		// show current file in progress dialog
		process(PROCESS_TRACK, track);
		// first set all additional tags on filecache
		if (editPanel.artistCheckBox.isSelected()) {
		    track.setArtist(editPanel.artistField.getText());
		}
		if (editPanel.titleCheckBox.isSelected()) {
		    track.setTitle(editPanel.titleField.getText());
		}
		if (editPanel.albumCheckBox.isSelected()) {
		    track.setAlbum(editPanel.albumField.getText());
		}
		if (editPanel.commentCheckBox.isSelected()) {
		    track.setComment(editPanel.commentArea.getText());
		}
		if (editPanel.yearCheckBox.isSelected()) {
		    track.setYear(editPanel.yearField.getText());
		}
		if (editPanel.trackNumberCheckBox.isSelected()) {
		    try {
			track.setTrackNumber(editPanel.trackNumberField.getText());
		    } catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		    }
		}
		if (editPanel.genreCheckBox.isSelected()) {
		    String genre = editPanel.genreField.getText();
		    // A genre not yet in the dialog's list is added and the list is saved to the genres
		    // file before the track is tagged; dance styles below follow the same steps.
		    if (!editPanel.genreList.contains(genre)) {
			editPanel.genreList.add(genre);
			editPanel.genreList.saveToDisk(SystemPreferences
			    .getInstance()
			    .g_getGenresListFile());
		    }
		    track.setGenre(genre);
		}
		if (editPanel.danceStyleCheckBox.isSelected()) {
		    String style = editPanel.danceStyleField.getText();
		    if (!editPanel.danceStyleList.contains(style)) {
			editPanel.danceStyleList.add(style);
			editPanel.danceStyleList.saveToDisk(SystemPreferences
			    .getInstance()
			    .g_getDanceStyleListFile());
		    }
		    track.setDanceStyle(style);
		}
		if (editPanel.versionCheckBox.isSelected()) {
		    track.setVersion(editPanel.versionField.getText());
		}
		if (editPanel.bpmCheckBox.isSelected()) {
		    track.setBpm(editPanel.bpmField.getText());
		}
		if (editPanel.meterCheckBox.isSelected()) {
		    track.setMeter((MeterEnum) editPanel.meterComboBox
			.getSelectedItem());
		}
		if (editPanel.ratingCheckBox.isSelected()) {
		    track.setRating(editPanel.ratingSlider.getRating());
		}
		if (editPanel.replayGainCheckBox.isSelected()) {
		    try {
			String rg = editPanel.replayGainField.getText();
			// Empty text, or text that Float cannot parse, stores 999; for example, "-3.5" stores
			// -3.5.
			if (rg.length() > 0) {
			    track.setReplayGain(Float.valueOf(rg)
				.floatValue());
			} else {
			    track.setReplayGain(999D);
			}
		    } catch (NumberFormatException e) {
			logger.log(Level.INFO,
			    "ReplayGain wrong format", e);
			track.setReplayGain(999D);
		    }
		}
		if (editPanel.saveToFileCheckBox.isSelected()) {
		    // Because of &=, one failed write keeps success false for the rest of the batch,
		    // though later tracks are still processed.
		    success &= TagManager.getInstance().saveTags(track);
		}
		success &= archive.toggleFavorite(track);
		if (!success) {
		    logger.info("Couldn't save id3 tag, maybe file is in use. add to queue.");

		}
		// set actual progress
		process(PROCESS_PROGRESS, new Integer(i));

		i++;
	    }
	}
	setProgress(100);
	firePropertyChange("task_done", false, true);
	return success;
    }

    /**
     * Takes a code and a payload; doInBackground calls it directly rather than through publish.
     */
    protected void process(Object... arg0) {
	switch (((Integer) arg0[0]).intValue()) {
	case PROCESS_TRACK:
	    Track3 track = (Track3) arg0[1];
	    progressDialog.showFile(track);
	    break;

	case PROCESS_PROGRESS:
	    int i = ((Integer) arg0[1]).intValue();
	    progressDialog.setProgress(i);
	    break;
	}
    }

}
