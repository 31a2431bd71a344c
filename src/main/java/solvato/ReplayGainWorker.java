/*
 * Computes replay gain for a list of tracks through FeatureFlags.calcReplayGain, shifted to the
 * user's reference volume, and stores changed values on the track, in its tags and in the archive.
 * Per-file progress goes through process; progress within a file goes through
 * ReplayGainProgressSetter. When the worker finishes, done runs the finish listeners.
 * processedCount is static, so the limit below counts tracks across all workers in the process.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public class ReplayGainWorker
extends SwingWorker
{
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private ArrayList tracks;
	ProgressDialog3 progressDialog;

	boolean flagA = false;
	boolean flagB = false;
	boolean flagC = false;
	boolean flagD = false;
	boolean flagE = false;
	boolean flagF = true;
	private int trackCount = 0;

	/* (non-Javadoc)
	 * 0: current file, 1: current #
	 */
	public static final int TYPE_TRACK = 0;
	public static final int TYPE_PROGRESS = 1;

    private SystemPreferences preferences;

    private Runnable[] finishListeners;

	/**
	 * Static and never reset in this code, so it grows across runs.
	 */
	public static int processedCount = 0;

	public ReplayGainWorker( ArrayList tracks, Runnable... finishListeners )
	{
		super();

        this.finishListeners = finishListeners;
        preferences = SystemPreferences.getInstance();

		this.tracks = tracks;
		if( tracks != null )
		{
			this.trackCount = tracks.size();
		}
		this.progressDialog = new ProgressDialog3( SkinKeyProvider.getParentFrame(), this.trackCount);
		// Set here because the native call in doInBackground reports through it.
		this.progressSetter = new ReplayGainProgressSetter (this);
	}

	protected Object doInBackground()
	{
		logger.info( "Calculating Replay Gain for " + this.trackCount + " files..." );

		this.progressDialog.setVisible( true );

		// Example: a reference volume of 92 adds 3 dB to every computed gain.
		double referenceOffset = preferences.getRGReferenceVolume() - 89.0;
		boolean skipAnalysedTracks = preferences.isRGSkipAnalysedTracks();


		int i = 1;
		Iterator iter = tracks.iterator();
		boolean replayGainAnalyzerLimitation =
			(FeatureFlags.isPremiumA() || FeatureFlags.isPremiumB());
		while( iter.hasNext() )
		{
			// When either flag is true and the shared count exceeds 20, a message is shown, the
			// bar is set to full and task_done is fired before returning.
			if (replayGainAnalyzerLimitation && ReplayGainWorker.processedCount > 20) {

				String dialogTitle = ConfigReader.getInstance().getText("general/dialogs/jdialog[@id='volume_normalisation_limitation']/title");
				String message = ConfigReader.getInstance().getText("general/dialogs/jdialog[@id='volume_normalisation_limitation']/message");
				Dialogs.showMessage(MainWindow.getInstance(), 360, message, dialogTitle);
				process(1, trackCount);
				firePropertyChange("task_done", false, true);
				return "done";
			}

			Track3 track = (Track3) iter.next();
			this.process( TYPE_TRACK, track );
			// A track is analysed when skipping is off, when its stored gain equals 999, or when
			// it is the only track in the list.
			if (!skipAnalysedTracks || track.getReplayGain() == 999 || tracks.size() <= 1) {

				double newReplayGain = referenceOffset + FeatureFlags.calcReplayGain (track.getFilePath(), this.progressSetter, this.progressDialog.getState());

				// Checked after the calculation, so a gain computed during a cancel is discarded.
				if (isAborted())
					break;
				// Tags and the archive are touched only when the exact double value differs.
				if( newReplayGain != track.getReplayGain() )
				{
					track.setReplayGain( newReplayGain );
					if (preferences.isSaveMetaInformationToFile()) {
						TagManager.getInstance().saveTags( track );
					}
					FileArchiveManager.getInstance().markAsPlayed( track );
				}
			}
			this.process( TYPE_PROGRESS, i );
			i++;
            // Counts skipped tracks as well as analysed ones.
            processedCount++;
		}
		firePropertyChange( "task_done", false, true );
		return "done.";
	}

    @Override
    protected void done()
    {
        // Each listener then runs once, in the order given, on the thread that calls done.
        super.done();
        if (finishListeners != null)
        {
            for( Runnable runnable : finishListeners )
            {
                runnable.run();
            }
        }
    }

    protected void process( final Object... chunks )
	{
		// chunks[0] selects the kind: TYPE_TRACK shows the file, and any other value treats
		// chunks[1] as the count.
		if( (Integer)chunks[0] == TYPE_TRACK )
			this.progressDialog.showCurrentFile( (Track3)chunks[1] );
		else
			this.progressDialog.setProgress( (Integer)chunks[1] );
	}

	private NativeSwingSetter progressSetter;

	public boolean isAborted() {
		return this.progressDialog.isCancelled() || isCancelled();
	}
}
