/*
 * Maps a two-deck MIDI controller onto the players and the mixer. The constructor sets jog
 * parameters, then binds deck listeners: note messages for both decks, two Swing poll timers that
 * pass player-model readings to listeners, and the mixer deck-switch callbacks. It then
 * initialises the button lights. bindAllActions fills the action map with action objects built
 * around this mapping, which reach decks through getDeck. The jog handlers turn relative values
 * around the centre 64 into list navigation, seeking or pitch changes, sharing one direction flag
 * and step counter. releaseAll stops the poll timers and zeroes two controllers.
 */
package solvato;

import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.midi.MidiPreferences;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.SwingWorker;
import javax.swing.Timer;

public class MidiDeckMapping extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiMessage2 deckAExtraNote, deckANote10, deckANote11, deckANote12, deckANote13, deckANote14, deckANote16, deckANote17, deckANote18, deckANote19, deckANote2, deckANote20, deckANote21, deckANote23, deckANote24, deckANote25, deckANote26, deckANote27, deckANote35, deckANote36, deckANote41, deckANote42, deckANote43, deckANote7, deckANote8, deckANote9, deckBExtraNote, deckBNote10, deckBNote11, deckBNote12, deckBNote13, deckBNote14, deckBNote16, deckBNote17, deckBNote18, deckBNote19, deckBNote2, deckBNote20, deckBNote21, deckBNote23, deckBNote24, deckBNote25, deckBNote26, deckBNote27, deckBNote35, deckBNote36, deckBNote41, deckBNote42, deckBNote43, deckBNote7, deckBNote8, deckBNote9;
	protected double jogDelay;

    public static final MidiMessage2 syncLedOn = new MidiMessage2(0, MidiMapStore.NOTE_ON_STATUS, 22);
    public static final MidiMessage2 syncLedOff = new MidiMessage2(0, MidiMapStore.NOTE_ON_STATUS, 21);
    /**
     * blankLed and indicatorI through indicatorR are all built with the same arguments (0, control
     * change, 0x63); only ledGreen (0x61) and ledRed (0x62) differ.
     */
    public static final MidiMessage2 blankLed = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 ledGreen = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x61);
    public static final MidiMessage2 ledRed = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x62);
    public static final MidiMessage2 indicatorI = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorJ = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorK = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorL = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorM = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorN = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorO = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorP = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorQ = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);
    public static final MidiMessage2 indicatorR = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 0x63);

    public boolean scratchEnabled;

    private long lastJogTime;
    private boolean jogActive3;

    private SwingWorker pitchWorker;
    private SwingWorker scratchWorker;
    private Timer jogTimer;

    /**
     * Deck returned by the last getDeck call, reused when getDeck receives -1.
     */
    private SoundPlayer currentDeck;

    /**
     * Created once in bindDeckListeners: levelPollTimer drives LevelPollListener every 100 ms and
     * volumePollTimer drives SliderToMidiListener every 500 ms; releaseAll stops both.
     */
    private Timer levelPollTimer;
    private Timer volumePollTimer;

    /** the mixer's deck A and B switches, whose callbacks light the decks' note 11 */
    MuteToggleButton deckASwitch, deckBSwitch;

    /**
     * Writes 0.65 into the MidiPreferences scratch sensitivity, a global setting rather than one
     * kept in this object. Binding deck listeners here starts the poll timers before the button
     * lights are initialised.
     */
    public MidiDeckMapping(Receiver receiver, int sound_input_selector)    {
        super(receiver, sound_input_selector);
        // jogSensitivity 50 is the total handleJogTurn must accumulate before one seek step.
        jogSensitivity = 50;
        maxVelocityStep = 5;
        midiScale = 1;
        midiMax = 64;
        jogDelay = 700.0D;
        MidiPreferences.getInstance().setScratchSensitivityValue(0.65);
        setScratchMode(true);
        bindDeckListeners();
        initConsoleButtonLights();
    }

    @Override
    protected void bindDeckListeners()
    {
        // Each pair uses status 144, the MIDI note-on value 0x90, with first argument 0 for the
        // deckA fields and 1 for the deckB fields; the note number matches the field's name.
        deckANote36 = new MidiMessage2(0, 144, 36);
        deckBNote36 = new MidiMessage2(1, 144, 36);

        deckANote35 = new MidiMessage2(0, 144, 35);
        deckBNote35 = new MidiMessage2(1, 144, 35);

        deckANote2 = new MidiMessage2(0, 144, 2);
        deckBNote2 = new MidiMessage2(1, 144, 2);

        deckANote20 = new MidiMessage2(0, 144, 20);
        deckBNote20 = new MidiMessage2(1, 144, 20);

        deckANote7 = new MidiMessage2(0, 144, 7);
        deckBNote7 = new MidiMessage2(1, 144, 7);

        deckANote11 = new MidiMessage2(0, 144, 11);
        deckBNote11 = new MidiMessage2(1, 144, 11);

        deckANote21 = new MidiMessage2(0, 144, 21);
        deckBNote21 = new MidiMessage2(1, 144, 21);

        // Both decks use note 8 here, the same as deckANote8 and deckBNote8.
        deckAExtraNote = new MidiMessage2(0, 144, 8);
        deckBExtraNote = new MidiMessage2(1, 144, 8);

        deckANote23 = new MidiMessage2(0, 144, 23);
        deckANote24 = new MidiMessage2(0, 144, 24);
        deckANote25 = new MidiMessage2(0, 144, 25);
        deckANote26 = new MidiMessage2(0, 144, 26);
        deckANote27 = new MidiMessage2(0, 144, 27);

        deckBNote23 = new MidiMessage2(1, 144, 23);
        deckBNote24 = new MidiMessage2(1, 144, 24);
        deckBNote25 = new MidiMessage2(1, 144, 25);
        deckBNote26 = new MidiMessage2(1, 144, 26);
        deckBNote27 = new MidiMessage2(1, 144, 27);

        deckANote41 = new MidiMessage2(0, 144, 41);
        deckANote43 = new MidiMessage2(0, 144, 43);
        deckANote42 = new MidiMessage2(0, 144, 42);
        deckBNote41 = new MidiMessage2(1, 144, 41);
        deckBNote43 = new MidiMessage2(1, 144, 43);
        deckBNote42 = new MidiMessage2(1, 144, 42);

        deckANote10 = new MidiMessage2(0, 144, 10);
        deckBNote10 = new MidiMessage2(1, 144, 10);

        deckANote9 = new MidiMessage2(0, 144, 9);
        deckBNote9 = new MidiMessage2(1, 144, 9);

        deckANote8 = new MidiMessage2(0, 144, 8);
        deckBNote8 = new MidiMessage2(1, 144, 8);

        deckANote12 = new MidiMessage2(0, 144, 12);
        deckBNote12 = new MidiMessage2(1, 144, 12);

        deckANote13 = new MidiMessage2(0, 144, 13);
        deckBNote13 = new MidiMessage2(1, 144, 13);

        deckANote14 = new MidiMessage2(0, 144, 14);
        deckBNote14 = new MidiMessage2(1, 144, 14);

        deckANote18 = new MidiMessage2(0, 144, 18);
        deckANote19 = new MidiMessage2(0, 144, 19);
        deckBNote18 = new MidiMessage2(1, 144, 18);
        deckBNote19 = new MidiMessage2(1, 144, 19);

        deckANote17 = new MidiMessage2(0, 144, 17);
        deckANote16 = new MidiMessage2(0, 144, 16);
        deckBNote17 = new MidiMessage2(1, 144, 17);
        deckBNote16 = new MidiMessage2(1, 144, 16);

        // Player 1's model is passed first and player 2's second; LevelPollListener sends the
        // first as controller 0x12 and the second as 0x13.
        AudioPlayer player1Model = DualSoundPlayer.getInstance().getPlayer1().getModel();
        AudioPlayer player2Model = DualSoundPlayer.getInstance().getPlayer2().getModel();

        // Timers are created only when null, so a repeated call starts the existing timers instead
        // of building a second timer and listener.
        if(levelPollTimer == null)  {
            levelPollTimer = new Timer(100, new LevelPollListener(this, player1Model, player2Model));
        }
        levelPollTimer.start();

        if(volumePollTimer == null)  {
            volumePollTimer = new Timer(500, new SliderToMidiListener(this, player1Model, player2Model));
        }
        volumePollTimer.start();

        // Clears every light before the base class binds its listeners.
        sendAllLightsOff();
        super.bindDeckListeners();

        // Deck A's switch is the centre panel's left settings and deck B's the right settings;
        // each gets a callback built with this mapping.
        deckASwitch = MixerPanel2.getInstance().getCenterPanel().getLeftSettings();

        if(deckANote11 != null)
            deckASwitch.addLayerListener(new DeckAEnableCallback(this));

        deckBSwitch = MixerPanel2.getInstance().getCenterPanel().getRightSettings();

        if(deckBNote11 != null)
            deckBSwitch.addLayerListener(new DeckBEnableCallback(this));
    }

    /**
     * Cue press and cue release are bound to separate actions, each built around this mapping.
     */
    @Override
    protected void bindCuePressActions()    {
        DeferredClickAction modeEnableAction = new DeferredClickAction(this);
        bindAction(ActionType.ACTION_SP_CUE_PRESSED, modeEnableAction);
        DeferredResumeAction modeDisableAction = new DeferredResumeAction(this);
        bindAction(ActionType.ACTION_SP_CUE_RELEASED, modeDisableAction);
    }

    /**
     * Puts the entry into actionMap directly rather than through bindAction.
     */
    private void bindLoadSelectedPlaylistFileAction() {
        IndexHandler runPendingTasksAction = new IndexHandler(this);
        actionMap.put(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, runPendingTasksAction);
    }

    /**
     * Binds talkover only while the action map has no parent map; with a parent set, the map is
     * left unchanged.
     */
    private void bindPadListeners() {
        if (getActionMap().getParent() != null)
            return;
        else {
            SelectToggleHandler selectToggleHandler = new SelectToggleHandler(this);
            bindAction(ActionType.ACTION_MIXER_MANUAL_TALKOVER, selectToggleHandler);
            return;
        }
    }

    /**
     * mapPlaylistNextRow and mapPlaylistNextRowAlt bind the same action type, to PlayerCueHandler
     * and DeckPlayToggleAction respectively.
     */
    private void mapPlaylistNextRow()    {
        bindAction(ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT, new PlayerCueHandler(this));
    }

    private void mapPlaylistNextRowAlt()    {
        bindAction(ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT, new DeckPlayToggleAction(this));
    }

    private void mapPlayer1Focus()    {
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new Player1FocusAction(this));
    }

    private void mapPlayer2Focus()    {
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new Player2FocusAction(this));
    }

    /**
     * Runs the binders in a fixed order; ACTION_SP_DIRECT_PLAY receives the action from
     * createLoopAction.
     */
    @Override
    protected void bindAllActions()    {
        bindPlayActions();
        bindCueActions();
        bindEqActions();
        bindEqIncrementalActions();
        bindEqResetActions();
        bindPitchIncrementalAction();
        bindPitchFaderAction();
        mapFlangerToggle();
        mapCutoffToggle();
        mapResonanceToggle();
        bindVolumeAction();
        bindVolumeIncrementalAction();
        bindGainAction();
        mapEqKills();
        bindMuteAction();
        bindCrossfaderAction();
        bindMonitorAction();
        bindMonitorVolumeAction();
        bindSearchForwardAction();
        bindSearchBackwardAction();
        mapLoopIn();
        setLoopOutDefault();
        mapLoopActivate();
        bindLoopRangeDecreaseAction();
        bindLoopRangeIncreaseAction();
        bindLoopShiftForwardAction();
        bindLoopShiftBackwardAction();
        bindMasterVolumeAction();
        bindHeadphoneVolumeAction();
        bindPflMixAction();
        bindBoothVolumeAction();
        bindSyncBpmAction();
        bindLoadSelectedFileAction();
        bindJogwheelAction();
        bindLoadCuePointActions();
        bindHotCue2Action();
        bindHotCue3Action();
        bindHotCue4Action();
        bindHotCue5Action();
        bindHotCue6Action();
        bindPitchBendUpAction();
        bindPitchBendUpOnAction();
        bindPitchBendUpOffAction();
        bindPitchBendDownAction();
        bindCrossfaderCurveAction();
        bindFaderOutputActions();
        bindCrossfaderOutputAction();
        bindMonoOutputAction();
        bindTwoChannelOutputAction();
        bindAction(ActionType.ACTION_GUI_SHOW_MIXER, createShowMixerAction());
        bindAction(ActionType.ACTION_GUI_SHOW_FILEARCHIVE, createShowFileArchiveAction());
        bindAction(ActionType.ACTION_SP_DIRECT_PLAY, createLoopAction());
        bindThreeButtonsModeAction();
        bindConsoleModeAction();
    }

    /**
     * Play and cue use the deck-mapping constructors, so these actions work through onAction and
     * their perform paths return at once.
     */
    protected void bindPlayActions()    {
        PlayButtonAction playButtonAction = new PlayButtonAction(this);
        bindAction(ActionType.ACTION_SP_PLAY, playButtonAction);
    }

    protected void bindCueActions()    {
        CueButtonAction cueButtonAction = new CueButtonAction(this);
        bindAction(ActionType.ACTION_SP_CUE, cueButtonAction);
    }

    /**
     * EQ, volume, gain and search entries go straight into actionMap rather than through
     * bindAction; each EQ action picks the left panel for deck index 1.
     */
    @Override
    protected void bindEqActions()    {
        EqHighAction eqHighAction = new EqHighAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_HIGH, eqHighAction);

        EqMidAction eqMidAction = new EqMidAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_MID, eqMidAction);

        EqLowAction eqLowAction = new EqLowAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_LOW, eqLowAction);
    }

    /**
     * ACTION_SP_PITCH_FADER is handled by DeckVolumeAction; HerculesConsoleMapping2 sends
     * controllers 50 and 51 here unless swap-pitch-volume is on.
     */
    @Override
    protected void bindPitchFaderAction()    {
        DeckVolumeAction deckVolumeAction = new DeckVolumeAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_FADER, deckVolumeAction);
    }

    protected void mapFlangerToggle()    {
        DeckFlangerToggleAction deckFlangerToggleAction = new DeckFlangerToggleAction(this);
        bindAction(ActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, deckFlangerToggleAction);
    }

    protected void mapCutoffToggle()    {
        DeckCutoffToggleAction deckCutoffToggleAction = new DeckCutoffToggleAction(this);
        bindAction(ActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, deckCutoffToggleAction);
    }

    protected void mapResonanceToggle()    {
        DeckResonanceToggleAction deckResonanceToggleAction = new DeckResonanceToggleAction(this);
        bindAction(ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, deckResonanceToggleAction);
    }

    @Override
    protected void bindVolumeAction()    {
        DeckLevelAction deckLevelAction = new DeckLevelAction(this);
        actionMap.put(ActionType.ACTION_MIXER_VOLUME, deckLevelAction);
    }

    @Override
    protected void bindGainAction()    {
        DeckKnobAction deckKnobAction = new DeckKnobAction(this);
        actionMap.put(ActionType.ACTION_MIXER_GAIN, deckKnobAction);
    }

    /**
     * One action per kill band, each bound to its own action type.
     */
    private void mapEqKills()    {

        DeckHighKillToggleAction eqHighKill = new DeckHighKillToggleAction(this);
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, eqHighKill);

        DeckMidKillToggleAction eqMidKill = new DeckMidKillToggleAction(this);
        bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, eqMidKill);

        DeckLowKillToggleAction eqLowKill = new DeckLowKillToggleAction(this);
        bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, eqLowKill);

    }

    @Override
    protected void bindMuteAction()    {
        DeckRadioAction deckRadioAction = new DeckRadioAction(this);
        bindAction(ActionType.ACTION_MIXER_MUTE, deckRadioAction);
    }

    /**
     * Search forward goes to DeckLoopPlaybackAction and search backward further down to
     * DeckPlaybackAction.
     */
    @Override
    protected void bindSearchForwardAction()    {
        DeckLoopPlaybackAction deckLoopPlaybackAction = new DeckLoopPlaybackAction(this);
        actionMap.put(ActionType.ACTION_SP_SEARCH_FORWARD, deckLoopPlaybackAction);
    }

    /**
     * Index 1 gives player 1 of the main window's player deck, any other index except -1 gives
     * player 2 (so 0 and 2 both give player 2), and -1 returns the stored deck, defaulting to
     * player 1 when none is stored. Each explicit index also updates currentDeck, so getDeck(2)
     * followed by getDeck(-1) returns player 2.
     */
    @Override
    public SoundPlayer getDeck(int player_index)
    {
        if (player_index != -1)
            if (player_index == 1)
                currentDeck = MainWindow.getInstance().getPlayerDeck().getPlayer1();
            else
                currentDeck = MainWindow.getInstance().getPlayerDeck().getPlayer2();
        else
        if (currentDeck == null)
            currentDeck = MainWindow.getInstance().getPlayerDeck().getPlayer1();
        return currentDeck;
    }

    @Override
    protected void bindSearchBackwardAction()    {
        DeckPlaybackAction deckPlaybackAction = new DeckPlaybackAction(this);
        actionMap.put(ActionType.ACTION_SP_SEARCH_BACKWARD, deckPlaybackAction);
    }

    public void mapLoopIn()    {
        DeckLoopInAction deckLoopInAction = new DeckLoopInAction(this);
        this.bindAction(ActionType.ACTION_SP_SET_LOOP_IN, deckLoopInAction);
    }

    public void setLoopOutDefault()    {
        DeckLoopOutAction deckLoopOutAction = new DeckLoopOutAction(this);
        this.bindAction(ActionType.ACTION_SP_SET_LOOP_OUT, deckLoopOutAction);
    }

    /**
     * Loop activate is handled by DeckResetAction.
     */
    private void mapLoopActivate()    {
        DeckResetAction deckResetAction = new DeckResetAction(this);
        this.bindAction(ActionType.ACTION_SP_SET_LOOP_ACTIVATE, deckResetAction);
    }

    /**
     * Pitch bend up on and off are bound to DeckStartOnceAction and DeckStopAction.
     */
    protected void bindPitchBendUpOnAction()    {
        DeckStartOnceAction deckStartOnceAction = new DeckStartOnceAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_BEND_UP_ON, deckStartOnceAction);
    }

    protected void bindPitchBendUpOffAction()    {
        DeckStopAction deckStopAction = new DeckStopAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_BEND_UP_OFF, deckStopAction);
    }

    /**
     * Despite the method names, these bind ACTION_SP_PITCH_VALUE_UP_OFF and
     * ACTION_SP_PITCH_VALUE_DOWN_OFF to DeckPadAction and DeckCueReleaseAction.
     */
    protected void handleFocusedBrowseDown()    {
        DeckPadAction deckPadAction = new DeckPadAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_UP_OFF, deckPadAction);
    }

    protected void handleFocusedBrowseUp()    {
        DeckCueReleaseAction deckCueReleaseAction = new DeckCueReleaseAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_DOWN_OFF, deckCueReleaseAction);
    }

    @Override
    protected void bindPitchBendDownAction()    {
        DeckHoldAction deckHoldAction = new DeckHoldAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_BEND_DOWN, deckHoldAction);
    }

    /**
     * Returns the field as it is, with no lazy creation.
     */
    @Override
    public ActionMap getActionMap()    {
        return actionMap;
    }

    /**
     * Values above 64 mean direction 1 and all others, including 64, direction 2; a change of
     * direction resets scrollSteps. jogDirection and scrollSteps are shared with handleJogSearch.
     */
    protected void handleJogWheel(int type, int velocity)    {
        if (velocity > 64)    {
            if (jogDirection == 2)
                scrollSteps = 0;
            jogDirection = 1;
        }
        else
        {
            if (jogDirection == 1)
                scrollSteps = 0;
            jogDirection = 2;
        }
        // Only every sixth message in one direction acts: six messages of 70 raise scrollSteps
        // from 0 to 5 on the first five, and the sixth resets it and selects.
        if (scrollSteps < 5)    {
            scrollSteps++;
            return;
        }
        scrollSteps = 0;
        // Type 1 moves in the file archive tree and type 2 in the track table; any other type
        // still counts steps but selects nothing.
        if (type == 1)    {
            FileArchiveTree fileArchiveTree = FilearchivePanel.getInstance().getGroupTree();
            if(jogDirection == 1)
                fileArchiveTree.selectNext();
            else
            fileArchiveTree.selectPrevious();
        }
        else
        if (type == 2)    {
            TrackTable trackTable = FilearchivePanel.getInstance().getFilearchiveModel();
            if(jogDirection == 1)
                trackTable.selectNext();
            else
            trackTable.selectPrevious();
        }
    }

    /**
     * Adds the distance of data 2 from 64 to scrollAccumulator and seeks once the total reaches
     * jogSensitivity. For example, five messages of 74 add 10 each, and the fifth reaches 50,
     * resets the total and seeks forward.
     */
    protected void handleJogTurn(int player_index, MidiMessage2 jogwheel_message)    {
        int jogValue = jogwheel_message.getData2();
        boolean isForward = true;

        if (jogValue > 64) {
            scrollAccumulator += jogValue - 64;
        }
        else    {
            scrollAccumulator += 64 - jogValue;
            isForward = false;
        }

        // The total is shared across directions and decks, so mixed turns still add up, and the
        // seek follows the direction of the message that reaches the threshold; a value of 64 adds
        // nothing but counts as backward.
        if(scrollAccumulator < jogSensitivity)
            return;
        else
            scrollAccumulator = 0;

        if(isForward)
            getDeck(player_index).getSeekForwardButton().seekForward();
        else
            getDeck(player_index).getSeekBackwardButton().trigger();
    }

    /**
     * Synchronized on this mapping, so two calls cannot interleave their timer handling and pitch
     * writes. player_index must be at least 1 because it indexes pitchTimers.
     */
    protected synchronized void handleJogPitch(int player_index, MidiMessage2 jogwheel_message)    {
        int i ;
        int velocity = jogwheel_message.getMessage().getData2();
        // Stopping and restarting the deck's Swing timer on each message restarts its delay, so it
        // first fires only after the delay passes without another jog message.
        Timer timer = pitchTimers[player_index - 1];
        if(timer.isRunning())
            timer.stop();

        SoundPlayer player = getDeck(player_index);

        i = 0;
        // The value sent on is the deck's pitch plus 100, adjusted by pitchTweak and the scaled
        // step.
        double pitch_float = player.getPitch();
        pitch_float += 100.0D;
        double pitch_float_copy = pitch_float;

        // Scale the jog offset from the centre value 64 to at most 50 steps
        if(velocity >= 65) {
            // 127 gives 62 * 50 / 62 = 50 and 96 gives 1550 / 62 = 25 after integer division; with
            // getPitch() at 0, 96 sends 100 + pitchTweak + 25.
            int step = (velocity - 65) * 50 / 62;
            pitch_float = pitch_float + pitchTweak + step;
        }
        else {
            // 0 gives 50 and 32 gives 25, while 64 gives step 0 but still subtracts pitchTweak.
            int step = (64 - velocity) * 50 / 64;
            pitch_float = pitch_float - pitchTweak - step;
        }

        timer.start();
        // With the always-pitch preference on, the value always goes to setTempoPercent. Otherwise it goes
        // to setReverbMix while the hot cue grid is in mode 1, and to setTempoPercent in any other mode.
        if(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())    {
            player.getModel().setTempoPercent(pitch_float);
        }
        else {
            if(player.getPitchSwitchButton().initialize() == 1)    {
                player.getModel().setReverbMix(pitch_float);
            }
            else    {
                player.getModel().setTempoPercent(pitch_float);
            }
        }
    }

    /**
     * Uses the same direction and six-message counting as handleJogWheel, then moves the given
     * deck's playlist view to the next or previous row.
     */
    protected void handleJogSearch(int player_index, int velocity)    {
        if (velocity > 64)    {
            if (jogDirection == 2)
                scrollSteps = 0;
            jogDirection = 1;
        }
        else
        {
            if (jogDirection == 1)
                scrollSteps = 0;
            jogDirection = 2;
        }
        if (scrollSteps < 5)    {
            scrollSteps++;
            return;
        }
        scrollSteps = 0;
        if (jogDirection == 1)
            getDeck(player_index).getPlaylist().getView().selectNext();
        else
            getDeck(player_index).getPlaylist().getView().selectPrevious();
    }

    /**
     * Stops both poll timers, which bindDeckListeners started, before onStop sends its closing
     * messages.
     */
    @Override
    public void releaseAll()    {
        super.releaseAll();
        volumePollTimer.stop();
        levelPollTimer.stop();

        onStop();
    }

    /**
     * Sends value 0 on controllers 0x14 and 0x15, with first argument 3 like the LevelPollListener
     * messages; it is public, so it can also be called without releaseAll.
     */
    public void onStop()    {

        MidiMessage2 midiMessage = new MidiMessage2();
        midiMessage.setMessage(3, MidiMapStore.CONTROL_CHANGE_STATUS, 0x14, 0);
        sendMessage(midiMessage);

        midiMessage = new MidiMessage2();
        midiMessage.setMessage(3, MidiMapStore.CONTROL_CHANGE_STATUS, 0x15, 0);
        sendMessage(midiMessage);
    }
}
