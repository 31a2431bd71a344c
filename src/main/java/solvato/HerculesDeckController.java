/*
 * Binds the Hercules console's decks to the player. The constructor reads the jog tuning
 * preferences, turns slot mode off for decks 1 and 2, assigns the MIDI events and lights, builds
 * two pairs of Swing timers, and registers for preference changes. bindAllActions fills the action
 * map with console handlers on top of the base bindings. The function-key handlers read slotActive
 * to choose between sample slots and cue or loop work, and keys 4 on and off share lastPressTime.
 * Cue lights follow player events of type 11, which loadLoopRange publishes after clearing a cue.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * MIDI binding for the decks of the Hercules console.
 */
public class HerculesDeckController extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiEvent autoDjLight, deck1Cc11Event, deck1Cc13Event, deck1Cc19Event, deck1Cc20Event, deck1Cc7Event, deck1Cc8Event, deck1CueLight, deck2Cc21Event, deck2Cc23Event, deck2Cc24Event, deck2Cc31Event, deck2Cc35Event, deck2Cc37Event, deck2CueLight, sliderInEvent, sliderOutEvent, vinylLight;
	protected double jogwheelScale;
	/** the lights of the decks' slot (function) mode: controllers 19 and 23 */
	protected MidiEvent leftFlagLed, rightFlagLed;
	/** the lights of the deck page; this controller sets none */
	protected MidiEvent deckOneLed, deckTwoLed;
	/** the console MIDI mode the jog follows: the preference's, or 1 while the focus key is held */
	static int consoleMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
	/** 0 while the EQ kill keys toggle browse, repeat and shuffle, 1 while they toggle the hybrid ones */
	static int mode = MidiPreferences_HerculesConsole.getInstance().isEqMode() ? 0 : 1;
	/** the jog direction of the last jog event, and the direction now (as lastJogDirection and jogDirection) */
	int jogState;
	/**
	 * Static, so every controller instance shares it; tickSnapshotStart overwrites it with this
	 * instance's jogDirection on each jog read.
	 */
	static int defaultJogState;
    /**
     * 176 matches the MIDI control-change status byte on channel 1, and the last argument is the
     * controller number given in each field's name.
     */
    public static final MidiEvent midiCc14 = new MidiEvent(0, 176, 14);

    public static final MidiEvent midiCc15 = new MidiEvent(0, 176, 15);

    public static final MidiEvent midiCc16 = new MidiEvent(0, 176, 16);

    public static final MidiEvent midiCc38 = new MidiEvent(0, 176, 38);

    public static final MidiEvent midiCc39 = new MidiEvent(0, 176, 39);

    public static final MidiEvent midiCc40 = new MidiEvent(0, 176, 40);

    public static final MidiEvent midiCc20 = new MidiEvent(0, 176, 20);

    public static final MidiEvent midiCc24 = new MidiEvent(0, 176, 24);

    /**
     * Unlike most of its neighbours this field is not final, so it can be reassigned.
     * deck1Cc8Event, built in bindDeckListeners with the same numbers, is a separate object.
     */
    public static MidiEvent midiCc8 = new MidiEvent(0, 176, 8);

    public static MidiEvent midiCc21 = new MidiEvent(0, 176, 21);

    public static final MidiEvent midiCc1 = new MidiEvent(0, 176, 1);

    public static final MidiEvent midiCc2 = new MidiEvent(0, 176, 2);

    public static final MidiEvent midiCc3 = new MidiEvent(0, 176, 3);

    public static final MidiEvent midiCc4 = new MidiEvent(0, 176, 4);

    public static final MidiEvent midiCc5 = new MidiEvent(0, 176, 5);

    public static final MidiEvent midiCc6 = new MidiEvent(0, 176, 6);

    public static final MidiEvent midiCc25 = new MidiEvent(0, 176, 25);

    public static final MidiEvent midiCc26 = new MidiEvent(0, 176, 26);

    public static final MidiEvent midiCc27 = new MidiEvent(0, 176, 27);

    public static final MidiEvent midiCc28 = new MidiEvent(0, 176, 28);

    public static final MidiEvent midiCc29 = new MidiEvent(0, 176, 29);

    public static final MidiEvent midiCc30 = new MidiEvent(0, 176, 30);

    protected int jogwheelSpeed = 127;

    private PitchSwitchButton jogwheelLeft;

    private PitchSwitchButton jogwheelRight;

    int pageIndex = 1;

    private EqKillButton loopInControl;

    private EqKillButton loopOutControl;

    private EqKillButton loopActivateControl;

    private EqKillButton cueControl;

    private EqKillButton playControl;

    private EqKillButton syncControl;

    private Timer[] slotTimersA = null;

    private Timer[] slotTimersB = null;

    /**
     * Read by both timer builders at construction, so a later change does not alter timers that
     * already exist.
     */
    private int timerDelay = 100;

    /**
     * Slot mode per deck, keyed by deck number with Boolean values; the map is raw, so readers
     * cast. Only keys 1 and 2 are filled, and a lookup with any other key returns null.
     */
    HashMap slotActive = new HashMap(2);

    /**
     * Time of the last function 4 press, used to tell a long press from a short one.
     */
    long lastPressTime;

    boolean pendingReset = false;

    /**
     * Cleared by exitNoFocusMode.
     */
    boolean enabled = true;   
        
    /**
     * Registers as a preference listener only after every field below is set, so preferenceChange
     * runs on a fully built controller.
     */
    public HerculesDeckController(Receiver in, int channel) { 
        super(in, channel);

        // The three jog tuning values are read once here; preferenceChange refreshes each one on
        // its own key: jpso, jpo and ujpso.
        maxVelocityStep = 
            MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
        pitchTweak = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
        jogAcceleration = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
 
        setSmoothingEnabled(false);
       
        setPitchScale(1.0);
        // 64 is the middle of the 0..127 data range of a MIDI value.
        midiCenter = 64;
        jogwheelScale = 125.d;
        scrollStepsPerMove = 10;
        
        // The function-key handlers unbox these entries, so both decks need a value before any key
        // event arrives.
        slotActive.put(1, false);
        slotActive.put(2, false);
        
        // The events and lights are assigned first, then the button lights set up, then both timer
        // pairs created; none of the timers is started here.
        bindDeckListeners();
        initConsoleButtonLights();
        createSlotTimersA();
        bindJogModeAction();
        MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this); 
    }
    
    /**
     * Assigns the MIDI events of both decks.
     */
    @Override
    protected void bindDeckListeners() {
        // Deck 1 uses controllers 7 to 20 and deck 2 the matching roles at 21 to 37.
        deck1Cc11Event = new MidiEvent(0, 176, 11);
        deck2Cc35Event = new MidiEvent(0, 176, 35);
        
        deck1Cc13Event = new MidiEvent(0, 176, 13);
        deck2Cc37Event = new MidiEvent(0, 176, 37);
        
        // These are separate event objects that carry the same controller numbers, 13 and 37, as
        // deck1Cc13Event and deck2Cc37Event.
        sliderInEvent = new MidiEvent(0, 176, 13);
        sliderOutEvent = new MidiEvent(0, 176, 37);
        
        deck1CueLight = new MidiEvent(0, 176, 12);
        deck2CueLight = new MidiEvent(0, 176, 36);
        
        deck1Cc7Event = new MidiEvent(0, 176, 7);
        deck2Cc31Event = new MidiEvent(0, 176, 31);
        
        deck1Cc20Event = new MidiEvent(0, 176, 20);
        deck2Cc24Event = new MidiEvent(0, 176, 24);        

        // Both lights address controller 41, so one physical light shows either vinyl mode or the
        // AutoDJ state; preferenceChange chooses which.
        vinylLight = new MidiEvent(0, 176, 41);
        autoDjLight = new MidiEvent(0, 176, 41);

        deck1Cc8Event = new MidiEvent(0, 176, 8);
        deck2Cc21Event = new MidiEvent(0, 176, 21);
        
        deck1Cc19Event = new MidiEvent(0, 176, 19);
        deck2Cc23Event = new MidiEvent(0, 176, 23);
        // These are aliases of the same objects, so switching off deck1Cc19Event or deck2Cc23Event
        // in bindAllActions also switches off the flag lights.
        leftFlagLed = deck1Cc19Event;
        rightFlagLed = deck2Cc23Event;
        // The play keys' own controllers light them: the base's play lights follow the decks.
        playLedLeft = deck1Cc11Event;
        playLedRight = deck2Cc35Event;

        // The AutoDJ light is the base's auto mix light: the base's listener drives it, while the
        // scratch button is mapped to AutoDJ.
        autoMixLed = autoDjLight;
        
        refreshVinylLights();
        
        // When the scratch button is not used for AutoDJ, the listener that the base attached to
        // the auto mix button is removed again. preferenceChange re-attaches it if that preference
        // is later turned on.
        super.bindDeckListeners();
        if (extraListener != null && !MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
            autoMixButton.removeLayerListener(extraListener);
        }
    }

    /**
     * Clears the cue in one slot for a player. It returns at once if no track is loaded. Otherwise
     * it sets the model's cue position to -1, writes -1 into the track's stored slot, and
     * publishes a type-11 event only when the store reports a change. playerStateChanged then
     * turns the cue light off because -1 is not above 0.
     */
    final void loadLoopRange(int playerIndex, int slot) {
        
         SoundPlayer playerSlot = getPlayer(playerIndex);
         
         Track playerTrack = playerSlot.getTrack();
        
         if(playerTrack == null) {
             return ;
         }
        
         // Set before the store update, so the type-11 event published below already sees the
         // cleared position.
         playerSlot.getModel().setCuePosition(-1L);

         /* will return false if no control data was changed! */
         if(FileArchiveManager.getInstance().updateLongValue(playerTrack,
                                                             slot , -1L) )
         {                 
                 PlayerStateBroadcaster.getInstance().publishState(
                     new PlayerEvent(playerSlot,
                                     11,
                                     playerTrack));
         }
     }

    /**
     * Loads or saves one cue slot. Example with slot 0: if the track's tags hold 5000 under key 0,
     * the player jumps to that saved cue. If the key is missing, or holds 0 or a negative value
     * such as the -1 left by loadLoopRange, a new cue point is saved there. The method returns
     * early when no track is loaded or the tag map is null.
     */
    final void applyCueSave(int playerIndex, int slot) {
        
        SoundPlayer playerSlot = getPlayer(playerIndex);
        
        Track tr = playerSlot.getTrack();
        if(tr == null) {
            return ;
        }
        HashMap cues = FileArchiveManager.getInstance().getTags(tr);
        if(cues == null) {
            return ;
        }        
        /* cue is already there, get it to the player! */
        if(cues.get(slot) != null
           && ((Long) cues.get(slot)).longValue() > 0l) {
            playerSlot.loadSavedCue(slot);
                        
        } else { 
            getPlayer(playerIndex).saveCuePoint(slot);
        }        
    }

    /**
     * Builds two timers that are not started here. Index 0 runs PlayerRefreshTimerListener and
     * index 1 runs SecondSlotTimerListener. Each repeats every timerDelay milliseconds (100 by
     * default) and fires its first tick at once when started.
     */
    protected void createSlotTimersA() {
        slotTimersA = new Timer[2];
        
        slotTimersA[0] = new Timer(timerDelay, new PlayerRefreshTimerListener(this));
        slotTimersA[0].setInitialDelay(0);
        slotTimersA[1] = new Timer(timerDelay, new SecondSlotTimerListener(this));
        slotTimersA[1].setInitialDelay(0);
    }

    
    
    /**
     * Builds the second pair of timers, with the same timing as slotTimersA; index 0 runs
     * PrimaryOffActionListener and index 1 runs SecondaryOffActionListener.
     */
    protected void bindJogModeAction() {
        slotTimersB = new Timer[2];
                
        slotTimersB[0] = new Timer(timerDelay, new PrimaryOffActionListener(this));
        slotTimersB[0].setInitialDelay(0);
        slotTimersB[1] = new Timer(timerDelay, new SecondaryOffActionListener(this));
        slotTimersB[1].setInitialDelay(0);
    }
            
    

    /**
     * Updates the cue lights when the track control data of a player changes.
     */
    @Override
    public void playerStateChanged(PlayerEvent evt) {
        SoundPlayer tc = evt.getPlayer();
        if(tc == null) {
            return;
        }
        tc.getIndex();
        
        // Only type 11 is handled. A cue position at or below 0 turns the deck's cue light off,
        // and a position above 0 turns it on. Player index 1 uses controller 12 and any other
        // index uses controller 36; for example, a cue at 0 on player 2 turns controller 36 off.
        switch (evt.getType()) {            
            case 11:                
                if(evt.getPlayer().getModel().getCuePosition() <= 0) {
                    if(evt.getPlayer().getIndex() == 1) {
                           setLight(deck1CueLight, false);
                    } else {
                        setLight(deck2CueLight, false);
                    }
                } else {
                    if(evt.getPlayer().getIndex() == 1) {
                        setLight(deck1CueLight, true);
                    } else {
                        setLight(deck2CueLight, true);
                    }
                }
                break;
            
        }
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        // Each key updates only its own setting. consoleMode and mode are static, so a change
        // applies to every controller instance.
        if (evt.getKey().equals(MidiPreferences_HerculesConsole.CHANGE_MIDI_MODE_KEY)) {
            consoleMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
        } else if (evt.getKey().equals(MidiPreferences_HerculesConsole.CHANGE_EQ_FX_MODE_KEY)) {
            mode = MidiPreferences_HerculesConsole.getInstance().isEqMode() ? 0 : 1;
        } else if (evt.getKey().equals("jpo")) {
            pitchTweak = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();           
        } else if (evt.getKey().equals("jpso")) {
            maxVelocityStep = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
        } else if (evt.getKey().equals("ujpso")) {
            jogAcceleration = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
        } else if(evt.getKey().equals("sp.change_vinyl_mode")) {
            // While the scratch button serves AutoDJ, the shared light 41 is kept off for vinyl
            // mode and shows the auto mix state instead.
            if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
                setLight(vinylLight, false);
            } else {
                boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
                setLight(vinylLight, vinylMode);
            }
        } else if(evt.getKey().equals("use_scratch_button_for_autodj")) {
            // Switching the preference moves the base's listener and the shared light between
            // AutoDJ and vinyl mode. When it is switched off, the AutoDJ light is cleared before
            // the vinyl state is written, so the vinyl state is what remains on controller 41.
            if(MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
                autoMixButton.addListener(extraListener);
                setLight(autoDjLight, autoMixButton.isSelected());
            } else {
                autoMixButton.removeLayerListener(extraListener);
                setLight(autoDjLight, false);
                boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
                setLight(vinylLight, vinylMode);
            }
        }
    }
    
    @Override
    protected void bindEqKillActions() {
        // The EQ kill keys are mapped as follows: high to the browse toggle, mid to the repeat
        // toggle and low to the shuffle toggle.
        ToggleBrowseAction toggleBrowseAction = new ToggleBrowseAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_HIGH_KILL, toggleBrowseAction);
                
        ToggleRepeatAction toggleRepeatAction = new ToggleRepeatAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_MID_KILL, toggleRepeatAction);

        ToggleShuffleAction toggleShuffleAction = new ToggleShuffleAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_LOW_KILL, toggleShuffleAction);
        
    }

    @Override
    protected void bindAllActions() {
        // The base bindings run first, and the console handlers below are registered after them.
        super.bindAllActions();
        
        // Each helper registers one console handler under an existing action type, so these mixer
        // and GUI slots drive the console's own controls; the local variable names do not always
        // match the handler class.
        bindVolumeIncremental();
        bindMasterVolume();
        bindDefaultActions();
        
        bindGainAction();
        registerMixerSourceAction();
        
        bindPanAction();
        
        bindSamplePlayerActions();
        bindEncueAction();
        registerPitchResetAction();
        registerBreakAndSpinUpAction();
        
        bindPlayer1Focus();
        bindPlayer2Focus();
        
        registerTalkoverManualAction();
        bindJogwheelAction();        
                
        bindFunctionButtons();
        
        bindSwitchFunctionMode(); 
        
        // Both flag lights and both cue lights start dark, which matches slotActive being false
        // and no cue being loaded yet.
        setLight(deck1Cc19Event, false);
        setLight(deck2Cc23Event, false);
        
        setLight(deck1CueLight, false);
        setLight(deck2CueLight, false);
    }
   
    private void bindSwitchFunctionMode() {
        bindAction(MidiFunctionAction.ACTION_MIDI_SWITCH_FUNCTION_MODE, new ToggleFlagAction(this));
    }

        
    /**
     * The function buttons trigger sample slots while the slot mode of a deck is active,
     * otherwise they handle loops and cues.
     */
    private void bindFunctionButtons() {
        // Key 1's press goes to SampleSlotToggleAction. The presses and releases of keys 1 to 4 go
        // to handlers that read slotActive, and the press and release of key 4 share
        // lastPressTime.
        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_1_ON, new SampleSlotToggleAction(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_1_OFF, new Function1OffHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_2_ON, new Function2OnHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_2_OFF, new Function2OffHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_3_ON, new Function3OnHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_3_OFF, new Function3OffHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_4_ON, new Function4OnHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_4_OFF, new Function4OffHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_5_ON, new SamplerPadDownHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_5_OFF, new SamplerPadUpHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_6_ON, new SamplerPadAltDownHandler(this));

        bindAction(MidiFunctionAction.ACTION_MIDI_FUNCTION_6_OFF, new SamplerSlotHandler(this));
    }
    
    private void bindVolumeIncremental() {
        FaderNudgeHandler browserScroll = new FaderNudgeHandler(this); 
        bindAction(ActionType.ACTION_MIXER_VOLUME_INCREMENTAL, browserScroll);
    }
    
    private void bindMasterVolume() {
        BrowserScrollHandler browserScroll = new BrowserScrollHandler(this); 
        bindAction(ActionType.ACTION_MIXER_MASTER_VOLUME, browserScroll);
    }

    @Override
    protected void bindGainAction() {
        LibraryScrollHandler librarySelection = new LibraryScrollHandler(this);
        actionMap.put(ActionType.ACTION_MIXER_GAIN, librarySelection);
    }
    
    
    protected void registerMixerSourceAction() {
        DeckSideHandler deckSide = new DeckSideHandler(this);
        actionMap.put(ActionType.ACTION_MIXER_SOURCE, deckSide);
    }

    @Override
    protected void bindPanAction() {
        CrossfaderHandler2 crossfader = new CrossfaderHandler2(this);
        bindAction(ActionType.ACTION_MIXER_PAN, crossfader);
    }

    @Override
    protected void bindEncueAction() {
        DeckCuePressHandler gainKnob = new DeckCuePressHandler(this);
        bindAction(ActionType.ACTION_SP_ENCUE, gainKnob);
    }

    protected void registerPitchResetAction() {
        DeckLoadHandler focusedBrowse = new DeckLoadHandler(this);
        actionMap.put(ActionType.ACTION_SP_PITCH_RESET, focusedBrowse);
    }

    protected void registerBreakAndSpinUpAction() {
        DeckPlayToggleHandler focusedBrowseUp = new DeckPlayToggleHandler(this);
        actionMap.put(ActionType.ACTION_SP_BREAK_AND_SPIN_UP, focusedBrowseUp);
    }

    private void bindPlayer1Focus() {
        MasterBrowseHandler browserButton = new MasterBrowseHandler(this);
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, browserButton);
    }

    private void bindPlayer2Focus() {
        MasterBrowseAltHandler browserButton = new MasterBrowseAltHandler(this);
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, browserButton);
    }

    public void registerTalkoverManualAction() {
        LoopToggleHandler pitchButton = new LoopToggleHandler(this);
        actionMap.put(ActionType.ACTION_MIXER_TALKOVER_MANUAL, pitchButton);
    }

    /**
     * Returns the jog wheel value as negative or
     * positive value.
     * @param pitchEvent
     * @return value in the 2 directions
     */
    private int jogwheelValue(MidiEvent pitchEvent) {
        int dataByte = 0;
        int value = 0;

       
        // Decodes a signed 7-bit value: data 0 to 63 stays positive and 64 to 127 becomes the
        // value minus 128. For example, 3 gives 3, 125 gives -3 and 64 gives -64.
        dataByte = pitchEvent.getData2();
        
        if (dataByte < 64) {
            value = dataByte;
        } else {
            value = -1 * (128 - dataByte);
        }
        return value;
    }

    @Override
    protected void bindFolderTreeFocusAction() {
        ConsoleModeHandler handler = new ConsoleModeHandler(this);
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE, handler);
    }

    @Override
    protected void bindFileTableFocusAction() {
        ConsoleModeAltHandler handler = new ConsoleModeAltHandler(this);
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE, handler);
    }

    @Override
    protected void bindJogwheelAction() {
        ConsoleTrackHandler handler = new ConsoleTrackHandler(this);
        bindAction(ActionType.ACTION_SP_JOGWHEEL, handler);
    }

    /**
     * The jog value of a message, signed: 0..63 forward, 64..127 backward (the value minus 128).
     */
    final int tickSnapshotStart(MidiEvent event) {
        // Copies this instance's direction into the shared static before decoding. For example,
        // data 1 returns 1 and data 127 returns -1.
        defaultJogState = jogDirection;
        int value = event.getData2();
        return value < 64 ? value : value - 128;
    }

    /**
     * The focus key was let go without a jog move while held: it opens or closes the selected
     * folder.
     */
    final void exitNoFocusMode() {
        // enabled is already false while the folder toggle runs.
        enabled = false;
        toggleSelectedFolder();
    }
}
