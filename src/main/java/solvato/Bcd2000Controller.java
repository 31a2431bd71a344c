/*
 * Connects a two-deck MIDI console to the player: it binds console actions, mirrors on-screen
 * play, cue and mixer toggles onto console LEDs, and turns jog messages into playback moves. The
 * constructor tunes the jog, lets bindDeckListeners capture both decks' buttons and mixer toggles
 * and attach LED listeners, and only then runs initConsoleButtonLights, which reads those fields.
 * applyJogWheel keeps a one-shot timer per deck alive: the first message after a pause calls
 * engageJogTouch, and the timer calls releaseJogTouch through JogTimerListener once messages stop.
 * Per-deck jog state sits in inherited collections keyed by deck number 1 or 2.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

import model.PlayerNative;

public class Bcd2000Controller extends MidiControllerBase implements PlayerStateListener
{

	/** values this controller sets up for itself */
	protected ParameterControl centerToggleA, centerToggleB, centerToggleC, centerToggleD, leftToggleA, leftToggleB, leftToggleC, leftToggleD, leftToggleE, rightToggleA, rightToggleB, rightToggleC, rightToggleD, rightToggleE;

	/** values this controller sets up for itself */
	protected CueButton leftCueButton, rightCueButton;
	/**
	 * Left and right mixer strips, taken from MixerPanel2 in bindDeckListeners; the kill, effect
	 * and cutoff toggles are read from them.
	 */
	protected MixerPanel leftPanel, rightPanel;
	/**
	 * Play buttons of decks 1 and 2; the deck 2 button's listener, DeckFlagListener, lights
	 * pflKeyLeft when its value is 1.
	 */
	protected PlayButton2 leftUmButton, rightUmButton;
    /**
     * Console LED messages passed to setLedState; all are control-change messages that differ only
     * in their last number. pitchKeyRight follows the deck 1 cue button through
     * DeckEnableListener.
     */
    protected MidiMessage2 pitchKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 17);
    protected MidiMessage2 pitchKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 18);
    /**
     * DeckFlagListener lights pflKeyLeft from the deck 2 play button, and DeckGainListener lights
     * pflKeyRight from the deck 2 cue button.
     */
    public MidiMessage2 pflKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 9);
    public MidiMessage2 pflKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 10);
    /**
     * Static, so one message object is shared by every controller instance; gainKeyLeft and
     * gainKeyRight are lit by DeckVinylListener and DeckSlipListener from the left and right
     * cutoff toggles.
     */
    public static final MidiMessage2 jogKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 19);
    public static final MidiMessage2 jogKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 11);
    public static final MidiMessage2 cueKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 7);
    protected MidiMessage2 cueKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 8);
    public static final MidiMessage2 playKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 21);
    public static final MidiMessage2 playKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 13);
    public static final MidiMessage2 syncKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 22);
    public static final MidiMessage2 syncKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 23);
    public static final MidiMessage2 loopKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 24);
    public static final MidiMessage2 eqHighKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 14);
    public static final MidiMessage2 eqMidKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 15);
    public static final MidiMessage2 eqLowKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 16);
    public static final MidiMessage2 gainKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 6);
    public static final MidiMessage2 volumeKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 5);
    public static final MidiMessage2 gainKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 4);
    public static final MidiMessage2 volumeKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 3);
    public static final MidiMessage2 slipKeyLeft = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 2);
    public static final MidiMessage2 slipKeyRight = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 1);
    public static final MidiMessage2 playKeyLeftAlt = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 21);
    public static final MidiMessage2 playKeyRightAlt = new MidiMessage2(0, MidiMapStore.CONTROL_CHANGE_STATUS, 13);


    protected boolean jogEngaged;
    /** the console MIDI mode the jog keys follow */
    int actionMode = midiMode;
    /** the jog direction of the last jog event, and the direction now (as lastJogDirection and jogDirection) */
    int lastState;
    /**
     * Static, so all controller instances share it; each jog and browse handler at the end of the
     * class stores the inherited jogDirection here after forwarding its move.
     */
    static int currentState;
    /** the light of the talkover key; this controller sets none */
    MidiMessage2 tovButtonKey;

    public boolean vinylMode;

    ////////////// MIDI PREFERENCES //////////////
    protected MidiPreferences_BCD2000 midiPreferences2;

    protected AbstractMixerSlider leftLight, rightLight;

    /**
     * Order matters: the jog settings are fixed first, bindDeckListeners then fills the button and
     * toggle fields, and initConsoleButtonLights reads those fields, so swapping the last two
     * would dereference null fields.
     */
    public Bcd2000Controller(Receiver receiver, int midiMode)
    {
        super(receiver, midiMode);
        maxVelocityStep = 15;
        midiPreferences2 = MidiPreferences_BCD2000.getInstance();
        jogAcceleration = true;
        jogTicksPerRevolution = 100;
        setScratchMode(false);
        setPitchScale(0.5);
        initPitchTimers();
        bindDeckListeners();
        initConsoleButtonLights();
        // From here on, changes to MidiPreferences_BCD2000 reach preferenceChange, which acts only
        // on the vinyl-mode key.
        MidiPreferences_BCD2000.getInstance().addPreferencesChangeListener(this);
    }


    @Override
    protected void bindAllActions()
    {
        super.bindAllActions();
        bindPflMix();
        bindEqKills();
        bindGainAction();
        bindManualTalkover();
        bindMonitorOnOffAction();
        bindBackToTop();
        bindToolSwitchPanelAction();
        bindConsoleModeAction();
        bindMixerNextAltAction();
        bindPitchTime();
        bindSamplePlayerActions();
    }


    /**
     * Turns one jog message into a move for deck. Outside scratch mode it first refreshes the
     * deck's touch timer; then, only while jogActive is set, it adds the message's scaled offset
     * from midiCenter to jogPosition and, while the touch is pending, sends the engage position
     * plus a derived velocity step to PlayerNative with the milliseconds since the previous
     * message.
     */
    protected void applyJogWheel(MidiEvent control, int deck)
    {
        double dist = 0;
        // Outside scratch mode the jog messages serve as touch: each one keeps the deck engaged,
        // and a gap of jogRestartDelay ms lets the timer release it.
        if (!scratchMode)
        {
            if (deck == 1)
            {
                if (jogTimerLeft == null)
                {
                    jogTimerLeft = createJogTouchTimer(deck);
                }
                // An idle timer means this is the first message since the last release, or ever,
                // so touch is engaged once; restart then pushes the release back by a full
                // jogRestartDelay.
                if (!jogTimerLeft.isRunning())
                {
                    engageJogTouch(deck);
                }
                jogTimerLeft.restart();
            }
            else
            {
                if (jogTimerRight == null)
                {
                    jogTimerRight = createJogTouchTimer(deck);
                }
                if (!jogTimerRight.isRunning())
                {
                    engageJogTouch(deck);
                }
                jogTimerRight.restart();
            }
        }

        // jogActive is true between engageJogTouch and releaseJogTouch; otherwise the message has
        // only refreshed the timer.
        final boolean scratch = jogActive.get(deck);
        if (scratch)
        {
            final long _d = System.nanoTime();
            final Long l = (Long) jogLastNanos.get(deck);
            // Elapsed milliseconds, e.g. messages 5,000,000 ns apart give d = 5.0. A negative
            // stamp is the -1 that releaseJogTouch stores in jog mode 2, so the first move after
            // it gets d = 0, sends nothing and only records its time.
            double d = (_d - l) / 1000F / 1000;
            if (l < 0)
            {
                d = 0;
            }
            boolean motionDir;
            double b = 0;
            // Values at or above midiCenter move forward and values below move backward, with b
            // the distance from the centre: midiCenter + 3 gives b = 3 forward, midiCenter - 3
            // gives b = 3 backward.
            if (control.getData2() >= midiCenter)
            {
                // positive direction
                b = control.getData2() - midiCenter;
                motionDir = true;
            }
            else
            {
                // negative direction
                b = midiCenter - control.getData2();
                motionDir = false;
            }
            // dist starts at 0, so it is just b scaled by midiScale; the new position below is
            // truncated to int after adding or subtracting it.
            dist += b * midiScale;
            if (d > 0)
            {
                // jogPosition accumulates across messages; engageJogTouch resets it to 0 in jog
                // mode 2, so it counts ticks since the touch began.
                int oldPos = (Integer) jogPosition.get(deck);
                int newPos = 0;
                if (motionDir)
                {
                    newPos = (int) (oldPos + dist);
                }
                else
                {
                    newPos = (int) (oldPos - dist);
                }
                jogPosition.put(deck, newPos);
                // Worked example: newPos 200 with jogTicksPerRevolution 100 gives 2 * 60 / 33 * 1000
                // = 3636.36. This is then divided by pitchScale and truncated to int.
                int velstep = (int) (newPos / jogTicksPerRevolution * 60 / 33d * 1000 / pitchScale);
                // velstep is an offset from jogStartTicks, the model position recorded at engage,
                // so the value sent is that start position plus the step, not the step alone.
                if (d > 0)
                {
                    // Velocity is sent only after engageJogTouch sets this flag and before
                    // releaseJogTouch clears it.
                    if (this.jogVinylPending.get(deck))
                    {
                        PlayerNative.setVirtualVelocity(deck, this.jogStartTicks.get(deck) + velstep, d);
                    }
                }
            }
            // Update last time for next move
            jogLastNanos.put(deck, _d);
        }
    }


    /**
     * One-shot Swing timer. It fires once on the event thread, jogRestartDelay ms after its last
     * restart, and calls releaseJogTouch for this deck.
     */
    private Timer createJogTouchTimer(int deck)
    {
        Timer timer0;
        timer0 = new Timer(0, new JogTimerListener(this, deck));
        // Only the initial delay matters for a non-repeating timer; restart() re-arms it to fire
        // jogRestartDelay ms after the latest call.
        timer0.setDelay(0);
        timer0.setInitialDelay(this.jogRestartDelay);
        // Without this the Swing timer would keep firing every 0 ms after its first expiry.
        timer0.setRepeats(false);
        return timer0;
    }


    @Override
    protected void bindJogwheelAction()
    {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new ButtonActionOne(this));
    }


    /**
     * Ends a touch for deck; the deck's timer runs it on the Swing event thread. In jog mode 2 it
     * stops the cue, resets pitch and stores -1 as the time stamp. jogVinylPending is cleared even
     * when no touch was active, which stops applyJogWheel from sending velocity.
     */
    public void releaseJogTouch(int deck)
    {
        if (jogActive.get(deck))
        {
            if (getJogMode(deck) == 2)
            {
                getPlayer(deck).stopCueAndResetPitch();
                jogLastNanos.put(deck, -1L);
            }
            jogActive.put(deck, false);
        }
        jogVinylPending.put(deck, false);
    }


    /**
     * Starts a touch; repeat calls while active only set jogVinylPending again. In jog mode 2 it
     * holds the cue, zeroes jogPosition and records the current model position in jogStartTicks,
     * the base that applyJogWheel adds its velocity steps to.
     */
    public void engageJogTouch(int deck)
    {
        if (!jogActive.get(deck))
        {
            if (getJogMode(deck) == 2)
            {
                SoundPlayer control = this.getPlayer(deck);
                control.cueDown();
                jogPosition.put(deck, 0);
                long position = control.getModel().getPosition();
                jogStartTicks.put(deck, position);
            }
            jogActive.put(deck, true);
        }
        jogVinylPending.put(deck, true);
    }


    protected void bindPitchTime()
    {
        SyncActionPanel pitchTimeAction = new SyncActionPanel(this);
        actionMap.put(ActionType.ACTION_SP_SWITCH_PITCH_TIME, pitchTimeAction);
    }


    protected void bindBackToTop()
    {
        ResetVolumeAction backToTop = new ResetVolumeAction(this);
        bindAction(ActionType.ACTION_SP_BACK_TO_TOP, backToTop);
    }


    protected void bindEqKills()
    {
        DeckSelectActionOne eqHighKill = new DeckSelectActionOne(this);
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, eqHighKill);
        DeckSelectActionTwo eqMidKill = new DeckSelectActionTwo(this);
        bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, eqMidKill);
        DeckSelectActionThree eqLowKill = new DeckSelectActionThree(
                this);
        bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, eqLowKill);
    }


    @Override
    protected void bindPitchFaderAction()
    {
        BrowseAction pitchFader = new BrowseAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_FADER, pitchFader);
    }


    /**
     * Captures the on-screen buttons and toggles of both decks and attaches one listener to each,
     * several of which mirror state onto a console LED, then lets the base class add its own
     * listeners. initConsoleButtonLights reads the fields set here.
     */
    @Override
    protected void bindDeckListeners()
    {
        SoundPlayer leftPlayer = DualSoundPlayer.getInstance().getPlayer(1);
        SoundPlayer rightPlayer = DualSoundPlayer.getInstance().getPlayer(2);

        this.leftUmButton = leftPlayer.getPlayButton();
        leftUmButton.addUMButtonListener(new ChannelToggleNine(this));
        this.rightUmButton = rightPlayer.getPlayButton();
        rightUmButton.addUMButtonListener(new DeckFlagListener(this));
        this.leftCueButton = leftPlayer.getCueButton();
        this.leftCueButton.addUMButtonListener(new DeckEnableListener(this));
        this.rightCueButton = rightPlayer.getCueButton();
        this.rightCueButton.addUMButtonListener(new DeckGainListener(this));
        this.leftPanel = MixerPanel2.getInstance().getLeftPanel();
        this.rightPanel = MixerPanel2.getInstance().getRightPanel();
        this.leftToggleD = leftPanel.getCutoffButton();
        this.leftToggleD.addLayerListener(new DeckVinylListener(this));
        this.rightToggleD = rightPanel.getCutoffButton();
        this.rightToggleD.addLayerListener(new DeckSlipListener(this));
        this.leftToggleC = leftPanel.getFlangerButton();
        this.leftToggleC.addLayerListener(new ChannelToggleOne(this));
        this.rightToggleC = rightPanel.getFlangerButton();
        this.rightToggleC.addLayerListener(new ChannelToggleTwo(this));
        this.centerToggleA = MixerPanel2.getInstance().getCenterPanel().getLeftState();
        this.centerToggleA.addLayerListener(new ChannelToggleThree(this));
        this.centerToggleB = MixerPanel2.getInstance().getCenterPanel().getRightState();
        this.centerToggleB.addLayerListener(new ChannelToggleFour(this));
        this.centerToggleC = MixerPanel2.getInstance().getCenterPanel().getLeftSettings();
        this.centerToggleC.addLayerListener(new ChannelToggleFive(this));
        this.centerToggleD = MixerPanel2.getInstance().getCenterPanel().getRightSettings();
        this.centerToggleD.addLayerListener(new ChannelToggleSix(this));

        this.leftToggleE = leftPanel.getLowKillButton();
        this.leftToggleE.addLayerListener(new EqOrderToggleOne(this));
        this.rightToggleE = rightPanel.getLowKillButton();
        this.rightToggleE.addLayerListener(new EqOrderToggleTwo(this));

        this.leftToggleB = leftPanel.getMidKillButton();
        this.leftToggleB.addLayerListener(new ChannelToggleSeven(this));
        this.rightToggleB = rightPanel.getMidKillButton();
        this.rightToggleB.addLayerListener(new ChannelToggleEight(this));

        this.leftToggleA = leftPanel.getHighKillButton();
        this.leftToggleA.addLayerListener(new EqOrderToggleThree(this));
        this.rightToggleA = rightPanel.getHighKillButton();
        this.rightToggleA.addLayerListener(new EqOrderToggleFour(this));

        super.bindDeckListeners();
    }


    /**
     * Maps a deck and EQ band index to its slider: deck 1 uses the left strip, any other deck the
     * right; index 2 is high, 1 mid, 0 low. For example (2, 0) gives the right strip's low EQ; an
     * index outside 0 to 2 gives null.
     */
    protected EqSlider loadLoopRange(int deckNumber, int index)
    {
        EqSlider slider = null;
        if (deckNumber == 1)
        {
            if (index == 2)
            {
                slider = MixerPanel2.getInstance().getLeftPanel().getEqHigh();
            }
            else if (index == 1)
            {
                slider = MixerPanel2.getInstance().getLeftPanel().getEqMid();
            }
            else if (index == 0)
            {
                slider = MixerPanel2.getInstance().getLeftPanel().getEqLow();
            }
        }
        else
        {
            if (index == 2)
            {
                slider = MixerPanel2.getInstance().getRightPanel().getEqHigh();
            }
            else if (index == 1)
            {
                slider = MixerPanel2.getInstance().getRightPanel().getEqMid();
            }
            else if (index == 0)
            {
                slider = MixerPanel2.getInstance().getRightPanel().getEqLow();
            }
        }
        return slider;
    }


    protected void bindPflMix()
    {
        TransportActionOne pflMix = new TransportActionOne(this);
        bindAction(ActionType.ACTION_MIXER_PFL_MIX, pflMix);
    }


    /**
     * Binds the manual talkover action only when the action map has no parent; with a parent it
     * returns without binding anything.
     */
    protected void bindManualTalkover()
    {
        if (getActionMap().getParent() != null)
        {
            // Nothing to do
            return;
        }
        else
        {
            TransportActionTwo manualTalkover = new TransportActionTwo(this);
            bindAction(ActionType.ACTION_MIXER_TALKOVER_MANUAL, manualTalkover);
        }
    }


    /**
     * Replays the current state of the buttons and toggles listed below through their listeners,
     * so the console LEDs match the screen at startup; bindDeckListeners must have run first.
     */
    @Override
    public void initConsoleButtonLights()
    {
        logger.info("init Console Button Lights");
        centerToggleA.propagateLayer();
        centerToggleB.propagateLayer();
        leftUmButton.notifyButtonListener();
        rightUmButton.notifyButtonListener();
        leftCueButton.notifyButtonListener();
        rightCueButton.notifyButtonListener();
        leftToggleE.propagateLayer();
        rightToggleE.propagateLayer();
        leftToggleB.propagateLayer();
        rightToggleB.propagateLayer();
        leftToggleA.propagateLayer();
        rightToggleA.propagateLayer();
        leftToggleC.propagateLayer();
        rightToggleC.propagateLayer();
    }


    protected float sqrt(float i)
    {
        return (float) Math.sqrt(i);
    }


    protected float square(float x)
    {
        return x * x;
    }


    @Override
    protected void bindMonitorOnOffAction()
    {
        MuteActionPanel monitorOnOff = new MuteActionPanel(this);
        actionMap.put(ActionType.ACTION_MIXER_MONITOR_ONOFF, monitorOnOff);
    }


    /**
     * Reacts only to the vinyl-mode key: vinyl on puts both decks in jog mode 2, the mode
     * engageJogTouch and releaseJogTouch act on, and vinyl off puts them in mode 0; both vinyl
     * LEDs then show the new state.
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
        if (pce.getKey().equals("sp.change_vinyl_mode"))
        {
            if (SystemPreferences.getInstance().isVinylMode())
            {
                setJogMode(2, 1);
                setJogMode(2, 2);
            }
            else
            {
                setJogMode(0, 1);
                setJogMode(0, 2);
            }
            setLedState(vinylLedLeft, SystemPreferences.getInstance().isVinylMode());
            setLedState(vinylLedRight, SystemPreferences.getInstance().isVinylMode());
        }
    }

    /** the move of a jog message: its value around midiCenter */
    private int jogDelta(MidiEvent event)
    {
        // Signed move: data2 = midiCenter + 2 gives 2 * midiScale, and midiCenter - 2 gives -2 *
        // midiScale.
        return (event.getData2() - midiCenter) * midiScale;
    }

    /* the jog in CD mode: a stopped deck is searched, a playing one (play button mode 1) bent */
    void onSearchJog(int deck, MidiEvent event)
    {
        searchJog(deck, jogDelta(event));
        currentState = jogDirection;
    }

    void onPitchJog(int deck, MidiEvent event)
    {
        pitchJog(deck, jogDelta(event));
        currentState = jogDirection;
    }

    /** console MIDI mode 1: browses the folders */
    void onModeOneAction(int deck, MidiEvent event)
    {
        browseFolders(deck, jogDelta(event));
        currentState = jogDirection;
    }

    /** console MIDI mode 2: browses the playlist */
    void onModeTwoAction(int deck, MidiEvent event)
    {
        browsePlaylist(deck, jogDelta(event));
        currentState = jogDirection;
    }
}
