/*
 * Drives a two-deck MIDI console: it maps incoming actions to handler objects and keeps the
 * console's lights in step with the on-screen players and mixer. The constructor sets tuning
 * values and registers a preference listener. It then hooks listeners onto each player's buttons
 * and the mixer strips' controls, and finally pushes the current state out to the lights. Every
 * handler and listener is built with this object, so the console is state they all share. Light
 * initialization first blanks every note and control from 0x30 to 0x56, then asks each watched
 * control to report its state again.
 */
package solvato;

import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

public class ConsoleSurface extends MidiControllerBase {

	/** the mixer strips and switches whose state the console's lights follow */
	protected MixerPanel leftStrip, rightStrip;
	/**
	 * Strip controls captured in bindDeckListeners; each gets a listener for its light, and
	 * initConsoleButtonLights calls refreshState on each so the lights match at start.
	 */
	protected ParameterControl leftResonance, leftCutoff, leftFlanger, rightResonance, rightCutoff, rightFlanger, leftHighKill, leftMidKill,
			leftLowKill, rightHighKill, rightMidKill, rightLowKill, masterLeft, masterRight;
	/**
	 * The mixer's auto DJ check box; PreferenceSyncListener reads its selection to set the auto DJ
	 * light.
	 */
	protected javax.swing.AbstractButton autoDjCheckbox;

	/** values this controller sets up for itself */
	protected CueButton playerOneCueButton, playerTwoCueButton;
	/**
	 * Play buttons of players 1 and 2, kept so their listeners can be notified again when the
	 * lights are initialized.
	 */
	protected PlayButton2 playerOnePlayButton, playerTwoPlayButton;
	protected double scratchSpeed;
	/**
	 * Message for the vinyl mode light, built in bindDeckListeners as note 86 on channel 0;
	 * PreferenceSyncListener switches it with the vinyl preference.
	 */
	protected MidiMessage2 vinylModeLed;
    /**
     * Fixed light messages on channel 0, each named by the decimal value of its note number, e.g.
     * note56 is 0x38; being static, every console instance uses the same objects.
     */
    public static final MidiMessage2 note56 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x38);
    public static final MidiMessage2 note57 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x39);
    public static final MidiMessage2 note72 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x48);
    public static final MidiMessage2 note73 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x49);
    public static final MidiMessage2 note58 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x3a);
    public static final MidiMessage2 note74 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x4a);
    public static final MidiMessage2 note59 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x3b);
    public static final MidiMessage2 note75 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x4b);
    public static final MidiMessage2 note82 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x52);
    public static final MidiMessage2 note81 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x51);
    public static final MidiMessage2 note80 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x50);
    public static final MidiMessage2 note85 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x55);
    public static final MidiMessage2 note84 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x54);
    public static final MidiMessage2 note83 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x53);
    public static final MidiMessage2 note51 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x33);
    public static final MidiMessage2 note49 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x31);
    public static final MidiMessage2 note50 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x32);
    public static final MidiMessage2 note48 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x30);
    public static final MidiMessage2 note68 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x44);
    public static final MidiMessage2 note69 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x45);
    public static final MidiMessage2 note70 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x46);
    public static final MidiMessage2 note71 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x47);
    public static final MidiMessage2 note2 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 2);
    public static final MidiMessage2 note1 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 1);
    public static final MidiMessage2 note21 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x15);
    public static final MidiMessage2 note13 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0xd);
    public static final MidiMessage2 note53 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x35);
    public static final MidiMessage2 note64 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x40);
    public static final MidiMessage2 note63 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x3f);
    public static final MidiMessage2 note79 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x4f);
    public static final MidiMessage2 note55 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x37);
    public static final MidiMessage2 note66 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x42);
    public static final MidiMessage2 note54 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x36);
    public static final MidiMessage2 note65 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x41);
    public static final MidiMessage2 note52 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x34);
    public static final MidiMessage2 note67 = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 0x43);
    /** the lights of the deck that loads the next track (the player focus lights) */
    public static final MidiMessage2 deckAFlag = note63, deckBFlag = note79;
    protected boolean initialized;
    public boolean enabled;
    /**
     * Looked up once in the constructor; PreferenceSyncListener asks it whether auto DJ is under
     * console control.
     */
    protected MidiPreferences_TotalControl preferences;
    protected EffectUnit leftLedState;
    protected EffectUnit rightLedState;
    /**
     * Player controls held after bindDeckListeners attaches their listeners;
     * initConsoleButtonLights dereferences them, so it needs that method to have run first.
     */
    private LoopInButton playerOneLoopIn;
    private LoopInButton playerTwoLoopIn;
    private ParameterControl playerOneLoopOut;
    private ParameterControl playerTwoLoopOut;
    /**
     * These hold each player's getPitchSwitchButton result, watched by the hot cue listeners.
     */
    private ParameterControl playerOneCue;
    private ParameterControl playerTwoCue;

    /**
     * Builds the console around the given MIDI receiver and deck id, both handed to the
     * superclass.
     */
    public ConsoleSurface(Receiver rx, int deckId) {
        super(rx, deckId);

        // Assigned after super returns, so code run inside the superclass constructor still sees
        // the values these fields had before these lines.
        maxVelocityStep = 15;
        scratchSpeed = 125.0;
        // 64 is the middle of the 0 to 127 range a MIDI data byte can hold.
        midiCenter = 64;
        jogAcceleration = false;

        // initialize the preferences
        preferences = MidiPreferences_TotalControl.getInstance();

        initPitchTimers();

        // From here on, preference changes reach PreferenceSyncListener, which updates the vinyl
        // and auto DJ lights.
        SystemPreferences.getInstance().addPreferencesChangeListener(new PreferenceSyncListener(this));

        // bindDeckListeners must come before initConsoleButtonLights: the latter calls notify and
        // refresh on the controls the former stores, which are null until then.
        bindDeckListeners();
        initConsoleButtonLights();
        refreshVinylLights();
    }

    // helper, signed conversion on values
    private int toSignedValue(MidiMessage2 msg) {
        int result;

        // MIDI data bytes carry 7 bits, so position is 1 << 7 = 128.
        int bits = 7;

        int value = msg.getData2();

        // 2's complement, get the 128's position
        int position = 1 << bits;

        // values below the center stay positive, the rest become negative
        if (value < 64 /* = position / 2 */) {
            result = value;
        } else {
            // convert
            int intValue = value;
            // Examples: 127 gives -(128 - 127) = -1, 64 gives -64, and 63 stays 63, so 0..127 maps
            // to -64..63.
            result = -1 * (position - intValue);
        }
        return result;
    }

    @Override
    protected void bindJogwheelAction() {
        // ACTION_SP_JOGWHEEL
        bindAction(ActionName.ACTION_SP_JOGWHEEL, new JogwheelHandler3(this));
    }

    /**
     * Registers the console's handlers one method at a time; to find which class answers an
     * action, read the bind method's body, e.g. handleFocusedBrowseDown registers PitchUpAction
     * under ACTION_SP_PITCH_VALUE_UP.
     */
    @Override
    protected void bindAllActions() {
        bindPlayActions();
        bindPauseAction();
        bindCueActions();
        bindPitchFaderAction();
        bindBrowseActions();
        bindCrossfaderAction();
        bindVolumeAction();

        bindEqActions();
        bindManualTalkoverAction();

        bindSearchForwardAction();
        bindSearchBackwardAction();

        bindMonitorOnOffAction();

        bindJogwheelAction();
        bindPitchBendUpAction();
        bindPitchBendDownAction();

        handleFocusedBrowseDown();
        handleFocusedBrowseUp();

        bindSyncOnOffActions();
        bindLoopRangeDecrease();
        bindEffectActions();

        bindCutoffAction();
        bindFlangerAction();
        bindResonanceAction();
        bindDeckSwitchActions();
        bindMasterEqActions();
        bindMixerEffectActions();
        bindGainAction();
        bindLoopInAction();
        // setLoopOutDefault is the loop out counterpart of bindLoopInAction and registers
        // PlayInvokeAction.
        setLoopOutDefault();
        bindFaderStartActions();
        bindMixerNextAltAction();

        bindPlaylistScroll();

        bindLoadPlaylist();
        bindPlayer1Focus();
        bindPlayer2Focus();


        bindMasterVolume();
        bindSwitchPitchTime();
        bindSyncBpmAction();
        bindVinylCdModeAction();
        bindAutoDjAndNextAction();
    }

    protected void bindLoopRangeDecrease() {
        bindAction(ActionName.ACTION_SP_SET_LOOP_RANGE_DECREASE, new LoopRangeLedUpdater(this));
    }

    private void bindLoadPlaylist() {
        // ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE
        ActionHandler action = new PlayOrWaitlistAction(this);
        // Stored with actionMap.put directly rather than through bindAction, as are
        // bindMasterVolume, bindCrossfaderAction, bindSwitchPitchTime and the effect bind methods.
        actionMap.put(ActionName.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, action);
    }

    private void bindPlayer1Focus() {
        // ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1
        bindAction(ActionName.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new LoadDeckAAction(this));
    }

    private void bindPlayer2Focus() {
        // ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2
        bindAction(ActionName.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new LoadDeckBAction(this));
    }

    private void bindMasterVolume() {
        // ACTION_MIXER_MASTER_VOLUME
        ActionHandler action = new BrowseScrollAction(this);
        actionMap.put(ActionName.ACTION_MIXER_MASTER_VOLUME, action);
    }

    private void bindPlaylistScroll() {
        // ACTION_PL_SCROLL
        bindAction(ActionName.ACTION_PL_SCROLL, new DeckSelectAction(this));
    }

    @Override
    protected void bindCrossfaderAction() {
        // ACTION_MIXER_CROSSFADER
        ActionHandler action = new VolumeAction(this);
        actionMap.put(ActionName.ACTION_MIXER_CROSSFADER, action);
    }

    protected void bindSwitchPitchTime() {
        // ACTION_SP_SWITCH_PITCH_TIME
        ActionHandler action = new SwitchPitchTimeAction(this);
        actionMap.put(ActionName.ACTION_SP_SWITCH_PITCH_TIME, action);
    }

    /**
     * Registers BackToTopAction for the back to top action; that handler rewinds the deck's
     * waveform to position 0.0 on values above 64.
     */
    protected void bindJogModeAction() {
        // ACTION_SP_BACK_TO_TOP
        ActionHandler action = new BackToTopAction(this);
        bindAction(ActionName.ACTION_SP_BACK_TO_TOP, action);
    }

    /**
     * Registers one kill handler per EQ band; each toggles that band's kill button on the left
     * strip for channel 1 and on the right strip otherwise.
     */
    protected void bindManualTalkoverAction() {
        HighKillAction high = new HighKillAction(this);
        bindAction(ActionName.ACTION_MIXER_EQ_HIGH_KILL, high);

        MidKillAction mid = new MidKillAction(this);
        bindAction(ActionName.ACTION_MIXER_EQ_MID_KILL, mid);

        LowKillAction low = new LowKillAction(this);
        bindAction(ActionName.ACTION_MIXER_EQ_LOW_KILL, low);
    }

    @Override
    protected void bindPitchFaderAction() {
        // ACTION_SP_PITCH_FADER
        bindAction(ActionName.ACTION_SP_PITCH_FADER, new PitchFaderAction4(this));
    }

    @Override
    protected void bindDeckListeners() {
        // Both the vinyl and the auto DJ light messages are note 86 (0x56) on channel 0, the
        // highest note that readPitchSliderModes resets.
        vinylModeLed = new MidiMessage2(0, 144, 86);
        autoDjLed = new MidiMessage2(0, 144, 86);

        // Players are numbered 1 and 2, the same numbers the actions receive as their channel.
        SoundPlayer player1 = DualSoundPlayer.getInstance().getPlayer(1);
        SoundPlayer player2 = DualSoundPlayer.getInstance().getPlayer(2);

        // assign the button listeners which are used to handle the play buttons
        playerOnePlayButton = player1.getPlayButton();
        playerOnePlayButton.addUMButtonListener(new PlayerOneLedListener(this));

        playerTwoPlayButton = player2.getPlayButton();
        playerTwoPlayButton.addUMButtonListener(new PlayerTwoLedListener(this));

        // this listener provides the cue button state
        playerOneCueButton = player1.getCueButton();
        // Player one's cue button reports to CueLedListener, which lights LED_P1_CUE only for
        // state 1.
        playerOneCueButton.addUMButtonListener(new CueLedListener(this));

        playerTwoCueButton = player2.getCueButton();
        playerTwoCueButton.addUMButtonListener(new CueLedListener2(this));

        // Loop in buttons report through addUMButtonListener like the play and cue buttons, while
        // loop out controls use addListener.
        playerOneLoopIn = player1.getLoopIn();
        playerOneLoopIn.addUMButtonListener(new PlayerOneStartMarkerListener(this));

        playerTwoLoopIn = player2.getLoopIn();
        playerTwoLoopIn.addUMButtonListener(new PlayerTwoStartMarkerListener(this));

        playerOneLoopOut = player1.getLoopOut();
        playerOneLoopOut.addListener(new PlayerOneEndMarkerListener(this));

        playerTwoLoopOut = player2.getLoopOut();
        playerTwoLoopOut.addListener(new PlayerTwoEndMarkerListener(this));

        // The left and right mixer strips supply the effect and kill controls below; each control
        // gets its own listener object for its side.
        leftStrip = MixerPanel2.getInstance().getLeftPanel();
        rightStrip = MixerPanel2.getInstance().getRightPanel();

        leftFlanger = leftStrip.getFlangerButton();
        leftFlanger.addListener(new LeftResonanceLedListener(this));
        rightFlanger = rightStrip.getFlangerButton();
        rightFlanger.addListener(new RightResonanceLedListener(this));

        leftCutoff = leftStrip.getCutoffButton();
        leftCutoff.addListener(new LeftCutoffLedListener(this));
        rightCutoff = rightStrip.getCutoffButton();
        rightCutoff.addListener(new RightCutoffLedListener(this));

        leftResonance = leftStrip.getResonanceButton();
        leftResonance.addListener(new LeftFlangerLedListener(this));
        rightResonance = rightStrip.getResonanceButton();
        rightResonance.addListener(new RightFlangerLedListener(this));

        leftHighKill = leftStrip.getHighKillButton();
        leftHighKill.addListener(new LeftHighKillListener(this));
        rightHighKill = rightStrip.getHighKillButton();
        rightHighKill.addListener(new RightHighKillListener(this));

        leftMidKill = leftStrip.getMidKillButton();
        leftMidKill.addListener(new LeftMidKillListener(this));
        rightMidKill = rightStrip.getMidKillButton();
        rightMidKill.addListener(new RightMidKillListener(this));

        leftLowKill = leftStrip.getLowKillButton();
        leftLowKill.addListener(new LeftLowKillListener(this));
        rightLowKill = rightStrip.getLowKillButton();
        rightLowKill.addListener(new RightLowKillListener(this));

        // Master left and right state controls from the center panel, refreshed with the others
        // when the lights are initialized.
        masterLeft = MixerPanel2.getInstance().getCenterPanel().getLeftState();
        masterLeft.addListener(new MasterLeftListener(this));
        masterRight = MixerPanel2.getInstance().getCenterPanel().getRightState();
        masterRight.addListener(new MasterRightListener(this));

        playerOneCue = player1.getPitchSwitchButton();
        playerOneCue.addListener(new PlayerOneHotCueListener(this));
        playerTwoCue = player2.getPitchSwitchButton();
        playerTwoCue.addListener(new PlayerTwoHotCueListener(this));

        autoDjCheckbox = MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoDjCheckBox();
        // The check box listener is attached only when an auto DJ light message exists; autoDjLed
        // is set at the top of this method.
        if (autoDjLed != null) {
            autoDjCheckbox.addChangeListener(new CheckboxStateListener(this));
        }
    }

    protected void handleFocusedBrowseDown() {
        // ACTION_SP_PITCH_VALUE_UP
        ActionHandler action = new PitchUpAction(this);
        bindAction(ActionName.ACTION_SP_PITCH_VALUE_UP, action);
    }

    protected void handleFocusedBrowseUp() {
        // ACTION_SP_PITCH_VALUE_DOWN
        ActionHandler action = new PitchDownAction(this);
        bindAction(ActionName.ACTION_SP_PITCH_VALUE_DOWN, action);
    }

    /**
     * The cutoff, resonance and flanger actions are answered by HighEqAction, MidEqAction and
     * LowEqAction respectively.
     */
    @Override
    protected void bindCutoffAction() {
        // ACTION_MIXER_EFFECTS_CUTOFF
        ActionHandler action = new HighEqAction(this);
        actionMap.put(ActionName.ACTION_MIXER_EFFECTS_CUTOFF, action);
    }

    @Override
    protected void bindResonanceAction() {
        // ACTION_MIXER_EFFECTS_RESONANCE
        ActionHandler action = new MidEqAction(this);
        actionMap.put(ActionName.ACTION_MIXER_EFFECTS_RESONANCE, action);
    }

    @Override
    protected void bindFlangerAction() {
        // ACTION_MIXER_EFFECTS_FLANGER
        ActionHandler action = new LowEqAction(this);
        actionMap.put(ActionName.ACTION_MIXER_EFFECTS_FLANGER, action);
    }

    @Override
    protected void bindLoopInAction() {
        // ACTION_SP_SET_LOOP_IN
        ToggleInvokeAction action = new ToggleInvokeAction(this);
        bindAction(ActionName.ACTION_SP_SET_LOOP_IN, action);
    }

    protected void setLoopOutDefault() {
        // ACTION_SP_SET_LOOP_OUT
        PlayInvokeAction action = new PlayInvokeAction(this);
        bindAction(ActionName.ACTION_SP_SET_LOOP_OUT, action);
    }

    @Override
    public void initConsoleButtonLights() {
        logger.info("init Console Button Lights");

        // Blanks every light first, so any control that is not refreshed below stays dark.
        readPitchSliderModes();

        // Each call below asks a control stored by bindDeckListeners to report its current state,
        // which its listener turns into a light.
        playerOneLoopIn.notifyButtonListener();
        playerTwoLoopIn.notifyButtonListener();

        playerOneLoopOut.refreshState();
        playerTwoLoopOut.refreshState();

        playerOnePlayButton.notifyButtonListener();
        playerTwoPlayButton.notifyButtonListener();

        playerOneCueButton.notifyButtonListener();
        playerTwoCueButton.notifyButtonListener();

        leftHighKill.refreshState();
        rightHighKill.refreshState();

        leftMidKill.refreshState();
        rightMidKill.refreshState();

        leftLowKill.refreshState();
        rightLowKill.refreshState();

        leftCutoff.refreshState();
        rightCutoff.refreshState();

        leftFlanger.refreshState();
        rightFlanger.refreshState();

        leftResonance.refreshState();
        rightResonance.refreshState();

        masterLeft.refreshState();
        masterRight.refreshState();

        // Lights the focus light of the focused player: index 1 uses note63 (deckAFlag), index 2
        // uses note79 (deckBFlag); any other index lights neither.
        SoundPlayer channel = getFocusedPlayer2();

        if (channel.getIndex() == 1) {
            setLedState(note63, true);
        } else if (channel.getIndex() == 2) {
            setLedState(note79, true);
        }

        playerOneCue.refreshState();
        playerTwoCue.refreshState();
    }

    /**
     * Inverse of squareValue for non-negative input, e.g. 0.25 gives 0.5; negative input yields
     * NaN from Math.sqrt.
     */
    protected float sqrtValue(float lv) {
        return (float) Math.sqrt(lv);
    }

    /** This function returns the square of the value. */
    protected float squareValue(float lv) {
        // Example: 0.5 gives 0.25; the sign of the input is lost.
        return lv * lv;
    }

    /**
     * Monitor on/off is answered by SwitchToggleAction, and gain by JogMoveAction below.
     */
    @Override
    protected void bindMonitorOnOffAction() {
        // ACTION_MIXER_MONITOR_ONOFF
        ActionHandler action = new SwitchToggleAction(this);
        actionMap.put(ActionName.ACTION_MIXER_MONITOR_ONOFF, action);
    }

    @Override
    protected void bindGainAction() {
        // ACTION_MIXER_GAIN
        ActionHandler action = new JogMoveAction(this);
        actionMap.put(ActionName.ACTION_MIXER_GAIN, action);
    }

    /** Resets every control change and note from 0x30 to 0x56, then switches all LEDs off. */
    public void readPitchSliderModes() {
        // One message object is rewritten and resent for every number instead of allocating one
        // per send.
        MidiMessage2 m = new MidiMessage2();
        int base = 0x30;

        // 0x30 to 0x56 inclusive is 48 to 86, which is 39 numbers, so 39 control changes with
        // value 0 go out, then 39 notes with velocity 0.
        for (int i = base; i <= 0x56; i++) {
            m.setMessage(0, MidiCommand.CONTROL_CHANGE.status, i, 0x00);
            sendMessage(m);
        }

        for (int i = base; i <= 0x56; i++) {
            m.setMessage(0, MidiCommand.NOTE_ON.status, i, 0x00);
            sendMessage(m);
        }

        // Turn all of the LED states off
        for (LedKey led : LedKey.all()) {
            setLedState(led.message, false);
        }
    }
}
