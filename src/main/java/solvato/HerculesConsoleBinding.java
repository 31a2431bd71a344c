/*
 * Binds a two-deck console's MIDI controls to the players and mixer. The constructor reads the jog
 * preferences, builds the LED messages, creates two pairs of scratch timers and subscribes to
 * preference changes. bindAllActions maps each action type to a small handler object that is given
 * this binding. The handlers share state through package fields here: sourceSelection,
 * focusOnLibrary, libraryFocusRequested and cuepointPressTime. Cue slots are saved, loaded and
 * cleared through the track tags held by FileArchiveManager. playerStateChanged keeps the loop and
 * cue LEDs in step with each player, including after a slot is cleared here.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

public class HerculesConsoleBinding 
    extends MidiControllerBase implements PlayerStateListener
{

	/** values this controller sets up for itself */
	protected MidiEvent controlChange1, controlChange100, controlChange101, controlChange102, controlChange106, controlChange107, controlChange108, controlChange11, controlChange13, controlChange14, controlChange15, controlChange16, controlChange17, controlChange2, controlChange20, controlChange21, controlChange24, controlChange25, controlChange26, controlChange27, controlChange28, controlChange29, controlChange3, controlChange30, controlChange31, controlChange32, controlChange35, controlChange37, controlChange38, controlChange39, controlChange4, controlChange40, controlChange5, controlChange6, controlChange7, controlChange8, loopLedDeckOne, loopLedDeckTwo, secondControlChange13, secondControlChange21, secondControlChange37, secondControlChange8, treeFocusedLed, treeUnfocusedLed, vinylLed;
	/** the lights of the selected source deck; this controller sets none */
	protected MidiEvent sourceOneLed, sourceTwoLed;
	protected double jogBaseValue;
    private PitchSwitchButton playerOneDeck;
    private PitchSwitchButton playerTwoDeck;
    /**
     * The deck targeted by BreakAndSpinUpHandler; SourceSelectHandler sets it to the sending
     * device. It starts at 1, matching bindAllActions lighting sourceOneLed.
     */
    int sourceSelection = 1;

    private EqKillButton cueLedOne;
    private EqKillButton cueLedTwo;
    private EqKillButton loopLedOne;
    private EqKillButton loopLedTwo;
    private EqKillButton syncLedOne;
    private EqKillButton syncLedTwo;

    /**
     * Slots 0 and 1 each hold one timer with its own listener. initForwardScratchTimers fills this
     * array and bindJogModeAction fills the backward one; the constructor calls both.
     */
    private Timer[] forwardScratchTimers = null;
    private Timer[] backwardScratchTimers = null;


    /**
     * Period in milliseconds for all four scratch timers. Each timer's initial delay is set to 0,
     * so its first tick after start is not delayed.
     */
    private int timerDelay = 100;


    protected int midiMaxValue = 127;

    private long creationTime = System.currentTimeMillis();
    /**
     * Time of the latest cue button press, shared by all three cue handlers and both decks. A
     * release is measured against whichever cue press came last.
     */
    long cuepointPressTime;

    /**
     * True while a library focus button is held at midiMax or more. JogwheelHandler2 then
     * redirects jog steps to device -1.
     */
    boolean focusOnLibrary = false;
    /**
     * Armed by a full press of the tree focus button and cleared by jog movement while
     * focusOnLibrary is set. The tree button's release toggles the selected folder only while this
     * is still true.
     */
    boolean libraryFocusRequested = true;
    
    public HerculesConsoleBinding(Receiver midi, int dev)
    {
        super (midi, dev);

        // These jog pitching settings are read once here and refreshed by preferenceChange when
        // their own keys change.
        maxVelocityStep = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
        pitchTweak = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
            
        
        
        jogAcceleration = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
        setScratchMode(false);
        setPitchScale(1.0);
        // Handlers treat data2 above midiCenter as a press, so 64 to 127 press and 0 to 63
        // release.
        midiCenter = 63;

        jogBaseValue = 125.0;

        bindDeckListeners();
        initConsoleButtonLights();

        initForwardScratchTimers();
        bindJogModeAction();


        // Registering after bindDeckListeners means vinylLed already exists when preferenceChange
        // handles the vinyl-mode key.
        MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
    }


    @Override
    protected void bindDeckListeners()
    {
        controlChange11 = new MidiEvent(0x00, 0xb0, 0x0b);
        controlChange35 = new MidiEvent(0x00, 0xb0, 0x23);
        // The play keys' own controllers light them: the base's play lights follow the decks.
        playLedLeft = controlChange11;
        playLedRight = controlChange35;

        controlChange13 = new MidiEvent(0x00, 0xb0, 0x0d);
        controlChange37 = new MidiEvent(0x00, 0xb0, 0x25);

        secondControlChange13 = new MidiEvent(0x00, 0xb0, 0x0d);
        secondControlChange37 = new MidiEvent(0x00, 0xb0, 0x25);

        // Loop LEDs per deck. playerStateChanged lights them from the loop position, and
        // bindAllActions starts both dark.
        loopLedDeckOne = new MidiEvent(0x00, 0xb0, 0x0c);
        loopLedDeckTwo = new MidiEvent(0x00, 0xb0, 0x24);

         controlChange7 = new MidiEvent(0x00, 0xb0, 0x07);
         controlChange31 = new MidiEvent(0x00, 0xb0, 0x1f);

        controlChange20 = new MidiEvent(0x00, 0xb0, 0x14);
        controlChange24 = new MidiEvent(0x00, 0xb0, 0x18);
        vinylLed = new MidiEvent(0x00, 0xb0, 0x29);

        controlChange8 = new MidiEvent(0x00, 0xb0, 0x08);
        controlChange21 = new MidiEvent(0x00, 0xb0, 0x15);
        controlChange1 = new MidiEvent(0x00, 0xb0, 0x01);
        controlChange2 = new MidiEvent(0x00, 0xb0, 0x02);
        controlChange3 = new MidiEvent(0x00, 0xb0, 0x03);
        controlChange4 = new MidiEvent(0x00, 0xb0, 0x04);
        controlChange5 = new MidiEvent(0x00, 0xb0, 0x05);
        controlChange6 = new MidiEvent(0x00, 0xb0, 0x06);
        controlChange25 = new MidiEvent(0x00, 0xb0, 0x19);
        controlChange26 = new MidiEvent(0x00, 0xb0, 0x1a);
        controlChange27 = new MidiEvent(0x00, 0xb0, 0x1b);
        controlChange28 = new MidiEvent(0x00, 0xb0, 0x1c);
        controlChange29 = new MidiEvent(0x00, 0xb0, 0x1d);
        controlChange30 = new MidiEvent(0x00, 0xb0, 0x1e);


        controlChange100 = new MidiEvent(0x00, 0xb0, 0x64);
        controlChange101 = new MidiEvent(0x00, 0xb0, 0x65);
        controlChange102 = new MidiEvent(0x00, 0xb0, 0x66);        

        controlChange106 = new MidiEvent(0x00, 0xb0, 0x6a);
        controlChange107 = new MidiEvent(0x00, 0xb0, 0x6b);
        controlChange108 = new MidiEvent(0x00, 0xb0, 0x6c);
    

        controlChange14 = new MidiEvent(0x00, 0xb0, 0x0e);
        controlChange38 = new MidiEvent(0x00, 0xb0, 0x26);

        controlChange15 = new MidiEvent(0x00, 0xb0, 0x0f);
        controlChange39 = new MidiEvent(0x00, 0xb0, 0x27);

        controlChange16 = new MidiEvent(0x00, 0xb0, 0x10);
        controlChange40 = new MidiEvent(0x00, 0xb0, 0x28);



        secondControlChange8 = new MidiEvent(0x00, 0xb0, 0x08);
        controlChange17 = new MidiEvent(0x00, 0xb0, 0x11);
        secondControlChange21 = new MidiEvent(0x00, 0xb0, 0x15);

        controlChange32 = new MidiEvent(0x00, 0xb0, 0x20);

        // FocusIndicatorListener keeps one of this pair lit and the other dark as the group tree
        // gains or loses focus.
        treeUnfocusedLed = new MidiEvent(0x00, 0xb0, 0x16);
        treeFocusedLed = new MidiEvent(0x00, 0xb0, 0x12);
        FilearchivePanel.getInstance().getGroupTree().addFocusListener(new FocusIndicatorListener(this));

        refreshVinylLights();

        // Called last, so the base sees playLedLeft and playLedRight already pointing at this
        // console's play key events.
        super.bindDeckListeners();
    }
    

    /**
     * Data2 below 64 is returned as is; otherwise the result is minus (128 - data2). For example,
     * 5 gives +5, 127 gives -1, 120 gives -8 and 64 gives -64.
     */
    int getSignedJogValue(MidiEvent message)
    {
        int value = 0;
        int midi = message.getData2();

        // values of 64 and above encode a backward turn
        if (midi < 64)
        {
            value = midi;
        }
        else
        {
            value = (128 - midi);
            value *= -1;
        }

        return value;
    }

    @Override
    protected void bindJogwheelAction()
    {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogwheelHandler2(this));}

    @Override
    protected void bindFolderTreeFocusAction()
    {
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE, new FatTreeFocusHandler(this));
    }




    @Override
    protected void bindFileTableFocusAction()
    {
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE, new FatTableFocusHandler(this));
    }


    protected void initForwardScratchTimers()
    {
        // Slot 0 uses ForwardScratchTimerListener and slot 1 uses SecondScratchTimerListener. Both
        // fire every timerDelay ms once started.
        forwardScratchTimers = new Timer[2];

        forwardScratchTimers[0] = new Timer(timerDelay, new ForwardScratchTimerListener(this));
        forwardScratchTimers[0].setInitialDelay(0);

        forwardScratchTimers[1] = new Timer(timerDelay, new SecondScratchTimerListener(this));
        forwardScratchTimers[1].setInitialDelay(0);
    }


    /**
     * Creates the backward pair of scratch timers with the same timing as initForwardScratchTimers. This
     * method registers no action.
     */
    protected void bindJogModeAction()
    {
        backwardScratchTimers = new Timer[2];

        backwardScratchTimers[0] = new Timer(timerDelay, new BackwardScratchTimerListener(this));
        backwardScratchTimers[0].setInitialDelay(0);

        backwardScratchTimers[1] = new Timer(timerDelay, new SecondBackwardScratchTimerListener(this));
        backwardScratchTimers[1].setInitialDelay(0);
    }

    @Override
    public void playerStateChanged(PlayerEvent event)
    {
        SoundPlayer player = event.getPlayer();

        // Events that carry no player are ignored.
        if (player == null)
        {
            return;
        }

        int index = player.getIndex();
        
        // Types 0, 11 and 14 redraw the deck's cue LEDs, and type 11 also sets the loop LED. Any
        // other type is ignored.
        switch(event.getType())
        {

            case 0:
                refreshCueLeds(index);
                break;
            case 11:
            {
                // A loop position of 0 or less turns the loop LED off; this includes the -1
                // written by loadLoopRange. Player index 1 maps to deck one's LED and any other
                // index to deck two's.
                if (event.getPlayer().getModel().getLoopPosition() <= 0L)
                {
                    if (event.getPlayer().getIndex() == 1)
                    {
                        setLed(loopLedDeckOne, false);
                    }
                    else
                    {
                        setLed(loopLedDeckTwo, false);
                    }
                }
                else
                {
                    if (event.getPlayer().getIndex() == 1)
                    {
                        setLed(loopLedDeckOne, true);
                    }
                    else
                    {
                        setLed(loopLedDeckTwo, true);
                    }
                }

                refreshCueLeds(index);
            }
                break;
            case 14:
                refreshCueLeds(index);
                break;
        }
        
    }


    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
        // Each key re-reads only the preference it names, so the other jog settings keep their
        // values.
        if (pce.getKey().equals("jpo"))
        {
            pitchTweak = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
        }
        else if (pce.getKey().equals("jpso"))
        {
            maxVelocityStep = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
        }
        else if (pce.getKey().equals("ujpso"))
        {
            jogAcceleration = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
        }
        else if (pce.getKey().equals("sp.change_vinyl_mode"))
        {
            // When the scratch button is set to serve the automatic DJ, the vinyl LED stays dark.
            // Otherwise it mirrors the system vinyl mode.
            if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ())
            {
                setLed(vinylLed, false);
            }
            else
            {
                boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
                setLed(vinylLed, vinylMode);

            }
        }
    }


    @Override
    protected void bindEqKillActions()
    {
        // Each kill handler picks the left or right strip from the device, and the kill or filter
        // button from eqMode.
        HighKillHandler highKillHandler = new HighKillHandler(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_HIGH_KILL, highKillHandler);

        MidKillHandler midKillHandler = new MidKillHandler(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_MID_KILL, midKillHandler);

        LowKillHandler lowKillHandler = new LowKillHandler(this);        
        actionMap.put(ActionType.ACTION_MIXER_EQ_LOW_KILL, lowKillHandler);
    }

    @Override
    protected void bindAllActions()
    {
        // The base bindings run before this console's own bindings below.
        super.bindAllActions();

        registerVolumeIncrementAction();
        registerMasterVolumeAction();

        bindDefaultActions();
        bindGainAction();

        registerMixerSourceAction();
        bindPanAction();
        bindEncueAction();

        registerPitchResetAction();
        registerBreakAndSpinUpAction();

        registerPlayer1FocusAction();
        registerPlayer2FocusAction();
        registerTalkoverManualAction();

        bindJogwheelAction();
        bindSamplePlayerActions();

        bindExtraActions();

        // Initial LEDs match sourceSelection starting at 1 and no loop set on either deck.
        setLed(sourceOneLed, true);
        setLed(sourceTwoLed, false);
        setLed(loopLedDeckOne, false);
        setLed(loopLedDeckTwo, false);
    }



    private void registerVolumeIncrementAction()
    {
        VolumeIncrementHandler volumeIncrementHandler = new VolumeIncrementHandler(this);        
        bindAction(ActionType.ACTION_MIXER_VOLUME_INCREMENTAL, volumeIncrementHandler);
    }

    private void registerMasterVolumeAction()
    {
        MasterVolumeHandler3 masterVolumeHandler = new MasterVolumeHandler3(this);
                
        bindAction(ActionType.ACTION_MIXER_MASTER_VOLUME, masterVolumeHandler);
    }

    @Override
    protected void bindGainAction()
    {
        GainHandler gainHandler = new GainHandler(this);        
        actionMap.put(ActionType.ACTION_MIXER_GAIN, gainHandler);
    }


    protected void registerMixerSourceAction()
    {
        SourceSelectHandler sourceSelectHandler = new SourceSelectHandler(this);        
        actionMap.put(ActionType.ACTION_MIXER_SOURCE, sourceSelectHandler);        
    }

    @Override
    protected void bindPanAction()
    {
        bindAction(ActionType.ACTION_MIXER_PAN, new PanHandler(this));
    }

    @Override
    protected void bindEncueAction()
    {
        bindAction(ActionType.ACTION_SP_ENCUE, new EncueHandler(this));
    }


    protected void registerPitchResetAction()
    {
        PitchResetHandler pitchResetHandler = new PitchResetHandler(this);        
        actionMap.put(ActionType.ACTION_SP_PITCH_RESET, pitchResetHandler);
    }


    protected void registerBreakAndSpinUpAction()
    {
        BreakAndSpinUpHandler breakAndSpinUpHandler = new BreakAndSpinUpHandler(this);        
        actionMap.put(ActionType.ACTION_SP_BREAK_AND_SPIN_UP, breakAndSpinUpHandler);
    }

    private void registerPlayer1FocusAction()
    {        
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new Player1FocusHandler(this));
    }

    private void registerPlayer2FocusAction()
    {        
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new Player2FocusHandler(this));
    }

    
    public void registerTalkoverManualAction()
    {
        TalkoverHandler talkoverHandler = new TalkoverHandler(this);        
        actionMap.put(ActionType.ACTION_MIXER_TALKOVER_MANUAL, talkoverHandler);
    }

    @Override
    protected void bindLoadCuePointActions()
    {
        // The three handlers address cue slots 0, 1 and 2, which light cue LEDs 1, 2 and 3.
        CuepointHandlerOne cuepointHandlerOne;
        CuepointHandlerTwo cuepointHandlerTwo;
        CuepointHandlerThree cuepointHandlerThree;

        cuepointHandlerOne = new CuepointHandlerOne(this);        
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_1, cuepointHandlerOne);
        
        cuepointHandlerTwo = new CuepointHandlerTwo(this);        
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_2, cuepointHandlerTwo);
        
        cuepointHandlerThree = new CuepointHandlerThree(this);        
        actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_3, cuepointHandlerThree);
    }

    
   /**
    * Clears one cue slot of a deck: the player's loop position becomes -1 and the slot's tag
    * becomes -1. Nothing happens when the deck has no track.
    */
   final void loadLoopRange(int deckIndex, int cuepoint)
    {
        SoundPlayer player = getPlayer(deckIndex);
        Track track;
        
        track = player.getTrack();
        
        if (track == null)
        {
            return;
        }
        // The loop is cleared even when the tag update below reports false.
        player.getModel().setLoopPosition(-1L);
        
        // Only a successful tag update publishes a type 11 event. playerStateChanged handles it by
        // darkening the loop LED and redrawing the cue LEDs, and this slot stays dark because
        // refreshCueLeds lights only positive tags.
        if (FileArchiveManager.getInstance().updateLongValue(track, cuepoint, -1L))
        {
            PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(player, 11, track));
        }
    }


   /**
    * Loads a saved cue slot, or saves the current position into it when it is empty, then lights
    * the slot's LED. It returns with no effect if the deck has no track or the track has no tag
    * map.
    */
   final void applyCueSave(int deckIndex, int cuepoint)
    {
        SoundPlayer player = getPlayer(deckIndex);
        Track track;
        
        track = player.getTrack();
        
        if (track == null)
        {
            return;
        }
        
        HashMap map = FileArchiveManager.getInstance().getTags(track);
        
        if (map == null)
        {
            return;
        }
        
        // The int slot is boxed to an Integer key. A missing entry or a value of 0 or less counts
        // as empty, so a slot cleared to -1 by loadLoopRange is saved anew on the next press.
        if ((map.get(cuepoint) != null) && ((Long) map.get(cuepoint) > 0))
        {            
            player.loadSavedCue(cuepoint);
        }
        else
        {
            getPlayer(deckIndex).saveCuePoint(cuepoint);
        }
        
        // Slots are 0-based and LEDs 1-based, so slot 0 lights LED 1.
        sendCueLed(deckIndex, cuepoint+1, true);
        
    }
    
    
    private void sendCueLed(int deckIndex, int number, boolean onOff)
    {
        // Builds a control change on channel 0 whose controller number is 0x66 plus the LED
        // number, with value 0x7f for on and 0x00 for off.
        MidiEvent message = new MidiEvent();
        
        // Deck one's LED 1 is 0x67 and LED 3 is 0x69; on deck two LED 3 becomes 0x6f. Any
        // deckIndex other than 2 uses deck one's numbers.
        int cueLedCmd = 0x66 + number;
        int cueLedOffset = 0x06;
        
        // deck two's cue LEDs sit six controller numbers higher
        if (deckIndex == 2)
        {
            cueLedCmd+= cueLedOffset;
        }
        
        int cueLedState = 0x00;
        
        if (onOff)
        {
            cueLedState = 0x7f;
        }
        
        message.setMessage(0, MidiCommand.CONTROL_CHANGE.command, cueLedCmd, cueLedState);
        sendMessage(message);
    }
    
    /**
     * Redraws a deck's three cue LEDs from the track's tags. All three go dark first, so with no
     * track or no tag map they stay dark. Then each tag key k with a positive value lights LED
     * k+1. The casts below require Integer keys and Long values.
     */
    public void refreshCueLeds(int index)
    {        
        sendCueLed(index, 1, false);
        sendCueLed(index, 2, false);
        sendCueLed(index, 3, false);
        
        Track track = getPlayer(index).getTrack();
        
        if (track == null)
        {
            return;
        }
        
        long timeStamp;
        
        HashMap map = FileArchiveManager.getInstance().getTags(track);
        
        if (map == null)
        {
            return;
        }
        
        Iterator it = map.keySet().iterator();
        Integer cuepoint;
        
        while (it.hasNext())
        {
            cuepoint = (Integer) it.next();
            timeStamp = (Long) map.get(cuepoint);
            
            
            if (timeStamp > 0)
            {
                sendCueLed(index, cuepoint+1, true);
            }            
        }        
    }

}
