package model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.SwingUtilities;

import com.solvato.model.pn.BeatEvent;

import solvato.BeatTrackListener;

/**
 * Stand-in for the native audio engine (the device and renderer that the program drives; its
 * native library isn't here). It keeps the engine's state: each deck's loaded file, length,
 * position (which moves with the wall clock while the deck plays, at its speed, wrapping inside
 * an active loop), cue, loop, volume, pitch and EQ; the sampler slots; the master settings. Files
 * that javax.sound.sampled reads (WAV, AIFF, AU) are decoded once into a 10 ms envelope from which
 * length, levels, waveform, tempo, silence and loudness are computed; for MPEG audio files only
 * the length is read from the frame headers. A deck's beat tracker finds the tempo and the beats
 * in the onsets of its file and hands them to the beat listeners the program registers. The mixer
 * (PlayerMixer) renders what the decks play from their files' samples, with the mixer's settings,
 * into the master, whose levels the meters read and which a mix recording writes as 16-bit stereo
 * WAV. No sound is output.
 */
public class PlayerNative {

    public static final int MIXDOWN_FORMAT_PLAIN = 1;
    public static final int MIXDOWN_FORMAT_BITRATE = 2;
    public static final int MIXDOWN_FORMAT_STREAMING = 4;
    public static final int DEFAULT_MIXDOWN_FORMAT_ID = MIXDOWN_FORMAT_PLAIN;

    /** ms of audio per envelope window */
    public static final int WINDOW_MS = 10;
    /** a level of 1.0 (full scale) in the level buffers, which carry an offset of 1000 */
    public static final int LEVEL_FULL_SCALE = 13125;
    public static final int LEVEL_OFFSET = 1000;

    private static boolean initialized = false;
    private static boolean started = false;
    private static int outputRate = 44100;
    private static final Map decks = new HashMap();
    private static final Map analyses = new HashMap();
    private static long nextHandle = 1;
    private static final Map envelopes = new LinkedHashMap(8, 0.75f, true) {
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 6;
        }
    };
    private static final Map beatListeners = new HashMap();
    private static String dumpFolder;

    // ------------------------------------------------------------------ engine

    /**
     * Opens the engine with the given settings. Returns 1.
     */
    public static synchronized long init(int soundSystem, int mixerQuality, int timeStretchQuality, int frequency,
            int asioDriver, int latency, int param) {
        outputRate = frequency > 0 ? frequency : 44100;
        initialized = true;
        return 1;
    }

    public static synchronized void start() {
        started = initialized;
        if (started) {
            PlayerMixer.start(outputRate);
        }
    }

    public static synchronized void shutdown() {
        Object[] all = decks.values().toArray();
        for (int i = 0; i < all.length; i++) {
            ((Deck) all[i]).unload();
        }
        decks.clear();
        analyses.clear();
        PlayerMixer.stop();
        started = false;
        initialized = false;
    }

    /**
     * Starts recording the master output into path at gain (1 unchanged); only the plain (WAV)
     * mixdown format: this engine has no MP3 encoder and no streaming, and refuses them.
     */
    public static synchronized void startMixRecording(String path, int formatId, double gain) throws IOException {
        if (formatId != MIXDOWN_FORMAT_PLAIN) {
            throw new IllegalStateException("This engine records the plain WAV format only");
        }
        PlayerMixer.startRecording(path, gain);
    }

    /**
     * Ends the recording and writes it out.
     */
    public static void stopMixRecording() throws IOException {
        PlayerMixer.stopRecording();
    }

    public static boolean isMixRecording() {
        return PlayerMixer.isRecording();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isStarted() {
        return started;
    }

    public static int getOutputRate() {
        return outputRate;
    }

    public static String GetVersion() {
        return "stand-in 1.0";
    }

    /**
     * The names of the machine's output devices, at least one.
     */
    public static String[] getOutputDevices() {
        return deviceNames(SourceDataLine.class, "Default output");
    }

    /**
     * The names of the machine's recording devices, at least one.
     */
    public static String[] getInputDevices() {
        return deviceNames(TargetDataLine.class, "Default input");
    }

    private static String[] deviceNames(Class lineClass, String fallback) {
        ArrayList names = new ArrayList();
        try {
            Mixer.Info[] infos = AudioSystem.getMixerInfo();
            for (int i = 0; i < infos.length; i++) {
                Mixer mixer = AudioSystem.getMixer(infos[i]);
                if (mixer.isLineSupported(new Line.Info(lineClass))) {
                    names.add(infos[i].getName());
                }
            }
        } catch (Exception e) {
            // no sound system: the fallback below
        }
        if (names.isEmpty()) {
            names.add(fallback);
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public static boolean isVSTSupported() {
        return false;
    }

    public static void enableVSTMasterEffect(boolean enabled) {
    }

    /**
     * The stand-in hosts no plug-ins; returns 0.
     */
    public static int addVSTMasterEffect(String path, int soundcard, long window) {
        return 0;
    }

    /**
     * There is no Windows registry here: every value reads as absent.
     */
    public static String getReg(int hive, String key, String name) {
        return null;
    }

    public static String getRegSubKey(int hive, String key, int index) {
        return null;
    }

    public static void setDumpFolder(String folder) {
        dumpFolder = folder;
    }

    public static void DFN(String value) {
    }

    // ------------------------------------------------------------------ master

    /**
     * The master volume, 1 full.
     */
    public static void setMasterVolume(double volume) {
        PlayerMixer.setVolume(volume);
    }

    public static double getMasterVolume() {
        return PlayerMixer.getVolume();
    }

    /**
     * The master gain as a factor, 1 unchanged.
     */
    public static void setMasterGain(double gain) {
        PlayerMixer.setGain(gain);
    }

    public static double getMasterGain() {
        return PlayerMixer.getGain();
    }

    /**
     * A band (0..30, 20 Hz to 20 kHz in thirds of an octave) of the master equalizer, in dB;
     * enabled switches the equalizer on or off.
     */
    public static void setBandGain(int band, double db, boolean enabled) {
        PlayerMixer.setBand(band, db, enabled);
    }

    public static double getBandGain(int band) {
        return PlayerMixer.getBand(band);
    }

    public static boolean isMasterEqEnabled() {
        return PlayerMixer.isEqOn();
    }

    public static void setAgcEnabled(boolean enabled) {
        PlayerMixer.setAgc(enabled);
    }

    public static boolean isAgcEnabled() {
        return PlayerMixer.isAgcOn();
    }

    /**
     * The AGC: its target gain (1 a quarter of full scale), the compressor's attack and release
     * (ms), threshold and makeup (dB), the normalizer's fade time (ms), threshold (level) and
     * largest amplification.
     */
    public static void setAgc(double gain, double attack, double release, double threshold, double makeup,
            double fadeTime, double normalizerThreshold, double maxAmp) {
        PlayerMixer.setAgcGain(gain);
        PlayerMixer.setAgcCompressor(attack, release, threshold, makeup);
        PlayerMixer.setAgcNormalizer(fadeTime, normalizerThreshold, maxAmp);
    }

    /**
     * The AGC settings in setAgc's order.
     */
    public static double[] getAgcSettings() {
        return PlayerMixer.getAgcSettings();
    }

    /**
     * The master's left and right levels, measured on what it plays.
     */
    public static IntBuffer getMasterLevels() {
        return IntBuffer.wrap(PlayerMixer.masterLevels());
    }

    /**
     * The levels of what the engine records: the recording device while the talk-over input is
     * open, else the running mix recording (silent when neither).
     */
    public static IntBuffer getInputLevels() {
        return IntBuffer.wrap(PlayerMixer.inputLevels());
    }

    /**
     * Opens the recording device (an index of getInputDevices()); toMaster plays it into the
     * master (talk-over).
     */
    public static void openInput(int device, boolean toMaster) {
        PlayerMixer.openInput(device, toMaster);
    }

    public static void closeInput() {
        PlayerMixer.closeInput();
    }

    // ------------------------------------------------------------------ decks

    static synchronized Object[] allDecks() {
        return decks.values().toArray();
    }

    public static synchronized Deck deck(int id) {
        Deck d = (Deck) decks.get(Integer.valueOf(id));
        if (d == null) {
            d = new Deck(id);
            decks.put(Integer.valueOf(id), d);
        }
        return d;
    }

    public static void SetReverse(int id, boolean reverse) {
        deck(id).setReverse(reverse);
    }

    public static void enableVirtualVinyl(int id, boolean enabled) {
        deck(id).setVinyl(enabled);
    }

    public static void setVirtualVTMode(int id, int mode) {
        deck(id).setVinylMode(mode);
    }

    /**
     * Moves the deck's position as a turntable dragged to the given position over the given ms.
     */
    public static void setVirtualVelocity(int id, long position, double ms) {
        deck(id).scratchTo(position, ms);
    }

    public static synchronized void addBeatTrackQueueListener(int id, Object listener) {
        ArrayList list = (ArrayList) beatListeners.get(Integer.valueOf(id));
        if (list == null) {
            list = new ArrayList();
            beatListeners.put(Integer.valueOf(id), list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void removeBeatTrackQueueListener(int id, Object listener) {
        ArrayList list = (ArrayList) beatListeners.get(Integer.valueOf(id));
        if (list != null) {
            list.remove(listener);
        }
    }

    /** the tempo range the beat tracker searches, in beats a minute (0, 0: the widest it can) */
    private static double trackingMinBpm = 0;
    private static double trackingMaxBpm = 0;

    public static synchronized void setBeatTrackingRange(double minBpm, double maxBpm) {
        trackingMinBpm = minBpm;
        trackingMaxBpm = maxBpm;
    }

    /**
     * Turns the deck's beat tracking on or off. While it is on, the tracker analyses the loaded
     * file (tempo and beats from its samples) on its own thread and hands the beats to the deck's
     * beat listeners, as done (changed true), on the event thread. Returns 1.
     */
    public static long startBeatTracking(final int id, boolean enabled) {
        final Deck d = deck(id);
        final String path;
        synchronized (d) {
            d.beatTracking = enabled;
            path = d.path;
        }
        if (enabled && path != null) {
            Thread tracker = new Thread(new Runnable() {
                public void run() {
                    Envelope env = envelope(path);
                    double bpm = 0;
                    ArrayList list = new ArrayList();
                    if (env != null) {
                        double min;
                        double max;
                        synchronized (PlayerNative.class) {
                            min = trackingMinBpm;
                            max = trackingMaxBpm;
                        }
                        bpm = env.bpm(min, max);
                        long[] beats = env.beats(bpm, 0, 0);
                        for (int i = 0; i < beats.length; i++) {
                            list.add(new BeatEvent(beats[i]));
                        }
                        if (!list.isEmpty()) {
                            // the grid's bars count from the first beat
                            ((BeatEvent) list.get(0)).setFirstBeat(true);
                        }
                    }
                    synchronized (d) {
                        if (!d.beatTracking || !path.equals(d.path)) {
                            return;
                        }
                        d.beatList = list;
                    }
                    fireBeats(id, list, bpm);
                }
            }, "Beat tracker " + id);
            tracker.setDaemon(true);
            tracker.start();
        }
        return 1;
    }

    /**
     * Replaces (or extends) the deck's beat list with the program's and hands it to the deck's beat
     * listeners (those it has when called). Returns 1.
     */
    public static int updateBeatList(int id, boolean replace, ArrayList beats, double offset) {
        Deck d = deck(id);
        ArrayList list;
        synchronized (d) {
            if (replace || d.beatList == null) {
                d.beatList = new ArrayList();
            }
            if (beats != null) {
                d.beatList.addAll(beats);
            }
            list = d.beatList;
        }
        double bpm = 0;
        if (list.size() > 1) {
            long first = ((BeatEvent) list.get(0)).getKeyDown();
            long last = ((BeatEvent) list.get(list.size() - 1)).getKeyDown();
            if (last > first) {
                bpm = (list.size() - 1) * 60000.0 / (last - first);
            }
        }
        fireBeats(id, list, bpm);
        return 1;
    }

    /**
     * Calls each beat listener the deck has now with its own copy of the beats, on the event
     * thread (the listeners update the display): at once when called there, else soon after.
     */
    private static void fireBeats(int id, final ArrayList beats, final double bpm) {
        final Object[] listeners;
        synchronized (PlayerNative.class) {
            ArrayList list = (ArrayList) beatListeners.get(Integer.valueOf(id));
            listeners = list == null ? new Object[0] : list.toArray();
        }
        Runnable delivery = new Runnable() {
            public void run() {
                for (int i = 0; i < listeners.length; i++) {
                    ((BeatTrackListener) listeners[i]).setBeatEvents(new ArrayList(beats), bpm, true);
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            delivery.run();
        } else {
            SwingUtilities.invokeLater(delivery);
        }
    }

    /**
     * One deck (or sampler slot) of the engine.
     */
    public static class Deck {
        public final int id;
        private String path;
        private Envelope envelope;
        private long length = 0;
        private boolean running = false;
        private boolean paused = false;
        private boolean looping = false;
        private boolean reverse = false;
        private boolean muted = false;
        private boolean scratching = false;
        private boolean vinyl = false;
        private int vinylMode = 0;
        private double speed = 1.0;
        private double rate = 1.0;
        private long anchorPosition = 0;
        private long anchorTime = 0;
        private long cue = -1;
        private long loopStart = -1;
        private long loopEnd = -1;
        private double volume = 1.0;
        private double level = 1.0;
        private double monitorVolume = 0.0;
        private boolean monitorOn = true;
        private double pitch = 100.0;
        private double gain = 1.0;
        private double pan = 0.0;
        private double eqLow = 1, eqMid = 1, eqHigh = 1;
        private final boolean[] kills = new boolean[3];
        private boolean filterOn = false;
        private double filterFrequency = 0.5;
        private double filterResonance = 0;
        private double flanger = 0;
        private double[] compressor;
        private final PlayerMixer.Channel channel = new PlayerMixer.Channel();
        private int mainCard = 0;
        private int monitorCard = 0;
        private boolean beatTracking = false;
        private ArrayList beatList;

        Deck(int id) {
            this.id = id;
        }

        /**
         * Loads a file. Returns 1 when it exists and its length could be read, else 0.
         */
        public int load(String file) {
            if (file == null || !new File(file).isFile()) {
                unload();
                return 0;
            }
            // decoded before taking the deck's lock, so the position stays readable meanwhile
            Envelope env = PlayerNative.envelope(file);
            long len = env != null ? env.lengthMs : mpegLength(new File(file));
            synchronized (this) {
                unload();
                if (len <= 0) {
                    return 0;
                }
                path = file;
                envelope = env;
                length = len;
                anchorPosition = 0;
                anchorTime = System.currentTimeMillis();
                return 1;
            }
        }

        public synchronized void unload() {
            running = false;
            paused = false;
            path = null;
            envelope = null;
            length = 0;
            anchorPosition = 0;
            cue = -1;
            loopStart = -1;
            loopEnd = -1;
            looping = false;
            beatList = null;
        }

        public synchronized String getPath() {
            return path;
        }

        public synchronized boolean isLoaded() {
            return path != null;
        }

        public synchronized long getLength() {
            return length;
        }

        public synchronized int getSampleRate() {
            return envelope != null ? envelope.sampleRate : (path != null ? 44100 : 0);
        }

        public synchronized int getChannels() {
            return envelope != null ? envelope.channels : (path != null ? 2 : 0);
        }

        public synchronized String getEncoding() {
            return envelope != null ? envelope.encoding : (path != null ? "MPEG" : null);
        }

        /**
         * The position in ms, moved on from the last change by the time passed.
         */
        public synchronized long getPosition() {
            if (!running || paused) {
                return anchorPosition;
            }
            double elapsed = (System.currentTimeMillis() - anchorTime) * speed * rate;
            double p = anchorPosition + (reverse ? -elapsed : elapsed);
            if (looping && loopEnd > loopStart && loopStart >= 0 && p >= loopEnd) {
                p = loopStart + (p - loopStart) % (loopEnd - loopStart);
            }
            if (p < 0) {
                p = 0;
            }
            if (length > 0 && p > length) {
                p = length;
            }
            return (long) p;
        }

        private void anchor() {
            anchorPosition = getPosition();
            anchorTime = System.currentTimeMillis();
        }

        public synchronized void setPosition(long ms) {
            anchorPosition = Math.max(0, length > 0 ? Math.min(ms, length) : ms);
            anchorTime = System.currentTimeMillis();
        }

        public synchronized void play() {
            if (path == null) {
                return;
            }
            anchor();
            if (length > 0 && anchorPosition >= length && !reverse) {
                anchorPosition = 0;
            }
            running = true;
            paused = false;
        }

        public synchronized void stop() {
            anchor();
            running = false;
            paused = false;
        }

        public synchronized void setPaused(boolean paused) {
            anchor();
            this.paused = paused;
        }

        public synchronized boolean isRunning() {
            return running;
        }

        public synchronized boolean isPaused() {
            return paused;
        }

        /**
         * Playing: running, not paused and not at the end.
         */
        public synchronized boolean isPlaying() {
            return running && !paused && !isEnded();
        }

        public synchronized boolean isEnded() {
            return path != null && length > 0 && !looping && getPosition() >= length;
        }

        public synchronized void setSpeed(double speed) {
            anchor();
            this.speed = Math.max(0.0, speed);
        }

        public synchronized double getSpeed() {
            return speed;
        }

        public synchronized double getRate() {
            return rate;
        }

        public synchronized void setRate(double rate) {
            anchor();
            this.rate = rate;
        }

        public synchronized void setReverse(boolean reverse) {
            anchor();
            this.reverse = reverse;
        }

        public synchronized void setScratching(boolean scratching) {
            anchor();
            this.scratching = scratching;
        }

        /**
         * The position follows the platter: it is set to the given position.
         */
        public synchronized void scratchTo(long position, double ms) {
            setPosition(position);
        }

        public synchronized void setVinyl(boolean vinyl) {
            this.vinyl = vinyl;
        }

        public synchronized void setVinylMode(int mode) {
            this.vinylMode = mode;
        }

        public synchronized void setCue(long cue) {
            this.cue = cue;
        }

        public synchronized long getCue() {
            return cue;
        }

        public synchronized void setLoopPoints(long start, long end) {
            anchor();
            loopStart = start;
            loopEnd = end;
        }

        public synchronized long getLoopStart() {
            return loopStart;
        }

        public synchronized long getLoopEnd() {
            return loopEnd;
        }

        public synchronized void setLooping(boolean looping) {
            anchor();
            this.looping = looping;
        }

        public synchronized boolean isLooping() {
            return looping;
        }

        public synchronized void setVolume(double volume) {
            this.volume = Math.max(0.0, volume);
        }

        public synchronized double getVolume() {
            return volume;
        }

        /**
         * The deck's own level on the master (the deck mutes itself with 0 while it cues), a
         * factor on top of the volume that the mixer sets.
         */
        public synchronized void setLevel(double level) {
            this.level = Math.max(0.0, level);
        }

        public synchronized double getLevel() {
            return level;
        }

        public synchronized void setMonitorVolume(double volume) {
            this.monitorVolume = Math.max(0.0, volume);
        }

        public synchronized double getMonitorVolume() {
            return monitorVolume;
        }

        /**
         * Pre-fader listening on the monitor on or off.
         */
        public synchronized void setMonitorOn(boolean on) {
            this.monitorOn = on;
        }

        public synchronized boolean isMonitorOn() {
            return monitorOn;
        }

        public synchronized boolean isMuted() {
            return muted;
        }

        public synchronized void setMuted(boolean muted) {
            this.muted = muted;
        }

        public synchronized void setPitch(double pitch) {
            this.pitch = pitch;
        }

        public synchronized double getPitch() {
            return pitch;
        }

        public synchronized void setGain(double gain) {
            this.gain = gain;
        }

        public synchronized double getGain() {
            return gain;
        }

        public synchronized void setPan(double pan) {
            this.pan = pan;
        }

        public synchronized double getPan() {
            return pan;
        }

        /**
         * band 0 low (below 300 Hz), 1 mid, 2 high (above 4 kHz); the value is a factor, 1
         * unchanged.
         */
        public synchronized void setEq(int band, double value) {
            if (band == 0) {
                eqLow = value;
            } else if (band == 1) {
                eqMid = value;
            } else if (band == 2) {
                eqHigh = value;
            }
        }

        public synchronized double getEq(int band) {
            return band == 0 ? eqLow : band == 1 ? eqMid : eqHigh;
        }

        /**
         * A killed band is silent whatever its EQ value.
         */
        public synchronized void setKill(int band, boolean kill) {
            kills[band] = kill;
        }

        public synchronized boolean isKilled(int band) {
            return kills[band];
        }

        /**
         * The filter: frequency 0..1 (below 0.5 a low pass closing, above a high pass opening)
         * and resonance 0..1.
         */
        public synchronized void setFilter(boolean on, double frequency, double resonance) {
            filterOn = on;
            filterFrequency = frequency;
            filterResonance = resonance;
        }

        public synchronized boolean isFilterOn() {
            return filterOn;
        }

        public synchronized double getFilterFrequency() {
            return filterFrequency;
        }

        public synchronized double getFilterResonance() {
            return filterResonance;
        }

        /**
         * The flanger's depth 0..1, 0 off.
         */
        public synchronized void setFlanger(double depth) {
            flanger = Math.max(0.0, depth);
        }

        public synchronized double getFlanger() {
            return flanger;
        }

        /**
         * The compressor (threshold dB, ratio, attack ms, release ms, makeup dB, knee dB), null
         * off.
         */
        public synchronized void setCompressor(double[] params) {
            compressor = params;
        }

        public synchronized double[] getCompressor() {
            return compressor;
        }

        public synchronized void setSoundcards(int main, int monitor) {
            if (main >= 0) {
                mainCard = main;
            }
            if (monitor >= 0) {
                monitorCard = monitor;
            }
        }

        /**
         * Left and right level (1000 plus 0..13125): the peak of what the deck played into the
         * master over the last few ms; silent while not playing.
         */
        public int[] levels() {
            if (!isPlaying()) {
                return new int[] { LEVEL_OFFSET, LEVEL_OFFSET };
            }
            return channel.levels.get();
        }

        /**
         * The level the deck plays on the monitor (pre-fader), as levels().
         */
        public int[] monitorLevels() {
            if (!isPlaying()) {
                return new int[] { LEVEL_OFFSET, LEVEL_OFFSET };
            }
            return channel.monitorLevels.get();
        }

        /**
         * Renders the deck's next n output frames into the master and monitor (PlayerMixer).
         */
        void render(int n, int outRate, float[][] main, float[][] monitor) {
            Mix mix = new Mix();
            synchronized (this) {
                if (!isPlaying()) {
                    channel.idle();
                    return;
                }
                mix.path = path;
                mix.positionMs = getPosition();
                mix.speed = speed * rate;
                mix.direction = reverse ? -1 : 1;
                mix.volume = volume * level;
                mix.monitorVolume = monitorVolume;
                mix.monitorOn = monitorOn;
                mix.muted = muted;
                mix.gain = gain;
                mix.pan = Math.max(-1.0, Math.min(1.0, pan));
                mix.eq = new double[] { kills[0] ? 0 : eqLow, kills[1] ? 0 : eqMid, kills[2] ? 0 : eqHigh };
                mix.filterOn = filterOn;
                mix.filterFrequency = filterFrequency;
                mix.filterResonance = filterResonance;
                mix.flanger = flanger;
                mix.compressor = compressor;
            }
            channel.render(mix, n, outRate, main, monitor);
        }

        /**
         * What the mixer renders a deck with.
         */
        static final class Mix {
            String path;
            long positionMs;
            double speed;
            int direction;
            double volume;
            double monitorVolume;
            boolean monitorOn;
            boolean muted;
            double gain;
            double pan;
            double[] eq;
            boolean filterOn;
            double filterFrequency;
            double filterResonance;
            double flanger;
            double[] compressor;
        }
    }

    // ------------------------------------------------------------------ file analysis

    /**
     * Opens a file for analysis. Returns a handle, or 0 when its samples can't be read.
     */
    public static synchronized long openAnalysis(String file) {
        Envelope env = envelope(file);
        if (env == null) {
            return 0;
        }
        long handle = nextHandle++;
        analyses.put(Long.valueOf(handle), env);
        return handle;
    }

    public static synchronized Envelope getAnalysis(long handle) {
        return (Envelope) analyses.get(Long.valueOf(handle));
    }

    public static synchronized void closeAnalysis(long handle) {
        analyses.remove(Long.valueOf(handle));
    }

    /**
     * The length of a file in ms: from its samples, else from its MPEG frame headers; 0 if
     * unknown.
     */
    public static long fileLength(String file) {
        Envelope env = envelope(file);
        if (env != null) {
            return env.lengthMs;
        }
        return file == null ? 0 : mpegLength(new File(file));
    }

    /**
     * The envelope of a file, decoded on first use and kept for the last few files; null when
     * javax.sound.sampled can't read the file.
     */
    public static Envelope envelope(String file) {
        if (file == null) {
            return null;
        }
        File f = new File(file);
        String key = f.getAbsolutePath() + "|" + f.length() + "|" + f.lastModified();
        synchronized (envelopes) {
            Envelope env = (Envelope) envelopes.get(key);
            if (env != null) {
                return env;
            }
        }
        Envelope env = Envelope.read(f);
        if (env != null) {
            synchronized (envelopes) {
                envelopes.put(key, env);
            }
        }
        return env;
    }

    /**
     * Per 10 ms window and channel (a mono file fills both): the lowest and highest sample and the
     * RMS, each in -1..1.
     */
    public static class Envelope {
        public int sampleRate;
        public int channels;
        public long frames;
        public long lengthMs;
        public String encoding;
        public int windows;
        public float[][] min = new float[2][];
        public float[][] max = new float[2][];
        public float[][] rms = new float[2][];

        static Envelope read(File file) {
            if (file == null || !file.isFile()) {
                return null;
            }
            AudioInputStream in = null;
            try {
                in = AudioSystem.getAudioInputStream(file);
                AudioFormat src = in.getFormat();
                String encoding = src.getEncoding().toString();
                int channels = Math.max(1, src.getChannels());
                float rate = src.getSampleRate();
                AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, rate, 16, channels,
                        channels * 2, rate, false);
                if (!src.matches(pcm)) {
                    in = AudioSystem.getAudioInputStream(pcm, in);
                }
                Envelope env = new Envelope();
                env.sampleRate = Math.round(rate);
                env.channels = channels;
                env.encoding = encoding;
                env.read(in, channels, Math.max(1, Math.round(rate * WINDOW_MS / 1000f)));
                return env;
            } catch (Exception e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
        }

        private void read(InputStream in, int channels, int framesPerWindow) throws IOException {
            int capacity = 1024;
            for (int c = 0; c < 2; c++) {
                min[c] = new float[capacity];
                max[c] = new float[capacity];
                rms[c] = new float[capacity];
            }
            int frameBytes = channels * 2;
            byte[] buf = new byte[frameBytes * framesPerWindow * 64];
            int filled = 0;
            int inWindow = 0;
            float[] lo = new float[] { 1, 1 };
            float[] hi = new float[] { -1, -1 };
            double[] sq = new double[2];
            long total = 0;
            int n;
            while ((n = in.read(buf, filled, buf.length - filled)) > 0) {
                filled += n;
                int usable = filled - filled % frameBytes;
                for (int off = 0; off < usable; off += frameBytes) {
                    for (int c = 0; c < 2; c++) {
                        int ch = Math.min(c, channels - 1);
                        int p = off + ch * 2;
                        float s = (short) ((buf[p] & 0xff) | (buf[p + 1] << 8)) / 32768f;
                        if (s < lo[c]) {
                            lo[c] = s;
                        }
                        if (s > hi[c]) {
                            hi[c] = s;
                        }
                        sq[c] += s * s;
                    }
                    total++;
                    if (++inWindow == framesPerWindow) {
                        capacity = store(capacity, lo, hi, sq, inWindow);
                        inWindow = 0;
                    }
                }
                System.arraycopy(buf, usable, buf, 0, filled - usable);
                filled -= usable;
            }
            if (inWindow > 0) {
                store(capacity, lo, hi, sq, inWindow);
            }
            frames = total;
            lengthMs = sampleRate > 0 ? total * 1000L / sampleRate : 0;
            for (int c = 0; c < 2; c++) {
                min[c] = Arrays.copyOf(min[c], windows);
                max[c] = Arrays.copyOf(max[c], windows);
                rms[c] = Arrays.copyOf(rms[c], windows);
            }
        }

        private int store(int capacity, float[] lo, float[] hi, double[] sq, int count) {
            if (windows == capacity) {
                capacity *= 2;
                for (int c = 0; c < 2; c++) {
                    min[c] = Arrays.copyOf(min[c], capacity);
                    max[c] = Arrays.copyOf(max[c], capacity);
                    rms[c] = Arrays.copyOf(rms[c], capacity);
                }
            }
            for (int c = 0; c < 2; c++) {
                min[c][windows] = Math.min(0f, lo[c]);
                max[c][windows] = Math.max(0f, hi[c]);
                rms[c][windows] = (float) Math.sqrt(sq[c] / count);
                lo[c] = 1;
                hi[c] = -1;
                sq[c] = 0;
            }
            windows++;
            return capacity;
        }

        /**
         * Writes 4 bytes a column from startMs on, msPerColumn wide each, into the buffer's first
         * size bytes: the lowest and highest sample on a square-root scale (-128..0, 0..127, as the
         * program squares them back) and the RMS as -rms and +rms (linear, 0..127). With twoChannels
         * the columns are the lowest and highest sample of the left, then the right channel, linear.
         */
        public void fillColumns(long startMs, double msPerColumn, ByteBuffer buffer, int size, boolean twoChannels) {
            int columns = Math.min(size, buffer.capacity()) / 4;
            for (int col = 0; col < columns; col++) {
                double from = startMs + col * msPerColumn;
                int w0 = (int) (from / WINDOW_MS);
                int w1 = Math.max(w0 + 1, (int) ((from + msPerColumn) / WINDOW_MS));
                float lo0 = 0, hi0 = 0, lo1 = 0, hi1 = 0;
                double sum = 0;
                int count = 0;
                for (int w = w0; w < w1 && w < windows; w++) {
                    if (w < 0) {
                        continue;
                    }
                    lo0 = Math.min(lo0, min[0][w]);
                    hi0 = Math.max(hi0, max[0][w]);
                    lo1 = Math.min(lo1, min[1][w]);
                    hi1 = Math.max(hi1, max[1][w]);
                    sum += (rms[0][w] + rms[1][w]) / 2;
                    count++;
                }
                int p = col * 4;
                if (twoChannels) {
                    buffer.put(p, (byte) Math.round(lo0 * 128));
                    buffer.put(p + 1, (byte) Math.round(hi0 * 127));
                    buffer.put(p + 2, (byte) Math.round(lo1 * 128));
                    buffer.put(p + 3, (byte) Math.round(hi1 * 127));
                } else {
                    float lo = Math.min(lo0, lo1);
                    float hi = Math.max(hi0, hi1);
                    float r = count > 0 ? (float) (sum / count) : 0f;
                    buffer.put(p, (byte) -Math.round(Math.sqrt(-lo) * 128 > 128 ? 128 : Math.sqrt(-lo) * 128));
                    buffer.put(p + 1, (byte) Math.round(Math.min(127.0, Math.sqrt(hi) * 127)));
                    buffer.put(p + 2, (byte) -Math.round(Math.min(127.0, r * 127)));
                    buffer.put(p + 3, (byte) Math.round(Math.min(127.0, r * 127)));
                }
            }
        }

        /**
         * Onset strength per window: the rise of the log energy.
         */
        private float[] onsets() {
            float[] o = new float[windows];
            double last = 0;
            for (int w = 0; w < windows; w++) {
                double e = Math.log(1e-6 + (rms[0][w] * rms[0][w] + rms[1][w] * rms[1][w]) / 2);
                o[w] = w == 0 ? 0f : (float) Math.max(0, e - last);
                last = e;
            }
            return o;
        }

        /**
         * Tempo in beats a minute within min..max (50..200 when no range is given), from the onset
         * strength: the beat period whose comb of onsets scores best (per square root of its
         * teeth, so a tempo that explains every onset wins over its half and double), refined to a
         * hundredth of a window and then fitted through the onset peaks. 0 when the file is too
         * short or has no onsets.
         */
        public double bpm(double minBpm, double maxBpm) {
            if (minBpm <= 0 || maxBpm <= minBpm) {
                minBpm = 50;
                maxBpm = 200;
            }
            float[] o = onsets();
            int from = 0;
            int to = windows;
            int span = 12000; // analyse at most 120 s, from the middle of the file
            if (to - from > span) {
                from = (windows - span) / 2;
                to = from + span;
            }
            double minPeriod = 60000.0 / (maxBpm * WINDOW_MS);
            double maxPeriod = 60000.0 / (minBpm * WINDOW_MS);
            if (to - from < maxPeriod * 4 || minPeriod < 2) {
                return 0;
            }
            // the strongest lag of the onsets' autocorrelation within the range
            int minLag = (int) Math.floor(minPeriod);
            int maxLag = (int) Math.ceil(maxPeriod);
            double[] ac = new double[maxLag + 2];
            for (int lag = minLag - 1; lag <= maxLag + 1; lag++) {
                double sum = 0;
                for (int i = from; i + lag < to; i++) {
                    sum += o[i] * o[i + lag];
                }
                ac[lag] = sum / (to - from - lag);
            }
            int best = -1;
            for (int lag = minLag; lag <= maxLag; lag++) {
                if (best < 0 || ac[lag] > ac[best]) {
                    best = lag;
                }
            }
            if (best < 0 || ac[best] <= 0) {
                return 0;
            }
            double a = ac[best - 1], b = ac[best], c = ac[best + 1];
            double d = a - 2 * b + c;
            double lagPeriod = best + (d < 0 ? 0.5 * (a - c) / d : 0);
            // that period, half and double it, each refined by its comb; the best comb wins
            double period = 0;
            double bestScore = -1;
            double[] candidates = { lagPeriod, lagPeriod / 2, lagPeriod * 2 };
            for (int n = 0; n < candidates.length; n++) {
                double centre = candidates[n];
                for (double p = centre * 0.99; p <= centre * 1.01; p += 0.01) {
                    if (p < minPeriod || p > maxPeriod) {
                        continue;
                    }
                    double score = comb(o, from, to, p)[0];
                    if (score > bestScore) {
                        bestScore = score;
                        period = p;
                    }
                }
            }
            if (period <= 0) {
                return 0;
            }
            double[] fit = fit(o, from, to, period, comb(o, from, to, period)[1]);
            if (fit[1] >= minPeriod * 0.98 && fit[1] <= maxPeriod * 1.02) {
                period = fit[1];
            }
            return 60000.0 / (period * WINDOW_MS);
        }

        /**
         * The comb of the given period (in windows) at its best phase: its score (the onsets it
         * meets, linearly interpolated, per square root of its teeth) and that phase.
         */
        private static double[] comb(float[] o, int from, int to, double period) {
            double bestScore = -1;
            double bestPhase = 0;
            for (double phase = 0; phase < period; phase += 0.5) {
                double sum = 0;
                int teeth = 0;
                for (double t = from + phase; t < to - 1; t += period) {
                    int i = (int) t;
                    double f = t - i;
                    sum += o[i] * (1 - f) + o[i + 1] * f;
                    teeth++;
                }
                double score = teeth > 0 ? sum / Math.sqrt(teeth) : 0;
                if (score > bestScore) {
                    bestScore = score;
                    bestPhase = phase;
                }
            }
            return new double[] { bestScore, from + bestPhase };
        }

        /**
         * The onset peaks near each beat of the comb (within a quarter period), fitted by least
         * squares: the first beat's time and the period, in windows, and the first beat's time for
         * the comb's own period. A peak is placed inside its window by the parabola through it and
         * its neighbours; weak peaks (under a quarter of the strongest) are left out. Gives back
         * the comb itself when fewer than two peaks are found.
         */
        private static double[] fit(float[] o, int from, int to, double period, double phase) {
            double strongest = 0;
            for (int i = from; i < to; i++) {
                strongest = Math.max(strongest, o[i]);
            }
            double n = 0, sk = 0, st = 0, skk = 0, skt = 0;
            int k = 0;
            for (double t = phase; t < to; t += period, k++) {
                int lo = Math.max(from + 1, (int) Math.round(t - period / 4));
                int hi = Math.min(to - 2, (int) Math.round(t + period / 4));
                int peak = -1;
                for (int i = lo; i <= hi; i++) {
                    if (peak < 0 || o[i] > o[peak]) {
                        peak = i;
                    }
                }
                if (peak < 0 || o[peak] < strongest / 4) {
                    continue;
                }
                double a = o[peak - 1], b = o[peak], c = o[peak + 1];
                double d = a - 2 * b + c;
                double at = peak + (d < 0 ? 0.5 * (a - c) / d : 0);
                n++;
                sk += k;
                st += at;
                skk += (double) k * k;
                skt += k * at;
            }
            double det = n * skk - sk * sk;
            if (n < 2 || det == 0) {
                return new double[] { phase, period, phase };
            }
            double slope = (n * skt - sk * st) / det;
            return new double[] { (st - slope * sk) / n, slope, (st - period * sk) / n };
        }

        /**
         * Beat times in ms between startMs and endMs (the whole file when endMs is 0) for the
         * tempo, at the phase its onset peaks fit best.
         */
        public long[] beats(double bpm, long startMs, long endMs) {
            if (bpm <= 0) {
                return new long[0];
            }
            if (endMs <= 0 || endMs > lengthMs) {
                endMs = lengthMs;
            }
            float[] o = onsets();
            double period = 60000.0 / bpm / WINDOW_MS;
            double phase = fit(o, 0, windows, period, comb(o, 0, windows, period)[1])[2];
            double step = period * WINDOW_MS;
            double first = (phase % period + period) % period * WINDOW_MS;
            if (first > step * 3 / 4) {
                // a beat less than a quarter period before the file's start counts as at its start
                first -= step;
            }
            ArrayList list = new ArrayList();
            for (double t = first; t < endMs; t += step) {
                long ms = Math.max(0, Math.round(t));
                if (ms >= startMs) {
                    list.add(Long.valueOf(ms));
                }
            }
            long[] out = new long[list.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = ((Long) list.get(i)).longValue();
            }
            return out;
        }

        /**
         * The first and last ms where the peak rises above the threshold in dB (full scale 0);
         * -1, -1 when it never does.
         */
        public int[] silence(double thresholdDb) {
            double limit = Math.pow(10, thresholdDb / 20);
            int first = -1;
            int last = -1;
            for (int w = 0; w < windows; w++) {
                float peak = Math.max(Math.max(-min[0][w], max[0][w]), Math.max(-min[1][w], max[1][w]));
                if (peak > limit) {
                    if (first < 0) {
                        first = w;
                    }
                    last = w;
                }
            }
            if (first < 0) {
                return new int[] { -1, -1 };
            }
            return new int[] { first * WINDOW_MS, (int) Math.min(lengthMs, (last + 1L) * WINDOW_MS) };
        }

        /**
         * Gain in dB that brings the loudness (the 95th percentile of the RMS of 50 ms blocks) to
         * -14 dB full scale, the level of the 89 dB reference.
         */
        public double replayGain() {
            int blocks = windows / 5;
            if (blocks == 0) {
                return 0;
            }
            double[] db = new double[blocks];
            for (int b = 0; b < blocks; b++) {
                double s = 0;
                for (int w = b * 5; w < b * 5 + 5; w++) {
                    s += (rms[0][w] * rms[0][w] + rms[1][w] * rms[1][w]) / 2;
                }
                db[b] = 10 * Math.log10(1e-10 + s / 5);
            }
            Arrays.sort(db);
            double loudness = db[(int) Math.floor(blocks * 0.95) == blocks ? blocks - 1 : (int) Math.floor(blocks * 0.95)];
            return -14.0 - loudness;
        }
    }

    // ------------------------------------------------------------------ MPEG length

    private static final int[][] MPEG_BITRATES = {
        { 0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448 }, // V1 L1
        { 0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384 },    // V1 L2
        { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 },     // V1 L3
        { 0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256 },    // V2 L1
        { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 }          // V2 L2, L3
    };
    private static final int[] MPEG_RATES = { 44100, 48000, 32000 };

    /**
     * The length in ms of an MPEG audio file from its first frame header (and the frame count of
     * a Xing or Info header where there is one); 0 when no frame header is found.
     */
    static long mpegLength(File file) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long size = raf.length();
            byte[] head = new byte[10];
            long start = 0;
            raf.readFully(head);
            if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
                start = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f));
            }
            byte[] buf = new byte[65536];
            raf.seek(start);
            int n = raf.read(buf);
            for (int i = 0; i + 4 < n; i++) {
                if ((buf[i] & 0xff) != 0xff || (buf[i + 1] & 0xe0) != 0xe0) {
                    continue;
                }
                int version = (buf[i + 1] >> 3) & 3; // 3: V1, 2: V2, 0: V2.5
                int layer = (buf[i + 1] >> 1) & 3;   // 3: L1, 2: L2, 1: L3
                int bitrateIndex = (buf[i + 2] >> 4) & 15;
                int rateIndex = (buf[i + 2] >> 2) & 3;
                if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                    continue;
                }
                int table = version == 3 ? 3 - layer : (layer == 3 ? 3 : 4);
                int bitrate = MPEG_BITRATES[table][bitrateIndex];
                int rate = MPEG_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                int samplesPerFrame = layer == 3 ? 384 : (layer == 1 && version != 3 ? 576 : 1152);
                boolean mono = ((buf[i + 3] >> 6) & 3) == 3;
                int sideInfo = version == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
                int x = i + 4 + sideInfo;
                if (layer == 1 && x + 12 < n && ((buf[x] == 'X' && buf[x + 1] == 'i' && buf[x + 2] == 'n' && buf[x + 3] == 'g')
                        || (buf[x] == 'I' && buf[x + 1] == 'n' && buf[x + 2] == 'f' && buf[x + 3] == 'o'))
                        && (buf[x + 7] & 1) != 0) {
                    long frameCount = (buf[x + 8] & 0xffL) << 24 | (buf[x + 9] & 0xff) << 16 | (buf[x + 10] & 0xff) << 8 | (buf[x + 11] & 0xff);
                    return frameCount * samplesPerFrame * 1000L / rate;
                }
                return (size - start - i) * 8L / bitrate;
            }
            return 0;
        } catch (IOException e) {
            return 0;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }
}
