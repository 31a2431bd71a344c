/*
 * Wraps the native engine model.PlayerNative behind the AudioPlayer API. Each instance owns the
 * PlayerNative.Deck for its id and converts the program's integer scales (mostly 0..10000, with
 * 5000 as unity for gains and EQ) into the engine's factors before passing them on. Static methods
 * cover engine start-up, device lists, the master output, the sampler slots (engine decks from
 * 1000 up) and file analysis through PlayerNative.Envelope handles. Tempo, pitch, bends and nudges
 * all write the same deck speed, so whichever is called last decides it. The licence and edition
 * queries return constants and read nothing.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.AbstractSet;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Timer;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.model.pn.mixdownformat.MixdownFormat;

import model.PlayerNative;
import model.VideoFrameInfo;

/**
 * The player that drives the audio engine (model.PlayerNative): an instance is one deck (or the
 * preview, CD or talk-over player) with the given id; the static side holds the engine, sampler,
 * master and analysis calls, and the licence and edition queries.
 *
 * The licence queries are a licence check and always refuse: no key is read or accepted, the
 * licence properties are empty, and every edition and feature query answers as an unlicensed copy.
 *
 * The pitch, tempo and key values are in percent with 100 normal.
 */
public class FeatureFlags extends AudioPlayer {

    /** what the licence calls answer: no valid licence */
    public static final int LICENCE_INVALID = -1;

    /**
     * Created with id 0 by the first getInstance call, so it drives whatever engine deck
     * PlayerNative.deck(0) returns.
     */
    private static FeatureFlags instance;
    /** the demo reminders handed in at start: the 30- and the 60-minute page */
    static Timer reportTimer;
    static Timer settingsTimer;
    /**
     * Kept as handed to setBpmAnalysis. Only a BpmRange range reaches the engine; the precision is
     * only stored.
     */
    private static Object bpmRange;
    private static Object bpmPrecision;
    private static int samplePlayerSoundcard = 0;
    /**
     * The AGC state is static, so all players share one set. applyAgc always sends the gain
     * together with both parameter arrays, so changing one value resends them all.
     */
    private static boolean agcEnabled = false;
    private static float agcGain = 1;
    /**
     * Compressor defaults, in setCompressorParams order: attack 10 ms, release 100 ms, threshold
     * -12 dB, makeup 15 dB.
     */
    private static float[] compressorParams = { 10, 100, -12, 15 };
    /**
     * Normalizer defaults, in setNormalizerParams order: fade time 5000 ms, threshold 0.01 of full
     * scale, largest amplification 50.
     */
    private static float[] normalizerParams = { 5000, 0.01f, 50 };

    private final int id;
    /**
     * The engine deck this player drives, fetched once for its id; every instance method that
     * reaches the engine goes through it.
     */
    private final PlayerNative.Deck deck;
    private int mainSoundcard = 0;
    private int monitorSoundcard = 0;
    /**
     * Percent values with 100 as normal. tempo and tempoBend are added together, so tempo 102 with
     * bend -1 gives speed 1.01.
     */
    private double tempo = 100;
    private double tempoBend = 0;
    /**
     * pitchBend is added to the deck's pitch in setPitch and setPitchBend, and is kept apart from
     * tempoBend.
     */
    private double pitchBend = 0;
    private double pitchValue = 100;
    private double keyValue = 100;
    private double reverbMix = 100;
    /**
     * Fixed at 8: no method here changes it, so getPitchRange always returns 8.
     */
    private int pitchRange = 8;
    private boolean scratchMode = false;
    private boolean playbackMode = false;
    private boolean jogEnabled = true;
    /** how far one search step (searchStep) moves the position */
    public static final long SEARCH_STEP_MS = 100;
    private boolean solo = false;
    /**
     * -1 means unset. Both values are only stored and returned; the engine never receives them.
     */
    private long loopPosition = -1;
    private long stopMarker = -1;
    private boolean recording = false;
    private String recordingSource;
    /**
     * timeout is only stored. recordingDevice feeds inputDevice and the talk-over input, while
     * outputDevice and monitorDevice reach the engine only in apply.
     */
    private int timeout = 0;
    private int recordingDevice = 0;
    private int outputDevice = 0;
    private int monitorDevice = 0;
    private boolean tovEnabled = false;
    /**
     * duckLevel and tovMode are only stored; no call in this class hands them to the engine.
     */
    private int duckLevel = 0;
    private int tovMode = 0;
    /**
     * Mirrors the flanger switch, so that setDelay changes the depth only while the flanger is on.
     */
    private boolean flangerEnabled = false;

    /**
     * The id picks the engine deck; the sampler slots use engine ids from 1000 on (see slot).
     */
    public FeatureFlags(int id) {
        this.id = id;
        this.deck = PlayerNative.deck(id);
    }

    /**
     * The player that answers the engine-wide queries (mixdown formats).
     */
    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags(0);
        }
        return instance;
    }

    // ================================================================== licence and edition

    public static int initLicenceKey(String keyPath, String purchaseId) {
        // Every licence entry point ignores both arguments and returns LICENCE_INVALID; nothing at
        // keyPath is opened.
        return LICENCE_INVALID;
    }

    public static int loadLicenceKey(String keyPath, String purchaseId) {
        return LICENCE_INVALID;
    }

    public static int validateLicence(String keyPath, String purchaseId) {
        return LICENCE_INVALID;
    }

    public static int initialize(String keyPath, String purchaseId) {
        return LICENCE_INVALID;
    }

    public static int loadLicence(String keyPath, String purchaseId) {
        return LICENCE_INVALID;
    }

    public static int setLicence(String keyPath, String purchaseId) {
        return LICENCE_INVALID;
    }

    public static int configure(String keyPath, String purchaseId) {
        return LICENCE_INVALID;
    }

    public static int configureLicence(String licenceId, String purchaseId) {
        return LICENCE_INVALID;
    }

    /**
     * Always false, in line with the LICENCE_INVALID answers above.
     */
    public static boolean isLicenceValid() {
        return false;
    }

    /**
     * An unlicensed copy has no licence properties.
     */
    public static Properties getLicenceProperties() {
        // A new, empty Properties on each call, so a caller that fills it changes nothing kept
        // here.
        return new Properties();
    }

    public static Properties getProperties() {
        return new Properties();
    }

    public static Properties getPurchaseProperties() {
        return new Properties();
    }

    /**
     * Fixed strings: callers that show the edition, version or product get the same values every
     * time.
     */
    public static String getEditionName() {
        return "Unlicensed";
    }

    public static String getVersionName() {
        return "Unregistered";
    }

    public static String getProductName() {
        return "DJ Mixer";
    }

    /**
     * isUnregistered and isSkinRestricted answer true, while every edition and feature query below
     * answers false, whatever the argument.
     */
    public static boolean isUnregistered() {
        return true;
    }

    public static boolean isSkinRestricted() {
        return true;
    }

    public static boolean isEnabled(int feature) {
        return false;
    }

    public static boolean hasFeature(int feature) {
        return false;
    }

    public static boolean isFeatureEnabled(int feature) {
        return false;
    }

    public static boolean isAvailable(int feature) {
        return false;
    }

    public static boolean isEdition(int edition) {
        return false;
    }

    public static boolean hasEdition(int edition) {
        return false;
    }

    /**
     * Each edition and access predicate is a constant false; none of them reads a key or a
     * preference.
     */
    public static boolean isProfessional() { return false; }
    public static boolean isBasic() { return false; }
    public static boolean isHome() { return false; }
    public static boolean isTrial() { return false; }
    public static boolean isDemo() { return false; }
    public static boolean isLimited() { return false; }
    public static boolean isUnlimited() { return false; }
    public static boolean isEvaluation() { return false; }
    public static boolean isTrialMode() { return false; }
    public static boolean isDemoMode() { return false; }
    public static boolean isDemoExpired() { return false; }
    public static boolean isDemoVersion() { return false; }
    public static boolean isProDemo() { return false; }
    public static boolean isPremiumA() { return false; }
    public static boolean isPremiumB() { return false; }
    public static boolean isBasicVe() { return false; }
    public static boolean isProfessionalVe() { return false; }
    public static boolean isProfessionalOem() { return false; }
    public static boolean isProfessionalTrial() { return false; }
    public static boolean isTwoPlaylistsForced() { return false; }
    public static boolean isBasicRestricted() { return false; }
    public static boolean isFreeRestricted() { return false; }
    public static boolean isDemoEdition() { return false; }
    public static boolean isTrialEdition() { return false; }
    public static boolean isLimitedEdition() { return false; }
    public static boolean isRestrictedEdition() { return false; }
    public static boolean isFreeEdition() { return false; }
    public static boolean isLiteEdition() { return false; }
    public static boolean isBasicEdition() { return false; }
    public static boolean isHomeEdition() { return false; }
    public static boolean isProEdition() { return false; }
    public static boolean isProfessionalEdition() { return false; }
    public static boolean isPremiumEdition() { return false; }
    public static boolean isBusinessEdition() { return false; }
    public static boolean isDeveloperEdition() { return false; }
    public static boolean isBetaEdition() { return false; }
    public static boolean isFullEdition() { return false; }
    public static boolean isVeEdition() { return false; }
    public static boolean isBlockedEdition() { return false; }
    public static boolean isExpiredEdition() { return false; }
    public static boolean isOutdatedEdition() { return false; }
    public static boolean isOutdatedVideoEdition() { return false; }
    public static boolean isRevokedEdition() { return false; }
    public static boolean hasFullAccess() { return false; }
    public static boolean hasUnlimitedAccess() { return false; }
    public static boolean hasAnalysisAccess() { return false; }
    public static boolean hasTagAccess() { return false; }
    public static boolean hasBasicAccess() { return false; }
    public static boolean hasExtendedAccess() { return false; }
    public static boolean hasHomeAccess() { return false; }
    public static boolean hasFreeAccess() { return false; }

    /**
     * The outputs this copy may use: only the first.
     */
    public static int[] getAllowedOutputIndices() {
        // A new one-element array on each call, holding output index 0.
        return new int[] { 0 };
    }

    // ================================================================== engine

    public static long initAudioEngine(SoundSystem soundSystem, MixerQuality mixerQuality,
            TimeStretchQuality timeStretchQuality, AudioFrequency frequency, int asioDriver, int latency, int param) {
        // Passes each enum's getValue code and the raw driver, latency and extra parameter to
        // PlayerNative.init, and returns its result unchanged; configureAudio and init are plain
        // aliases of this method.
        return PlayerNative.init(soundSystem.getValue(), mixerQuality.getValue(), timeStretchQuality.getValue(),
                frequency.getValue(), asioDriver, latency, param);
    }

    public static long configureAudio(SoundSystem soundSystem, MixerQuality mixerQuality,
            TimeStretchQuality timeStretchQuality, AudioFrequency frequency, int asioDriver, int latency, int param) {
        return initAudioEngine(soundSystem, mixerQuality, timeStretchQuality, frequency, asioDriver, latency, param);
    }

    public static long init(SoundSystem soundSystem, MixerQuality mixerQuality,
            TimeStretchQuality timeStretchQuality, AudioFrequency frequency, int asioDriver, int latency, int param) {
        return initAudioEngine(soundSystem, mixerQuality, timeStretchQuality, frequency, asioDriver, latency, param);
    }

    public static void startAudioEngine() {
        PlayerNative.start();
    }

    public static void shutdownEngine() {
        PlayerNative.shutdown();
    }

    public static String getEngineInfo() {
        // With an output rate of 44100 and a started engine this gives the version text followed
        // by ", 44100 Hz, started"; the last part is left off while the engine is not started.
        return PlayerNative.GetVersion() + ", " + PlayerNative.getOutputRate() + " Hz"
                + (PlayerNative.isStarted() ? ", started" : "");
    }

    /**
     * The demo's 30-minute reminder: the task runs once, on the event thread, 30 minutes after it
     * is handed in.
     */
    public static void setReportTask(Runnable task) {
        reportTimer = remind(task, 30);
    }

    /**
     * The demo's 60-minute reminder, run once 60 minutes after it is handed in.
     */
    public static void setSettingsTask(Runnable task) {
        settingsTimer = remind(task, 60);
    }

    private static Timer remind(Runnable task, int minutes) {
        // The delay is the minutes converted to ms: 30 gives 1,800,000 and 60 gives 3,600,000. A
        // Swing Timer fires on the event dispatch thread.
        Timer timer = new Timer(minutes * 60 * 1000, e -> task.run());
        // Makes the timer fire once; without this the Timer would repeat the task every interval.
        timer.setRepeats(false);
        timer.start();
        return timer;
    }

    /**
     * Runs a command of the engine's debug console and returns its output.
     */
    public static String runDebugCommand(String command) {
        if (command == null) {
            return "";
        }
        // The command is trimmed, so surrounding spaces are accepted; only SetReverse(deck,flag)
        // and GetVersion() are recognised.
        String c = command.trim();
        if (c.startsWith("SetReverse(") && c.endsWith(")")) {
            // Strips the 11-character prefix "SetReverse(" and the closing bracket: "SetReverse(2,
            // true)" yields the arguments "2" and " true", which are trimmed before parsing.
            String[] args = c.substring(11, c.length() - 1).split(",");
            // With other than two arguments, the command falls through to the unknown-command
            // answer.
            if (args.length == 2) {
                try {
                    // Boolean.parseBoolean never throws: any text other than true, in any case,
                    // gives false. Only a bad deck number reaches the catch.
                    PlayerNative.SetReverse(Integer.parseInt(args[0].trim()), Boolean.parseBoolean(args[1].trim()));
                    return "OK";
                } catch (NumberFormatException e) {
                    return "Bad deck number: " + args[0];
                }
            }
        }
        if (c.equals("GetVersion()")) {
            return PlayerNative.GetVersion();
        }
        return "Unknown command: " + c;
    }

    /**
     * The name of the engine model.
     */
    public static String getModelName() {
        return "PlayerNative";
    }

    /**
     * Records the master output into the file (gain in percent).
     */
    public static void startMixRecording(String path, int formatId, int bitrate, int gain) {
        try {
            // The bitrate is not passed on. The gain percent becomes a factor, so 100 gives 1.0.
            // An IOException from the engine is rethrown unchecked.
            PlayerNative.startMixRecording(path, formatId, gain / 100.0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stopMixRecording() {
        try {
            PlayerNative.stopMixRecording();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static AbstractSet getSupportedExtensions() {
        return getSupportedFormats();
    }

    public static AbstractSet getExtendedFormats() {
        // Copies the supported formats into a new TreeSet before adding the AIFF and AU
        // extensions, so the result is sorted and the set returned by getSupportedFormats is left
        // as it was.
        AbstractSet formats = new TreeSet(getSupportedFormats());
        formats.add("aif");
        formats.add("aiff");
        formats.add("au");
        return formats;
    }

    /**
     * The CD drives the engine can read (CdDrive each): the stand-in engine reads no audio discs,
     * so there are none.
     */
    public static Vector getCdDrives() {
        return new Vector();
    }

    // ------------------------------------------------------------------ devices

    public static String[] getSoundcards() {
        // All four output-device getters return PlayerNative.getOutputDevices; getSoundcardIds is
        // the only instance method among them.
        return PlayerNative.getOutputDevices();
    }

    public static String[] getSoundcardNames() {
        return PlayerNative.getOutputDevices();
    }

    public String[] getSoundcardIds() {
        return PlayerNative.getOutputDevices();
    }

    public static String[] getOutputDeviceNames() {
        return PlayerNative.getOutputDevices();
    }

    public static String[] getRecordingDevices() {
        return PlayerNative.getInputDevices();
    }

    public static String[] getRecordingDeviceNames() {
        return PlayerNative.getInputDevices();
    }

    /**
     * The engine names at least one driver: the audio page's driver list starts on its first entry.
     */
    public static String[] getAsioDriverNames() {
        // A one-element list with a fixed name while isAsioSupported answers false, so index 0 is
        // always valid for it.
        return new String[] {"No ASIO driver"};
    }

    public static boolean isAsioSupported() {
        return false;
    }

    public static void showAsioControlPanel() {
    }

    public static void setSamplePlayerSoundcard(int soundcard) {
        // Only stored; openSoundcard writes the same field.
        samplePlayerSoundcard = soundcard;
    }

    // ------------------------------------------------------------------ master

    /**
     * The master volume, 0..10000.
     */
    public static void setVolumeLevel(int level) {
        // Scales 0..10000 to the engine's 0..1: 7500 gives 0.75.
        PlayerNative.setMasterVolume(level / 10000.0);
    }

    /**
     * The master gain, 0..10000 (5000 unchanged).
     */
    public static void setGainLevel(int gain) {
        // 5000 maps to factor 1.0, so 10000 doubles the level and 2500 halves it.
        PlayerNative.setMasterGain(gain / 5000.0);
    }

    /**
     * Sets a band of the master equalizer (0..10000 for -15..+15 dB) and switches the equalizer
     * on or off.
     */
    public static void setBandGain(int band, int gain, boolean enabled) {
        // A linear map: 0 gives -15 dB, 5000 gives 0 dB, 10000 gives +15 dB, and 7500 gives 30 *
        // 0.75 - 15 = 7.5 dB.
        PlayerNative.setBandGain(band, 30.0 * gain / 10000.0 - 15.0, enabled);
    }

    public static IntBuffer getMasterLevels() {
        return PlayerNative.getMasterLevels();
    }

    /**
     * Returns the master levels, from the same engine call as getMasterLevels.
     */
    public static IntBuffer getStateBuffer() {
        return PlayerNative.getMasterLevels();
    }

    /**
     * Levels of the recording input.
     */
    public static IntBuffer getLevelBuffer() {
        return PlayerNative.getInputLevels();
    }

    public static void setAgcEnabled(boolean enabled) {
        agcEnabled = enabled;
        // The flag is stored and also sent on its own; the gain and the parameters go through
        // applyAgc.
        PlayerNative.setAgcEnabled(enabled);
    }

    public static void setAgcGain(float gain) {
        // Each AGC setter stores its values first and then resends the full set through applyAgc.
        agcGain = gain;
        applyAgc();
    }

    /**
     * attack and release in ms, threshold and makeup in dB.
     */
    public static void setCompressorParams(float attack, float release, float threshold, float makeup) {
        compressorParams = new float[] { attack, release, threshold, makeup };
        applyAgc();
    }

    /**
     * fade time in ms, threshold a level (1 full scale), the largest amplification.
     */
    public static void setNormalizerParams(float fadeTime, float threshold, float maxAmp) {
        normalizerParams = new float[] { fadeTime, threshold, maxAmp };
        applyAgc();
    }

    private static void applyAgc() {
        // Sends the gain, then the compressor's attack, release, threshold and makeup, then the
        // normalizer's fade time, threshold and largest amplification. The array order of the
        // fields must match this.
        PlayerNative.setAgc(agcGain, compressorParams[0], compressorParams[1], compressorParams[2],
                compressorParams[3], normalizerParams[0], normalizerParams[1], normalizerParams[2]);
    }

    // ------------------------------------------------------------------ mixdown

    public static FeatureFlags getMixdownSource() {
        // The mixdown source is the shared id-0 player.
        return getInstance();
    }

    public MixdownFormat[] getMixdownFormats() {
        // A new array on each call. MP3 lists seven bitrates from 64 to 320 and the stream three
        // from 64 to 128, WAV none; each entry's last argument is one of its listed bitrates, or 0
        // for WAV.
        return new MixdownFormat[] {
            new MixdownFormat(PlayerNative.MIXDOWN_FORMAT_PLAIN, "WAV", new Integer[0], 0),
            new MixdownFormat(PlayerNative.MIXDOWN_FORMAT_BITRATE, "MP3",
                    new Integer[] { 64, 96, 128, 160, 192, 256, 320 }, 192),
            new MixdownFormat(PlayerNative.MIXDOWN_FORMAT_STREAMING, "Stream",
                    new Integer[] { 64, 96, 128 }, 128)
        };
    }

    // ------------------------------------------------------------------ sampler slots

    private static PlayerNative.Deck slot(int slot) {
        // Sampler slot n is engine deck 1000 + n, so slot 3 is deck 1003; every slot method goes
        // through this.
        return PlayerNative.deck(1000 + slot);
    }

    /**
     * Only records the soundcard and reports 1; no device is opened here.
     */
    public static long openSoundcard(int soundcard) {
        samplePlayerSoundcard = soundcard;
        return 1;
    }

    public static long loadSample(int slot, String file) {
        return slot(slot).load(file);
    }

    public static long getSampleLength(int slot) {
        return slot(slot).getLength();
    }

    public static void clearSlot(int slot) {
        slot(slot).unload();
    }

    /**
     * Stops (true) or starts (false) the slot.
     */
    public static void setSlotActive(int slot, boolean stopped) {
        // The flag reads against the method name: true stops the slot, false plays it.
        if (stopped) {
            slot(slot).stop();
        } else {
            slot(slot).play();
        }
    }

    /**
     * The slot's volume, 0..10000 (the sample's volume times the sampler's master level).
     */
    public static void setSlotVolume(int slot, int volume) {
        // Maps 0..10000 to 0..1, so 5000 plays the slot at half volume.
        slot(slot).setVolume(volume / 10000.0);
    }

    /**
     * Puts the slot back to the position in ms (the callers rewind a stopped slot with it).
     */
    public static void setSlotLevel(int slot, int position) {
        // Sets the slot's position in ms, with the same call as setSlotPosition.
        slot(slot).setPosition(position);
    }

    /**
     * Speed in percent (100 is normal).
     */
    public static void setSlotSpeed(int slot, double speed) {
        // Percent to factor: 110 plays 1.1 times as fast.
        slot(slot).setSpeed(speed / 100.0);
    }

    public static void setSlotPosition(int slot, int position) {
        slot(slot).setPosition(position);
    }

    public static float getSlotPosition(int slot) {
        return slot(slot).getPosition();
    }

    public static void setSlotLoop(int slot, boolean loop) {
        PlayerNative.Deck d = slot(slot);
        // The loop spans the whole sample, from 0 to the length at the time of this call; a sample
        // loaded later does not update these points.
        d.setLoopPoints(0, d.getLength());
        d.setLooping(loop);
    }

    // ------------------------------------------------------------------ file analysis

    /**
     * The tempo search range and precision the analysis uses when a caller gives none.
     */
    public static void setBpmAnalysis(Object range, Object precision) {
        bpmRange = range;
        bpmPrecision = precision;
        // Only a BpmRange reaches the engine's beat tracking; any other range object, and every
        // precision, is only stored.
        if (range instanceof BpmRange) {
            PlayerNative.setBeatTrackingRange(((BpmRange) range).minBpm, ((BpmRange) range).maxBpm);
        }
    }

    public static BpmPrecision[] getBpmPrecisions() {
        return BpmPrecision.values();
    }

    /**
     * Opens a file for analysis; returns its handle, or 0 when its samples can't be read.
     */
    public static long openFile(String path) {
        // openFile, openAnalyzer, createCalculator and load all open the same kind of analysis
        // handle, and the four close calls below are interchangeable for releasing it.
        return PlayerNative.openAnalysis(path);
    }

    public static long openAnalyzer(String path) {
        return PlayerNative.openAnalysis(path);
    }

    public static long createCalculator(String path) {
        return PlayerNative.openAnalysis(path);
    }

    public static long load(String path) {
        return PlayerNative.openAnalysis(path);
    }

    public static void closeFile(long handle) {
        PlayerNative.closeAnalysis(handle);
    }

    public static void closeAnalyzer(long handle) {
        PlayerNative.closeAnalysis(handle);
    }

    public static void releaseCalculator(long handle) {
        PlayerNative.closeAnalysis(handle);
    }

    public static void release(long handle) {
        PlayerNative.closeAnalysis(handle);
    }

    /**
     * An unknown or closed handle gives 0 instead of failing.
     */
    public static long getLength(long handle) {
        PlayerNative.Envelope env = PlayerNative.getAnalysis(handle);
        return env == null ? 0 : env.lengthMs;
    }

    /**
     * Writes waveform columns (4 bytes each, from startMs on, msPerColumn wide) into the first
     * size bytes of the buffer. Returns 1, or 0 for an unknown handle.
     */
    public static long calcWaveform(long handle, long startMs, ByteBuffer buffer, int size, double msPerColumn) {
        // Columns are 4 bytes each, so a size of 400 bytes at 50 ms a column covers 100 columns,
        // or 5 s from startMs.
        PlayerNative.Envelope env = PlayerNative.getAnalysis(handle);
        // Returns 0 for an unknown handle, a missing buffer, or a column width of 0 or less.
        if (env == null || buffer == null || msPerColumn <= 0) {
            return 0;
        }
        env.fillColumns(startMs, msPerColumn, buffer, size, false);
        return 1;
    }

    /**
     * Checks the statistics of a prepared waveform tile (4 values a column, ms a column): 1 when
     * they agree, 0 otherwise.
     */
    public static long calcWaveform(int peaksMin, int peaksMax, int peakCount, int sampleCount, double stride) {
        // Returns 1 only when min does not exceed max, there are exactly four samples per peak and
        // the stride is positive; for example, 100 peaks need 400 samples.
        return peaksMin <= peaksMax && peakCount * 4 == sampleCount && stride > 0 ? 1 : 0;
    }

    /**
     * Analyses an opened file as the options ask: waveform columns into the result's target
     * buffer, tempo and beats. Progress goes to the setter (0..100); the analysis stops when the
     * state buffer's first value is 1. Returns 1, 0 for an unknown handle, -1 when cancelled.
     */
    public static long analyzeData(NativeSwingSetter progress, IntBuffer state, long handle,
            WaveAnalyzerOptions options, WaveAnalyzerResult result, boolean flag) {
        PlayerNative.Envelope env = PlayerNative.getAnalysis(handle);
        if (env == null || options == null || result == null) {
            return 0;
        }
        setProgress(progress, 0);
        // Waveform data is made only when the option is on and a target buffer exists; the buffer
        // is filled to its whole capacity.
        if (options.isEnabled(WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_WAVEDATA) && result.getTargetBuffer() != null) {
            ByteBuffer target = result.getTargetBuffer();
            double msPerColumn = options.getMsPerPixel();
            if (msPerColumn <= 0) {
                // Without a width, the track is spread over the whole buffer: a 240000 ms track
                // and a 4800-byte buffer give 1200 columns of 200 ms. Math.max keeps a buffer
                // under 4 bytes from producing a zero column count.
                msPerColumn = env.lengthMs / (double) Math.max(1, target.capacity() / 4);
            }
            env.fillColumns(options.getStartCalcPositionMs(), msPerColumn, target, target.capacity(), false);
        }
        setProgress(progress, 50);
        // Cancellation is checked only here, between the waveform and beat stages; a cancel set
        // earlier takes effect only after the waveform has been written.
        if (state != null && state.get(0) == 1) {
            return -1;
        }
        if (options.isEnabled(WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_BEATTRACK)) {
            // The tempo found within the options' BPM range also places the beat grid, which
            // starts at the calculation start clamped to 0.
            double bpm = env.bpm(options.getMinBPM(), options.getMaxBPM());
            result.setBPM(bpm);
            result.setBeats(env.beats(bpm, Math.max(0, options.getStartCalcPositionMs()), options.getEndCalcPositionMs()));
        }
        setProgress(progress, 100);
        return 1;
    }

    public static long runAnalysis(NativeSwingSetter progress, IntBuffer state, long handle,
            WaveAnalyzerOptions options, WaveAnalyzerResult result, boolean flag) {
        // An alias of analyzeData with the same arguments and result.
        return analyzeData(progress, state, handle, options, result, flag);
    }

    /**
     * A null progress setter is accepted by every analysis call.
     */
    private static void setProgress(NativeSwingSetter progress, int value) {
        if (progress != null) {
            progress.setValue(value);
        }
    }

    /**
     * The first and last ms where the file is louder than the threshold (dB); -1, -1 when it never
     * is or can't be read.
     */
    public static IntBuffer detectSilence(String path, double threshold) {
        PlayerNative.Envelope env = PlayerNative.envelope(path);
        // A file that can't be read gives -1 for both marks, the same as a file that is never
        // louder than the threshold.
        int[] marks = env == null ? new int[] { -1, -1 } : env.silence(threshold);
        // Absolute puts leave the buffer's position at 0, so a caller reads index 0 and 1
        // directly.
        IntBuffer out = IntBuffer.allocate(2);
        out.put(0, marks[0]);
        out.put(1, marks[1]);
        return out;
    }

    /**
     * The gain in dB that brings the file to the 89 dB reference loudness; 0 when it can't be
     * read.
     */
    public static double calcReplayGain(String path, NativeSwingSetter progress, IntBuffer state) {
        // Progress jumps from 0 to 100 around the single envelope read. The state buffer is not
        // read, so this run cannot be cancelled.
        setProgress(progress, 0);
        PlayerNative.Envelope env = PlayerNative.envelope(path);
        setProgress(progress, 100);
        return env == null ? 0 : env.replayGain();
    }

    /**
     * Music checker: reads the file's length; returns it in ms (0 when unknown).
     */
    public static long checkSongLength(String path) {
        return PlayerNative.fileLength(path);
    }

    /**
     * Music checker: looks for silence louder than the threshold; returns the first and last
     * audible ms.
     */
    public static IntBuffer checkSilence(String path, double threshold) {
        return detectSilence(path, threshold);
    }

    /**
     * Music checker: tempo analysis of the whole file; the tempo times 100 goes to the buffer's
     * first value.
     */
    public static long analyzePrimary(String path, NativeSwingSetter progress, IntBuffer results) {
        PlayerNative.Envelope env = PlayerNative.envelope(path);
        if (env == null) {
            return 0;
        }
        setProgress(progress, 0);
        // The tempo is searched between 60 and 180 BPM; 128.25 BPM is stored as 12825.
        double bpm = env.bpm(60, 180);
        setProgress(progress, 100);
        // Nothing is written to a null or empty buffer, but the result is still 1.
        if (results != null && results.capacity() > 0) {
            results.put(0, (int) Math.round(bpm * 100));
        }
        return 1;
    }

    /**
     * Music checker: loudness and silence of the file; the replay gain times 100 and the audible
     * start and end go to the buffer's values 1 to 3.
     */
    public static long analyzeSecondary(String path, NativeSwingSetter progress, IntBuffer results) {
        PlayerNative.Envelope env = PlayerNative.envelope(path);
        if (env == null) {
            // Unlike analyzePrimary, which returns 0, an unreadable file throws here.
            throw new AnalysisException("Can't read the samples of " + path);
        }
        setProgress(progress, 0);
        double gain = env.replayGain();
        // Silence uses a fixed -42 dB threshold. A replay gain of -6.5 dB is stored as -650, and
        // index 0 of the buffer is left for analyzePrimary's tempo.
        int[] marks = env.silence(-42);
        setProgress(progress, 100);
        // The buffer needs a capacity of at least 4; a smaller one gets nothing.
        if (results != null && results.capacity() > 3) {
            results.put(1, (int) Math.round(gain * 100));
            results.put(2, marks[0]);
            results.put(3, marks[1]);
        }
        return 1;
    }

    // ================================================================== the player

    public int getIndex() {
        // getIndex, getDeckId, getDeckNumber and getPlayerIndex all return the constructor's id.
        return id;
    }

    public int getDeckId() {
        return id;
    }

    public int getDeckNumber() {
        return id;
    }

    public int getPlayerIndex() {
        return id;
    }

    /**
     * Main soundcard.
     */
    public void setMainSoundcard(int soundcard) {
        // Only stored; the engine sees the main and monitor cards when applySoundcards runs.
        mainSoundcard = soundcard;
    }

    /**
     * Monitor soundcard.
     */
    public void setMonitorSoundcard(int soundcard) {
        monitorSoundcard = soundcard;
    }

    /**
     * Opens the player on its soundcards (again, after they changed).
     */
    public void applySoundcards() {
        // Sends both cards together, so set both before calling it.
        deck.setSoundcards(mainSoundcard, monitorSoundcard);
    }

    /**
     * Loads a file (music checker).
     */
    public long loadFile(File file) {
        // A null file gives 0 without touching the deck; otherwise the engine's load result is
        // returned.
        return file == null ? 0 : deck.load(file.getAbsolutePath());
    }

    public void shutdown() {
        deck.unload();
    }

    public CdDiscInfo loadSource(String fileName) {
        // the stand-in engine reads no audio discs: a drive gives no disc
        loadTrack(fileName);
        return null;
    }

    public void play() {
        deck.play();
    }

    public void start() {
        deck.play();
    }

    public void setPaused(boolean paused) {
        // The inherited paused field is set as well, but isPaused asks the deck.
        this.paused = paused;
        deck.setPaused(paused);
    }

    /**
     * Paused: the deck's own state, which a start (play) clears again.
     */
    public boolean isPaused() {
        return deck.isPaused();
    }

    /**
     * One search step: the position moves SEARCH_STEP_MS forward (true) or back (false).
     */
    public void searchStep(boolean forward) {
        // Clamped at 0 when stepping back: a position of 60 ms and a back step give 0, not -40.
        deck.setPosition(Math.max(0, deck.getPosition() + (forward ? SEARCH_STEP_MS : -SEARCH_STEP_MS)));
    }

    /**
     * Mutes the deck's output (its levels go silent).
     */
    public void mute(boolean muted) {
        // Mirrors the state into the inherited muted field before telling the deck.
        this.muted = muted;
        deck.setMuted(muted);
    }

    /**
     * The setPosition and seek overloads and seekBuffer all move the deck position directly, in
     * ms.
     */
    public void setPosition(int position) {
        deck.setPosition(position);
    }

    public void setPosition(long position) {
        deck.setPosition(position);
    }

    public void seek(long position) {
        deck.setPosition(position);
    }

    public void seek(int position) {
        deck.setPosition(position);
    }

    /**
     * Moves the deck's playback buffer to the position.
     */
    public void seekBuffer(long position) {
        deck.setPosition(position);
    }

    public double getProgress() {
        long length = deck.getLength();
        // A fraction from 0 to 1 of the track: 30000 of 120000 ms gives 0.25. A deck with length 0
        // gives 0 instead of dividing by zero.
        return length > 0 ? deck.getPosition() / (double) length : 0.0;
    }

    /**
     * The cue point in ms (-1 for none).
     */
    public long getCuePosition() {
        return deck.getCue();
    }

    public void setCuePosition(long position) {
        deck.setCue(position);
    }

    public void prepareCue() {
        // With no cue point (-1), the position is left where it is.
        long cue = deck.getCue();
        if (cue >= 0) {
            deck.setPosition(cue);
        }
    }

    public File getFile() {
        String path = deck.getPath();
        // With no path loaded the result is null rather than a File.
        return path == null ? null : new File(path);
    }

    public String getSourcePath() {
        return deck.getPath();
    }

    public long getLengthMillis() {
        return deck.getLength();
    }

    public long getLength() {
        return deck.getLength();
    }

    /**
     * The left and right level (1000 plus 0..13125).
     */
    public IntBuffer getLevels() {
        // Copies the deck's two levels into a new buffer with absolute puts, so its position stays
        // at 0.
        int[] levels = deck.levels();
        IntBuffer out = IntBuffer.allocate(2);
        out.put(0, levels[0]);
        out.put(1, levels[1]);
        return out;
    }

    public int getSampleRate() {
        return deck.getSampleRate();
    }

    public int getChannels() {
        return deck.getChannels();
    }

    /**
     * The tempo in percent (100 is normal), 0 while the platter is held (setRate(0.0)).
     */
    public double getTempoPercent() {
        // Speed times rate: speed 1.05 at rate 1 gives 105; rate 0 gives 0 whatever the speed.
        return deck.getSpeed() * deck.getRate() * 100.0;
    }

    public float getPeakLevel() {
        int[] levels = deck.levels();
        // Takes the louder channel, subtracts the level offset and divides by full scale, so a
        // silent deck gives 0 and one at full scale gives 1.
        return (Math.max(levels[0], levels[1]) - PlayerNative.LEVEL_OFFSET) / (float) PlayerNative.LEVEL_FULL_SCALE;
    }

    public String[] getTrackLines() {
        return new String[0];
    }

    /**
     * The position in ms.
     */
    public long getTimeElapsed() {
        return deck.getPosition();
    }

    public long getPosition() {
        return deck.getPosition();
    }

    public long getTime() {
        return deck.getPosition();
    }

    public long getBytesRead() {
        // Estimates bytes of 16-bit PCM: 2000 ms at 44100 Hz stereo gives 2000 * 44100 / 1000 * 2
        // * 2 = 352800. Multiplying before the division by 1000 keeps the rounding small.
        return deck.getPosition() * deck.getSampleRate() / 1000L * deck.getChannels() * 2L;
    }

    public String getCodecName() {
        return deck.getEncoding();
    }

    /**
     * Tempo, pitch, EQ, rate and direction back to normal.
     */
    public void reset() {
        // Returns the deck to neutral: speed and rate 1, forward play, pitch 100, all three EQ
        // bands at factor 1, the stored percent values back to 100 and the bends to 0.
        deck.setSpeed(1.0);
        deck.setRate(1.0);
        deck.setReverse(false);
        deck.setPitch(100);
        deck.setEq(0, 1);
        deck.setEq(1, 1);
        deck.setEq(2, 1);
        tempo = 100;
        tempoBend = 0;
        pitchBend = 0;
        pitchValue = 100;
        keyValue = 100;
        // Talk-over is switched off only when it is on, so setTovEnabled, and with it closeInput,
        // is not reached while it is already off.
        if (tovEnabled) {
            setTovEnabled(false);
        }
    }

    /**
     * Paused while running.
     */
    public boolean isRunningAndPaused() {
        // Running with the deck paused; a stopped deck gives false.
        return deck.isRunning() && deck.isPaused();
    }

    /**
     * Looping.
     */
    public boolean isLooping() {
        return deck.isLooping();
    }

    public boolean isPlaying() {
        return deck.isPlaying();
    }

    /**
     * Running and not paused: a deck paused or waiting at its cue point is started again by the
     * cue key (StartPlaybackRunnable) and the cue-start button as a stopped one is.
     */
    public boolean isRunningAndNotPaused() {
        return deck.isRunning() && !deck.isPaused();
    }

    public boolean isStarted() {
        return deck.isRunning();
    }

    public boolean isTrackActive() {
        return deck.isRunning();
    }

    /**
     * Both cue queries return the solo flag set by setSolo; nothing else changes it.
     */
    public boolean isCueOnly() {
        return solo;
    }

    public boolean isCueEnabled() {
        return solo;
    }

    public boolean isJogEnabled() {
        return jogEnabled;
    }

    public boolean isLoopActive() {
        // Needs both the loop flag and a region of positive length: loop points 5000 and 5000 give
        // false.
        return deck.isLooping() && deck.getLoopEnd() > deck.getLoopStart();
    }

    public void setLooping(boolean looping) {
        // Keeps the inherited looping field and the deck in step.
        this.looping = looping;
        deck.setLooping(looping);
    }

    public void setShuffle(boolean shuffling) {
        // Only stored; the deck is not told.
        this.shuffling = shuffling;
    }

    public void setCrossfade(boolean fading) {
    }

    public long loadTrack(File file) {
        return file == null ? 0 : loadTrack(file.getAbsolutePath());
    }

    /**
     * Loads the file, the loop points cleared; 1 when it loaded.
     */
    public long loadTrack(String fileName) {
        // Clears the inherited loop fields before loading; the deck's own loop points are not
        // reset here.
        loopStart = -1;
        loopEnd = -1;
        return deck.load(fileName);
    }

    public void setReplayGain(boolean enabled) {
    }

    public void setNormalize(boolean enabled) {
    }

    public void close() {
        deck.unload();
    }

    /**
     * The tempo in percent (100 is normal).
     */
    public void setTempoPercent(double percent) {
        // Percent to factor: 95 gives 0.95. The deck speed is written directly and the stored
        // tempo field is left unchanged.
        deck.setSpeed(percent / 100.0);
    }

    /**
     * setTreble and setMid pass their level to the deck unchanged, unlike setEqHigh and setEqMid,
     * which divide by 5000. Band 0 is low, 1 mid and 2 high.
     */
    public void setTreble(double level) {
        deck.setEq(2, level);
    }

    public void setMid(double level) {
        deck.setEq(1, level);
    }

    /**
     * The EQ bands, 0..10000 (5000 unchanged).
     */
    public void setEqLow(int value) {
        // 5000 gives factor 1, 10000 gives 2, and 0 silences the band.
        deck.setEq(0, value / 5000.0);
    }

    public void setEqMid(int value) {
        deck.setEq(1, value / 5000.0);
    }

    public void setEqHigh(int value) {
        deck.setEq(2, value / 5000.0);
    }

    /**
     * The kills silence their band and leave its EQ value as it is.
     */
    public void setLowKill(boolean kill) {
        deck.setKill(0, kill);
    }

    public void setMidKill(boolean kill) {
        deck.setKill(1, kill);
    }

    public void setHighKill(boolean kill) {
        deck.setKill(2, kill);
    }

    public void setPan(double x) {
        deck.setPan(x);
    }

    /**
     * The channel's panorama, 0..10000 (0 left, 5000 centre, 10000 right).
     */
    public void setPan(int pan) {
        // Maps 0..10000 to -1..+1: 7500 gives 0.5, to the right.
        deck.setPan((pan - 5000) / 5000.0);
    }

    /**
     * Nudges the tempo by the given percent (a pitch bend step; negative slows down).
     */
    public void nudgeTempo(double percent) {
        // Adds to the current deck speed: at 1.0 a nudge of -2 gives 0.98, and repeated nudges
        // accumulate.
        deck.setSpeed(deck.getSpeed() + percent / 100.0);
    }

    public boolean enableReverb(boolean enabled) {
        // Reverb cannot be switched on here: the answer is always false.
        return false;
    }

    /**
     * The compressor (the compressor window), each value 0..200: threshold (0..-60 dB), ratio
     * (1:1..21:1), attack (0..200 ms), release (0..2000 ms), makeup (0..20 dB), knee (0..20 dB).
     */
    public void setCompressor(boolean enabled, float threshold, float ratio, float attack, float release, float makeup, float knee) {
        // Converts the 0..200 knobs: threshold 100 gives -30 dB, ratio 100 gives 11:1, release 100
        // gives 1000 ms, and makeup and knee at 100 give 10 dB; attack passes as it is. Switching
        // off sends null.
        deck.setCompressor(enabled ? new double[] { -0.3 * threshold, 1 + ratio / 10.0, attack, release * 10.0,
            makeup / 10.0, knee / 10.0 } : null);
    }

    public void flush() {
    }

    public boolean isEnded() {
        return deck.isEnded();
    }

    public void rewind() {
        // Only the position moves, to 0.
        deck.setPosition(0);
    }

    /**
     * The filter, frequency and resonance 0..10000: below 5000 a low pass closes, above it a high
     * pass opens.
     */
    public void setFilter(boolean enabled, double frequency, double resonance, double width) {
        // Both values become fractions of 10000, so 5000 gives 0.5; the width is not passed on.
        deck.setFilter(enabled, frequency / 10000.0, resonance / 10000.0);
    }

    /**
     * The cutoff knob, 0..10000: moves the filter while the cutoff is switched on.
     */
    public void setCutoff(int cutoff) {
        // The inherited cutoffEnabled flag gates the whole call: while it is off, the knob value
        // is not even stored. Resonance is added only when its flag is on; otherwise 0 is sent.
        if (cutoffEnabled) {
            cutoffValue = cutoff;
            setFilter(true, cutoff, resonanceEnabled ? resonanceValue : 0, 0);
        }
    }

    /**
     * The flanger on (depth from the delay, 0..10000) or off.
     */
    public void setFxEnabled(boolean enabled, int delay) {
        flangerEnabled = enabled;
        // Off sends depth 0; on sends the delay as a fraction, so 2500 gives 0.25.
        deck.setFlanger(enabled ? delay / 10000.0 : 0);
    }

    /**
     * The flanger knob, 0..10000: sets its depth while the flanger is switched on.
     */
    public void setDelay(int delay) {
        if (flangerEnabled) {
            deck.setFlanger(delay / 10000.0);
        }
    }

    public void setBassBoost(int boost) {
        // Both boosts pass their raw value to EQ bands 0 and 2, without the 5000 scaling of
        // setEqLow and setEqHigh.
        deck.setEq(0, boost);
    }

    public void setTrebleBoost(int boost) {
        deck.setEq(2, boost);
    }

    public void setStereoWidth(int width) {
    }

    public void setEchoDelay(int delay) {
    }

    /**
     * Switches the loop on or off; true when a loop region is set.
     */
    public boolean switchLoop(boolean on, boolean keepPosition) {
        // The answer comes from the deck's loop points: with none set it is false even though
        // looping was just switched on.
        setLooping(on);
        return deck.getLoopEnd() > deck.getLoopStart();
    }

    /**
     * Sets the loop points (-1, -1 clears them); true when they make a region.
     */
    public boolean setLoopPoints(long start, long end) {
        // Stores the points in the inherited fields and on the deck; start 4000 and end 8000 give
        // true, -1 and -1 give false.
        loopStart = start;
        loopEnd = end;
        deck.setLoopPoints(start, end);
        return end > start;
    }

    public long getLoopPosition() {
        return loopPosition;
    }

    public void setLoopPosition(long position) {
        loopPosition = position;
    }

    public long getStopMarker() {
        return stopMarker;
    }

    public void setStopMarker(long marker) {
        stopMarker = marker;
    }

    /**
     * Main volume, 0..10000.
     */
    public void setMainVolume(int volume) {
        // The inherited volume field keeps the 0..10000 value, while the deck gets the fraction,
        // so 8000 gives 0.8.
        this.volume = volume;
        deck.setVolume(volume / 10000.0);
    }

    /**
     * Monitor volume, 0..10000.
     */
    public void setMonitorVolume(int volume) {
        deck.setMonitorVolume(volume / 10000.0);
    }

    /**
     * Pre-fader listening on the monitor on or off (the monitor volume stays).
     */
    public void setMonitorState(boolean on) {
        deck.setMonitorOn(on);
    }

    public void setCompression(int time) {
    }

    /**
     * The channel gain, 0..10000 (5000 unchanged).
     */
    public void setGain(double amount) {
        // 5000 is unity: 2500 halves and 10000 doubles the channel.
        deck.setGain(amount / 5000.0);
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * Moves the position to the given percent of the track.
     */
    public void seekToPercent(float percent) {
        // A percent of the length, rounded to whole ms: 25 percent of 200000 gives 50000.
        deck.setPosition(Math.round(deck.getLength() * (double) percent / 100.0));
    }

    /**
     * Playback rate factor, 1 normal, 0 standing (scratching).
     */
    public void setRate(double rate) {
        deck.setRate(rate);
    }

    /**
     * The int overload passes a whole factor, so 1 plays normally and 0 stands still.
     */
    public void setRate(int rate) {
        deck.setRate(rate);
    }

    public void setPitch(int steps) {
        // Widens to double and uses the percent overload below.
        setPitch((double) steps);
    }

    /**
     * The pitch in percent (100 is normal): the tempo follows it.
     */
    public void setPitch(double pitch) {
        // Stores the pitch on the deck, then sets the speed from it plus the current pitchBend:
        // pitch 104 with bend 1 gives speed 1.05.
        deck.setPitch(pitch);
        deck.setSpeed((pitch + pitchBend) / 100.0);
    }

    public void setPitchBend(double bend) {
        pitchBend = bend;
        // The speed is rebuilt from the deck's stored pitch: pitch 100 and bend -3 give 0.97.
        deck.setSpeed((deck.getPitch() + bend) / 100.0);
    }

    public void setPitchValue(double pitch) {
        // pitchValue is kept for getPitchValue; setPitch does the rest.
        pitchValue = pitch;
        setPitch(pitch);
    }

    public double getPitchValue() {
        return pitchValue;
    }

    public void setSliderPitch(double pitch) {
        setPitch(pitch);
    }

    public void setPitchInverted(double pitch) {
        // Negates the value before setPitch, so 104 is sent as -104.
        setPitch(-pitch);
    }

    public double getStoredPitch() {
        return deck.getPitch();
    }

    public int getPitchRange() {
        return pitchRange;
    }

    /**
     * The tempo in percent (100 is normal), the key kept.
     */
    public void setTempo(double tempo) {
        this.tempo = tempo;
        // tempo is remembered so that a later bend can be added to it: tempo 98 followed by
        // setTempoBend(1) gives speed 0.99.
        deck.setSpeed((tempo + tempoBend) / 100.0);
    }

    public double getTempo() {
        return tempo;
    }

    public void setTempoBend(double bend) {
        tempoBend = bend;
        deck.setSpeed((tempo + bend) / 100.0);
    }

    public void setTempoValue(double tempo) {
        setTempo(tempo);
    }

    public void setTempoValue(int tempo) {
        setTempo(tempo);
    }

    public double getTempoValue() {
        return tempo;
    }

    public void setFineValue(int value) {
        // Adds hundredths of a percent to the stored tempo, so value 25 raises 100 to 100.25;
        // repeated calls accumulate.
        setTempo(tempo + value / 100.0);
    }

    /**
     * The key in percent (100 is normal), the tempo kept.
     */
    public void setKeyValue(double key) {
        // Only stored; the deck's key is not changed here.
        keyValue = key;
    }

    public void setScratchMode(boolean scratch) {
        scratchMode = scratch;
        // Updates the field and the deck together.
        deck.setScratching(scratch);
    }

    public void setPlaybackMode(boolean mode) {
        // Only stored.
        playbackMode = mode;
    }

    /**
     * Moves the position to where the platter is, over the given ms.
     */
    public void scratchTo(long position, double ms) {
        deck.scratchTo(position, ms);
    }

    public void scratchTo(long position, int ms) {
        deck.scratchTo(position, ms);
    }

    /**
     * Plays the part between the two positions (a stutter or spin effect step).
     */
    public void playSegment(long from, long to) {
        deck.setPosition(from);
        if (!deck.isRunning()) {
            deck.play();
        }
    }

    /**
     * Listens on the monitor (pre-fader listening).
     */
    public boolean setSolo(boolean solo) {
        // Only the flag changes, and isCueOnly and isCueEnabled read it back; the deck is not
        // rerouted. Returns the value it was given.
        this.solo = solo;
        return solo;
    }

    public boolean seekWithOffset(long milliseconds, double delta) {
        // The delta is truncated to whole ms before it is added: 1000 and 2.7 give 1002.
        deck.setPosition(milliseconds + (long) delta);
        return true;
    }

    /**
     * The level the deck plays at on the master, 0..1: the mixer's volume times the deck's own
     * level.
     */
    public double getVolumeLevel() {
        // The product of both: a mixer volume of 0.8 and a deck level of 0.5 play at 0.4.
        return deck.getVolume() * deck.getLevel();
    }

    /**
     * The deck's own level, 0..1 (0 while it cues); the mixer's volume (setMainVolume) stays.
     */
    public boolean setVolumeLevel(double level) {
        deck.setLevel(level);
        return true;
    }

    /**
     * Stops playback.
     */
    public void stopPlayback() {
        deck.stop();
    }

    public void setBufferSize(int bufferSize) {
    }

    public void setRoomSize(int roomSize) {
    }

    public void setSpeedStep(int percents) {
        // Adds the percent to the deck speed: at 1.0 a step of 5 gives 1.05.
        deck.setSpeed(deck.getSpeed() + percents / 100.0);
    }

    public void setPanStep(int percents) {
        // Adds to the current pan: at 0 a step of -25 gives -0.25, to the left.
        deck.setPan(deck.getPan() + percents / 100.0);
    }

    public void setChannelMask(boolean enabled, int val) {
    }

    public void setChannelGain(boolean enabled, int val) {
    }

    public void setChannelEnabled(boolean enabled, int channels) {
    }

    public void setPreampGain(float volume) {
        // Passes the value to the deck as its gain factor directly, without the 5000 scaling of
        // setGain.
        deck.setGain(volume);
    }

    public void setReverbMix(double d) {
        reverbMix = d;
    }

    public double getReverbMixLevel() {
        return reverbMix;
    }

    public long getFrameCount(boolean exact) {
        // The length in ms times the sample rate over 1000: 3000 ms at 48000 Hz is 144000 frames.
        return deck.getLength() * deck.getSampleRate() / 1000L;
    }

    public long getFrameOffset(boolean exact) {
        return deck.getPosition() * deck.getSampleRate() / 1000L;
    }

    public long getPositionAt(int sampleRate) {
        // The same conversion at a caller's rate: 1500 ms at 44100 gives 66150.
        return deck.getPosition() * sampleRate / 1000L;
    }

    public long getLengthAt(int sampleRate) {
        return deck.getLength() * sampleRate / 1000L;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isStreaming() {
        return false;
    }

    public VideoFrameInfo getVideoFrameInfo() {
        return new VideoFrameInfo();
    }

    /**
     * Video frames: the stand-in engine decodes none; returns 0.
     */
    public long readSamples(int numberOfSamples, ByteBuffer outputBuffer) {
        return 0;
    }

    public void clearBuffers() {
    }

    public void releaseResources() {
        deck.unload();
    }

    public boolean openStream(String streamUrl, int width, int height) {
        return false;
    }

    public boolean isReady() {
        // Ready means a file is loaded on the deck.
        return deck.isLoaded();
    }

    public boolean isInitialized() {
        return PlayerNative.isInitialized();
    }

    // ------------------------------------------------------------------ talk-over

    /**
     * Opens a source (for talk-over "record://" and the recording device).
     */
    public void open(String source) {
        // Only remembered; inputDevice reads it when recording starts.
        recordingSource = source;
    }

    /**
     * Plays the opened recording device ("record://" and its index) into the master.
     */
    public void startRecording() {
        recording = true;
        // recording is set first, so a later setTovEnabled(true) reopens the input with the
        // recording flag on.
        PlayerNative.openInput(inputDevice(), true);
    }

    public void stopRecording() {
        recording = false;
        // The input is closed and then reopened without the recording flag when talk-over is still
        // on, so the talk-over level stays readable.
        PlayerNative.closeInput();
        if (tovEnabled) {
            PlayerNative.openInput(recordingDevice, false);
        }
    }

    private int inputDevice() {
        if (recordingSource != null && recordingSource.startsWith("record://")) {
            try {
                return Integer.parseInt(recordingSource.substring(9));
            } catch (NumberFormatException e) {
                // the device set by setRecordingDevice
            }
        }
        return recordingDevice;
    }

    public void setTimeout(int ms) {
        timeout = ms;
    }

    public void setRecordingDevice(int device) {
        recordingDevice = device;
    }

    public void setOutputDevice(int device) {
        outputDevice = device;
    }

    public void setMonitorDevice(int device) {
        monitorDevice = device;
    }

    /**
     * The talk-over processor's mode (0 = ducking by the output volume).
     */
    public void setMode(int mode) {
        tovMode = mode;
    }

    /**
     * Talk-over on: the recording device is listened to, so that its level can be read.
     */
    public void setTovEnabled(boolean enabled) {
        tovEnabled = enabled;
        if (enabled) {
            PlayerNative.openInput(recordingDevice, recording);
        } else if (!recording) {
            PlayerNative.closeInput();
        }
    }

    /**
     * How far the music is lowered while talking, in percent times 100.
     */
    public void setDuckLevel(int level) {
        duckLevel = level;
    }

    /**
     * Applies the talk-over settings.
     */
    public void apply() {
        // Sends the stored output and monitor devices to the deck; they replace the cards that
        // applySoundcards set.
        deck.setSoundcards(outputDevice, monitorDevice);
    }
}
