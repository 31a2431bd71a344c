/*
 * Draws one deck's scrolling waveform view: twelve WaveformPainter lanes that buffer slices of the
 * waveform, with the playhead, beat marks, cue points and loop overlay painted over them. It also
 * holds the deck's beat list, which arrives through setBeatEvents and can be rewritten by
 * shiftBeats and pushed back through PlayerNative, and it answers beat and bar queries against
 * that list. layoutLanes sets the lane offset and height that every paint method and setGain read,
 * so it must run before painting. paintLanes reads the play position once per frame, draws all
 * lanes and overlays, then picks at most one lane to refill and enqueues it on the panel.
 */
package solvato;

import com.solvato.model.pn.BeatEvent;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.PlayerNative;

public class BeatGridRenderer implements BeatTrackListener {
    /**
     * Time span behind the playhead that paintLanes scales by the panel zoom, and the pixel reach
     * (divided by zoom) that isInView allows to the left of the view.
     */
    protected static final int VIEW_RANGE_MS = 512;
    protected static final int LANE_COUNT = 12;

    /**
     * Headroom factor for fitGain: a peak of 100 gives 127 / 100 * 0.94 = 1.19 instead of 1.27.
     */
    private static final float GAIN_FACTOR = 0.94f;
    /**
     * Bounds for applyZoom; a 20 percent request is raised to one third and 300 percent is lowered
     * to 2.
     */
    private static final double MIN_ZOOM = 1 / 3.0d;
    private static final double MAX_ZOOM = 2.0d;
    private static final int EDGE_WIDTH = 3;
    private static final int LINE_WIDTH = 1;
    /**
     * Semi-transparent black (alpha 0x40) drawn under beat, cue and loop marks when the panel
     * reports acceleration.
     */
    protected static final Color BEAT_MARK_COLOR = new Color(0x40000000, true);

    /**
     * Static, so it applies to every renderer; when set, beats with their debug flag get a wide
     * highlight.
     */
    private static boolean debugEnabled = false;

    private WaveformPanel2 panel;
    private AudioPlayer deck;
    private boolean bottomAligned;

    private String currentPath;
    /**
     * Zero means no waveform is loaded; set by loadWaveform and cleared by unloadWaveform.
     */
    private long waveformHandle = 0;
    private WaveformPainter[] lanes;
    private long playPosition;
    /**
     * -1 forces the next hasPositionChanged call to report a change; layoutLanes and
     * invalidateLanes reset it.
     */
    private long lastDrawnPosition = -1;
    private int yOffset;
    private int laneHeight;

    private ColorPalette theme;
    /**
     * Negative means no override, so getGain reports 1.
     */
    private float gainOverride = -1;
    private double zoom = 1.0;
    private boolean rangeEnabled = true;
    /**
     * -1 means unset; getRangeStart then reports 0 and getRangeEnd the deck's cue position.
     */
    private long rangeStart = -1;
    private long rangeEnd = -1;
    /**
     * BeatEvent objects; the binary search in paintBeatMarks and the linear searches below assume
     * ascending keyDown order.
     */
    private ArrayList beatEvents = new ArrayList();
    /**
     * Index of the first event flagged as first beat, or -1; bars are counted in groups of four
     * from here, and paintBeatMarks may derive it from rangeStart.
     */
    private int firstBeatIndex = -1;
    private boolean beatGridVisible = true;
    /**
     * Cue positions as Long; paintCuePoints stops at the first one past the right edge, so it
     * relies on the sort done in setCuePoints.
     */
    private ArrayList cuePoints = new ArrayList();
    private boolean loopVisible = true;
    private long loopStart = -1;
    private long loopEnd = -1;

    /**
     * Time and position of the last stabilization sample; -1 means no sample is held.
     */
    private long sampleTimeStamp = -1;
    private long lastSamplePos = -1;

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Builds all lanes against this renderer and the panel, then registers for beat-track updates
     * of the deck's id, so beat lists can arrive as soon as construction ends.
     */
    public BeatGridRenderer(WaveformPanel2 panel, AudioPlayer deck,
	    boolean bottomAligned, ColorPalette theme) {
	this.panel = panel;
	this.deck = deck;
	this.bottomAligned = bottomAligned;
	this.theme = theme;

	lanes = new WaveformPainter[LANE_COUNT];
	for (int i = 0; i < lanes.length; i++) {
	    lanes[i] = new WaveformPainter(this, panel);
	}
	PlayerNative.addBeatTrackQueueListener(deck.getDeckId(), this);
    }


    public static boolean isDebugEnabled() {
        return debugEnabled;
    }


    public static void setDebugEnabled(boolean debugEnabled) {
        BeatGridRenderer.debugEnabled = debugEnabled;
    }


    public boolean isPanelShowing() {
        return panel.isShowing();
    }


    public AudioPlayer getDeck() {
        return deck;
    }


    public boolean isBottomAligned() {
        return bottomAligned;
    }


    protected String getCurrentPath() {
        return currentPath;
    }


    protected long getWaveformHandle() {
        return waveformHandle;
    }


    public ColorPalette getTheme() {
        return theme;
    }

    /**
     * Samples the deck unless it is paused while running; otherwise it returns the value last set
     * through updatePlayPosition. A stopped or paused deck drops the stored sample, so the next
     * stabilized read starts a new one.
     */
    public long getPlayPosition(boolean stabilize) {
        if (!deck.isRunningAndPaused()) {
            // Only a running, unpaused deck keeps a sample; any other state clears the timestamp.
            playPosition = deck.getTimeElapsed();
            if (!deck.isRunningAndNotPaused()) {
                sampleTimeStamp = -1;
            }
            else if (stabilize) {
                if (playPosition == lastSamplePos && sampleTimeStamp >= 0) {
                    if (System.nanoTime() - sampleTimeStamp > 0L) {
                        return playPosition;
                    }
                }
                else {
                    // The position moved or no sample was held, so a new sample starts at this
                    // position and the current nanosecond time.
                    lastSamplePos = playPosition;
                    sampleTimeStamp = System.nanoTime();
                }
            }
        }
        return playPosition;
    }


    /**
     * Returns true only when the stored position actually changes, letting callers skip a redraw
     * for a repeated value.
     */
    public boolean updatePlayPosition(long pos) {
        if (this.playPosition != pos) {
            this.playPosition = pos;
            return true;
        }
        return false;
    }


    /**
     * Derives the drawing band from the theme style: splitted uses half the height, inverted two
     * thirds, any other style the full height at offset 0.
     */
    protected void layoutLanes(int width, int height) {
        int yOffset = 0;
        switch (theme.getStyle()) {
        case STYLE_SPLITTED:
            height /= 2;
            if (isBottomAligned()) {
                // Bottom half takes the remainder less one pixel and ends at the panel bottom,
                // e.g. lastHeight 101 gives height 50 and yOffset 51.
                height = panel.lastHeight - height - 1;
                yOffset = panel.lastHeight - height;
            }
            break;

        case STYLE_INVERTED:
            height = height * 2 / 3;
            if (isBottomAligned()) {
                // Inverted and bottom aligned: a height of 90 gives a band of 60 that starts at
                // lastHeight minus 60.
                yOffset = panel.lastHeight - height;
            }
            break;
        }

        this.yOffset = yOffset;
        this.laneHeight = height;
        // Layout changed, so the next hasPositionChanged call must report a change.
        lastDrawnPosition = -1;
    }


    protected float getGain() {
        return gainOverride < 0 ? 1f : gainOverride;
    }


    protected void setGain(float gain) {
        // Predicts the lane height under the new gain by rescaling from the current one, e.g.
        // height 100, override 1.2, gain 1.203 gives 100.75 rounded down to 100.
        int resy = (int) (laneHeight * gain /
                (gainOverride > 0 ? gainOverride : 1f) + 0.5);
        // Only a reset (negative gain) or a change of at least one pixel stores the gain and
        // repaints every lane.
        if (gain < 0 || resy != laneHeight) {
            this.gainOverride = gain;
            repaintLanes();
        }
    }


    protected void fitGain(int peak) {
        // Scales the peak toward 127 with headroom and caps it at 8, e.g. peak 50 gives 2.39 and
        // peak 10 gives 11.94 capped to 8; a peak of zero or below yields -1, which clears the
        // override.
        float gain = Math.min(8f, peak <= 0 ? -1 : 127f / peak * GAIN_FACTOR);
        // An existing override is only lowered, never raised, until unloadWaveform or a
        // non-positive peak resets it.
        if (gainOverride < 0 || gain < gainOverride) {
            setGain(gain);
        }
    }


    protected float getGainOverride() {
        return gainOverride;
    }


    public double getZoom() {
        return zoom;
    }


    public void setZoom(double percent) {
        // Percent to factor, e.g. 150 becomes 1.5 before clamping.
        applyZoom(percent / 100.0d);
    }


    private void applyZoom(double z) {
        if (z < MIN_ZOOM) {
            z = MIN_ZOOM;
        }
        else if (z > MAX_ZOOM) {
            z = MAX_ZOOM;
        }
        // Repaints only on an actual change, so repeated calls with the same value cost nothing.
        if (this.zoom != z) {
            this.zoom = z;
            panel.repaint();
        }
    }


    protected long getRangeStart() {
        // Disabled range reports -1 for both ends.
        return rangeEnabled ? (rangeStart >= 0 ? rangeStart : 0) : -1;
    }


    protected long getRangeEnd() {
        return rangeEnabled ? (rangeEnd >= 0 ? rangeEnd : deck.getCuePosition())
                : -1;
    }


    public void setRangeEnabled(boolean rangeEnabled) {
        this.rangeEnabled = rangeEnabled;
    }


    public void setRange(long start, long end) {
        if (this.rangeStart != start || this.rangeEnd != end) {
            // Lanes lying before the later of the old and new start get the new range; if both
            // starts are zero or negative no lane is repainted.
            long oldStart = Math.max(this.rangeStart, start);
            this.rangeStart = start;
            this.rangeEnd = end;
            for (WaveformPainter lane : lanes) {
                if (oldStart > 0 && lane.getPosition() < oldStart) {
                    lane.paintRange(start, end);
                }
            }
        }
    }


    /**
     * Keeps the given list itself rather than a copy, so shiftBeats later edits the caller's list;
     * null empties the current list instead.
     */
    public void setBeatEvents(ArrayList beatEvents,
            double bpm1000, boolean changed) {
        firstBeatIndex = -1;
        if (beatEvents != null) {
            this.beatEvents = beatEvents;
            for (int i = 0; i < beatEvents.size(); i++) {
                if (((BeatEvent) beatEvents.get(i)).isFirstBeat()) {
                    firstBeatIndex = i;
                    break;
                }
            }
        }
        else {
            this.beatEvents.clear();
        }
        panel.repaint();
    }


    public void setBeatGridVisible(boolean visible) {
        if (beatGridVisible != visible) {
            beatGridVisible = visible;
            panel.repaint();
        }
    }


    public void setCuePoints(HashMap cuePoints) {
        this.cuePoints.clear();
        // The deck's own cue comes first unless it is zero or sits exactly on rangeStart.
        if (deck != null && deck.getCuePosition() > 0 &&
                deck.getCuePosition() != rangeStart) {
            this.cuePoints.add(deck.getCuePosition());
        }
        if (cuePoints != null) {
            for (Object cue : cuePoints.values()) {
                // Each map value is cast to Long, and zero or negative positions are skipped;
                // duplicates are kept.
                if (cue != null && ((Long) cue).longValue() > 0) {
                    this.cuePoints.add((Long) cue);
                }
            }
            // Sorting happens only with a map; without one the list holds at most the deck cue.
            Collections.sort(this.cuePoints);
        }
        panel.repaint();
    }


    public void setLoopVisible(boolean visible) {
        if (loopVisible != visible) {
            loopVisible = visible;
            panel.repaint();
        }
    }


    public void setLoop(long start, long end) {
        loopStart = start;
        loopEnd = end;
        panel.repaint();
    }


    /**
     * Clears lanes, cues and loop, but keeps the beat list, the range and the loaded waveform.
     */
    protected void reset() {
        invalidateLanes();
        cuePoints.clear();
        loopStart = loopEnd = -1;
    }


    protected boolean loadWaveform() {
        String path = deck.getSourcePath();
        // Reloads when nothing is loaded, the path is null or it differs from the last one; a null
        // or empty path unloads and leaves the handle at 0.
        if (waveformHandle == 0 || path == null || !path.equals(currentPath)) {
            unloadWaveform();
            currentPath = path;
            if (currentPath != null && currentPath.length() > 0) {
                try {
                    waveformHandle = FeatureFlags.load(currentPath);
                }
                catch (Exception x) {
                    // A failed load leaves the handle at 0, so the method returns false.
                    logger.log(Level.SEVERE,
                            "Unexpected exception in waveform calculation!", x);
                }
            }
        }
        return waveformHandle != 0;
    }


    public void unloadWaveform() {
        if (waveformHandle != 0) {
            try {
                FeatureFlags.release(waveformHandle);
                // Handle and gain override are reset only when release succeeds, so fitGain starts
                // fresh for the next track.
                waveformHandle = 0;
                gainOverride = -1;
            }
            catch (Exception x) {
                logger.log(Level.SEVERE,
                        "Unexpected exception in waveform calculation!", x);
            }
        }
    }


    public void invalidateLanes() {
        for (WaveformPainter lane : lanes) {
            lane.clearPending();
        }
        // Clearing pending work alone would not redraw a paused view; resetting this forces
        // hasPositionChanged to report a change.
        lastDrawnPosition = -1;
    }


    protected void repaintLanes() {
        for (WaveformPainter lane : lanes) {
            // Each lane refreshes its state and is queued on the panel for a redraw.
            lane.updateFinishedState();
            panel.enqueue(lane);
        }
    }


    public boolean shiftBeats(double ratio) {
        if (beatEvents != null && beatEvents.size() > 1) {
            // Halving needs a known first beat and at least two beats; beats are removed from the
            // end down, every second one.
            if (ratio == 0.5 && firstBeatIndex >= 0) {
                int i = beatEvents.size() - 1;
                if (firstBeatIndex >= 0) {
                    // Chooses the parity to remove so beats sharing the first beat's parity
                    // survive, e.g. 9 beats with first beat 2: indices 7, 5, 3, 1 go and the first
                    // beat moves to index 1.
                    if (i % 2 == firstBeatIndex % 2) {
                        i--;
                    }
                    firstBeatIndex /= 2;
                }
                else if (i % 2 == 0) {
                    i--;
                }
                for (; i >= 0; i -= 2) {
                    beatEvents.remove(i);
                }
                return pushBeatList();
            }
            else if (ratio == 2.0) {
                int i0 = beatEvents.size() - 1;
                long keyDown1 = ((BeatEvent) beatEvents.get(i0)).getKeyDown();
                // Estimates tempo from first to last beat, e.g. 5 beats spanning 2000 give 4 *
                // 60000 / 2000 = 120, below the 250 limit so doubling proceeds.
                double bpm = i0 * 60000.0 / (keyDown1 - ((BeatEvent) beatEvents
                        .get(0)).getKeyDown());
                if (bpm < 250.0) {
                    for (int i = beatEvents.size() - 2; i >= 0; i--) {
                        long keyDown0 = ((BeatEvent) beatEvents.get(i)).getKeyDown();
                        // Midpoints are appended at the end while walking backwards, so sortBeats
                        // has to restore order before the list is used.
                        beatEvents.add(new BeatEvent(((keyDown0 + keyDown1) / 2)));
                        keyDown1 = keyDown0;
                    }
                    WaveformCache.sortBeats(beatEvents);
                    // Index 0 stays 0; any later first beat moves to double its index as a beat is
                    // inserted before each one.
                    if (firstBeatIndex > 0) {
                        firstBeatIndex *= 2;
                    }
                    return pushBeatList();
                }
            }
        }
        // Any ratio other than 0.5 or 2.0, too few beats or a tempo of 250 or more leaves the list
        // unchanged.
        return false;
    }


    private boolean pushBeatList() {
        int state = deck.getDeckId();
        // The listener is unregistered while the list is sent and re-registered afterwards; true
        // only when the native call returns 1.
        PlayerNative.removeBeatTrackQueueListener(state, this);
        int result = PlayerNative.updateBeatList(state, true, beatEvents, 0d);
        PlayerNative.addBeatTrackQueueListener(state, this);
        return result == 1;
    }


    public long[] getBeatRangeAt(double anchor) {
        if (deck != null) {
            // An anchor of 1 or more searches from the beat at or before the playhead, smaller
            // anchors from the nearest beat.
            return anchor >= 1 ? findPrevBeatRange(deck.getTimeElapsed(),
                    anchor) : findNextBeatRange(deck.getTimeElapsed(), anchor);
        }
        else {
            return null;
        }
    }


    public long[] findNextBeatRange(long pos, double anchor) {
        long[] range = new long[2];
        long keyDown0 = -1;
        for (int i = 0; i < beatEvents.size(); i++) {
            range[0] = ((BeatEvent) beatEvents.get(i)).getKeyDown();
            // Requires a previous beat, so the first match is at index 1 or later and can still
            // fall back to index 0.
            if (keyDown0 >= 0 && range[0] >= pos) {
                // Picks the nearer of the two beats around pos, e.g. beats 0, 500, 1000 and pos
                // 600 select 500 at index 1.
                if (Math.abs(pos - keyDown0) < Math.abs(range[0] - pos)) {
                    i--;
                    range[0] = keyDown0;
                }
                // The whole part of anchor jumps that many beats ahead; otherwise a fraction spans
                // part of the next interval, e.g. 500 and anchor 0.5 give an end of 750.
                if ((int) anchor > 0 && i + (int) anchor < beatEvents.size()) {
                    range[1] = ((BeatEvent) beatEvents.get(i + (int) anchor)).getKeyDown();
                }
                else if (anchor > 0.0 && i + 1 < beatEvents.size()) {
                    range[1] = range[0] +
                            (long) ((((BeatEvent) beatEvents.get(i + 1)).getKeyDown() -
                                    range[0]) * anchor);
                }
                // When neither branch applies, range[1] stays 0.
                return range;
            }
            keyDown0 = range[0];
        }
        return null;
    }


    public long[] findPrevBeatRange(long pos, double anchor) {
        long[] range = new long[2];
        for (int i = 0; i < beatEvents.size(); i++) {
            if (((BeatEvent) beatEvents.get(i)).getKeyDown() >= pos) {
            	// Steps back to the beat at or before pos unless the first beat already lies after
            	// it.
            	if (i > 0 && ((BeatEvent) beatEvents.get(i)).getKeyDown() > pos) {
            		i--;
            	}
                range[0] = ((BeatEvent) beatEvents.get(i)).getKeyDown();
                // Beats 0, 500, 1000, pos 600 and anchor 2 start at 500; index 3 is out of bounds,
                // so the end becomes 500 + 500 * 2 = 1500.
                if ((int) anchor > 0 && i + (int) anchor < beatEvents.size()) {
                    range[1] = ((BeatEvent) beatEvents.get(i + (int) anchor)).getKeyDown();
                }
                else if (anchor > 0.0 && i + 1 < beatEvents.size()) {
                    range[1] = range[0] +
                            (long) ((((BeatEvent) beatEvents.get(i + 1)).getKeyDown() -
                                    range[0]) * anchor);
                }
                return range;
            }
        }
        // Null when every beat lies before pos.
        return null;
    }


    public long findBeatAfter(long start) {
        if (deck != null) {
            return findBeatBetween(deck.getTimeElapsed(), start);
        }
        else {
            return -1;
        }
    }


    public long findBeatBetween(long pos, long start) {
        int index = -1;
        for (int i = 0; i < beatEvents.size(); i++) {
            long keyDown = ((BeatEvent) beatEvents.get(i)).getKeyDown();
            if (index < 0) {
                // Locks onto the first beat at or after start; later beats are only considered
                // after it.
                if (keyDown >= start) {
                    index = i;
                }
            }
            else if (keyDown >= pos && i - index > 0) {
                return keyDown;
            }
        }
        return -1;
    }


    public long[] getCurrentBeatRange() {
        if (deck != null) {
            return getBarRange(deck.getTimeElapsed());
        }
        else {
            return null;
        }
    }


    public long[] getBarRange(long pos) {
        if (firstBeatIndex < 0) {
            return null;
        }
        // Walks downbeats four beats apart and returns the four beats before the first downbeat
        // past pos, e.g. first beat 1 and beats every 500 from 0 with pos 1200 give 500, 1000,
        // 1500, 2000.
        for (int i = firstBeatIndex + 4; i < beatEvents.size(); i += 4) {
            if (((BeatEvent) beatEvents.get(i)).getKeyDown() > pos) {
                return new long[] {
                        ((BeatEvent) beatEvents.get(i - 4)).getKeyDown(),
                        ((BeatEvent) beatEvents.get(i - 3)).getKeyDown(),
                        ((BeatEvent) beatEvents.get(i - 2)).getKeyDown(),
                        ((BeatEvent) beatEvents.get(i - 1)).getKeyDown(), };
            }
        }
        // Null when no downbeat lies past pos, including lists with fewer than five beats from the
        // first beat.
        return null;
    }


    public TempoResult getBeatSlice(long start, long anchor) {
        return TempoAnalyzer.estimateTempo(beatEvents, start, anchor);
    }


    protected boolean hasPositionChanged() {
        // Quantizes the position by the panel zoom so sub-pixel moves do not count, e.g. zoom 10
        // maps 1231 and 1234 both to 123.
        long pos = (long) (getPlayPosition(true) / panel.getZoom() + 0.5);
        if (pos == lastDrawnPosition) {
            return false;
        }

        lastDrawnPosition = pos;
        return true;
    }


    protected void paintLanes(Graphics2D g) {
        long pos = getPlayPosition(true);
        WaveformPainter pending = null;
        WaveformPainter current = null;
        long pendDist = Long.MAX_VALUE;
        long currDist = 0;
        // Lanes that fail to draw compete for the nearest slot (pending); among drawn lanes the
        // farthest one becomes a recycling candidate (current).
        for (WaveformPainter lane : lanes) {
            long dist = lane.distanceFrom(pos);
            if (!lane.drawBuffer(g, pos, yOffset, laneHeight)) {
                if (dist < pendDist) {
                    pendDist = dist;
                    pending = lane;
                }
            }
            else if (dist > currDist) {
                currDist = dist;
                current = lane;
            }
        }

        g.setColor(theme.getPlayheadColor());
        g.fillRect(panel.splitX - EDGE_WIDTH + 1, yOffset, EDGE_WIDTH - 1,
                laneHeight);

        if (deck.hasSource()) {
            paintBeatMarks(g, pos);
            paintCuePoints(g, pos);
            paintLoop(g, pos);
        }

        long refDown = pos;
        // Reference points start at the playhead and one scaled view span behind it.
        long refUp = pos -
                (long) (VIEW_RANGE_MS * panel.getZoom() + 0.5);
        boolean tidy0 = false;
        boolean tidy1 = false;

        // Repeats until no pending lane moves either point, pushing refDown past chains of pending
        // lanes ahead and refUp past those behind.
        while (!tidy0 || !tidy1) {
            tidy0 = tidy1 = true;
            for (WaveformPainter lane : lanes) {
                if (lane != null && lane.isPending()) {
                    if (lane.containsTime(refDown)) {
                        refDown = lane.getEndPosition();
                        tidy0 = false;
                    }
                    if (lane.isInPrecedingSpan(refUp)) {
                        refUp = lane.getStartPosition();
                        tidy1 = false;
                    }
                }
            }
        }

        // No pending lane covers the playhead, so lanes queued ahead of it are dropped.
        if (refDown == pos) {
            for (WaveformPainter lane : lanes) {
                if (lane.getPosition() > pos) {
                    lane.clearPending();
                }
            }
        }

        WaveformPainter candidate = pending;
        // With no undrawn lane, the farthest drawn lane is reused once it no longer covers the
        // playhead.
        if (candidate == null && current != null && !current.isVisibleAt(pos)) {
            candidate = current;
        }

        boolean updatable0 = isInView(refDown, pos);
        boolean updatable1 = isInView(refUp, pos);

        // Refills ahead when that point is in view, otherwise behind; if neither is in view, the
        // nearest undrawn lane, if any, is still refilled at refDown.
        if (updatable0) {
            pending = candidate;
        }
        else if (updatable1) {
            pending = candidate;
            refDown = refUp;
        }

        if (pending != null) {
            // At most one lane is updated and queued per paint.
            pending.update(refDown);
            panel.enqueue(pending);
        }
    }


    private void paintBeatMarks(Graphics2D g, long pos) {
        Color accent = theme.getBeatColor();
        Color beat = theme.getOffBeatColor(0xbf);

        long keyDown;
        int x;
        int firstMark = 0;
        int i = 0;
        g.setColor(theme.getBeatColor());

        if (firstBeatIndex >= 0) {
            // Numbers beats so the first beat is 0 and every fourth beat after it is a downbeat.
            firstMark = -firstBeatIndex;
        }
        else if (rangeStart > 0 && beatEvents.size() > 1) {
            keyDown = ((BeatEvent) beatEvents.get(0)).getKeyDown();
            i = beatEvents.size() - 1;
            // Without a first beat, the average beat spacing from the range start picks one, e.g.
            // beats 0 to 4000 over 9 beats give 500, rangeStart 1200 gives firstMark -3 and first
            // beat 3.
            long barSize = (((BeatEvent) beatEvents.get(i)).getKeyDown() - keyDown) / i;
            firstMark = -(int) ((rangeStart - keyDown + barSize) / barSize);
            // The derived first beat is stored, so getBarRange can use it after this paint.
            firstBeatIndex = -firstMark;
            while (firstBeatIndex < 0) {
                firstBeatIndex += 4;
            }
        }

        // Combined time per pixel; refUp is the time at the left edge of the view.
        double multiplier = panel.getZoom() * zoom;
        int stepWidth = LINE_WIDTH;
        int stepHeight = laneHeight;
        int y = yOffset;

        int beatNumber = firstMark;
        long refUp = pos - (long) (panel.splitX * multiplier);

        // binary search for the last beat before the left edge of the view
        i = 0;
        // Steps of n/2, n/4 and so on add up to at most n-1, so the index stays in bounds; an
        // empty list skips both loops.
        for (int step = beatEvents.size() >> 1; step > 0; step >>= 1) {
            if (((BeatEvent) beatEvents.get(i + step)).getKeyDown() < refUp) {
                i += step;
            }
        }
        beatNumber += i;

        for (; i < beatEvents.size(); i++) {
            BeatEvent event = (BeatEvent) beatEvents.get(i);
            keyDown = event.getKeyDown();
            long dist = keyDown - pos;
            // Rounds half away from zero so marks on either side of the playhead map
            // symmetrically.
            x = panel.splitX + (int) (dist / multiplier + (dist < 0 ? -0.5 : 0.5));
            // Stops at the right edge or past a set range end.
            if (x >= panel.lastWidth || (rangeEnd > 0 && keyDown > rangeEnd)) {
                break;
            }

            // Skips beats left of the view and, before the first beat, those ahead of rangeStart.
            if (x < -1 || (beatNumber < 0 && keyDown < rangeStart)) {
                // nop
            }
            else if (beatNumber >= 0 && beatNumber % 4 == 0) {
                if (panel.isAccelerated2()) {
                    g.setColor(BEAT_MARK_COLOR);
                    g.fillRect(x, y, 1, stepHeight);
                    g.setColor(accent);
                }
                // Downbeats are two pixels wide and end at x; other beats are one pixel.
                g.fillRect(x - stepWidth * 2, y, stepWidth * 2,
                        stepHeight);
            }
            else {
                if (panel.isAccelerated2()) {
                    g.setColor(BEAT_MARK_COLOR);
                    g.fillRect(x, y, 1, stepHeight);
                    g.setColor(beat);
                }
                g.fillRect(x - stepWidth, y, stepWidth,
                        stepHeight);
            }

            if (debugEnabled && event.debug) {
                g.setColor(new Color(0x7fff00ff, true));
                g.fillRect(x - stepWidth - LINE_WIDTH * 5, y, stepWidth +
                        LINE_WIDTH * 10, stepHeight);
            }

            beatNumber++;
        }
    }


    private void paintLoop(Graphics2D g, long pos) {
        if (loopVisible && loopStart >= 0 && loopEnd > loopStart) {
            long dist0 = loopEnd - pos;
            // Loop end and start map to pixels the same way as beat marks; drawing needs the end
            // on or right of the left edge and the start left of the right edge.
            int x2 = panel.splitX + (int) ((dist0 / panel.getZoom() / zoom +
                    (dist0 < 0 ? -0.5 : 0.5)));
            if (x2 >= -1) {
                long dist1 = loopStart - pos;
                int x1 = panel.splitX + (int) ((dist1 / panel.getZoom() / zoom +
                        (dist1 < 0 ? -0.5 : 0.5)));
                if (x1 < panel.lastWidth) {
                    // Width is clipped only on the right; a start left of the view stays negative.
                    int width = Math.min(x2, panel.lastWidth) - x1;
                    if (!panel.isAccelerated2()) {
                        g.setColor(theme.getLoopEdgeColor());
                        // Unaccelerated panels get a two-pixel strip, at the band bottom when the
                        // band is offset and at the top otherwise.
                        g.fillRect(x1, yOffset > 0 ? yOffset + laneHeight - 2
                                : 0, width,
                                2);
                    }
                    else {
                        g.setColor(theme.getLoopFillColor(BEAT_MARK_COLOR.getAlpha()));
                        g.fillRect(x1, yOffset, width, laneHeight);
                        g.setColor(BEAT_MARK_COLOR);
                        g.fillRect(x1 - EDGE_WIDTH, yOffset, 4,
                                laneHeight);
                        g.fillRect(x2 - EDGE_WIDTH, yOffset, 4,
                                laneHeight);
                    }
                    g.setColor(theme.getLoopEdgeColor());
                    // Bracket caps at both ends, top and bottom, followed by two-pixel edge bars
                    // at each end.
                    g.fillRect(x1, yOffset, EDGE_WIDTH, 1);
                    g.fillRect(x1, yOffset + laneHeight - 1, EDGE_WIDTH, 1);
                    g.fillRect(x2 - 2 - EDGE_WIDTH, yOffset,
                            EDGE_WIDTH, 1);
                    g.fillRect(x2 - 2 - EDGE_WIDTH, yOffset
                            + laneHeight - 1, EDGE_WIDTH, 1);
                    g.fillRect(x1 - 2, yOffset, 2, laneHeight);
                    g.fillRect(x2 - 2, yOffset, 2, laneHeight);
                }
            }
        }
    }


    private void paintCuePoints(Graphics2D g, long pos) {
        // Cue points follow the beat-grid visibility flag.
        if (!beatGridVisible) {
            return;
        }

        g.setColor(theme.getCuePointColor());
        for (Long cue : (ArrayList<Long>) cuePoints) {
            long dist = cue - pos;
            int x = panel.splitX + (int) ((dist / panel.getZoom() / zoom +
                    (dist < 0 ? -0.5 : 0.5))) - 2;
            if (x >= panel.lastWidth) {
                // Sorted cues let the first one past the right edge end the loop.
                return;
            }
            if (x >= -1) {
                if (panel.isAccelerated2()) {
                    g.setColor(BEAT_MARK_COLOR);
                    g.fillRect(x - 1, yOffset, EDGE_WIDTH + 1, laneHeight);
                    g.setColor(theme.getCuePointColor());
                }
                // Eight-pixel caps at top and bottom plus a two-pixel bar over the lane height.
                g.fillRect(x - 3, yOffset, 8, 1);
                g.fillRect(x - 3, yOffset + laneHeight - 1, 8, 1);
                g.fillRect(x, yOffset, 2, laneHeight);
            }
        }
    }


    private boolean isInView(long candidatePosition, long playhead) {
        long dist = candidatePosition - playhead;
        int x = panel.splitX + (int) (dist / panel.getZoom() / zoom +
                (dist < 0 ? -0.5 : 0.5));
        // The left limit grows as zoom shrinks, e.g. zoom 0.5 allows down to -1024; the right
        // limit is the panel width.
        return x > -(int) (VIEW_RANGE_MS / zoom) && x < panel.lastWidth;
    }


}
