/*
 * Base for MIDI console controllers: it maps MappingTarget keys to Swing Action objects in one
 * ActionMap, turns jog wheel deltas into pitch changes, scratching, seeking or list navigation on
 * two decks, and mirrors the state of deck and mixer widgets as console lights. The constructor
 * fills the per-deck jog maps for decks 1 and 2, registers for preference changes, builds the
 * pitch, vinyl, scroll, seek and browse timers, binds the actions and caches the pitch slider
 * modes, in that order. Jog input reaches pitchJog, vinylJog, searchJog, frameSearchJog,
 * browseFolders or browsePlaylist, which share counters such as scrollSteps, scrollAccumulator and
 * the static jogDirection across both decks. Lights leave through sendLed and sendMidiEvent to
 * midiReceiver, driven by the listeners that bindDeckListeners attaches to the deck and mixer
 * widgets. preferenceChange keeps the cached slider modes, the per-deck jog modes and the vinyl
 * lights in step with the system preferences.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Robot;
import java.util.HashMap;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import model.PlayerNative;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Implementing PreferenceChangeListener lets the constructor register with SystemPreferences, and
 * implementing PlayerStateListener lets bindDeckListeners register with PlayerStateBroadcaster;
 * each callback acts on a narrow set of keys or event types and ignores the rest.
 */
public abstract class MidiControllerBase extends MidiConsoleBinding implements
		PreferenceChangeListener,
		PlayerStateListener {

    public static final long DEFAULT_TIMEOUT_MS = 500L;
    /**
     * The jog mode values kept per deck in jogModes; preferenceChange stores 2 for both decks when
     * vinyl mode turns on and 0 when it turns off.
     */
    public static final int JOG_MODE_CD = 0;
    public static final int JOG_MODE_PITCH = 1;
    public static final int JOG_MODE_VINYL = 2;
    /**
     * Direction codes for jogDirection; the browse and jog-direction methods store the literals 1
     * and 2, and a change from one to the other resets scrollSteps so a reversed wheel starts
     * counting afresh.
     */
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_NEXT = 1;
    public static final int DIRECTION_PREVIOUS = 2;
    
    protected static final int SCRATCH_THRESHOLD = 150;
    /**
     * Read by initVinylTimers as the vinyl timers' initial delay; the int is copied into each
     * timer, so changing this static afterwards affects only timers built later.
     */
    protected static int vinylReleaseDelay = 500;
    protected static final int REPEAT_INTERVAL_MS = 200;
    protected static final int SHORT_INTERVAL_MS = 20;
    
	/**
	 * Static and public, so one value serves every controller instance; searchJog fires a seek
	 * only when its running sum of deltas reaches plus or minus this value, and setJogSensitivity
	 * overwrites it for all instances.
	 */
	public static double jogSensitivity = 30;
	protected static float pitchBendFactor = 3.0f;
	protected static float pitchBendOffset = 0.0f;
    /**
     * Shared by all instances and both decks: 0 before any jog, then 1 or 2 as set by the last
     * browse or direction call; computeJogVelocity resets its smoothing when this differs from
     * lastJogDirection.
     */
    protected static int jogDirection = 0;
	/**
	 * Static map from deck number (1 or 2) to jog mode, created lazily by the constructor or
	 * setJogMode; getJogMode unboxes the entry, so asking for a deck with no entry throws
	 * NullPointerException.
	 */
	protected static java.util.HashMap<Integer, Integer> jogModes;

    /**
     * Taken from MidiPreferences.getInstance() in the constructor; the constructor itself calls
     * getInstance() again for the jog modes rather than reading this field.
     */
    public MidiPreferences midiPreferences;

    /**
     * Writes the shared direction directly, without the scrollSteps reset that updateJogDirection,
     * browseFolders and browsePlaylist apply on a reversal.
     */
    public static void setJogDirection(int newJogDirection) {
        jogDirection = newJogDirection;
    }

    /**
     * Persists the mode in the console preferences before updating midiMode.
     */
    public static void setMidiMode(int newMidiMode) {

        MidiPreferences_HerculesConsole.getInstance().setMidiMode(newMidiMode);
        midiMode = newMidiMode;
    }

   /**
    * Reads the mode from the console preferences on every call and refreshes the static midiMode
    * with it, so a value changed in the preferences directly wins over the cached field.
    */
   public static int getMidiMode(){
        midiMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
        return midiMode;
    }
    
    

    /**
     * The preference keeps only a boolean, true exactly when the new mode equals EQ_MODE_DEFAULT;
     * any other mode is persisted as false while eqMode keeps the full int.
     */
    public static void setEqMode(int newEqMode) {

        MidiPreferences.getInstance().setEqMode((newEqMode == EQ_MODE_DEFAULT));
        eqMode = newEqMode;
    }

    protected DeckControl leftDeckControl, rightDeckControl;
    /**
     * These deck widget fields are assigned in bindDeckListeners from the two SoundPlayers and
     * stay null until it runs.
     */
    protected PrimaryLoopButton primaryLoopButtonLeft, primaryLoopButtonRight;
    protected DeckSlider deckSliderLeft, deckSliderRight;
    protected SecondaryLoopButton secondaryLoopButtonLeft, secondaryLoopButtonRight;
    protected DeckStateButton deckStateButtonLeft, deckStateButtonRight;

	
	/**
	 * Deck numbers are 1 and 2 throughout; every per-deck map gets an entry for both, because
	 * later code unboxes get() results to boolean, long or int and would throw on a missing key.
	 * The timer arrays must exist before bindAllActions hands out actions that reach pitchJog or
	 * vinylJog, which index them by deckId - 1.
	 */
	public MidiControllerBase(Receiver midiReceiver, int consoleInstance) {

        midiPreferences = MidiPreferences.getInstance();

        // jogPosition is a raw HashMap holding Integer values; vinylJog casts what it reads back
        // to Integer.
        if (jogPosition == null)
            jogPosition = new HashMap();
        jogPosition.put(1, 0);
        jogPosition.put(2, 0);

        if (jogActive == null)
            jogActive = new HashMap<Integer, Boolean>();
        jogActive.put(1, false);
        jogActive.put(2, false);

        if (jogStartTicks == null)
            jogStartTicks = new HashMap<Integer, Long>();
        jogStartTicks.put(1, 0L);
        jogStartTicks.put(2, 0L);

        if (jogVinylPending == null)
            jogVinylPending = new HashMap<Integer, Boolean>();
        jogVinylPending.put(1, false);
        jogVinylPending.put(2, false);

        if (jogModes == null)
            jogModes = new HashMap<Integer, Integer>();

        // The static jogModes is overwritten from MidiPreferences each time a controller is
        // constructed, replacing any mode a previous instance or setJogMode stored.
        jogModes.put(1, MidiPreferences.getInstance().getJogMode(1));
        jogModes.put(2, MidiPreferences.getInstance().getJogMode(2));

        if (jogLastNanos == null)
            jogLastNanos = new HashMap<Integer, Long>();
        // -1 marks that no jog tick has been timed yet; vinylJog then treats the elapsed time as
        // zero and only records the current time, and releaseJog writes -1 again.
        jogLastNanos.put(1, -1L);
        jogLastNanos.put(2, -1L);

        // jogTouched is filled without a null check, so it must already exist when the constructor
        // body runs.
        jogTouched.put(1, false);
        jogTouched.put(2, false);


        buttonStates = new boolean[]{
                false, false
        };



		// Registration happens before midiReceiver is assigned; a preferenceChange arriving this
		// early still reaches sendLed, whose null check on midiReceiver then sends nothing.
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
		this.midiReceiver = midiReceiver;
		actionMap = new ActionMap();
		// Field initializers run before this body, so the buffer is sized with the default
		// maxVelocityStep of 10; setPitchSensitivity later replaces it with one of the new size.
		velocityFilter = new StatisticsBuffer(maxVelocityStep);
		initPitchTimers();
		initVinylTimers();
		// Because this runs inside the constructor, a subclass override of bindAllActions or of
		// any binder runs before the subclass's own field initializers and constructor body.
		bindAllActions();
		initScrollTimers();
		initScrollTimers2();
		initSeekTimers();
		initSeekTimers2();
		initBrowseTimers();
		initBrowseTimers2();
		// Caches whether each deck's pitch slider is in mode 0; preferenceChange calls it again
		// when a slider mode key changes.
		readPitchSliderModes();
		jogTouched.put(1, false);
		jogTouched.put(2, false);

		
    }

	/**
	 * One timer per deck, index 0 for deck 1 and 1 for deck 2, each firing once 150 ms after it is
	 * (re)started; pitchJog and pitchNudge stop and restart it on every tick, so the action runs
	 * 150 ms after the last tick of a burst.
	 */
	protected void initPitchTimers() {
		pitchTimers = new javax.swing.Timer[2];
		pitchTimers[0] = new javax.swing.Timer(0, new PitchUpAction(this));
		pitchTimers[0].setCoalesce(true);
		pitchTimers[0].setInitialDelay(150);
		pitchTimers[0].setRepeats(false);
		pitchTimers[1] = new javax.swing.Timer(0, new RightPitchUpAction(this));
		pitchTimers[1].setCoalesce(true);
		pitchTimers[1].setInitialDelay(150);
		pitchTimers[1].setRepeats(false);
	}
	
    /**
     * Maps deck 1 to the left and 2 to the right SoundPlayer; any other number gives null, and
     * callers such as searchJog, pitchJog and browsePlaylist dereference the result without
     * checking.
     */
    protected SoundPlayer getPlayer(int whichPlayer) {

        switch (whichPlayer) {

            case 1:
                return getLeftDeck();             

            case 2:
                return getRightDeck();
             
        }
        return null;
    }

    
	/**
	 * These timers carry no listener and serve only as running flags: vinylJog and releaseJog
	 * restart them, and pitchJog returns at once while the deck's timer runs, so pitch jogging
	 * stays blocked for vinylReleaseDelay ms (500 by default) after the last vinyl move or
	 * release.
	 */
	protected void initVinylTimers() {
		vinylTimers = new javax.swing.Timer[2];
		vinylTimers[0] = new javax.swing.Timer(0, null);
		vinylTimers[0].setCoalesce(true);
		vinylTimers[0].setInitialDelay(vinylReleaseDelay);
		vinylTimers[0].setRepeats(false);
		vinylTimers[1] = new javax.swing.Timer(0, null);
		vinylTimers[1].setCoalesce(true);
		vinylTimers[1].setInitialDelay(vinylReleaseDelay);
		vinylTimers[1].setRepeats(false);
	}
    /**
     * Every binder ends in an ActionMap put keyed by its MappingTarget, so a later binding for the
     * same key replaces an earlier one; a subclass that overrides a binder, or calls an
     * alternative such as bindPlayAltAction after this runs, replaces the base action.
     */
    protected void bindAllActions() {
		bindPlayAction();
		bindCueAction();
		bindCuePressActions();
		bindEncueAction();
		bindDirectPlayAction();
		bindTrackForwardAction();
		bindTrackBackwardAction();
		bindLoadSelectedFileAction();
		bindSearchForwardAction();
		bindSearchBackwardAction();
		bindDefaultSearchAction();
		bindPitchBendUpAction();
		bindPitchBendDownAction();
		bindPitchValueUpAction();
		bindPitchValueUpOnAction();
		bindPitchValueUpOffAction();
		bindPitchValueDownAction();
		bindPitchValueDownOnAction();
		bindPitchValueDownOffAction();
		bindPitchFaderAction();
		bindPitchResetAction();
		bindPitchIncrementalAction();
		bindMixerNextActions();
		bindFrameSearchActions();
		bindEqActions();
		bindPanAction();
		bindFlangerAction();
		bindCutoffAction();
		bindResonanceAction();
		bindFlangerOnOffAction();
		bindResonanceOnOffAction();
		bindCutoffOnOffAction();
		bindEqKillActions();
		bindVolumeAction();
		bindCrossfaderAction();
		bindMonitorOnOffAction();
		bindMonitorAction();
		bindGainAction();
		bindJogwheelAction();
		bindJogScratchingAction();
		bindJogPitchBendAction();
		bindJogTouchOnAction();
		bindJogTouchOffAction();
		bindMuteAction();
		bindPlayerFocusAction();
		bindFolderTreeFocusAction();
		bindFileTableFocusAction();
		bindConsoleModeAction();
		bindToolSwitchPanelAction();
		bindPitchTimeSwitchAction();
		bindGroupOpenCloseActions();
		bindSearchForwardAndOpenTreeAction();
		bindSearchBackwardAndCloseTreeAction();
		bindLoadPlaylistFileAction();
		bindSearchForwardAndAddFileAction();
		bindSearchBackwardAndAddFileAction();
		bindAddToPlaylistAction();
		bindSyncBpmAction();
		bindVinylCdModeAction();
		bindChangeFocusAction();
		bindFocusPreviousAction();
		bindFocusNextAction();
		bindSelectNextRowAction();
		bindSelectNextRowMultiFireAction();
		bindSelectPreviousRowAction();
		bindSelectPreviousRowMultiFireAction();
		bindMoveSelectedFilesAction();
		bindChangeRowAction();
		bindPreviewPlayerAction();
		bindPreviewPlayerVolumeAction();
		bindSwitchSingleTrackAction();
		bindLoadCuePointActions();
		bindJogModeAction();
		bindPflMixAction();
		bindNextPitchRangeAction();
		bindPreviousPitchRangeAction();
		bindTogglePitchRangeAction();
		bindAutoDjAndNextAction();
		bindLoopInAction();
		bindDefaultLoopOutAction();
		bindLoopActivateAction();
        bindLoopRangeIncreaseAction();
        bindLoopRangeDecreaseAction();
		bindLoopRangeLedAction();
		bindLoopRange1Action();
		bindLoopRange2Action();
		bindLoopRange4Action();
		bindLoopRange8Action();
		bindLoopRange1_16Action();
		bindLoopRange1_2Action();
		bindLoopRange1_4Action();
		bindLoopRange1_8Action();
		bindLoopRangeSlotActions();
		bindManualTalkoverAction();
		bindJogwheelEnableAction();
		bindVideoCrossfaderAction();
    }

    protected void bindPlayAction() {
        bindAction(ActionType.ACTION_SP_PLAY, new ButtonClickHandler(this));
    }

    protected void bindCueAction() {
        bindAction(ActionType.ACTION_SP_CUE, new DeckClickDispatcher(this));
    }

    protected void bindCueVdj3ButtonAction() {
        bindAction(ActionType.ACTION_SP_CUE_VDJ_3BUTTON, new CueHoldBinding(this));
    }
    /**
     * bindCueVdj2ButtonAction and bindCueVdj2ButtonHoldAction bind the same key, so whichever of
     * the two a controller calls last decides the action.
     */
    protected void bindCueVdj2ButtonAction() {
        bindAction(ActionType.ACTION_SP_CUE_VDJ_2BUTTON, new ThresholdTracker(this));
    }
    protected void bindCueVdj2ButtonHoldAction() {
        bindAction(ActionType.ACTION_SP_CUE_VDJ_2BUTTON, new CueHoldHandler(this));
    }
    /**
     * Press and release arrive under separate keys, so a controller can react to the start and end
     * of a hold independently.
     */
    protected void bindCuePressActions() {
        bindAction(ActionType.ACTION_SP_CUE_PRESSED, new DeferredClickAction(this));
        bindAction(ActionType.ACTION_SP_CUE_RELEASED, new DeferredResumeAction(this));
    }
    protected void bindEncueAction() {
        bindAction(ActionType.ACTION_SP_ENCUE, new PositionListener(this));
    }
    protected void bindDirectPlayAction() {
        bindAction(ActionType.ACTION_SP_DIRECT_PLAY, new DirectPlayAction(this));
    }
    protected void bindTrackForwardAction() {
        bindAction(ActionType.ACTION_SP_TRACK_FORWARD, new TrackForwardAction(this));
    }
    /**
     * Reads the tree's current selection path at call time; toggleSelectedFolder checks that a
     * tree and a selection exist before calling this or collapseSelectedFolder.
     */
    protected void expandSelectedFolder() {
        final FolderTree tree = FilearchivePanel.getInstance().getGroupTree();
        tree.expandPath(tree.getSelectionPath());
    }
    protected void bindTrackBackwardAction() {
        bindAction(ActionType.ACTION_SP_TRACK_BACKWARD, new TrackBackwardAction(this));
    }
    protected void collapseSelectedFolder() {
        final FolderTree tree = FilearchivePanel.getInstance().getGroupTree();
        tree.collapsePath(tree.getSelectionPath());
    }
    protected void bindLoadSelectedFileAction() {
        bindAction(ActionType.ACTION_SP_LOAD_SELECTED_FILE, new LoadSelectedFileAction(this));
    }

    /**
     * Only queues a LoadSelectedFileTask on the Swing event thread, so the load happens after this
     * method returns.
     */
    protected void loadSelectedFile(int player) {
        SwingUtilities.invokeLater(new LoadSelectedFileTask(this, player));
    }

    protected void bindSearchForwardAction() {
        bindAction(ActionType.ACTION_SP_SEARCH_FORWARD, new SearchForwardAction(this));
    }

    protected void bindSearchBackwardAction() {
        bindAction(ActionType.ACTION_SP_SEARCH_BACKWARD, new SearchBackwardAction(this));
    }

    /**
     * Uses a search step of 5.0; a controller wanting another step calls bindSearchAction with its
     * own value, which replaces this binding under the same key.
     */
    public void bindDefaultSearchAction() {
		bindSearchAction(5.0);
    }
    protected void bindPitchBendUpAction() {
        bindAction(ActionType.ACTION_SP_PITCH_BEND_UP, new PitchBendUpAction(this));
    }
    protected void bindPitchBendDownAction() {
        bindAction(ActionType.ACTION_SP_PITCH_BEND_DOWN, new PitchBendDownAction(this));
    }
    protected void bindPitchValueUpAction() {
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_UP, new PitchValueUpAction(this));
    }
    protected void bindPitchValueUpOnAction() {
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_UP_ON, new PitchValueUpOnAction(this));
    }
    protected void bindPitchValueUpOffAction() {
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_UP_OFF, new PitchValueUpOffAction(this));
    }
    protected void bindPitchValueDownAction() {
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_DOWN, new PitchValueDownAction(this));
    }
    protected void bindPitchValueDownOnAction() {
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_DOWN_ON, new PitchValueDownOnAction(this));
    }
    protected void bindPitchValueDownOffAction() {
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_DOWN_OFF, new PitchValueDownOffAction(this));
    }
    protected void bindPitchFaderAction() {
        bindAction(ActionType.ACTION_SP_PITCH_FADER, new PitchFaderAction(this));
    }
    protected void bindPitchResetAction() {
        bindAction(ActionType.ACTION_SP_PITCH_RESET, new PitchResetAction(this));
    }
    protected void bindPitchIncrementalAction() {
        bindAction(ActionType.ACTION_SP_PITCH_INCREMENTAL, new PitchIncrementalAction(this));
    }
    /**
     * Binds two keys, next and auto DJ; bindMixerNextAltAction can later replace the first.
     */
    protected void bindMixerNextActions() {
        bindAction(ActionType.ACTION_MIXER_NEXT, new MixerNextAction(this));
        bindAction(ActionType.ACTION_MIXER_AUTODJ, new AutoDjAction(this));
    }
    protected void bindFrameSearchActions() {
        bindAction(ActionType.ACTION_SP_FRAMESEARCH_FORWARD, new FrameSearchForwardAction(this));
        bindAction(ActionType.ACTION_SP_FRAMESEARCH_BACKWARD, new FrameSearchBackwardAction(this));
    }
    protected void bindEqActions() {
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH, new EqHighAction(this));
        bindAction(ActionType.ACTION_MIXER_EQ_MID, new EqMidAction(this));
        bindAction(ActionType.ACTION_MIXER_EQ_LOW, new EqLowAction(this));
    }
    protected void bindPanAction() {
        bindAction(ActionType.ACTION_MIXER_PAN, new PanAction(this));
    }
    protected void bindFlangerAction() {
        bindAction(ActionType.ACTION_MIXER_EFFECTS_FLANGER, new DeckPrimaryValueBinding(this));
    }
    protected void bindCutoffAction() {
        bindAction(ActionType.ACTION_MIXER_EFFECTS_CUTOFF, new DeckSecondaryValueBinding(this));
    }
    protected void bindResonanceAction() {
        bindAction(ActionType.ACTION_MIXER_EFFECTS_RESONANCE, new DeckTertiaryValueBinding(this));
    }
    protected void bindFlangerOnOffAction() {
        bindAction(ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, new DeckToggleFlangerBinding(this));
    }
    protected void bindResonanceOnOffAction() {
        bindAction(ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, new DeckToggleResonanceBinding(this));
    }
    protected void bindCutoffOnOffAction() {
        bindAction(ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, new DeckToggleCutoffBinding(this));
    }
    protected void bindEqKillActions() {
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, new DeckToggleHighKillBinding(this));
        bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, new DeckToggleMidKillBinding(this));
        bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, new DeckToggleLowKillBinding(this));
    }
    protected void bindVolumeAction() {
        bindAction(ActionType.ACTION_MIXER_VOLUME, new DeckGainBinding(this));
    }
    protected void bindCrossfaderAction() {
        bindAction(ActionType.ACTION_MIXER_CROSSFADER, new MasterLevelBinding(this));
    }
    protected void bindMonitorOnOffAction() {
        bindAction(ActionType.ACTION_MIXER_MONITOR_ONOFF, new ClickToggleBinding(this));
    }
    protected void bindMonitorAction() {
        bindAction(ActionType.ACTION_MIXER_MONITOR, new DeckDeferredValueBinding(this));
    }
    protected void bindGainAction() {
        bindAction(ActionType.ACTION_MIXER_GAIN, new DeckQuaternaryValueBinding(this));
    }
    protected void bindJogwheelAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new DeckInputDispatcher(this));
    }
    /**
     * Treats the value as an absolute position around midiCenter: below the center means direction
     * 1, the center or above means 2, and switching between them zeroes scrollSteps. browseFolders
     * and browsePlaylist, working on signed deltas, map a negative delta to 2.
     */
    protected void updateJogDirection(int preferredDirection) {

        if (preferredDirection < midiCenter) {

            if (jogDirection == 2) {
                scrollSteps = 0;
            }

            jogDirection = 1;

        } else {

            if (jogDirection == 1) {
                scrollSteps = 0;
            }

            jogDirection = 2;
        }
    }

    @Deprecated
    protected void handleVinylJog(MidiEvent nativeEvent, int param) {
		// Converts the raw data byte to a signed offset from midiCenter and scales it by midiScale
		// (1 unless changed) before handing it to vinylJog.
		MidiEvent jwEvent = nativeEvent;
        int d2 = jwEvent.getData2() - midiCenter;
        vinylJog(param, d2 * midiScale);
    }

    @Deprecated
    protected void handleSearchJog(int whichPlayer, MidiEvent nativeEvent) {
        int data2 = nativeEvent.getData2();
        // Reads the data byte as a wrapped signed value: above midiCenter it is shifted down by
        // 128. With midiCenter 64, a byte of 127 becomes -1 and a byte of 3 stays 3, then both are
        // multiplied by midiScale.
        searchJog(whichPlayer, (data2 > midiCenter ? data2 - 128 : data2) * midiScale);
    }

    @Deprecated
    protected synchronized void handlePitchJog(int whichPlayer, MidiEvent nativeEvent) {
        // With midiCenter 64 and midiScale 1, a byte of 66 reaches pitchJog as +2 and a byte of 60
        // as -4.
        pitchJog(whichPlayer, (nativeEvent.getData2() - midiCenter) * midiScale);
    }

    @Deprecated
    protected void handleFolderBrowseJog(int whichPlayer, MidiEvent nativeEvent) {

        // handleFolderBrowseJog and handlePlaylistBrowseJog pass the offset from midiCenter
        // without midiScale; a byte below the center browses with direction 2, one at or above it
        // with direction 1.
        int d2 = nativeEvent.getData2() - midiCenter;
        browseFolders(whichPlayer, d2);
    }

    @Deprecated
    protected void handlePlaylistBrowseJog(int whichPlayer, MidiEvent nativeEvent) {

        int d2 = nativeEvent.getData2() - midiCenter;
        browsePlaylist(whichPlayer, d2);
    }

    protected void bindJogScratchingAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING, new DeckEventForwarder(this));
    }

    protected synchronized void bindJogPitchBendAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND, new DeckSideEventForwarder(this));
    }

    public void bindJogTouchOnAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON, new DeckFirstActionBinding(this));
    }

    public void bindJogTouchOffAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF, new DeckSecondActionBinding(this));
    }
    protected void bindMuteAction() {
        bindAction(ActionType.ACTION_MIXER_MUTE, new MasterToggleBinding(this));
    }
    protected void bindPlayerFocusAction() {
        bindAction(ActionType.ACTION_GUI_CHANGE_PLAYER_FOCUS, new TableFocusSwitcher(this));
    }
    protected void bindFolderTreeFocusAction() {
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE, new DeckDelayedActionBinding(this));
    }
    protected void bindFileTableFocusAction() {
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE, new FocusRowHandler(this));
    }
    protected void bindConsoleModeAction() {
        bindAction(ActionType.ACTION_MIDI_CHANGE_CONSOLE_MODE, new ThreadSwitchHandler(this));
    }
    protected void bindToolSwitchPanelAction() {
        bindAction(ActionType.ACTION_GUI_CHANGE_TOOLSWITCHPANEL, new LibraryTriggerHandler(this));
    }
    protected void bindPitchTimeSwitchAction() {
        bindAction(ActionType.ACTION_SP_SWITCH_PITCH_TIME, new ButtonClickHandler2(this));
    }
    protected void bindGroupOpenCloseActions() {
        bindAction(ActionType.ACTION_FA_OPEN_SELECTED_GROUP, new ShowHandler(this));
        bindAction(ActionType.ACTION_FA_CLOSE_SELECTED_GROUP, new RefreshHandler(this));
    }
    protected void bindSearchForwardAndOpenTreeAction() {
        bindAction(ActionType.ACTION_SPECIAL_SEARCH_FORWARD_AND_OPEN_TREE, new SearchForwardHandler(this));
    }
    protected void bindSearchBackwardAndCloseTreeAction() {
        bindAction(ActionType.ACTION_SPECIAL_SEARCH_BACKWARD_AND_CLOSE_TREE, new SearchBackwardHandler(this));
    }
    protected void bindLoadPlaylistFileAction() {
        bindAction(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new IndexHandler(this));
    }

    /**
     * deckId must be 1 or 2, since getPlayer returns null otherwise; loadSelected is handed an
     * empty Runnable array.
     */
    public void loadSelectedPlaylistFile(int deckId) {
        getPlayer(deckId).loadSelected(new Runnable[0]);
    }
    protected void bindSearchForwardAndAddFileAction() {
        bindAction(ActionType.ACTION_SPECIAL_SEARCH_FORWARD_AND_ADD_FILE_TO_PLAYLIST, new AddForwardHandler(this));
    }
    protected void bindSearchBackwardAndAddFileAction() {
        bindAction(ActionType.ACTION_SPECIAL_SEARCH_BACKWARD_AND_ADD_FILE_TO_PLAYLIST, new AddBackwardHandler(this));
    }
    protected void bindAddToPlaylistAction() {
        bindAction(ActionType.ACTION_FA_ADD_TO_PLAYLIST, new HandleIndexHandler(this));
    }

    /**
     * Returns without doing anything when the library table has no selected track; otherwise the
     * load of that track is queued on the Swing event thread.
     */
    protected void loadFirstSelectedTrack(int whichPlayer) {

        final FilearchivePanel library = FilearchivePanel.getInstance();
        final TrackTable trackTable = library.getFilearchiveModel();
        final Track3 track = trackTable.getFirstSelectedTrack();
        if (track == null) {
            return;
        }

        SwingUtilities.invokeLater(new TrackLoadTask(this, whichPlayer, track));
    }

    protected void bindSyncBpmAction() {

        bindAction(ActionType.ACTION_SP_SYNC_BPM, new ClickFirstRowHandler(this));
    }

    protected void bindVinylCdModeAction() {
        bindAction(ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE, new VinylToggleHandler(this));
    }

    protected void bindChangeFocusAction() {
        bindAction(ActionType.ACTION_CHANGE_FOCUS, new FocusTraversalHandler(this));
    }

    /**
     * Dispatches on the type of the component FocusOrderPolicy reports as current and queues the
     * matching task on the Swing event thread; a focused component of any other type, or none,
     * makes this a no-op.
     */
    protected void selectFirstRowInFocusedComponent() {
        final Component focused = FocusOrderPolicy.getInstance().getCurrentComponent();
        if (focused instanceof PlayListTable) {
            SwingUtilities.invokeLater(new SelectFirstRowTask(this, focused));
        } else if (focused instanceof TrackTable) {
            SwingUtilities.invokeLater(new SelectFirstTrackTask(this, focused));
        } else if (focused instanceof FolderTree) {
            SwingUtilities.invokeLater(new EnsureTrackTask(this, focused));
        }
    }

    protected void bindFocusPreviousAction() {
        bindAction(ActionType.ACTION_FOCUS_PREVIOUS, new ChangeFocusHandler(this));
    }

    protected void bindFocusNextAction() {
        bindAction(ActionType.ACTION_FOCUS_NEXT, new ChangeFocusAction(this));
    }

    protected void bindSelectNextRowAction() {
        bindAction(ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT, new PlayPauseAction(this));
    }

    protected void bindSelectNextRowMultiFireAction() {
        bindAction(ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE, new DeckTimerToggleAction(this));
    }

    protected void bindSelectPreviousRowAction() {
        bindAction(ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT, new CueAction(this));
    }

    protected void bindSelectPreviousRowMultiFireAction() {
        bindAction(ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE, new DeckTimerToggleAltAction(this));
    }

    protected void bindMoveSelectedFilesAction() {
        bindAction(ActionType.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST, new ScratchModeAction(this));
    }

    protected void bindChangeRowAction() {
        bindAction(ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new PlaylistNavigateAction(this));
    }

    protected void bindChangeRowMultiFireAction() {
        bindAction(ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE, new PlaylistNavigateAltAction(this));
    }

    protected void bindPreviewPlayerAction() {
        bindAction(ActionType.ACTION_PL_PREVIEWPLAYER, new ShowPropertiesAction(this));
    }

    protected void bindPreviewPlayerVolumeAction() {
        bindAction(ActionType.ACTION_PL_PREVIEWPLAYER_VOLUME, new SeekAction(this));
    }

    protected void bindVideoCrossfaderAction() {
        bindAction(ActionType.ACTION_VIDEO_CROSSFADER, new SeekHighResAction(this));
    }

    /**
     * Puts straight into actionMap instead of going through bindAction, so a subclass override of
     * bindAction does not see this binding; the same holds for the cue point and loop range slot
     * binders.
     */
    private void bindSwitchSingleTrackAction() {
        actionMap.put(ActionType.ACTION_SP_SWITCH_SINGLE_TRACK, new ResetDeckAction(this));
    }

    /**
     * The six cue point keys map in order onto ChannelSelectAction0 through ChannelSelectAction5.
     */
    protected void bindLoadCuePointActions() {
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_1, new ChannelSelectAction0(this));
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_2, new ChannelSelectAction1(this));
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_3, new ChannelSelectAction2(this));
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_4, new ChannelSelectAction3(this));
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_5, new ChannelSelectAction4(this));
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_6, new ChannelSelectAction5(this));
    }

    protected void bindLoopRangeSlotActions() {
        actionMap.put(ActionType.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_1, new CueSelectAction0(this));
        actionMap.put(ActionType.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_2, new CueSelectAction1(this));        
    }
    /**
     * n is the deck number passed to DualSoundPlayer.getPlayer and i2 the stored range slot; a
     * missing player, a deck without a track or an empty slot leaves the loop unchanged.
     */
    private void loadLoopRange(int n, int i2) {

        final SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(n);
        if (player == null) {
            return;
        }

        if (player.getTrack() != null) {
            final LoopRangeStore store = LoopRangeStore.getInstance();
            final long[] loopPos = store.getLoopRanges(player.getTrack()).get(i2);
            if (loopPos != null) {
                player.setLoopRange(loopPos);
            }
        }
    }
    /**
     * Here n is the slot. Start and end are read before any branch. A negative slot saves nothing
     * and instead deselects the beat loop button, or, if that is not selected, the loop out
     * button; every slot then publishes a type 34 PlayerEvent carrying the slot and track.
     */
    private void saveLoopRange(int n, SoundPlayer soundPlayer, Track3 track3) {

        long samplePosition = soundPlayer.getModel().getLoopStart();
        long samplePosition2 = soundPlayer.getModel().getLoopEnd();
        if (n < 0) {
            if (soundPlayer.getLoopBeatButton().isSelected()) {
                soundPlayer.getLoopBeatButton().setSelected(false);
            } else if (soundPlayer.getLoopOut().isSelected()) {
                soundPlayer.getLoopOut().setSelected(false);
            }

        } else {
            LoopRangeStore.getInstance().saveLoopRange(track3, n, samplePosition, samplePosition2);
        }
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(soundPlayer, 34, Integer.valueOf(n), track3));
    }
    /**
     * Save mode is one-shot per deck: a press while it is on saves cue point i2 and switches it
     * off, so the next press loads. Unlike loadOrSaveLoopRange, the player is not checked for null
     * here.
     */
    protected void loadOrSaveCuePoint(int n, int i2) {

        final SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(n);
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(n)) {
            player.saveCuePoint(i2);
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(n, false);
        } else {
            player.loadCuePoint(i2);
        }
    }

    /**
     * The stored loop ranges work like the cue points: with the deck's cue save mode on, the
     * current loop is saved as range i2 and save mode switches off, so the next press loads.
     */
    protected void loadOrSaveLoopRange(int n, int i2) {
        final SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(n);
        if (player == null) {
            return;
        }
        // With save mode on but no track loaded, nothing is saved, yet save mode still switches
        // off.
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(n)) {
            if (player.getTrack() != null) {
                saveLoopRange(i2, player, (Track3) player.getTrack());
            }
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(n, false);
        } else {
            loadLoopRange(n, i2);
        }
    }

    private void bindJogModeAction() {
        bindAction(ActionType.ACTION_MIDI_JOG_MODE, new ResetStateHandler(this));
    }
    /**
     * Argument order is mode first, deck second, as in preferenceChange's setJogMode(2, 1); the
     * map is created here when no constructor has run yet.
     */
    public static void setJogMode(int mode, int deck) {
        if (jogModes == null) {
            jogModes = new HashMap();
        }
        jogModes.put(deck, mode);
    }
    /**
     * A deck of -1 reads deck 1's mode.
     */
    public static int getJogMode(int deck) {
        if (deck == -1) {
            return jogModes.get(1);
        }
        return jogModes.get(deck);
    }

    protected void bindPflMixAction() {
        bindAction(ActionType.ACTION_MIXER_PFL_MIX, new PflMixAction(this));
    }

    public void bindNextPitchRangeAction() {
        bindAction(ActionType.ACTION_SP_USE_NEXT_PITCHRANGE, new NextPitchRangeAction(this));
    }

    public void bindPreviousPitchRangeAction() {
        bindAction(ActionType.ACTION_SP_USE_PREVIOUS_PITCHRANGE, new PreviousPitchRangeAction(this));
    }

    public void bindTogglePitchRangeAction() {
        bindAction(ActionType.ACTION_SP_TOGGLE_PITCHRANGE, new TogglePitchRangeAction(this));
    }

    public void bindAutoDjAndNextAction() {
        bindAction(ActionType.ACTION_MIXER_AUTODJ_AND_NEXT, new AutoDjAndNextAction(this));
    }

    protected void bindLoopInAction() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_IN, new TrackToggleAction(this));
    }

    protected void bindDefaultLoopOutAction() {
        bindLoopOutAction(true);
    }

    protected void bindLoopActivateAction() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_ACTIVATE, new TrackTriggerAction(this));
    }

    protected void bindLoopRangeIncreaseAction() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE, new ClickLedAction(this));
    }

    protected void bindLoopRangeDecreaseAction() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE, new AltClickLedAction(this));
    }

    protected void bindLoopRangeLedAction() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_LED, new EmptyAction(this));
    }

    protected void bindLoopRange1Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_1, new LoopRange1Action(this));
    }

    protected void bindLoopRange2Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_2, new LoopRange2Action(this));
    }

    protected void bindLoopRange4Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_4, new LoopRange4Action(this));
    }

    protected void bindLoopRange8Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_8, new LoopRange8Action(this));
    }

    protected void bindLoopRange1_16Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_1_16, new LoopRange16Action(this));
    }

    protected void bindLoopRange1_2Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_1_2, new LoopRange12Action(this));
    }

    protected void bindLoopRange1_4Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_1_4, new LoopRange14Action(this));
    }

    protected void bindLoopRange1_8Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_1_8, new LoopRange18Action(this));
    }

    private void bindManualTalkoverAction() {
        // getActionMap returns the controller's own map, which the constructor creates without a
        // parent, so under the base setup the talkover action is bound; it is skipped once
        // something has given that map a parent.
        final ActionMap parent = this.getActionMap().getParent();
        if (parent == null) {
            final ManualTalkoverAction talkoverAction = new ManualTalkoverAction(this);
            bindAction(ActionType.ACTION_MIXER_MANUAL_TALKOVER, talkoverAction);
        }
    }

    protected void bindJogwheelEnableAction() {
        bindAction(ActionType.ACTION_MIDI_JOGWHEEL_ENABLE, new JogwheelEnableAction(this));
    }

	/**
	 * The common path for bindings: put replaces any action already stored under the same key.
	 */
	protected void bindAction(MappingTarget actionDef, Action action) {
		actionMap.put(actionDef, action);
	}

    /**
     * Writes 127 or 0 into the event's second data byte before sending, so the event object passed
     * in keeps that value afterwards. The message goes out only when the receiver exists,
     * MidiManager is not closed, the event is non-null and the active connection has an open
     * output device; otherwise the call does nothing. Any exception during the checks or the send
     * is logged as a warning and not rethrown.
     */
    protected void sendLed(MidiEvent nativeEvent, boolean on) {
        if (midiReceiver != null && !MidiManager.closed && nativeEvent != null) {
            if (on) {
                nativeEvent.setData2(127);
            } else {
                nativeEvent.setData2(0);
            }
            try {
                if (MidiManager.getInstance().getActiveConnection() != null
                        && MidiManager.getInstance().getActiveConnection().outputDevice != null
                        && MidiManager.getInstance().getActiveConnection().outputDevice.isOpen()) {
                    midiReceiver.send(nativeEvent.getMessage(), nextSendTimestamp());
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }

    /**
     * javax.swing.Timer repeats by default, so with a 200 ms delay and zero initial delay the
     * action fires at once on start and then every 200 ms until stopped.
     */
    protected void initBrowseTimers() {
        browseTimers = new javax.swing.Timer[1];
        browseTimers[0] = new javax.swing.Timer(200, new BrowseTimerAction(this));
        browseTimers[0].setInitialDelay(0);
    }

    protected void initBrowseTimers2() {
        browseTimers2 = new javax.swing.Timer[1];
        browseTimers2[0] = new javax.swing.Timer(200, new AltBrowseTimerAction(this));
        browseTimers2[0].setInitialDelay(0);
    }

    /**
     * Acts only when a PlayListTable is the current component, passing forward on to the queued
     * task.
     */
    protected void changeRowInFocusedPlaylist(boolean forward) {
        final Component focused = FocusOrderPolicy.getInstance().getCurrentComponent();
        if (focused instanceof PlayListTable) {
            SwingUtilities.invokeLater(new ChangePlaylistRowTask(this, forward, focused));
        }
    }

    /**
     * Same dispatch as selectFirstRowInFocusedComponent: playlist, track table or folder tree each
     * get their own task on the Swing event thread, and any other component is ignored.
     */
    protected void selectNextRowInFocusedComponent() {
        final Component focused = FocusOrderPolicy.getInstance().getCurrentComponent();
        if (focused instanceof PlayListTable) {
            SwingUtilities.invokeLater(new SelectNextPlaylistRowTask(this, focused));
        } else if (focused instanceof TrackTable) {
            SwingUtilities.invokeLater(new SelectNextTrackRowTask(this, focused));
        } else if (focused instanceof FolderTree) {
            SwingUtilities.invokeLater(new SelectNextFolderTask(this, focused));
        }
    }

    protected void selectPreviousRowInFocusedComponent() {
        final Component focused = FocusOrderPolicy.getInstance().getCurrentComponent();
        if (focused instanceof PlayListTable) {
            SwingUtilities.invokeLater(new SelectPreviousPlaylistRowTask(this, focused));
        } else if (focused instanceof TrackTable) {
            SwingUtilities.invokeLater(new SelectPreviousTrackRowTask(this, focused));
        } else if (focused instanceof FolderTree) {
            SwingUtilities.invokeLater(new SelectPreviousFolderTask(this, focused));
        }
    }

    /**
     * Scroll, scroll-repeat and seek timers follow one pattern: index 0 for deck 1 and 1 for deck
     * 2, repeating every 200 ms from an immediate first firing once started.
     */
    protected void initScrollTimers() {
        scrollTimers = new javax.swing.Timer[2];
        scrollTimers[0] = new javax.swing.Timer(200, new LeftScrollTimerAction(this));
        scrollTimers[0].setInitialDelay(0);
        scrollTimers[1] = new javax.swing.Timer(200, new RightScrollTimerAction(this));
        scrollTimers[1].setInitialDelay(0);
    }

    protected void initScrollTimers2() {
        scrollTimers2 = new javax.swing.Timer[2];
        scrollTimers2[0] = new javax.swing.Timer(200, new LeftScrollRepeatAction(this));
        scrollTimers2[0].setInitialDelay(0);
        scrollTimers2[1] = new javax.swing.Timer(200, new RightScrollRepeatAction(this));
        scrollTimers2[1].setInitialDelay(0);
    }

    protected void initSeekTimers() {
        seekTimers = new javax.swing.Timer[2];
        seekTimers[0] = new javax.swing.Timer(200, new LeftSeekTimerAction(this));
        seekTimers[0].setInitialDelay(0);
        seekTimers[1] = new javax.swing.Timer(200, new RightSeekTimerAction(this));
        seekTimers[1].setInitialDelay(0);
    }

    protected void initSeekTimers2() {
        seekTimers2 = new javax.swing.Timer[2];
        seekTimers2[0] = new javax.swing.Timer(200, new LeftSeekRepeatAction(this));
        seekTimers2[0].setInitialDelay(0);
        seekTimers2[1] = new javax.swing.Timer(200, new RightSeekRepeatAction(this));
        seekTimers2[1].setInitialDelay(0);
    }

   
	
	/**
	 * java.util.Timer rather than javax.swing.Timer, so tasks scheduled on these run on the
	 * timer's own thread, not the Swing event thread; both slots start null.
	 */
	protected Timer[] backgroundTimers = new Timer[2];
	
	protected boolean[] buttonStates;
	protected boolean pitchSliderDefaultLeft;
	protected boolean pitchSliderDefaultRight;
	/**
	 * Multiplier applied by several handle*Jog methods to each centered MIDI value.
	 */
	protected int midiScale = 1;
	/**
	 * Shared by searchJog, which sums signed deltas into it, and frameSearchJog, which counts
	 * calls in it; both decks use the same counter.
	 */
	protected int scrollAccumulator = 0;
	/**
	 * Counts same-direction browse ticks; browseFolders and browsePlaylist move the selection only
	 * when it has reached scrollStepsPerMove, then zero it.
	 */
	protected int scrollSteps = 0;
	
	protected int lastJogDirection = 0;
	
    /**
     * Added to the jog step in pitchJog and used alone by pitchNudge; at its default of 0 a nudge
     * leaves the pitch unchanged.
     */
    protected double pitchTweak = 0.0;
	
    /**
     * Upper bound for the smoothed jog step and the scale of computeJogVelocity's formula;
     * setPitchSensitivity changes it.
     */
    protected int maxVelocityStep = 10;

    protected StatisticsBuffer velocityFilter;
    /**
     * 0 means no jog tick has been timed yet, so computeJogVelocity returns 0 for the first tick.
     */
    protected long lastJogNanos = 0;

    /**
     * 20 ms: the gap at which the velocity step bottoms out; longer gaps are clamped to this.
     */
    protected long maxJogGapNanos = 20_000_000L;

    protected long lastMessageTime = -1L;

    protected boolean jogLocked = false;
    
    private long lastTouchTime;
    long lastUpdateTime = 0;
	
    protected boolean initialized = false;
    
	protected Logger logger = Logger.getLogger(getClass().getName());
	protected boolean[] touchStates = new boolean[2];
	protected boolean[] scratchStates = new boolean[2];
	
    protected boolean feedbackEnabled = true;

    protected javax.swing.Timer[] pitchTimers;
	protected boolean modifierActive = false;
    protected Receiver midiReceiver;
	protected Robot robot;
	/**
	 * When false, pitchJog's step is 0 and only pitchTweak moves the pitch.
	 */
	protected boolean jogAcceleration = true;
	protected javax.swing.Timer[] nudgeTimers;
	protected double scratchRange = 8000.0;
    /**
     * Ticks per wheel turn in vinylJog's position formula; with pitchScale 1, 400 ticks give an
     * offset of 400 / 400 × 60 / 33 × 1000, about 1818.
     */
    protected double jogTicksPerRevolution = 400.0;
    /** delay in ms before a pitch button repeats; set by the controllers that tune it */
    protected double pitchDelayMs = 150.0;

    
    protected javax.swing.Timer jogTimerLeft;
    protected javax.swing.Timer jogTimerRight;
    /**
     * Initial delay in ms of the per-deck jog timers from createJogTimer; each restart pushes
     * their single firing 100 ms past the latest jog tick or touch.
     */
    protected int jogRestartDelay = 100;

    /**
     * With 5, browsing moves the selection on every sixth tick in one direction: ticks one to five
     * only count scrollSteps up to 5, and the sixth moves and resets it.
     */
    protected int scrollStepsPerMove = 5;
    /**
     * Wheel ticks summed since startVinylJog zeroed the deck's entry.
     */
    protected HashMap jogPosition;
    protected HashMap<Integer, Boolean> jogActive;
    /**
     * The deck's model position captured when scratching starts; vinylJog adds the tick-derived
     * offset to it.
     */
    protected HashMap<Integer, Long> jogStartTicks;
    /**
     * True from startVinylJog until releaseJog; vinylJog sends a virtual velocity only while it is
     * set.
     */
    protected HashMap<Integer, Boolean> jogVinylPending;
    /**
     * Divisor in vinylJog's offset formula; a value of 2.0 halves the offset a given number of
     * ticks produces.
     */
    protected double pitchScale = 1.0;
    /**
     * Per deck, the System.nanoTime() of the last vinyl tick, or -1 when none has been timed.
     */
    protected HashMap jogLastNanos;    
    protected boolean browseEnabled = true;
    /** the jog wheel acts on the decks while this is set */
    protected boolean jogEnabled = true;
    /** the decks' search forward buttons and their lights (searchForwardLedLeft and Right) */
    protected javax.swing.AbstractButton pressButton1, pressButton2;
    /**
     * The LED events paired with pressButton1 and pressButton2, copied from searchForwardLedLeft
     * and searchForwardLedRight in bindDeckListeners; when one is null, no change listener is
     * attached to its button.
     */
    protected MidiEvent buttonPressed1, buttonPressed2;
    /** faders take over the value only where they meet it */
    protected boolean takeover = true;
    /**
     * Keeps the AutoMixListener that bindDeckListeners adds to the auto mix button.
     */
    protected ValueListener extraListener;
	private TovButton loopButtonListener;
	/**
	 * leftDeck and rightDeck hold the decks' pitch up buttons, assigned in bindDeckListeners.
	 */
	private PitchValueButton leftDeck;
	private PitchValueButton rightDeck;
	private PitchDownButton pitchDownButtonLeft;
	private PitchDownButton pitchDownButtonRight;
	private javax.swing.Timer[] vinylTimers;
	/**
	 * Cached on first use by getLeftDeck and getRightDeck.
	 */
	SoundPlayer leftPlayer;
	SoundPlayer rightPlayer;
    protected StatisticsBuffer pitchStatistics;
    protected CueButton cueButtonLeft;
    protected CueButton cueButtonRight;
    protected CueStartButton cueStartButtonLeft;
    protected CueStartButton cueStartButtonRight;
    protected SyncButton syncButtonLeft;
    protected SyncButton syncButtonRight;
    protected PitchResetButton pitchResetButtonLeft;
    protected PitchResetButton pitchResetButtonRight;
    protected AutoMixToggleButton autoMixButton;
    protected PlayNextButton playNextButton;
    protected ShortcutButton padButtons;
    protected ShortcutButton shortcutButton2;
    protected ShortcutButton shortcutButton3;
    protected ShortcutButton shortcutButton4;
    protected ShortcutButton shortcutButton5;
    protected ShortcutButton shortcutButton6;
    protected ShortcutButton shortcutButton7;
    protected ShortcutButton shortcutButton8;
    protected ShortcutButton shortcutButton9;
    protected ShortcutButton shortcutButton10;
    protected ShortcutButton shortcutButton11;
    protected ShortcutButton shortcutButton12;
    protected ShortcutButton shortcutButton13;
    protected ShortcutButton shortcutButton14;
    protected ShortcutButton shortcutButton15;
    protected ShortcutButton shortcutButton16;
    protected CutoffOnOffButton cutoffButtonLeft;
    protected CutoffOnOffButton cutoffButtonRight;
    protected EqKillButton eqHighKillButtonLeft;
    protected EqKillButton eqHighKillButtonRight;
    protected EqKillButton eqLowKillButtonLeft;
    protected EqKillButton eqLowKillButtonRight;
    protected EqKillButton eqMidKillButtonLeft;
    protected EqKillButton eqMidKillButtonRight;
    protected FlangerButton flangerButtonLeft;
    protected FlangerButton flangerButtonRight;
    protected MonitorToggleButton monitorButtonLeft;
    protected MonitorToggleButton monitorButtonRight;
    protected MuteToggleButton muteButtonLeft;
    protected MuteToggleButton muteButtonRight;
    protected PlayButton2 playButtonLeft;
    protected PlayButton2 playButtonRight;
    protected PitchBendUpButton pitchBendUpButtonLeft;
    protected PitchBendUpButton pitchBendUpButtonRight;
    protected PitchBendDownButton pitchBendDownButtonLeft;
    protected PitchBendDownButton pitchBendDownButtonRight;
    protected ResonanceToggle resonanceButtonLeft;
    protected ResonanceToggle resonanceButtonRight;
    /**
     * When set, pitchJog smooths its step through velocityFilter; when cleared, it uses the
     * absolute delta.
     */
    protected boolean useVelocityFilter = true;
    protected MixerPanel mixerPanel;
    protected MixerPanel simpleMixerPanel;
    
    /**
     * A slider counts as default when its mode is 0; pitchJog reads the mode from the preferences
     * itself rather than from these flags.
     */
    private void readPitchSliderModes() {

        pitchSliderDefaultLeft = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 0;
        pitchSliderDefaultRight = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 0;
    }
    
    /**
     * Creates the Robot on first use; if creation throws AWTException, the warning is logged, null
     * is returned and the next call tries again.
     */
    protected Robot getRobot() {
        if (robot == null) {
            try {
                robot = new Robot();
            } catch (AWTException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return robot;
    }
    
    public double getPitchScale() {
		return pitchScale;
	}

	public void setPitchScale(double pitchScale) {
		this.pitchScale = pitchScale;
	}
    
    /**
     * Fetches player 1 from DualSoundPlayer until a non-null one comes back, then keeps returning
     * the cached instance.
     */
    protected SoundPlayer getLeftDeck() {

        if (leftPlayer == null) {
            leftPlayer = DualSoundPlayer.getInstance().getPlayer1();
        }
        return leftPlayer;
    }

    protected SoundPlayer getRightDeck() {

        if (rightPlayer == null) {
            rightPlayer = DualSoundPlayer.getInstance().getPlayer2();
        }
        return rightPlayer;
    }
    
    /**
     * Ignores events without a player; types 18 and 19 switch the LCD controller's indicator for
     * the player's index on and off, and every other type is ignored.
     */
    @Override
    public void playerStateChanged(PlayerEvent playerEvent) {

        final SoundPlayer source = playerEvent.getPlayer();
        if (source == null) {
            return;
        }

        int playerId = source.getIndex();

        switch (playerEvent.getType()) {
            case 18:
                DenonLcdController.getInstance().setIndicator(playerId, true);
                break;
            case 19:
                DenonLcdController.getInstance().setIndicator(playerId, false);
                break;
        }
    }

    /**
     * A key containing the slider mode prefix only refreshes the cached slider modes; every key
     * other than sp.change_vinyl_mode is then ignored. Turning vinyl mode on sets jog mode 2 on
     * both decks; turning it off sets 0, marks each jog touched and stops its scratch. The vinyl
     * lights follow the preference in both cases, even when jogModes is still null.
     */
    @Override
	public void preferenceChange(PreferenceChangeEvent pce) {

        if (pce.getKey().contains("soundplayerpitchslider_mode.")) {

            readPitchSliderModes();
            return;
        }

        if (!pce.getKey().equals("sp.change_vinyl_mode")) {
            return;
        }

        if (jogModes != null) {

            if (SystemPreferences.getInstance().isVinylMode()) {
                setJogMode(2,1);
                setJogMode(2,2);
            } else {

                setJogMode(0, 1);
                setJogMode(0, 2);

                // onJogTouched restarts the deck's jog timer, creating it here if no jog has
                // happened yet.
                onJogTouched(1);
                DualSoundPlayer.getInstance().getPlayer1().stopScratch();
                onJogTouched(2);
                DualSoundPlayer.getInstance().getPlayer2().stopScratch();
            }
        }

        sendLed(vinylLedLeft, SystemPreferences.getInstance().isVinylMode());
        sendLed(vinylLedRight, SystemPreferences.getInstance().isVinylMode());
    }   
    
    /**
     * Optional bindings that bindAllActions does not call; a controller calls them from its own
     * setup, and those sharing a key with a default binder, such as bindMixerNextAltAction,
     * bindPlayAltAction or the pitch bend down variants, replace it when called afterwards.
     */
    protected void bindMouseActions() {
        bindAction(ActionType.ACTION_GUI_MOUSE_X, new HorizontalMouseMoveAction(this));
        bindAction(ActionType.ACTION_GUI_MOUSE_Y, new VerticalMouseMoveAction(this));
    }
    protected void bindMixerNextAltAction() {
        bindAction(ActionType.ACTION_MIXER_NEXT, new MixerNextAltAction(this));
    }
    protected void bindPauseAction() {
        bindAction(ActionType.ACTION_SP_PAUSE, new PauseAction(this));
    }
    protected void bindPitchBendDownAltAction() {
        bindAction(ActionType.ACTION_SP_PITCH_BEND_DOWN, new PitchBendDownAltAction(this));
    }
    protected void bindPitchBendDownSecondaryAction() {
        bindAction(ActionType.ACTION_SP_PITCH_BEND_DOWN, new PitchBendDownSecondaryAction(this));
    }
    protected void bindPlayAltAction() {
        bindAction(ActionType.ACTION_SP_PLAY, new PlayAltAction(this));
    }
    /**
     * Sixteen sample slots, each with an on and an off key, plus one volume key.
     */
    public void bindSamplePlayerActions() {
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON, new SamplePlayerSlot1OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SamplePlayerSlot1OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON, new SamplePlayerSlot2OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SamplePlayerSlot2OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON, new SamplePlayerSlot3OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SamplePlayerSlot3OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON, new SamplePlayerSlot4OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SamplePlayerSlot4OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON, new SamplePlayerSlot5OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF, new SamplePlayerSlot5OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON, new SamplePlayerSlot6OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF, new SamplePlayerSlot6OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON, new SamplePlayerSlot7OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF, new SamplePlayerSlot7OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON, new SamplePlayerSlot8OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF, new SamplePlayerSlot8OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON, new SamplePlayerSlot9OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SamplePlayerSlot9OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON, new SamplePlayerSlot10OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SamplePlayerSlot10OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplePlayerSlot11OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SamplePlayerSlot11OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplePlayerSlot12OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SamplePlayerSlot12OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON, new SamplePlayerSlot13OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT13_OFF, new SamplePlayerSlot13OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON, new SamplePlayerSlot14OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT14_OFF, new SamplePlayerSlot14OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON, new SamplePlayerSlot15OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT15_OFF, new SamplePlayerSlot15OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON, new SamplePlayerSlot16OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT16_OFF, new SamplePlayerSlot16OffAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_VOLUME, new SamplerVolumeAction(this));
    }
    /**
     * value is handed to the GainAdjustListener bound under the search key.
     */
    protected void bindSearchAction(double value) {
        bindAction(ActionType.ACTION_SP_SEARCH, new GainAdjustListener(this, value));
    }
    /**
     * inLoop is handed to the ThresholdListener; bindDefaultLoopOutAction passes true.
     */
    protected void bindLoopOutAction(boolean inLoop) {
        bindAction(ActionType.ACTION_SP_SET_LOOP_OUT, new ThresholdListener(this, inLoop));
    }
    protected void bindLoopRange16Action() {
        bindAction(ActionType.ACTION_SP_SET_LOOP_RANGE_16, new LoopRange16BeatsAction(this));
    }
    protected void bindShowMenuAction() {
        bindAction(ActionType.ACTION_GUI_SHOW_MENU, new ShowMenuAction(this));
    }
    protected void bindPitchConfigDialogAction() {
        bindAction(ActionType.ACTION_SP_PITCH_SHOW_CONFIG_DIALOG, new PitchConfigDialogAction(this));
    }
    protected void bindCrossfaderCenterAction() {
        bindAction(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER, new CrossfaderCenterAction(this));
    }
    protected void bindCrossfaderLeftAction() {
        bindAction(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT, new CrossfaderLeftAction(this));
    }
    protected void bindCrossfaderRightAction() {
        bindAction(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT, new CrossfaderRightAction(this));
    }
    protected void bindMoveFilesToOtherPlaylistAction() {
        bindAction(ActionType.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST, new MoveFilesToOtherPlaylistAction(this));
    }
    protected void bindPitchFaderAltAction() {
        bindAction(ActionType.ACTION_SP_PITCH_FADER, new PitchFaderAltAction(this));
    }
    protected void bindSwitchFadingModesAction() {
        bindAction(ActionType.ACTION_MIXER_SWITCH_FADINGMODES, new FadingModeAction(this));
    }
    /**
     * Delegates to doReset, an empty hook in the base that controllers override.
     */
    public void reset() {
        doReset();
    }
    public void doReset() {}
    public Action createLeftDeckAction() {
        return new LeftDeckAction(this);
    }
    public Action createRightDeckAction() {
        return new RightDeckAction(this);
    }
    public Action createLeftDeckAltAction() {
        return new LeftDeckAltAction(this);
    }
    public Action createRightDeckAltAction() {
        return new RightDeckAltAction(this);
    }

    /**
     * Not called from the constructor. Deck 1's timer repeats with a 0 ms delay once started; deck
     * 2's fires once after a zero initial delay.
     */
    protected void initJogTimers() {
        jogTimers = new javax.swing.Timer[2];
        jogTimers[0] = new javax.swing.Timer(0,new LeftJogTimerAction(this));
        jogTimers[0].setInitialDelay(0);
        jogTimers[0].setCoalesce(true);
        jogTimers[0].setRepeats(true);
        jogTimers[1] = new javax.swing.Timer(1,new RightJogTimerAction(this));
        jogTimers[1].setInitialDelay(0);
        jogTimers[1].setCoalesce(true);
        jogTimers[1].setRepeats(false);
    }

    /**
     * Not called from the constructor. Both timers are one-shot with a zero initial delay, so each
     * fires once right after start; their 20 and 200 ms delays would matter only if repeats were
     * turned on.
     */
    protected void initNudgeTimers() {
        nudgeTimers = new javax.swing.Timer[2];
        nudgeTimers[0] = new javax.swing.Timer(20,new LeftNudgeTimerAction(this));
        nudgeTimers[0].setInitialDelay(0);
        nudgeTimers[0].setCoalesce(true);
        nudgeTimers[0].setRepeats(false);
        nudgeTimers[1] = new javax.swing.Timer(200,new RightNudgeTimerAction(this));
        nudgeTimers[1].setInitialDelay(0);
        nudgeTimers[1].setCoalesce(true);
        nudgeTimers[1].setRepeats(false);
    }

    /**
     * The same map instance that installActionMap hands to components, so bindings added later
     * show up in those components too.
     */
    public ActionMap getActionMap() {
        return actionMap;
    }
    
	/**
	 * Returns the right deck when its playlist view owns focus and the left deck in every other
	 * case.
	 */
	public SoundPlayer getFocusedPlayer2() {

		SoundPlayer player = getRightDeck();
		PlayListTable table = player.getPlaylist().getView();
		if (table.isFocusOwner()) {
			return player;
		}

		player = getLeftDeck();
		table = player.getPlaylist().getView();

		return player;
	}
    
    /**
     * Sends the identity request to every device; unlike sendLed it does not check midiReceiver or
     * MidiManager first. A malformed message is logged as a warning.
     */
    public String sendInitSysex() {

        // universal identity request
        byte[] sysexAllDevices = { ((byte)0xF0), 0x7e, 0x7f, 0x06, 0x01, ((byte)0xf7) };
        SysexMessage message = new SysexMessage();
        try {
            message.setMessage(sysexAllDevices, sysexAllDevices.length);
            midiReceiver.send(message, nextSendTimestamp());
        } catch (InvalidMidiDataException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return "";
    }
    
    /**
     * Asks each widget that bindDeckListeners assigned to refresh or notify its listeners, so
     * those listeners send the current state as lights; the null checks make it a no-op for
     * widgets not yet assigned, so it has effect only after bindDeckListeners.
     */
    public void initConsoleButtonLights() {
        logger.info("init Console Button Lights");
        if (monitorButtonLeft != null) {
           monitorButtonLeft.refreshState();
        }
        if (monitorButtonRight != null) {
           monitorButtonRight.refreshState();
        }
        
        if (playButtonLeft != null) {
           playButtonLeft.notifyButtonListener();
        }
        if (playButtonRight != null) {
           playButtonRight.notifyButtonListener();
        }
        
        if (cueButtonLeft != null) {
           cueButtonLeft.notifyButtonListener();
        }
        if (cueButtonRight != null) {
            cueButtonRight.notifyButtonListener();
        }
        
        if (eqHighKillButtonLeft != null) {
           eqHighKillButtonLeft.refreshState();
        }
        if (eqHighKillButtonRight != null) {
           eqHighKillButtonRight.refreshState();
        }
        if (eqMidKillButtonLeft != null) {
           eqMidKillButtonLeft.refreshState();
        }
        if (eqMidKillButtonRight != null) {
           eqMidKillButtonRight.refreshState();
        }
        if (eqLowKillButtonLeft != null) {
           eqLowKillButtonLeft.refreshState();
        }
        if (eqLowKillButtonRight != null) {
           eqLowKillButtonRight.refreshState();
        }
        if (cutoffButtonLeft != null) {
           cutoffButtonLeft.refreshState();
        }
        if (cutoffButtonRight != null) {
           cutoffButtonRight.refreshState();
        }
        if (resonanceButtonLeft != null) {
           resonanceButtonLeft.refreshState();
        }
        if (resonanceButtonRight != null) {
           resonanceButtonRight.refreshState();
        }
        if (flangerButtonLeft != null) {
           flangerButtonLeft.refreshState();
        }
        if (flangerButtonRight != null) {
           flangerButtonRight.refreshState();
        }
        
        if (deckStateButtonLeft != null) {
           deckStateButtonLeft.refreshState();
        }

        if (deckStateButtonRight != null) {
           deckStateButtonRight.refreshState();
        }
        
        if (syncButtonLeft != null) {
            syncButtonLeft.notifyButtonListener();
        }
        
        if (syncButtonRight != null) {
            syncButtonRight.notifyButtonListener();
        }
        if (autoMixButton != null) {
           autoMixButton.refreshState();
        }
        if (playNextButton != null) {
           playNextButton.notifyButtonListener();
        }
        if (cueStartButtonLeft != null) {
           cueStartButtonLeft.refreshState();
        }
        if (cueStartButtonRight != null) {
           cueStartButtonRight.refreshState();
        }
    }

    /**
     * Registers with PlayerStateBroadcaster at priority 0, printing a PriorityException and
     * carrying on. Each widget field below is always assigned, but its light listener is attached
     * only when the matching LED event is non-null, so a console without that light leaves the
     * widget unobserved.
     */
    protected void bindDeckListeners() {
		try {
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		} catch (PriorityException ex) {
			ex.printStackTrace();
		}
		final SoundPlayer left = getLeftDeck();
		final SoundPlayer right = getRightDeck();

		playButtonLeft = left.getPlayButton();
		if (secondaryPlayLedLeft != null || playLedLeft != null) {
			playButtonLeft.addUMButtonListener(new LeftPlayButtonListener(this));
		}

		playButtonRight = right.getPlayButton();
		if (secondaryPlayLedRight != null || playLedRight != null) {
			playButtonRight.addUMButtonListener(new RightPlayButtonListener(this));
		}

		cueButtonLeft = left.getCueButton();
		if (cueLedLeft != null) {
			cueButtonLeft.addUMButtonListener(new LeftCueButtonListener(this));
		}

		cueButtonRight = right.getCueButton();
		if (cueLedRight != null) {
			cueButtonRight.addUMButtonListener(new RightCueButtonListener(this));
		}

		// The search buttons' lights follow the buttons' pressed state.
		pressButton1 = left.getSeekForwardButton();
		buttonPressed1 = searchForwardLedLeft;
		if (buttonPressed1 != null) {
			pressButton1.addChangeListener(new ButtonPressStateListener01(this));
		}

		pressButton2 = right.getSeekForwardButton();
		buttonPressed2 = searchForwardLedRight;
		if (buttonPressed2 != null) {
			pressButton2.addChangeListener(new ButtonPressStateListener02(this));
		}

		cueStartButtonLeft = left.getCueStartButton();
		if (cueStartLedLeft != null) {
			cueStartButtonLeft.addListener(new LeftCueStartButtonListener(this));
		}

		cueStartButtonRight = right.getCueStartButton();
		if (cueStartLedRight != null) {
			cueStartButtonRight.addListener(new RightCueStartButtonListener(this));
		}

		primaryLoopButtonLeft = left.getLoopBeatButton();
		if (primaryLoopLedLeft != null) {
			primaryLoopButtonLeft.addListener(new LeftPrimaryLoopButtonListener(this));
		}

		primaryLoopButtonRight = right.getLoopBeatButton();
		if (primaryLoopLedRight != null) {
			primaryLoopButtonRight.addListener(new RightPrimaryLoopButtonListener(this));
		}

		deckSliderLeft = left.getPitchSlider();
		if (deckSliderLedLeft != null) {
			deckSliderLeft.addChangeListener(new LeftDeckSliderListener(this));
		}

		deckSliderRight = right.getPitchSlider();
		if (deckSliderLedRight != null) {
			deckSliderRight.addChangeListener(new RightDeckSliderListener(this));
		}

		secondaryLoopButtonLeft = left.getLoopOut();
		if (secondaryLoopLedLeft != null) {
			secondaryLoopButtonLeft.addListener(new LeftSecondaryLoopButtonListener(this));
		}

		secondaryLoopButtonRight = right.getLoopOut();
		if (secondaryLoopLedRight != null) {
			secondaryLoopButtonRight.addListener(new RightSecondaryLoopButtonListener(this));
		}

		mixerPanel = MixerManager.getInstance().getMixerPanel();
		simpleMixerPanel = MixerManager.getInstance().getSimpleMixerPanel();

		deckStateButtonLeft = left.getPitchSwitchButton();
		if (deckStateLedLeft != null) {
			deckStateButtonLeft.addListener(new LeftDeckStateButtonListener(this));
		}

		deckStateButtonRight = right.getPitchSwitchButton();
		if (deckStateLedRight != null) {
			deckStateButtonRight.addListener(new RightDeckStateButtonListener(this));
		}

		pitchResetButtonLeft = left.getPitchResetButton();
		if (pitchResetLedLeft != null) {
			pitchResetButtonLeft.addUMButtonListener(new LeftPitchResetButtonListener(this));
		}

		pitchResetButtonRight = right.getPitchResetButton();
		if (pitchResetLedRight != null) {
			pitchResetButtonRight.addUMButtonListener(new RightPitchResetButtonListener(this));
		}

		syncButtonLeft = left.getSyncButton();
		if (syncLedLeft != null) {
			syncButtonLeft.addUMButtonListener(new ToggleListener06(this));
		}

		syncButtonRight = right.getSyncButton();
		if (syncLedRight != null) {
			syncButtonRight.addUMButtonListener(new ToggleListener07(this));
		}

		pitchBendUpButtonLeft = left.getPitchBendUpButton();
		if (pitchBendUpLedLeft != null) {
			pitchBendUpButtonLeft.addUMButtonListener(new LeftPitchBendUpButtonListener(this));
		}

		pitchBendUpButtonRight = right.getPitchBendUpButton();
		if (pitchBendUpLedRight != null) {
			pitchBendUpButtonRight.addUMButtonListener(new RightPitchBendUpButtonListener(this));
		}

		pitchBendDownButtonLeft = left.getPitchBendDownButton();
		if (pitchBendDownLedLeft != null) {
			pitchBendDownButtonLeft.addUMButtonListener(new LeftPitchBendDownButtonListener(this));
		}

		pitchBendDownButtonRight = right.getPitchBendDownButton();
		if (pitchBendDownLedRight != null) {
			pitchBendDownButtonRight.addUMButtonListener(new RightPitchBendDownButtonListener(this));
		}

		leftDeck = left.getPitchUpButton();
		if (pitchValueLedLeft != null) {
			leftDeck.addUMButtonListener(new LeftPitchValueButtonListener(this));
		}

		rightDeck = right.getPitchUpButton();
		if (pitchValueLedRight != null) {
			rightDeck.addUMButtonListener(new RightPitchValueButtonListener(this));
		}

		pitchDownButtonLeft = left.getPitchDownButton();
		if (pitchDownLedLeft != null) {
			pitchDownButtonLeft.addUMButtonListener(new LeftPitchDownButtonListener(this));
		}

		pitchDownButtonRight = right.getPitchDownButton();
		if (pitchDownLedRight != null) {
			pitchDownButtonRight.addUMButtonListener(new RightPitchDownButtonListener(this));
		}

		// Left-side kill, resonance, flanger and cutoff buttons come from the mixer panel and the
		// right-side ones from the simple mixer panel.
		eqHighKillButtonLeft = MixerManager.getInstance().getMixerPanel().getHighKillButton();
		if (eqHighKillLedLeft != null) {
			eqHighKillButtonLeft.addListener(new LeftEqHighKillListener(this));
		}

		eqHighKillButtonRight = MixerManager.getInstance().getSimpleMixerPanel().getHighKillButton();
		if (eqHighKillLedRight != null) {
			eqHighKillButtonRight.addListener(new RightEqHighKillListener(this));
		}

		eqMidKillButtonLeft = MixerManager.getInstance().getMixerPanel().getMidKillButton();
		if (eqMidKillLedLeft != null) {
			eqMidKillButtonLeft.addListener(new LeftEqMidKillListener(this));
		}

		eqMidKillButtonRight = MixerManager.getInstance().getSimpleMixerPanel().getMidKillButton();
		if (eqMidKillLedRight != null) {
			eqMidKillButtonRight.addListener(new RightEqMidKillListener(this));
		}

		eqLowKillButtonLeft = MixerManager.getInstance().getMixerPanel().getLowKillButton();
		if (eqLowKillLedLeft != null) {
			eqLowKillButtonLeft.addListener(new LeftEqLowKillListener(this));
		}

		eqLowKillButtonRight = MixerManager.getInstance().getSimpleMixerPanel().getLowKillButton();
		if (eqLowKillLedRight != null) {
			eqLowKillButtonRight.addListener(new RightEqLowKillListener(this));
		}

		resonanceButtonLeft = MixerManager.getInstance().getMixerPanel().getResonanceButton();
		if (resonanceLedLeft != null) {
			resonanceButtonLeft.addListener(new LeftResonanceListener(this));
		}

		resonanceButtonRight = MixerManager.getInstance().getSimpleMixerPanel().getResonanceButton();
		if (resonanceLedRight != null) {
			resonanceButtonRight.addListener(new RightResonanceListener(this));
		}

		flangerButtonLeft = MixerManager.getInstance().getMixerPanel().getFlangerButton();
		if (flangerLedLeft != null) {
			flangerButtonLeft.addListener(new LeftFlangerListener(this));
		}

		flangerButtonRight = MixerManager.getInstance().getSimpleMixerPanel().getFlangerButton();
		if (flangerLedRight != null) {
			flangerButtonRight.addListener(new RightFlangerListener(this));
		}

		cutoffButtonLeft = MixerManager.getInstance().getMixerPanel().getCutoffButton();
		if (cutoffLedLeft != null) {
			cutoffButtonLeft.addListener(new LeftCutoffListener(this));
		}

		cutoffButtonRight = MixerManager.getInstance().getSimpleMixerPanel().getCutoffButton();
		if (cutoffLedRight != null) {
			cutoffButtonRight.addListener(new RightCutoffListener(this));
		}

		// Monitor and mute buttons come from the master section's left and right state and
		// settings.
		monitorButtonLeft = MixerManager.getInstance().getMasterSection().getLeftState();
		if (monitorLedLeft != null) {
			monitorButtonLeft.addListener(new ToggleListener01(this));
		}

		monitorButtonRight = MixerManager.getInstance().getMasterSection().getRightState();
		if (monitorLedRight != null) {
			monitorButtonRight.addListener(new ToggleListener02(this));
		}

		muteButtonLeft = MixerManager.getInstance().getMasterSection().getLeftSettings();
		if (muteLedLeft != null) {
			muteButtonLeft.addListener(new ToggleListener03(this));
		}

		muteButtonRight = MixerManager.getInstance().getMasterSection().getRightSettings();
		if (muteLedRight != null) {
			muteButtonRight.addListener(new ToggleListener04(this));
		}

		autoMixButton = MixerManager.getInstance().getMasterSection().getFadingController().getAutoMixButton();
		if (autoMixLed != null) {
			extraListener = new AutoMixListener(this);
			autoMixButton.addListener(extraListener);
		}

		playNextButton = MixerManager.getInstance().getMasterSection().getFadingController().getPlayNextButton();
		if (playNextLed != null) {
			playNextButton.addUMButtonListener(new ToggleListener08(this));
		}

		loopButtonListener = MixerManager.getInstance().getMasterSection().getFadingController().getTovButton();
		if (tovLed != null) {
			loopButtonListener.addListener(new ToggleListener05(this));
		}

		// The search backward listeners are added without a light check, unlike the other widgets.
		left.getSeekBackwardButton().addChangeListener(new LeftSearchBackwardLedListener(this));
		right.getSeekBackwardButton().addChangeListener(new RightSearchBackwardLedListener(this));
		bindPadListeners();
    }
    /**
     * Takes slots 1 to 16 from the sample player widget, so it needs at least 16 slot buttons;
     * fewer make the array access throw ArrayIndexOutOfBoundsException. padButtons holds the first
     * slot.
     */
    private void bindPadListeners() {
        final ShortcutButton[] buttons = MainWindow.getInstance().getMasterPanel().getSamplePlayerWidget().getSlotButtons();
        padButtons = buttons[0];
        if (shortcutLed1 != null) {
            padButtons.addListener(new ShortcutButtonListener1(this));
        }

        shortcutButton2 = buttons[1];
        if (shortcutLed2 != null) {
            shortcutButton2.addListener(new ShortcutButtonListener2(this));
        }
        shortcutButton3 = buttons[2];
        if (shortcutLed3 != null) {
            shortcutButton3.addListener(new ShortcutButtonListener3(this));
        }
        shortcutButton4 = buttons[3];
        if (shortcutLed4 != null) {
            shortcutButton4.addListener(new ShortcutButtonListener4(this));
        }
        shortcutButton5 = buttons[4];
        if (shortcutLed5 != null) {
            shortcutButton5.addListener(new ShortcutButtonListener5(this));
        }
        shortcutButton6 = buttons[5];
        if (shortcutLed6 != null) {
            shortcutButton6.addListener(new ShortcutButtonListener6(this));
        }
        shortcutButton7 = buttons[6];
        if (shortcutLed7 != null) {
            shortcutButton7.addListener(new ShortcutButtonListener7(this));
        }
        shortcutButton8 = buttons[7];
        if (shortcutLed8 != null) {
            shortcutButton8.addListener(new ShortcutButtonListener8(this));
        }
        shortcutButton9 = buttons[8];
        if (shortcutLed9 != null) {
            shortcutButton9.addListener(new ShortcutButtonListener9(this));
        }
        shortcutButton10 = buttons[9];
        if (shortcutLed10 != null) {
            shortcutButton10.addListener(new ShortcutButtonListener10(this));
        }
        shortcutButton11 = buttons[10];
        if (shortcutLed11 != null) {
            shortcutButton11.addListener(new ShortcutButtonListener11(this));
        }
        shortcutButton12 = buttons[11];
        if (shortcutLed12 != null) {
            shortcutButton12.addListener(new ShortcutButtonListener12(this));
        }
        shortcutButton13 = buttons[12];
        if (shortcutLed13 != null) {
            shortcutButton13.addListener(new ShortcutButtonListener13(this));
        }
        shortcutButton14 = buttons[13];
        if (shortcutLed14 != null) {
            shortcutButton14.addListener(new ShortcutButtonListener14(this));
        }
        shortcutButton15 = buttons[14];
        if (shortcutLed15 != null) {
            shortcutButton15.addListener(new ShortcutButtonListener15(this));
        }
        shortcutButton16 = buttons[15];
        if (shortcutLed16 != null) {
            shortcutButton16.addListener(new ShortcutButtonListener16(this));
        }
    }
    /**
     * A negative delta selects direction 2 and a zero or positive one direction 1; reversing
     * zeroes scrollSteps. Only every sixth tick in one direction moves anything. A negative deckId
     * moves the selection in the focused component, 1 moves the folder tree selection and 2 the
     * track table row, each after taking focus; other deck ids only advance the counter.
     */
    protected void browseFolders(int deckId, int delta) {

		if (delta < 0) {

			if (jogDirection == 1) {
				scrollSteps = 0;
			}

			jogDirection = 2;

		} else {

			if (jogDirection == 2) {
				scrollSteps = 0;
			}

			jogDirection = 1;
		}

		if (scrollSteps < scrollStepsPerMove) {
			scrollSteps++;
			return;
		}

		scrollSteps = 0;

        if (deckId < 0) { // move the selection in the focused component

            switch (jogDirection) {

                case 1: // next row
                    selectNextRowInFocusedComponent();
                    break;

                case 2: // previous row
                    selectPreviousRowInFocusedComponent();
                    break;
            }

        } else if (deckId == 1) { // folder tree

			final FolderTree tree = FilearchivePanel.getInstance().getGroupTree();
            if (tree == null) {
                return;
            }
            if (!tree.hasFocus()) {
                tree.requestFocus();
            }

            switch (jogDirection) {

				case 1: // MOVE_SELECTED_FOLDER_DOWN :
					tree.selectNext();
					break;

				case 2: // MOVE_SELECTED_FOLDER_UP :
					tree.selectPrevious();
					break;
			}

        } else if (deckId == 2) { // track table

			final TrackTable trackTable = FilearchivePanel.getInstance().getFilearchiveModel();

            if (trackTable == null) {
                return;
            }

            if (!trackTable.hasFocus()) {
                trackTable.requestFocus();
            }

            switch (jogDirection) {

				case 1: // MOVE_SELECTED_TRACK_DOWN :
					trackTable.selectNextRow();
					break;

				case 2: // MOVE_SELECTED_TRACK_UP :
					trackTable.selectPreviousRow();
					break;
			}
        }
    }
    /**
     * Adds the delta to scrollAccumulator and waits until the sum reaches plus or minus
     * jogSensitivity. With jogSensitivity 30 and deltas of +8, sums of 8, 16 and 24 wait and 32
     * seeks forward once, resetting the sum. The seek direction follows the sign of the triggering
     * delta, with zero counting as backward.
     */
    protected void searchJog(int deckId, int delta) {

        scrollAccumulator += delta;

		if (scrollAccumulator > -jogSensitivity && 
            scrollAccumulator < jogSensitivity) {
			return;
		}

		scrollAccumulator = 0;

		if (delta > 0) {
			getPlayer(deckId).getSeekForwardButton().seekForward();
		} else {
			getPlayer(deckId).getSeekBackwardButton().press();
		}
    }

    /**
     * Ignored while the deck's vinyl timer runs. Pitch is handled on a 0 to 200 scale:
     * currentPitch plus 100, moved by the step plus pitchTweak in the direction of delta, then
     * clamped. With pitch 5, step 3 and pitchTweak 0, a positive delta sets 108; a delta of 0
     * counts as negative. Slider mode 1 goes through setPitchCentered, any other mode through
     * setPitch. The pitch timer restarts so its action fires 150 ms after the last tick.
     */
    protected synchronized void pitchJog(int deckId, int delta) {
    	
    	if(vinylTimers[deckId -1].isRunning()) return;

        if (pitchTimers[deckId - 1].isRunning()) {
            pitchTimers[deckId - 1].stop();
        }

        final SoundPlayer player = getPlayer(deckId);

		double nextPitch = 0;

        final double currentPitch = player.getPitch();
		final double pitchBase = currentPitch + 100.0;

		int jogValue = 0;

		if (jogAcceleration) {

			if (useVelocityFilter) {
				jogValue = computeJogVelocity(delta);			
			} else {
				jogValue = Math.abs(delta);
			}
			
		}

		if (delta > 0) {
			nextPitch = pitchBase + (jogValue + pitchTweak);
		} else {
			nextPitch = pitchBase - (jogValue + pitchTweak);
		}           

        pitchTimers[deckId - 1].restart();

        nextPitch = Math.min(200.0, Math.max(0.0, nextPitch));

        if (SystemPreferences.getInstance().sp_getPitchSliderMode(deckId) == 1) {            
            player.getModel().setPitchCentered(nextPitch);
        } else {
            player.getModel().setPitch(nextPitch);
        }
    }
	/**
	 * The first call after construction returns 0 and only records the time. Later the gap since
	 * the previous tick, capped at maxJogGapNanos, maps linearly onto a step from maxVelocityStep
	 * down to 0, raised to at least 1: with the defaults a 5 ms gap gives 10 - 5,000,000 × 10 /
	 * 20,000,000 = 8, and 20 ms or more gives 1. The step is averaged through velocityFilter,
	 * reset when jogDirection differs from lastJogDirection, and capped at maxVelocityStep.
	 */
	private int computeJogVelocity(int delta) {

		int velocityStep = 0;

		long currentNanos = System.nanoTime();

		long deltaNanos = currentNanos - lastJogNanos;

		if (lastJogNanos != 0) {

			if (deltaNanos > maxJogGapNanos) {
				deltaNanos = maxJogGapNanos;
			}

			// faster turns give a larger step
			velocityStep = maxVelocityStep - (int)(deltaNanos * maxVelocityStep / maxJogGapNanos);

			if (velocityStep <= 0) {
				velocityStep = 1;
			}

			if (jogDirection != lastJogDirection) {
				velocityFilter.reset();
			}

			velocityFilter.addSample((double) velocityStep);

			velocityStep = (int)velocityFilter.average();

			if (velocityStep > maxVelocityStep) {
				velocityStep = maxVelocityStep;
			}
		}

		lastJogNanos = currentNanos;

		return velocityStep;
	}
    
    /**
     * Reads the second data byte: below 65 adds pitchTweak, otherwise subtracts it, on the same
     * plus-100 scale as pitchJog but without clamping and always through setPitch whatever the
     * slider mode. The pitch timer is stopped and started again so its one-shot action fires 150
     * ms after this nudge.
     */
    protected synchronized void pitchNudge(int deckId, MidiEvent nativeEvent) {

        int velocity = nativeEvent.getMessage().getData2();
        
        if (pitchTimers[deckId - 1].isRunning()) {
            pitchTimers[deckId - 1].stop();
        }
      
        final SoundPlayer player = getPlayer(deckId);
        final double currentPitch = player.getPitch();
        final double pitchBase = currentPitch + 100.0;   
        double nextPitch = 0.0;
   
        if (velocity < 65) {
            nextPitch = pitchBase + pitchTweak;
        } else {
            nextPitch = pitchBase - pitchTweak;
        }          

        pitchTimers[deckId - 1].start();
        getPlayer(deckId).getModel().setPitch(nextPitch);
    }
    
    /**
     * Counts ticks exactly as browseFolders does. A negative deckId moves the selection in the
     * focused component; otherwise the target is the waitlist table in waitlist mode, or else the
     * deck's playlist view, which needs deckId 1 or 2. The table takes focus before its row moves.
     */
    protected void browsePlaylist(int deckId, int delta) {

        if (delta < 0) {

            if (jogDirection == 1) {
                scrollSteps = 0;
            }

            jogDirection = 2;

        } else {

            if (jogDirection == 2) {
                scrollSteps = 0;
            }

            jogDirection = 1;
        }

        if (scrollSteps < scrollStepsPerMove) {
            scrollSteps++;
            return;
        }
        scrollSteps = 0;

        if (deckId < 0) { // move the selection in the focused component

            switch (jogDirection) {
                case 1: // next row
                    selectNextRowInFocusedComponent();
                    break;
                case 2: // previous row
                    selectPreviousRowInFocusedComponent();
                    break;
            }
        } else {

            PlayListTable haystack = null;
            if (SystemPreferences.getInstance().isWaitlistMode()) {
                haystack = MainWindow.getInstance().getWaitlistContainer().getPlaylistPanel().getTable();
            } else {
                final SoundPlayer player = getPlayer(deckId);
                haystack = player.getPlaylist().getView();
            }
            if (!haystack.hasFocus()) {
                haystack.requestFocus();
            }

            switch (jogDirection) {
                case 1: // move selected row down
                    haystack.selectNextRow();
                    break;
                case 2: // move selected row up
                    haystack.selectPreviousRow();
                    break;
            }
        }
    }

    /**
     * The first block runs only once startVinylJog has marked the jog active, so the tick that
     * starts a jog only starts it. Later ticks add delta to the deck's position; with pitchScale 1
     * a position of 200 ticks gives an offset of 200 / 400 × 60 / 33 × 1000, about 909. While a
     * jog is pending, PlayerNative receives the start position plus that offset with the
     * milliseconds since the previous tick, and the vinyl timer restarts. A tick with no earlier
     * time (-1) counts as 0 ms and only records the time.
     */
    protected void vinylJog(int deckId, int delta) {
    	
        if (jogActive.get(deckId)) {

            long currentNanos = System.nanoTime();
            Long lastNanos = (Long) jogLastNanos.get(deckId);
            double milliActive = (currentNanos - lastNanos) / 1000000.0;
            if (lastNanos < 0) {
                milliActive = 0;
            }

            if (milliActive > 0) {
                int pos = ((Integer) jogPosition.get(deckId)).intValue();

                pos += delta;
                jogPosition.put(deckId, pos);           

                // jog ticks to a position offset at 33 rpm
                int pitchOffset = (int) (pos / jogTicksPerRevolution * 60.0 / 33.0 * 1000.0 / pitchScale);

                if (milliActive > 0) {
                    if (jogVinylPending.get(deckId)) {

                        PlayerNative.setVirtualVelocity(deckId, jogStartTicks.get(deckId) + pitchOffset, milliActive);
                    }                   
                    vinylTimers[deckId -1].restart();
                }
            }
            jogLastNanos.put(deckId, currentNanos);
        }

        // Unless scratchMode is on and the jog has not been touched, each tick restarts the deck's
        // jog timer, first calling startVinylJog when the timer was idle, so startVinylJog runs
        // once per burst of ticks closer together than jogRestartDelay. Any deckId other than 1
        // uses the right-hand timer.
        if (!scratchMode || scratchMode && jogTouched.get(deckId)) {

            if(deckId == 1) {
                if (jogTimerLeft == null) {
                     jogTimerLeft = createJogTimer(deckId);
                }
                if (!jogTimerLeft.isRunning()) {
                    startVinylJog(deckId);
                }
                jogTimerLeft.restart();
            } else {
                if (jogTimerRight == null) {
                     jogTimerRight = createJogTimer(deckId);
                }
                if (!jogTimerRight.isRunning()) {
                    startVinylJog(deckId);
                }
                jogTimerRight.restart();
            }
        }
    }
    
    /**
     * A one-shot timer per deck whose PanelVisibilityListener fires jogRestartDelay ms after the
     * last restart; setDelay(0) has no effect on a non-repeating timer's single firing.
     */
    private javax.swing.Timer createJogTimer(final int deckId) {

        javax.swing.Timer jt = new javax.swing.Timer(0, new PanelVisibilityListener(this, deckId)); 
        
        jt.setDelay(0);
        jt.setInitialDelay(jogRestartDelay);
        jt.setRepeats(false);  
        
        return jt;
    }

    /**
     * Only an active jog is released: in vinyl mode the deck's scratch stops, its tick time is
     * cleared to -1 and the vinyl timer restarts, which blocks pitchJog for vinylReleaseDelay. The
     * pending flag is cleared in every case.
     */
    protected void releaseJog(int deckId) {
        if (jogActive.get(deckId)) {
            if (SystemPreferences.getInstance().isVinylMode()) {
                getPlayer(deckId).stopScratch();
                jogLastNanos.put(deckId, -1L);
                vinylTimers[deckId-1].restart();
            }
            jogActive.put(deckId, false);
        }
        jogVinylPending.put(deckId, false);
    }    

    /**
     * Only decks 1 and 2 get a timer restart; any other deckId is only recorded as touched.
     */
    public void onJogTouched(int deckId) {
        jogTouched.put(deckId, true);
           if (deckId == 1) {
               if (jogTimerLeft == null) {
                   jogTimerLeft = createJogTimer(deckId);
               }
               jogTimerLeft.restart();
           } else if (deckId == 2) {
               if (jogTimerRight == null) {
                   jogTimerRight = createJogTimer(deckId);
               }
               jogTimerRight.restart();
           }
    }

    /**
     * Clears the touched flag on every call. A jog that is not yet active starts a scratch in
     * vinyl mode, zeroing its tick count and capturing the model position as the base for
     * vinylJog; outside vinyl mode it becomes active without a scratch. The pending flag is set
     * either way.
     */
    public void startVinylJog(int deckId) {
        jogTouched.put(deckId, false);
        if (!jogActive.get(deckId)) {
            if (SystemPreferences.getInstance().isVinylMode()) {
				final SoundPlayer player = getPlayer(deckId);
				player.startScratch();
				jogPosition.put(deckId, 0);
				long currentTicks = player.getModel().getPosition();
                jogStartTicks.put(deckId, currentTicks);
            }
            
            jogActive.put(deckId, true);
        }
        jogVinylPending.put(deckId, true);
    }

    @Deprecated
    protected synchronized void handleFrameSearchJog(int deckId, MidiEvent nativeEvent) {
        frameSearchJog(deckId, (nativeEvent.getData2() - midiCenter) * midiScale);
    }

    /**
     * Counts calls, not delta size: calls one to nine return and the tenth runs a
     * ValueUpdateWorker with +0.2 for a positive delta or -0.2 otherwise, then the count restarts.
     * execute runs the worker's work off the calling thread; the counter is shared with searchJog.
     */
    protected synchronized void frameSearchJog(int deckId, int delta) {

        scrollAccumulator++;
        if (scrollAccumulator < 10) {
            return;
        }
        scrollAccumulator = 0;

        double adValue = 0.2;
        if (delta > 0) {
        } else {
            adValue = -adValue;
        }

        SwingWorker sw = (SwingWorker) new ValueUpdateWorker(this, deckId, adValue);
        sw.execute();
    }

    /**
     * Replaces the component's action map with this controller's shared instance, so the component
     * sees later bindings and no longer the actions of its previous map.
     */
    public void installActionMap(JComponent nui) {

            nui.setActionMap(actionMap);
    }

    /**
     * Does nothing without a tree or a selected path; otherwise an expanded selection collapses
     * and a collapsed one expands.
     */
    protected void toggleSelectedFolder() {
        final FolderTree tree = FilearchivePanel.getInstance().getGroupTree();
        if (tree == null) {
            return;
        }
        final TreePath selectionPath = tree.getSelectionPath();
        if (selectionPath == null) {
            return;
        }

        if (tree.isExpanded(selectionPath)) {
            collapseSelectedFolder();
        } else {
            expandSelectedFolder();
        }
    }

    /**
     * Reads the vinyl preference once so both lights get the same value.
     */
    public void updateVinylLeds() {


        boolean vinylModeEnabled = SystemPreferences.getInstance().isVinylMode();

        sendLed(vinylLedLeft, vinylModeEnabled);
        sendLed(vinylLedRight, vinylModeEnabled);
    }

    /**
     * Sends the event unchanged; unlike sendLed it does not alter the data byte or check the
     * output device, and it is synchronized on the controller, as are pitchJog and pitchNudge.
     */
    protected synchronized void sendMidiEvent(MidiEvent nativeEvent) {
        if (midiReceiver != null && !MidiManager.closed && nativeEvent != null) {
            try {
                midiReceiver.send(nativeEvent.getMessage(), nextSendTimestamp());
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }


    /*
     * Groups of bindings that a controller adds in its own bindAllActions, under the names the
     * controllers call them by: each binds the base's bindings of its group (a controller's
     * overrides of those take effect). The groups that stand for no binding of the base bind
     * nothing here; a controller overrides those it has.
     */
    protected void bindArchiveActions() {
        bindFolderTreeFocusAction();
        bindFileTableFocusAction();
        bindGroupOpenCloseActions();
    }

    protected void bindAutomixActions() {
    }

    protected void bindBoothVolumeAction() {
    }

    /**
     * Binds the same three row actions as bindBrowserActions.
     */
    protected void bindBrowseActions() {
        bindSelectNextRowAction();
        bindSelectPreviousRowAction();
        bindChangeRowAction();
    }

    protected void bindBrowserActions() {
        bindSelectNextRowAction();
        bindSelectPreviousRowAction();
        bindChangeRowAction();
    }

    protected void bindCommonActions() {
    }

    protected void bindCrossfaderCurveAction() {
    }

    protected void bindCrossfaderOutputAction() {
    }

    protected void bindCueActions() {
        bindCueAction();
        bindCuePressActions();
    }

    protected void bindDeckSwitchActions() {
    }

    protected void bindDefaultActions() {
    }

    protected void bindEffectActions() {
        bindFlangerAction();
        bindCutoffAction();
        bindResonanceAction();
    }

    protected void bindEqIncrementalActions() {
    }

    protected void bindEqResetActions() {
    }

    protected void bindExtendedActions() {
    }

    protected void bindExtraActions() {
    }

    protected void bindFadeActions() {
    }

    protected void bindFaderOutputActions() {
    }

    protected void bindFaderStartActions() {
    }

    protected void bindFlangerActionStub() {
    }

    protected void bindFocusedBrowseDownStub() {
    }

    protected void bindGridActions() {
    }

    protected void bindHeadphoneActions() {
        bindPflMixAction();
        bindMonitorOnOffAction();
    }

    protected void bindHeadphoneVolumeAction() {
    }

    protected void bindHotCue2Action() {
    }

    protected void bindHotCue3Action() {
    }

    protected void bindHotCue4Action() {
    }

    protected void bindHotCue5Action() {
    }

    protected void bindHotCue6Action() {
    }

    protected void bindKnobActionStub() {
    }

    /**
     * The loop out key gets the default binding, with inLoop true.
     */
    protected void bindLoopActions() {
        bindLoopInAction();
        bindDefaultLoopOutAction();
        bindLoopActivateAction();
    }

    protected void bindLoopRange18Action() {
    }

    protected void bindLoopRangeActions() {
        bindLoopRangeIncreaseAction();
        bindLoopRangeDecreaseAction();
        bindLoopRangeSlotActions();
    }

    protected void bindLoopShiftBackwardAction() {
    }

    protected void bindLoopShiftForwardAction() {
    }

    protected void bindMasterActions() {
    }

    protected void bindMasterEqActions() {
    }

    protected void bindMasterVolumeAction() {
    }

    protected void bindMixerActions() {
    }

    protected void bindMixerEffectActions() {
        bindFlangerOnOffAction();
        bindResonanceOnOffAction();
        bindCutoffOnOffAction();
    }

    protected void bindMonitorActions() {
        bindMonitorOnOffAction();
        bindMonitorAction();
    }

    protected void bindMonitorVolumeAction() {
    }

    protected void bindMonoOutputAction() {
    }

    protected void bindNudgeActions() {
        bindPitchValueUpAction();
        bindPitchValueDownAction();
    }

    protected void bindPitchBendActions() {
        bindPitchBendUpAction();
        bindPitchBendDownAction();
    }

    protected void bindPlayActions() {
        bindPlayAction();
    }

    protected void bindPlaylistActions() {
        bindLoadPlaylistFileAction();
        bindAddToPlaylistAction();
        bindMoveSelectedFilesAction();
    }

    protected void bindRecorderActions() {
    }

    protected void bindRemainingActions() {
    }

    protected void bindRepeatActions() {
    }

    protected void bindScratchActions() {
        bindJogScratchingAction();
        bindVinylCdModeAction();
    }

    protected void bindSplitActions() {
    }

    protected void bindStopActions() {
    }

    protected void bindSyncOnOffActions() {
    }

    /**
     * Subject to the same action map parent check as bindManualTalkoverAction.
     */
    protected void bindTalkoverActions() {
        bindManualTalkoverAction();
    }

    protected void bindTapActions() {
    }

    protected void bindThreeButtonsModeAction() {
    }

    protected void bindTrackActionStub() {
    }

    protected void bindTransportActions() {
        bindSearchForwardAction();
        bindSearchBackwardAction();
        bindTrackForwardAction();
        bindTrackBackwardAction();
    }

    protected void bindTwoChannelOutputAction() {
    }

    protected void bindVideoActions() {
    }

    protected void bindVolumeIncrementalAction() {
    }

    protected void initDefaults() {
    }

    /** sets up what a controller needs before its listeners are bound; nothing in the base */
    protected void initialize() {
    }

    /** direct play, whichever of its two forms */
    protected Action createDirectPlayAction() {
        return new DirectPlayAction(this);
    }

    /**
     * createDirectPlay2Action, createLoopAction and createCueAction also return a new
     * DirectPlayAction, so a controller overrides whichever of them needs its own behaviour.
     */
    protected Action createDirectPlay2Action() {
        return new DirectPlayAction(this);
    }

    protected Action createLoopAction() {
        return new DirectPlayAction(this);
    }

    protected Action createCueAction() {
        return new DirectPlayAction(this);
    }

    protected Action createShowFileArchiveAction() {
        return new ArchiveModeAction(this);
    }

    protected Action createShowMixerAction() {
        return new MixerModeAction(this);
    }

    /** switches the light feedback to the console on or off */
    public void setEnabled(boolean enabled) {
        // Only stores the flag in the base; sendLed and sendMidiEvent do not read it.
        feedbackEnabled = enabled;
    }

    public void setSmoothingEnabled(boolean smoothing) {
        // Off makes pitchJog use the absolute delta as its step instead of the filtered velocity.
        useVelocityFilter = smoothing;
    }

    /*
     * The controllers' actions reach the operations above under their own names.
     */
    public void refreshVinylLights() {
        updateVinylLeds();
    }

    /** the largest step by which a jog tick moves the pitch */
    public void setPitchSensitivity(int sensitivity) {
        maxVelocityStep = sensitivity;
        // A fresh buffer is built, so earlier samples are dropped; its size equals the new cap.
        velocityFilter = new StatisticsBuffer(sensitivity);
    }

    /** picks up a fader's value only where the control meets it (soft takeover) */
    public void setTakeover(boolean takeover) {
        this.takeover = takeover;
    }

    public void setJogSensitivity(double sensitivity) {
        // Writes the static field, so the change applies to every controller instance.
        jogSensitivity = sensitivity;
    }

    /** a button value counts as pressed at midiMax and above */
    public boolean isOverThreshold(int value) {
        return value >= midiMax;
    }

    /*
     * The jog moves under the names the controllers' jog actions call them by. In mode 0 a jog
     * bends the pitch of a playing deck, scratches it in vinyl mode when touched and searches a
     * stopped one; in console MIDI mode 1 it browses the folders (or the focused component for
     * deck -1) and in mode 2 the playlist.
     */

    /* jog moves that scratch the deck */
    public void jogScratch(int deckId, int delta) {
        // Both jogScratch and jogPitchBend go to vinylJog; jogBy is the one that reaches pitchJog.
        vinylJog(deckId, delta);
    }

    public void jogPitchBend(int deckId, int delta) {
        vinylJog(deckId, delta);
    }

    /* jog moves that bend the deck's pitch */
    public void jogBy(int deckId, int delta) {
        pitchJog(deckId, delta);
    }

    /**
     * For each MidiCommand, sends an off value for data1 0 through 127 on channels 0, 1 and 2, so
     * each command costs 384 sendLed calls. One event per channel is reused with data1 changed
     * before each send, and every send passes sendLed's checks separately.
     */
    public void sendAllLightsOff() {
        for (MidiCommand cmd : MidiCommand.all()) {
            for (int channelIdx = 0; channelIdx < 3; channelIdx++) {
                MidiEvent me = new MidiEvent(channelIdx, cmd.code);
                for (int valueIdx = 0; valueIdx <= 127; valueIdx++) {
                    me.setData1(valueIdx);
                    sendLed(me, false);
                }
            }
        }
    }
}
