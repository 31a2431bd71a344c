package solvato;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Observable;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.VideoFrameInfo;

/**
 * Base class for all player implementations.
 *
 */

public abstract class AudioPlayer extends Observable {

    public static boolean verbose = false;

    // Logger
    protected static Logger log = Logger.getLogger(AudioPlayer.class.getName());

    // true if the player is currently paused
    protected boolean paused = false;

    // the volume
    protected int volume = 100;

    // true if muted
    protected boolean muted = false;

    protected boolean looping = false;

    // shuffle
    protected boolean shuffling = false;

    // the loop region
    protected long loopStart = 0, loopEnd = 0;

    public boolean hasSource() {
        // A source counts as present exactly when getSourcePath returns non-null.
        return getSourcePath() != null;
    }

    public static String getFormatName(String fileName) {
        return "";
    }

    public static String getDefaultTitle() {
        return "?";
    }

    /**
     * Returns a set with the supported file extensions.
     */
    public static AbstractSet getSupportedFormats() {
        // TreeSet keeps the extensions sorted. Each call builds a new set, so callers may change
        // it.
        AbstractSet formats = new TreeSet();

        formats.add("mp3");
        formats.add("wav");

        return formats;
    }

    /**
     * Constructor.
     */
    protected AudioPlayer() {

    }

    public abstract CdDiscInfo loadSource(String fileName);

    /**
     * Returns the distinct names given in leading brackets of the track lines,
     * for example "Intro" for a line like [Intro] ...
     */
    public String[] getBracketedNames() {
        ArrayList names = new ArrayList();
        // matches() needs the whole line to fit, so the bracket must open the line. The group is
        // greedy and runs to the last ']': "[A] x [B] y" yields "A] x [B".
        Pattern p = Pattern.compile("\\[(.*)\\].*"); // Pattern with brackets
        String trackLines[] = this.getTrackLines();

        for (String line : trackLines) {
            Matcher m = p.matcher(line);

            if (m.matches()) {
                String name = m.group(1); // the part in brackets

                // Names keep the order of first appearance, and repeats are dropped.
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }

        // Yields an empty array when no line starts with a bracketed name.
        return (String[]) names.toArray(new String[]{});
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setVolume(int volume) {
        // Scales 0..127 onto 0..10000; 127 gives 10000 and 64 gives 5039. Multiplying before
        // dividing keeps integer precision, and inputs above 214748 overflow int.
        this.setMainVolume(volume * 10000 / 127);
    }

    public String toString() {
        // Produces "Player " followed by the deck id, e.g. "Player 1".
        String result = "Player";

        result = result + " ";
        result = result + this.getDeckId();

        return result;
    }

    public abstract void play();

    public abstract void setPaused(boolean paused);

	public abstract void searchStep(boolean forward);

    public abstract void setPosition(int position);

    public abstract double getProgress();

    public abstract File getFile();

    public abstract String getSourcePath();

    /**
     * Gets the length of the audio source.
     */
    public abstract long getLengthMillis();

    /**
     * Gets the left and right level.
     */
    public abstract IntBuffer getLevels();

    /**
     * Gets the resolution in samples per second.
     */
    public abstract int getSampleRate();

    public abstract int getChannels();

    /**
     * Gets the deck tempo in percent (100 is normal).
     */
    public abstract double getTempoPercent();

    /**
     * Gets the peak level.
     */
    public abstract float getPeakLevel();

    public abstract String[] getTrackLines();

    /**
     * Gets the time which elapsed since starting playing.
     */
    public abstract long getTimeElapsed();

    /**
     * Gets the number of read bytes from source.
     */
    public abstract long getBytesRead();

    /**
     * Gets the name of the encoding scheme that is used for the media data.
     */
    public abstract String getCodecName();

    public abstract void reset();

    public abstract boolean isRunningAndPaused();

    public abstract boolean isLooping();

    public abstract boolean isRunningAndNotPaused();

    public abstract void setLooping(boolean looping);

    public abstract void setShuffle(boolean shuffling);

    public abstract void setCrossfade(boolean fading);

    public abstract long loadTrack(File file);

    public abstract long loadTrack(String fileName);

    public abstract void setReplayGain(boolean enabled);

    public abstract void setNormalize(boolean enabled);

    /**
     * Call implementation specific cleanup code here.
     */
    public abstract void close();

    /**
     * Sets the deck tempo in percent (100 is normal).
     */
    public abstract void setTempoPercent(double percent);

    /**
     * Sets the treble level of the equalizer.
     */
    public abstract void setTreble(double level);

    /**
     * Sets the mid level of the equalizer.
     */
    public abstract void setMid(double level);

    public abstract void setPan(double x);

    /**
     * Nudges the tempo by the given percent (negative slows down).
     */
    public abstract void nudgeTempo(double percent);

    public abstract boolean enableReverb(boolean enabled);

    public abstract void applySoundcards();

    public abstract void setCompressor(boolean enabled, float threshold, float ratio, float attack, float release, float makeup, float knee);

    public abstract void flush();

    public abstract boolean isEnded();

    public abstract void rewind();

    public abstract void setFilter(boolean enabled, double frequency, double resonance, double width);

    public abstract void setBassBoost(int boost);

    public abstract void setTrebleBoost(int boost);

    public abstract void setStereoWidth(int width);

    public abstract void setEchoDelay(int delay);

    /**
     * Sets the loop points to the whole track; true when they make a region.
     */
    public boolean setLoopToWholeTrack() {
        return this.setLoopPoints(0, this.getLengthMillis());
    }

    public abstract boolean switchLoop(boolean on, boolean keepPosition);

    public abstract boolean setLoopPoints(long start, long end);

    public abstract void setMonitorSoundcard(int soundcard);

    public abstract void setMainVolume(int volume);

    public abstract void setMainSoundcard(int soundcard);

    public abstract void setCompression(int time);

    public abstract void setGain(double amount);

    public abstract void setEnabled(boolean enabled);

    /**
     * Moves the position to the given percent of the track.
     */
    public abstract void seekToPercent(float percent);

    /**
     * Sets the pitch in steps.
     */
    public abstract void setPitch(int steps);

    public abstract boolean setSolo(boolean solo);

    public abstract boolean seekWithOffset(long milliseconds, double delta);

    /**
     * Gets the current volume level.
     */
    public abstract double getVolumeLevel();

    public abstract boolean setVolumeLevel(double level);

    /**
     * Creates a stereo buffer whose first 360 frames hold one sine period.
     *
     * @return The buffer.
     */
    protected ShortBuffer createSineBuffer(long pos, int size, int rate) {
        // stereo buffer
        ShortBuffer buffer = NativeBuffers.createShortBuffer(size * 2);
        // Phase in degrees, one step per frame, so one sine period spans 360 frames. Frame 90
        // holds 32767 and frame 270 holds -32767.
        int i2 = 0;

        for (int i = 0; i < buffer.capacity(); i += 2) {
            // Frames past the 360th are not written and keep whatever the allocated buffer holds.
            if (i2 < 360) {

                double d = Math.sin(Math.toRadians(i2)) * 32767;

                i2++;

                // Absolute put leaves the buffer position at its start, ready for reading.
                buffer.put(i, (short) d);
                buffer.put(i + 1, (short) d);
            }
        }

        return buffer;
    }

    /**
     * Creates a buffer filled with white noise.
     *
     * @return The buffer.
     */
    protected ShortBuffer createNoiseBuffer(long pos, int size, int volume) {
        // stereo buffer
        ShortBuffer buffer = NativeBuffers.createShortBuffer(size * 2);

        for (int i = 0; i < buffer.capacity(); i += 2) {
            // A value in [0,1000) is reduced modulo volume, then halved. Volume 100 gives 0..49,
            // and volume 0 gives NaN, which casts to 0. Samples are never negative.
            short d = (short) ((Math.random() * 1000) % volume / 2);
            buffer.put(i, d);
            buffer.put(i + 1, d);
        }

        return buffer;
    }

    /**
     * Creates a buffer filled with white noise that is only sent to the left channel.
     *
     * @return The buffer.
     */
    protected ShortBuffer createNoiseLeftBuffer(long pos, int size, int volume) {
        // stereo buffer
        ShortBuffer buffer = NativeBuffers.createShortBuffer(size * 2);

        for (int i = 0; i < buffer.capacity(); i += 2) {
            short d = (short) ((Math.random() * 1000) % volume / 2);
            buffer.put(i, d);
            // The right channel stays at 0 in every frame.
            buffer.put(i + 1, (short) 0);
        }

        return buffer;
    }

    abstract public void stopPlayback();

    /**
     * Not implemented yet; always returns 0.
     */
    public static long getUnsupportedLength(String fileName) {
        // Always returns 0 whatever the file.
        log.info("Not yet implemented.");

        return 0;
    }

    /**
     * Returns a list of the CD drives the engine can read.
     */
    public static Vector getCdDrives() {
        return FeatureFlags.getCdDrives();
    }

    public long getLoopStart() {
        return this.loopStart;
    }

    /**
     * Sets the loop start, the loop end kept; true when they make a region.
     */
    public boolean setLoopStart(long time) {
        return this.setLoopPoints(time, this.loopEnd);
    }

    public long getLoopEnd() {
        return this.loopEnd;
    }

    /**
     * Sets the loop end, the loop start kept; true when they make a region.
     */
    public boolean setLoopEnd(long time) {
        return this.setLoopPoints(this.loopStart, time);
    }

    public abstract void setBufferSize(int bufferSize);

    public abstract void setRoomSize(int roomSize);

    public abstract void setSpeedStep(int percents);

    public abstract void setPanStep(int percents);

    public abstract void setChannelMask(boolean enabled, int val);

    public abstract void setChannelGain(boolean enabled, int val);

    public abstract void setChannelEnabled(boolean enabled, int channels);

    public abstract void setPreampGain(float volume);

    public abstract void setReverbMix(double d);

    public abstract double getReverbMixLevel();
    
    public abstract long getFrameCount(boolean exact);
    
    public abstract long getFrameOffset(boolean exact);
    
    public abstract long getPositionAt(int sampleRate);
    
    public abstract long getLengthAt(int sampleRate);
    
    public abstract boolean isRecording();
    
    public abstract boolean isStreaming();
    
    public abstract VideoFrameInfo getVideoFrameInfo();

    public abstract long readSamples(int numberOfSamples, ByteBuffer outputBuffer);

    public abstract void clearBuffers();

    public abstract void releaseResources();

    public abstract boolean openStream(String streamUrl, int width, int height);

    public abstract boolean isReady();

    public abstract boolean isInitialized();


    // ------------------------------------------------------------------ deck members (the engine player has them)

    public abstract int getIndex();

    public abstract int getDeckId();

    public abstract int getDeckNumber();

    public abstract int getPlayerIndex();

    public abstract void start();

    public abstract void setPosition(long position);

    public abstract void seek(long position);

    public abstract void seek(int position);

    public abstract long getCuePosition();

    public abstract void setCuePosition(long position);

    public abstract void prepareCue();

    public abstract long getLength();

    public abstract long getPosition();

    public abstract long getTime();

    public abstract boolean isPlaying();

    public abstract boolean isStarted();

    public abstract boolean isTrackActive();

    public abstract boolean isCueOnly();

    public abstract boolean isCueEnabled();

    public abstract boolean isJogEnabled();

    public abstract boolean isLoopActive();

    public abstract void setEqLow(int value);

    public abstract void setEqMid(int value);

    public abstract void setEqHigh(int value);

    /** The mixer's panorama knob, 0..10000. */
    public abstract void setPan(int pan);

    public abstract void setCutoff(int cutoff);

    public abstract void setDelay(int delay);

    public abstract long getLoopPosition();

    public abstract void setLoopPosition(long position);

    public abstract long getStopMarker();

    public abstract void setStopMarker(long marker);

    public abstract void setMonitorVolume(int volume);

    public abstract void setRate(double rate);

    public abstract void setPitch(double pitch);

    public abstract void setPitchBend(double bend);

    public abstract void setPitchValue(double pitch);

    public abstract double getPitchValue();

    public abstract void setSliderPitch(double pitch);

    public abstract void setPitchInverted(double pitch);

    public abstract double getStoredPitch();

    public abstract int getPitchRange();

    public abstract void setTempo(double tempo);

    public abstract double getTempo();

    public abstract void setTempoBend(double bend);

    public abstract void setTempoValue(double tempo);

    public abstract void setTempoValue(int tempo);

    public abstract double getTempoValue();

    public abstract void setFineValue(int value);

    public abstract void setKeyValue(double key);

    public abstract void setScratchMode(boolean scratch);

    public abstract void setPlaybackMode(boolean mode);

    public abstract void scratchTo(long position, double ms);

    /**
     * Pitch on the 0..200 scale of the pitch slider, 100 being the centre (no change).
     */
    public void setPitchCentered(double pitch) {
        setPitch(pitch - 100.0);
    }

    // EQ kill switches: a killed band is set to 0, a released one back to unity (100).
    public void setLowKill(boolean kill) {
        setEqLow(kill ? 0 : 100);
    }

    public void setMidKill(boolean kill) {
        setEqMid(kill ? 0 : 100);
    }

    public void setHighKill(boolean kill) {
        setEqHigh(kill ? 0 : 100);
    }

    // the filter: cutoff and resonance, switched on and off as one
    protected boolean cutoffEnabled = false, resonanceEnabled = false;

    protected int cutoffValue = 0, resonanceValue = 0;

    public void setCutoffEnabled(boolean enabled, int cutoff) {
        cutoffEnabled = enabled;
        cutoffValue = cutoff;
        setFilter(cutoffEnabled || resonanceEnabled, cutoffValue, resonanceEnabled ? resonanceValue : 0, 0);
        setCutoff(enabled ? cutoff : 0);
    }

    public void setResonanceEnabled(boolean enabled, int resonance) {
        resonanceEnabled = enabled;
        resonanceValue = resonance;
        setFilter(cutoffEnabled || resonanceEnabled, cutoffValue, resonanceEnabled ? resonanceValue : 0, 0);
    }

    public void setResonance(int resonance) {
        resonanceValue = resonance;
        setFilter(cutoffEnabled || resonanceEnabled, cutoffValue, resonanceEnabled ? resonanceValue : 0, 0);
    }

    /**
     * Switches the flanger on (with the given delay) or off.
     */
    public void setFxEnabled(boolean enabled, int delay) {
        setDelay(enabled ? delay : 0);
    }


    /**
     * Monitoring (pre-listening on the monitor soundcard) on at full or off.
     */
    public void setMonitorState(boolean on) {
        setMonitorVolume(on ? 100 : 0);
    }

    /**
     * Plays backwards (true) or forwards.
     */
    public void setReverse(boolean reverse) {
        model.PlayerNative.SetReverse(getDeckId(), reverse);
    }

}
