/*
 * Background worker that builds waveform caches for a list of tracks and skips any track currently
 * loaded on either deck. It first derives the waveform width from the widest deck view and from
 * half the width of the widest screen. For each track it opens a native analyzer through
 * FeatureFlags and runs it into a direct buffer of four bytes per pixel. It then converts those
 * bytes into cache samples and saves the cache under the track's file path. Progress goes to the
 * ProgressDialog, and a task_done property change marks the end.
 */
package solvato;

import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class WaveformLoadTask extends BpmAnalysisWorker {
    private static final int BUFFER_LIMIT = 10000;
    /**
     * Static, so they are shared by all instances; computeMaxWidths recomputes them at the start
     * of every run.
     */
    private static int maxWidth;
    private static int screenWidth;

    public WaveformLoadTask( ArrayList tracks ) {
        this.tracks = tracks;
        this.progressDialog = new ProgressDialog ( MainWindow.getInstance(), tracks );
    }

    @Override
    protected Object doInBackground() {
        progressDialog.setVisible( true );
        computeMaxWidths();
        // The abort flag is checked between tracks only, so an analysis already running finishes
        // first.
        for ( int i = 0; i < tracks.size() && !isAborted(); i++ ) {
            Track3 track = (Track3) tracks.get(i);
            if (!DualSoundPlayer.getInstance().getPlayer1().isCurrentSong(track)
             && !DualSoundPlayer.getInstance().getPlayer2().isCurrentSong(track)) {
                // The second progress value is the list position plus one, so skipped deck tracks
                // still count toward it.
                process( 0 , track );
                analyzeTrack ( track );
                process( 1 , i + 1 );
            }
        }
        firePropertyChange ( "task_done" , false , true );
        return true;
    }

    private static void computeMaxWidths() {
        maxWidth = 0;
        for (int i : new int[]{1, 2}) {
            // Example: a view 820 px wide with 10 px left and right insets gives 800.
            WaveformSeekBar view = DualSoundPlayer.getInstance().getPlayer( i ).getWaveformView();
            maxWidth = Math.max ( maxWidth,
                    view.getWidth() - view.getInsets().left - view.getInsets().right);
        }

        // Each screen adds half its width, so a 1920 px screen raises 800 to 960. A failure here,
        // such as a headless environment, is ignored and leaves the view width.
        screenWidth = maxWidth; // at least the widest waveform view
        try {
            for ( GraphicsDevice screen: GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices() )
                screenWidth = Math.max(screenWidth, screen.getDefaultConfiguration().getBounds().width / 2);
        } catch (Throwable ignore) {
        }
    }

    private void analyzeTrack ( Track3 track ) {
        // milliseconds of audio per waveform pixel
        double msPerPixel = screenWidth <= 0 ? 0.0 : (double) track.getDuration () / screenWidth;
        // Example: a 240000 ms track at 960 px gives 250 ms per pixel; a zero duration or zero
        // width gives 0 and the track is skipped.
        if (msPerPixel <= 0.0) return;

        if (track == null || track.getFilePath() == null || track.getFilePath().length() == 0)
            return;

        WaveformCache cache = WaveformCache.load ( track.getFilePath() , 0 );

        // skip if a cached waveform is already wide enough
        if (cache != null && !cache.isEmpty() && cache.getWaveformSize() >= maxWidth)
            return;

        // Zero means the analyzer did not open; the finally block closes only a handle that
        // opened.
        long ah = 0;
        try {
            if ((ah = FeatureFlags.openAnalyzer(track.getFilePath())) != 0) {

                if (cache == null) cache = new WaveformCache();
                // The cache is sized to screenWidth samples, while the skip test above compares
                // against maxWidth.
                cache.allocateWaveform ( screenWidth );

                progressDialog.increment();

                WaveAnalyzerOptions opts = new WaveAnalyzerOptions( WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_WAVEDATA);
                opts.setBPMPrecision(SystemPreferences.getInstance().mixer_getBPMAnalysisPrecision().value);
                opts.setMinBPM( SystemPreferences.getInstance().getBPMRange().minBpm );
                opts.setMaxBPM( SystemPreferences.getInstance().getBPMRange().maxBpm );
                opts.setStartCalcPositionMs( 0 );
                opts.setEndCalcPositionMs( (int) track.getDuration() );
                opts.setMsPerPixel( msPerPixel );

                final WaveAnalyzerResult res = new WaveAnalyzerResult();

                // Four bytes per pixel, so 960 px needs 3840 bytes.
                ByteBuffer buffer = NativeBuffers.allocateBuffer( screenWidth * 4 /*MIN/MAX/FREQ/PEAK*/ );
                res.setTargetBuffer( buffer );

                FeatureFlags.runAnalysis( progressSetter, null, ah, opts, res, false );

                int j = 0, k = 0;
                // Reads four bytes per step, so k runs up to capacity / 4 samples.
                while (j < buffer.capacity()) {
                    byte imin = buffer.get(j++);
                    byte imax = buffer.get(j++);
                    byte ifreq = buffer.get(j++);
                    byte ipeak = buffer.get(j++);
                    // Squaring keeps the shape but fixes the sign. Example: imin -64 gives 4096 /
                    // -128 = -32 and imax 64 gives 4096 / 127, rounded to 32, so min is never
                    // above 0 and max never below 0.
                    cache.setSample(k, Math.round(imin * imin / -128f), Math.round(imax * imax / 127f), ifreq, ipeak);
                    k++;
                }

                // Maximum and average are computed before saving, so the saved cache already holds
                // them.
                cache.computeMaxAndAverage();
                cache.save( track.getFilePath() , track.getDuration() );
            }
        } catch (Throwable ignore) {
        } finally {
            // Runs on every path, including errors that were swallowed, and any such error leaves
            // that track's cache unsaved while the loop moves on.
            if (ah != 0) FeatureFlags.closeAnalyzer( ah );
        }
    }
}
