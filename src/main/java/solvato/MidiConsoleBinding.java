/*
 * Abstract base of the MIDI console controllers. It holds the LED events, thresholds, timers, mode
 * flags and action map that a controller's actions share, and declares the hardware operations a
 * concrete controller supplies. Many methods are aliases: every light setter ends in sendLed and
 * every plain send ends in sendMidiEvent, so implementing those two decides all of them. The
 * static mode fields are shared by every instance in the program, while the thresholds, lights and
 * per-deck arrays belong to one controller.
 */
package solvato;

import java.awt.Robot;
import java.util.HashMap;

import javax.swing.ActionMap;

/**
 * The state and the operations of a MIDI console controller that its actions, timers and
 * listeners reach: thresholds, modes, timers, LED events and the action map. MidiControllerBase
 * does the work behind each operation; the static methods hand a controller's operation on for
 * the actions that only hold the controller.
 */
public abstract class MidiConsoleBinding {

    public static final int MIDI_MODE_STANDARD = 0;
    public static final int EQ_MODE_DEFAULT = 0;
    public static final int EQ_MODE_ALTERNATIVE = 1;

    /**
     * Counts calls to nextSendTimestamp. It is shared by all instances and guarded by the class
     * lock.
     */
    private static long messageCounter = 0;

    /**
     * Static, so every controller sees the same mode; setMidiMode2 changes it.
     */
    protected static int midiMode = MIDI_MODE_STANDARD;
    protected static int eqMode = EQ_MODE_DEFAULT;

	/**
	 * One flag for all controllers, because the field is static.
	 */
	protected static boolean scratchMode = false;

    public static boolean isScratchMode() {
		return scratchMode;
	}

	public static void setScratchMode(boolean scratch) {
        MidiControllerBase.scratchMode = scratch;
    }

    /**
     * Each field is the MIDI event of one console light and stays null until a subclass assigns
     * it. Left fields belong to deck 1 and right fields to deck 2, as the Left listeners show.
     */
    protected MidiEvent cueLedLeft, cueLedRight, cueStartLedLeft, cueStartLedRight,
			playLedLeft, playLedRight, pitchBendUpLedLeft, pitchBendUpLedRight,
			pitchBendDownLedLeft, pitchBendDownLedRight, pitchValueLedLeft, pitchValueLedRight,
			pitchDownLedLeft, pitchDownLedRight, pitchResetLedLeft, pitchResetLedRight,
			primaryLoopLedLeft, primaryLoopLedRight, deckSliderLedLeft, deckSliderLedRight,
			secondaryLoopLedLeft, secondaryLoopLedRight,
			searchForwardLedLeft, searchForwardLedRight,
			searchBackwardLedLeft, searchBackwardLedRight,
			autoDjLed, syncLedLeft, syncLedRight,
			deckStateLedLeft, deckStateLedRight,
			secondaryPlayLedLeft, secondaryPlayLedRight,
			monitorLedLeft, monitorLedRight, muteLedLeft, muteLedRight,
			vinylLedLeft, vinylLedRight, autoMixLed, playNextLed, tovLed;
	protected MidiEvent shortcutLed1, shortcutLed2, shortcutLed3, shortcutLed4,
			shortcutLed5, shortcutLed6, shortcutLed7, shortcutLed8,
			shortcutLed9, shortcutLed10, shortcutLed11, shortcutLed12,
			shortcutLed13, shortcutLed14, shortcutLed15, shortcutLed16;
	protected MidiEvent eqHighKillLedLeft, eqHighKillLedRight, eqMidKillLedLeft, eqMidKillLedRight,
			eqLowKillLedLeft, eqLowKillLedRight, resonanceLedLeft, resonanceLedRight,
			flangerLedLeft, flangerLedRight, cutoffLedLeft, cutoffLedRight,
			jogLedLeft, jogLedRight;

	/** the lights at the channels' pitch faders (lit at the fader's centre) */
	protected MidiEvent channelOneKey, channelTwoKey;

	/**
	 * The values follow the 7-bit MIDI data range of 0 to 127. With these defaults a button value
	 * of 127 is needed for MasterToggleBinding, while LoopFlagToggleAction already reacts at 64.
	 */
	protected int midiMax = 127;
	protected int midiCenter = 64;
    protected int midiFullRange = 127;

	/**
	 * The timers that repeat seeks, browsing, scrolling and jog moves while a control is held.
	 * Nothing here creates them, so they are null until a subclass assigns them.
	 */
	protected javax.swing.Timer[] seekTimers;
    protected javax.swing.Timer[] seekTimers2;
	javax.swing.Timer[] browseTimers;
	javax.swing.Timer[] browseTimers2;

    /**
     * Starts empty, and get returns null for any deck that has no entry yet.
     */
    protected HashMap<Integer, Boolean> jogTouched = new HashMap<Integer, Boolean>();

	protected javax.swing.Timer[] scrollTimers2;
	protected javax.swing.Timer[] scrollTimers;

	javax.swing.Timer[] jogTimers;
    protected ActionMap actionMap;

    /**
     * Synchronized on the class, so messageCounter is incremented atomically across all instances.
     */
    public static synchronized long nextSendTimestamp() {
        // The result is only the wall-clock time in milliseconds, so two calls within the same
        // millisecond return the same value; the increment is the call's only other effect.
        messageCounter++;
        long m = System.currentTimeMillis();
        return m;
    }


	/**
	 * The thresholds under the names the controllers' actions read them by: a press counts at
	 * pressThreshold and the others of the kind (midiMax unless the controller sets them),
	 * centerValue is the middle of a relative control (midiCenter), midiRange the full range.
	 */
	protected int pressThreshold = 127, onThreshold = 127, switchThreshold = 127, touchThreshold = 127,
			threshold = 127;
	protected int centerValue = 64;
	protected int midiRange = 127;

	/** per deck (index deck - 1): a held button already started its task */
	protected boolean[] deckButtonHeld = new boolean[2];
	/** per deck (index deck - 1): the deck's start task already ran for the loaded track */
	protected boolean[] loadedDecks = new boolean[2];
	/** per deck (index deck - 1): a held control already activated the deck's pitch or key control */
	protected boolean[] deckActive = new boolean[2];
	/** a deferred click is queued and not yet run */
	protected boolean clickPending = false;
	/** the last value of the two-button cue was at or above midiMax */
	protected boolean aboveThreshold = false;

	/** step by which the deck listeners adjust a deck's view */
	public static int pitchStep = 1;

	/**
	 * Lights of the controllers that have them; a light no controller set stays null and
	 * setFlag leaves it alone.
	 */
	protected MidiEvent syncFlag, soloFlag, muteFlag, monitorFlag, cueFlag, loopFlag, pitchFlag,
			eqFlag, fxFlag, filterFlag, effectFlag, gainFlag, keyFlag, beatFlag, repeatFlag,
			shuffleFlag, scratchFlag, selectionFlag, autoSwap, primaryTarget, secondaryTarget;
	/** the check box whose state the selection light follows */
	protected javax.swing.JCheckBox selectionCheckBox;
	/** the volume controls the LCD level display follows */
	protected VolumeFader cueVolumeControl, masterVolumeControl;

	/**
	 * Deck numbers are 1 and 2, and the Left classes pass 1. getSoundPlayer, getDeck and
	 * getChannel all end here.
	 */
	protected abstract SoundPlayer getPlayer(int whichPlayer);

	public abstract ActionMap getActionMap();

	protected abstract Robot getRobot();

	/**
	 * The single path for lights: every light alias below, and setFlag, calls this.
	 */
	protected abstract void sendLed(MidiEvent nativeEvent, boolean on);

	/**
	 * Every plain send method below ends here, with the event unchanged.
	 */
	protected abstract void sendMidiEvent(MidiEvent nativeEvent);

	protected abstract void expandSelectedFolder();

	protected abstract void collapseSelectedFolder();

	public abstract void loadSelectedPlaylistFile(int deckId);

	protected abstract void loadFirstSelectedTrack(int whichPlayer);

	protected abstract void selectFirstRowInFocusedComponent();

	/**
	 * The static loadOrSaveCuePoint below passes the deck as the first argument and the cue number
	 * as the second.
	 */
	protected abstract void loadOrSaveCuePoint(int n, int i2);

	/**
	 * The static loadOrSaveLoopRange below passes the deck first and the range number second.
	 */
	protected abstract void loadOrSaveLoopRange(int n, int i2);

	protected abstract void changeRowInFocusedPlaylist(boolean forward);

	protected abstract void selectNextRowInFocusedComponent();

	protected abstract void selectPreviousRowInFocusedComponent();

	protected abstract void releaseJog(int deckId);

	/**
	 * Also reached through the static initConsoleButtonLights, which sends the lights again.
	 */
	public abstract void initConsoleButtonLights();

	/** the sound player of deck 1 or 2 */
	public SoundPlayer getSoundPlayer(int deck) {
		return getPlayer(deck);
	}

	/** the sound player of deck 1 or 2 */
	public SoundPlayer getDeck(int deck) {
		return getPlayer(deck);
	}

	/** the deck (sound player) of deck 1 or 2 as the controllers' channel */
	public SoundPlayer getChannel(int deck) {
		return getPlayer(deck);
	}

	/**
	 * Runs when the controller is let go: a controller stops its timers and clears its lights
	 * here.
	 */
	public void releaseAll() {
	}

	/** resets the controls a controller sets when it is let go */
	public void onStop() {
	}

	public void shutdown() {
		// releaseAll is empty here, so shutdown does nothing unless a subclass overrides
		// releaseAll, and overriding it changes shutdown too.
		releaseAll();
	}

	/** sends the event as it is */
	public void sendMessage(MidiEvent event) {
		sendMidiEvent(event);
	}

	/**
	 * sendMessage, sendEvent and send are interchangeable names for sendMidiEvent.
	 */
	protected void sendEvent(MidiEvent event) {
		sendMidiEvent(event);
	}

	protected void send(MidiEvent event) {
		sendMidiEvent(event);
	}

	/** switches a light on or off */
	protected void sendMessage(MidiEvent light, boolean on) {
		// This overload, with a boolean, switches a light through sendLed, while the one-argument
		// sendMessage sends the raw event; Java picks between them by the argument list.
		sendLed(light, on);
	}

	/**
	 * setLed through setKeyState, and setFlag through setToggleSelected, are further names for
	 * sendLed and behave the same.
	 */
	protected void setLed(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	protected void setLedState(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	protected void sendLedState(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	protected void setLight(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	protected void sendLight(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	protected void setKeyState(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	/** switches a light on or off */
	public void setFlag(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	public void setTargetActive(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	public void setToggle(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	public void setToggleSelected(MidiEvent light, boolean on) {
		sendLed(light, on);
	}

	/** sets the console MIDI mode only; the caller stores the preference */
	public static void setMidiMode2(int mode) {
		// Static, so the new mode takes effect for every controller instance at once.
		midiMode = mode;
	}

	/** sets the mode only; the caller stores the preference */
	public static void setEqMode2(int mode) {
		eqMode = mode;
	}

	/** loads cue point n of the deck, or saves it in cue save mode */
	public static void loadOrSaveCuePoint(MidiConsoleBinding binding, int deck, int n) {
		// A static helper for actions that hold only the binding. It swaps nothing, so the deck
		// lands in the abstract method's first parameter, and a null binding throws
		// NullPointerException.
		binding.loadOrSaveCuePoint(deck, n);
	}

	/** loads loop range n of the deck, or saves it in cue save mode */
	public static void loadOrSaveLoopRange(MidiConsoleBinding binding, int deck, int n) {
		binding.loadOrSaveLoopRange(deck, n);
	}

	public static void changeRowInFocusedPlaylist(MidiConsoleBinding binding, boolean forward) {
		binding.changeRowInFocusedPlaylist(forward);
	}

	public static void selectNextRowInFocusedComponent(MidiConsoleBinding binding) {
		binding.selectNextRowInFocusedComponent();
	}

	public static void selectPreviousRowInFocusedComponent(MidiConsoleBinding binding) {
		binding.selectPreviousRowInFocusedComponent();
	}

	/** sends the console's button lights again */
	public static void initConsoleButtonLights(MidiConsoleBinding binding) {
		// Resends every console light through the binding's own initConsoleButtonLights.
		binding.initConsoleButtonLights();
	}
}
