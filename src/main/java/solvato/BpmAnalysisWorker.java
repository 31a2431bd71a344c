/*
 * Runs BPM analysis over a list of tracks on a background thread while a ProgressDialog shows the
 * current file and count. doInBackground skips any track loaded in either player and hands the
 * others to analyzeTrack. analyzeTrack reuses a stored WaveformCache or opens the file through
 * FeatureFlags and runs the native analyzer, which fills a new cache with waveform samples and
 * beat events. The BPM comes from the analyzer or from cached beats, an optional meter comes from
 * detectMeter, and saveAnalysis writes any change back. computeMaxWidths must run before
 * analyzeTrack, because the static widths it sets gate the analysis and size its buffer.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.model.pn.BeatEvent;
import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class BpmAnalysisWorker
extends SwingWorker {

	/* (non-Javadoc)
	 * 0: current file, 1: current #
	 */
	public static final int TYPE_TRACK = 0;
	public static final int TYPE_PROGRESS = 1;

	protected Logger logger = Logger.getLogger (this.getClass().getName());
	protected ArrayList tracks;
	/**
	 * Package-visible so BpmProgressSetter can reach the progress bar during native analysis.
	 */
	protected ProgressDialog progressDialog;

	/**
	 * Passed to the native analyzer, which reports progress within one file through it.
	 */
	protected NativeSwingSetter progressSetter = new BpmProgressSetter (this);

	/**
	 * Doubles the value while it is under the minimum, then halves it while it is over a positive
	 * maximum; a maximum of 0 or less removes the upper bound. With range 70–140, 45 becomes 90
	 * and 300 becomes 75. Halving runs last, so with a range narrower than a factor of two, 130 in
	 * 100–120 ends at 65. Non-positive input returns 0.
	 */
	public static double /* bpm */ normalizeBpm (final double bpm) {
		if (bpm <= 0)
			return 0; // unknown

		BpmRange bpmRange = SystemPreferences.getInstance().getBPMRange();

		double result = bpm;
		while (result < bpmRange.min)
			result *= 2;
		while (bpmRange.max > 0 && result > bpmRange.max)
			result /= 2;

		return result;
	}

	/**
	 * Static and shared by all workers; both stay 0 until computeMaxWidths runs, and analyzeTrack
	 * refuses to work while pixelWidth is 0 or less.
	 */
	private static int baseWidth, pixelWidth;
	private static void computeMaxWidths () {
		baseWidth = 0;
		// Takes the wider of the two players' waveform views, measured inside their left and right
		// insets.
		for (int num : new int[] { 1, 2 }) {
			WaveformSeekBar waveformSeekBar = DualSoundPlayer.getInstance().getPlayer (num).getWaveformView ();
			baseWidth = Math.max (baseWidth, waveformSeekBar.getWidth() - waveformSeekBar.getInsets().left - waveformSeekBar.getInsets().right);

		}
		pixelWidth = baseWidth;
		// pixelWidth becomes at least half the widest screen: views of 800 px and a 1920 px screen
		// give 960. Any failure here, such as having no screen, leaves it equal to baseWidth.
		try {
			GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			for (GraphicsDevice device : screenDevices)
				pixelWidth = Math.max (pixelWidth, device.getDefaultConfiguration().getBounds().width / 2);
		} catch (Throwable t) {
			// NOP
		}
	}

	public BpmAnalysisWorker () {

	}

	public BpmAnalysisWorker (ArrayList _tracks) {
		this();
		this.tracks = _tracks;
		this.progressDialog = new ProgressDialog (MainWindow.getInstance(), _tracks);
	}

	protected Object doInBackground () {
		if (this.tracks == null)
			return false;

		this.progressDialog.setVisible (true);

		// When either flag is true, only the first 20 tracks are handled; at index 20 a message is
		// shown and the loop ends.
		boolean bpmAnalyzerLimitation =
			(FeatureFlags.isPremiumA() || FeatureFlags.isPremiumB());

		computeMaxWidths ();

		for (int i = 0; i < this.tracks.size() && !isAborted(); i++) {
			if (bpmAnalyzerLimitation && (i >= 20)) {

				String dialogTitle = ConfigReader.getInstance().getText("general/dialogs/jdialog[@id='bpm_cal_limitation']/title");
				String message = ConfigReader.getInstance().getText("general/dialogs/jdialog[@id='bpm_calculator_limitation']/message");
				Dialogs.showMessage(MainWindow.getInstance(), 360, message, dialogTitle);
				break;
			}

			final Track3 track = (Track3)tracks.get (i);

			this.process (TYPE_TRACK, track);

			// Tracks loaded in a player are not analysed, but they still advance the progress
			// count.
			if (!DualSoundPlayer.getInstance().getPlayer1().isCurrentSong(track) && !DualSoundPlayer.getInstance().getPlayer2().isCurrentSong(track)) {
				analyzeTrack (track);
			}

			this.process (TYPE_PROGRESS, i + 1);
		}

		// Sets the bar to the full size even after a limit stop or a cancel.
		this.process (TYPE_PROGRESS, this.tracks.size());
		firePropertyChange ("task_done", false, true);
		return true;
	}

	private boolean analyzeTrack (Track3 track) {
		// Needs computeMaxWidths to have set pixelWidth; a missing path or track also returns
		// false without saving anything.
		if (pixelWidth <= 0 || track == null || track.getFilePath() == null || track.getFilePath().length() <= 0) {
			logger.warning("Bad call of analyzeFile");
			return false;
		}

		double calculatedBPM = 0.0;
		WaveformCache waveformCache = WaveformCache.load (track.getFilePath(), 0L);

		long avid = 0;
		// The native pass runs only when there is no usable cache (missing, empty, or narrower
		// than baseWidth) or when the list holds a single track. Otherwise the cached beats are
		// used further down.
		if (waveformCache == null || waveformCache.isEmpty()
		|| waveformCache.getWaveformSize() < baseWidth
		|| tracks.size() <= 1) {

			try {
				// A zero handle means the open failed. This return and the one for zero length
				// skip the BPM and meter saving entirely.
				if ((avid = FeatureFlags.openFile (track.getFilePath())) == 0) {
					logger.warning("openFileUnicode failed");
					return false;
				}

				try {
					// If the native length call is missing, the track keeps its stored length.
					track.setLength (FeatureFlags.getLength (avid));
				} catch (UnsatisfiedLinkError exc) {
					logger.log(Level.WARNING, "", exc);
				}

				if (track.getLength() <= 0) {
					logger.warning ("songLength is 0");
					return false;
				}


				// Example: a 240000 ms track over 960 pixels gives 250 ms per pixel.
				double msPerPixel = track.getLength() / (double)pixelWidth;
				WaveAnalyzerOptions options =	new WaveAnalyzerOptions (WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_WAVEDATA | WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_BEATTRACK);

				options.setBPMPrecision (SystemPreferences.getInstance().mixer_getBPMAnalysisPrecision().value);
				options.setMinBPM   (SystemPreferences.getInstance().getBPMRange().min);
				options.setMaxBPM   (SystemPreferences.getInstance().getBPMRange().max);
				options.setStartCalcPositionMs (0);
				options.setEndCalcPositionMs (	(int)track.getLength());
				options.setMsPerPixel (msPerPixel);
				WaveAnalyzerResult result = new WaveAnalyzerResult();
				// Four bytes per pixel, matching the min/max/avg/bright groups that
				// fillWaveformCache reads.
				result.setTargetBuffer (NativeBuffers.allocateBuffer (pixelWidth * 4));

				long retval = FeatureFlags.analyzeData (this.progressSetter, this.progressDialog.getContext(), avid, options, result, false);

				// A return value of 1 marks success. A cancel during the call also discards the
				// result.
				if (retval == 1 && !this.progressDialog.isCancelled()) { // analysis OK
					// When waveformCache is null, fillWaveformCache builds and saves its own
					// cache. The local variable here stays null.
					fillWaveformCache (waveformCache, result, track);
					calculatedBPM = result.getBPM();
				} else {
					logger.warning ("analyzeData returned " + retval);
				}

			} catch (Throwable th) {
			} finally {
				// Runs on every exit from the try, including the early returns, so each opened
				// handle is closed.
				if (avid != 0) {
					FeatureFlags.closeFile (avid);
				}
			}
		}

		// BPM is computed unless the track already has one and the preference says to skip
		// analysed tracks.
		boolean doCalcBPM = !((track.getBpm() > 0) && SystemPreferences.getInstance().mixer_isBPMCalculationSkipAnalysedTracks());
		// A meter is computed only for an unset or default meter, and only when the debug flag is
		// on.
		boolean doCalcMeter = ((track.getMeter() == null) || (track.getMeter() == MeterEnum.METER_DEFAULT)) && DebugFlags.getBoolean ("test.calc_meter_on_analyse", false);
		if (doCalcBPM || doCalcMeter) {
			// When only the meter is computed, BPM is forced to 0 so saveAnalysis leaves the
			// stored BPM unchanged.
			if (!doCalcBPM) {
				calculatedBPM = 0.0;

			} else if (calculatedBPM <= 0 && waveformCache != null && waveformCache.beatEvents != null) {
				// This fallback covers the case where the native pass did not run or produced no
				// BPM.
				calculatedBPM = TempoAnalyzer.getBpm (waveformCache.beatEvents);
			}

			MeterEnum calculatedMeter = null;
			if (doCalcMeter && waveformCache != null) {
				calculatedMeter = detectMeter (waveformCache.beatEvents, waveformCache.firstBeat, track.getSongEndMs());
			}
			saveAnalysis (track, calculatedBPM, calculatedMeter);
		}
		return true;
	}

	/** @return null: unknown meter     */
	private static MeterEnum detectMeter (final ArrayList beats, final int skipBeats, long calculateEndMs) {
		// Returns null when there are no beats. The count excludes the first skipBeats beats and
		// every trailing beat whose key-down time is at or after calculateEndMs, and the meter is
		// chosen by divisibility. A count of 36 gives METER_EVEN_3_4 through the 12-but-not-16
		// branch, and 48 gives METER_ODD_4_4. For 23, the remainders are 7 against 11, which also
		// gives METER_ODD_4_4. A count of 10 has equal remainders and gives null.
		if (beats == null || beats.size() <= 0)
			return null;
		int count = beats.size();
		if (skipBeats > 0) {
			count -= skipBeats;
		}

		if (calculateEndMs > 0) {
			for (int i = beats.size() - 1; i >= 0; --i) {
				if (((BeatEvent)beats.get(i)).getKeyDown() < calculateEndMs)
					break;
				--count;
			}
		}

		boolean is3 = (count % 3 == 0);
		boolean is4 = (count % 4 == 0);
		boolean is12 = (count % 12 == 0);
		boolean is16 = (count % 16 == 0);
		if (is3 && !is4) {
			return MeterEnum.METER_EVEN_3_4;
		} else if (is4 && !is3) {
			return MeterEnum.METER_ODD_4_4;
		} else if (is12 && !is16) {
			return MeterEnum.METER_EVEN_3_4;
		} else if (is16 || count % 16 < count % 12) {
			return MeterEnum.METER_ODD_4_4;
		} else {
			return null;
		}
	}

	/**
	 * Each 4-byte group becomes one sample. min and max are squared and scaled, so min −64 becomes
	 * −32 and max 127 stays 127. avg and bright are stored as they are. Returns the result of
	 * saving the cache under the track's path and length.
	 */
	private static boolean fillWaveformCache (WaveformCache cache, final WaveAnalyzerResult result, final Track3 track) {
		if (result == null || track == null)
			return false;
		if (cache == null)
			cache = new WaveformCache();
		cache.allocateWaveform (result.getTargetBuffer().capacity() / 4);

		int bytePos = 0, samplePos = 0;
		while (bytePos < result.getTargetBuffer().capacity()) {
			byte min = result.getTargetBuffer().get (bytePos++);
			byte max = result.getTargetBuffer().get (bytePos++);
			byte avg = result.getTargetBuffer().get (bytePos++);
			byte bright = result.getTargetBuffer().get (bytePos++);

			cache.setSample (samplePos++, Math.round(min * min / -128f), Math.round (max * max / 127f), avg, bright);
		}
		cache.computeMaxAndAverage();
		cache.setBeatEvents (result.getBeatEvents());
		return cache.save (track.getFilePath(), track.getLength());
	}

	/**
	 * BPMs are compared after rounding to two decimals. A difference under 0.005 does not count as
	 * a change, though the rounded value is still set. A null or default meter is ignored. Without
	 * a change it returns true and writes nothing. With a change it refreshes the view on the
	 * event thread, marks the track rated, and saves tags if the preference allows; the result is
	 * true only if both steps succeed.
	 */
	private static boolean saveAnalysis (final Track3 track, final double calculatedBPM, final MeterEnum _meter) {
		if (track == null)
			return false;

		boolean changed = false;
		if (calculatedBPM > 0) {
			double new_bpm = NumberUtil.round (calculatedBPM, 2);
			double track_bpm = NumberUtil.round (track.getBpm(), 2);
			changed |= (new_bpm != track_bpm);
			track.setBpm (new_bpm);

		}

		if (_meter != null && _meter != MeterEnum.METER_DEFAULT) {
			changed |= (_meter != track.getMeter());
			track.setMeter (_meter);
		}

		if (!changed)
			return true;

		SwingUtilities.invokeLater (new TrackRefreshTask(track));

		boolean result = FileArchiveManager.getInstance().markAsRated (track);
		if (SystemPreferences.getInstance().isSaveMetaInformationToFile()) {
			result &= TagManager.getInstance().saveTags (track);
		}
		return result;
	}

	protected void process (Object... chunks) {
		// chunks[0] is TYPE_TRACK with a Track3 in chunks[1], or TYPE_PROGRESS with an Integer
		// count.
		int type = (Integer)chunks[0];
		if (type == TYPE_TRACK)
			this.progressDialog.showCurrentFile ((Track3)chunks[1]);
		else
			this.progressDialog.setProgress ((Integer)chunks[1]);
	}

	/**
	 * True when the user cancels the dialog or the worker itself is cancelled.
	 */
	public boolean isAborted () {
		return this.progressDialog.isCancelled() || isCancelled();
	}
}
