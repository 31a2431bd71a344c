/*
 * Drives a two-deck MIDI controller for the sampler: it binds controller actions to handlers,
 * keeps a shift flag per deck, and mirrors player and sampler state onto the device's LEDs. Button
 * and pad LED writes go through sendLed and sendMidi, which either pick a replacement event from
 * ledMappings or rewrite the event's data1 byte for the send and put it back afterward; the VU
 * meters use sendMessage with their own change cache. The constructor's order matters:
 * bindDeckListeners builds the events, fills ledMappings and starts the VU timer before the shift
 * flags and VU caches exist, and readPitchSliderModes runs last because it needs the filled map.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.logging.Level;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

public class MidiSamplerController extends MidiControllerBase
{

	/** values this controller sets up for itself */
	protected MidiEvent browseButtonOff, browseButtonOn, cueButtonOff, cueButtonOn, deck1Pad38Off, deck1Pad38On, deck1Pad39AltOff, deck1Pad39AltOn, deck1Pad39Off, deck1Pad39On, deck1Pad8Off, deck1Pad8On, deck1Pad9Off, deck1Pad9On, deck1Slot1AltOff, deck1Slot1Off, deck1Slot2AltOff, deck1Slot2Off, deck1Slot3AltOff, deck1Slot3Off, deck1Slot4AltOff, deck1Slot4Off, deck2Slot1AltOn, deck2Slot1On, deck2Slot2AltOn, deck2Slot2On, deck2Slot3AltOn, deck2Slot3On, deck2Slot4AltOn, deck2Slot4On, faderA, faderB, loadButtonOff, loadButtonOn, masterButtonOff, masterButtonOn, sampleSlotAOff, sampleSlotAOn, sampleSlotBOff, sampleSlotBOn, sampleSlotCOff, sampleSlotCOn;
    /**
     * Shift flag per deck, keyed by the Integer deck id 1 or 2 and filled with false in the
     * constructor; isShiftActive reads it for refreshDeckLeds and the slot actions.
     */
    HashMap shiftStates = new HashMap(2);
    HashMap altStates = new HashMap(2);
    /** the auto mix and play next lights, which follow the two mixer toggles */
    MidiEvent toggleIndexOne = new MidiEvent(-1, 0x00, 0xB0, 0x4A, 0x5A);
    MidiEvent toggleIndexTwo = new MidiEvent(-1, 0x00, 0xB0, 0x4A, 0x5B);
    /** further lights of the decks' pads; this controller sets none */
    protected MidiEvent auxLed1A, auxLed2A, auxLed3A, auxLed1B, auxLed2B, auxLed3B;
    /** set while the key that moves the selected files holds its lower half */
    boolean flagSet = false;
    /** per deck: the jog is touched (a vinyl scratch is pending) */
    HashMap<Integer, Boolean> vinylFlags = jogVinylPending;
    /** the jog direction of the last jog event, and the direction now (as lastJogDirection and jogDirection) */
    int lastRouteMode;
    /**
     * Static, so all controller instances share it; each route method copies jogDirection into it
     * right after its jog call.
     */
    static int ROUTE_DEFAULT;

    //cue point pad LEDs, deck 1 (Off) and deck 2 (On)
    private MidiEvent ledPad1Off17 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x11);
    private MidiEvent ledPad2Off19 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x13);
    private MidiEvent ledPad3Off21 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x15);
    private MidiEvent ledPad4Off23 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x17);

    /**
     * The deck 2 pad events reuse the deck 1 last bytes and differ only in the first two
     * arguments, 2 and 0x02 instead of 1 and 0x00.
     */
    private MidiEvent ledPad1On17 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x11);
    private MidiEvent ledPad2On19 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x13);
    private MidiEvent ledPad3On21 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x15);
    private MidiEvent ledPad4On23 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x17);

    //LEDs sent in place of the pad LEDs when they are switched off
    private MidiEvent ledPad1Off18 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x12);
    private MidiEvent ledPad2Off20 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x14);
    private MidiEvent ledPad3Off22 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x16);
    private MidiEvent ledPad4Off24 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x18);

    private MidiEvent ledPad1On18 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x12);
    private MidiEvent ledPad2On20 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x14);
    private MidiEvent ledPad3On22 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x16);
    private MidiEvent ledPad4On24 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x18);


    //slot LEDs
    private MidiEvent ledSlot1Off26 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x1A);
    private MidiEvent ledSlot2Off28= new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x1C);
    private MidiEvent ledSlot3Off31 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x1F);
    private MidiEvent ledSlot4Off33= new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x21);


    /**
     * These Alt events carry the same arguments as the plain slot events above but are separate
     * objects, each used as its own ledMappings value.
     */
    private MidiEvent ledSlot1OffAlt26 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x1A);
    private MidiEvent ledSlot2OffAlt28= new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x1C);
    private MidiEvent ledSlot3OffAlt31 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x1F);
    private MidiEvent ledSlot4OffAlt33= new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x21);

    private MidiEvent ledSlot1On26 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x1A);
    private MidiEvent ledSlot2On28= new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x1C);
    private MidiEvent ledSlot3On31 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x1F);
    private MidiEvent ledSlot4On33= new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x21);

    private MidiEvent ledSlot1OnAlt26 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x1A);
    private MidiEvent ledSlot2OnAlt28= new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x1C);
    private MidiEvent ledSlot3OnAlt31 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x1F);
    private MidiEvent ledSlot4OnAlt33= new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x21);

    private MidiEvent ledBrowseOff83 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x53);
    private MidiEvent ledBrowseOn83 = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x53);

    private MidiEvent ledLoadOff62 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x3E);
    private MidiEvent ledCueOff42 = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x2A);
    private MidiEvent ledLoadOn62 = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x3E);
    private MidiEvent ledCueOn42 = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x2A);

    /**
     * The master pair puts 0x50 where the other events have 0x4A; sendMidi maps 0x50 to 0x51
     * rather than 0x4B when it sends such an event as off.
     */
    private MidiEvent ledMasterOff76 = new MidiEvent(1, 0x00, 0xB0, 0x50, 0x4C);
    private MidiEvent ledMasterOn82 = new MidiEvent(2, 0x00, 0xB0, 0x50, 0x52);

    //maps events to the LED events sent for them when switched off
    HashMap ledMappings = new HashMap();

    /**
     * Last mode sent to each of the ten VU LEDs per side (80 or 81, or 0 before the first send),
     * so updateVuLeds sends only LEDs whose mode changes.
     */
    private int[] leftVuLeds;
    private int[] rightVuLeds;

    /**
     * Created at most once by bindDeckListeners; its listener calls back into updateVuLeds.
     */
    private Timer levelTimer;

    public MidiSamplerController(Receiver receiver, int channel)
    {
        // Base construction comes first; the tuning fields below are assigned after it and before
        // any action is bound.
        super(receiver, channel);

        midiMax = 64;
        jogTicksPerRevolution = 1200.0;
        pitchTweak = 0.0;
        jogSensitivity = 14;
        maxVelocityStep = 8;
        jogAcceleration = false;
        setScratchMode(true);

        // bindAllActions runs first, then bindDeckListeners builds the MidiEvent fields and
        // ledMappings and starts the level timer, and initConsoleButtonLights comes after both.
        bindAllActions();
        bindDeckListeners();
        initConsoleButtonLights();

        //init shift states
        shiftStates.put(1, false);
        shiftStates.put(2, false);
        altStates.put(1, false);
        altStates.put(2, false);

        // Ten entries per side, one for each LED index 0 to 9 that updateVuLeds walks; until these
        // arrays exist, updateVuLeds skips the side whose array is still null.
        leftVuLeds = new int[10];
        rightVuLeds = new int[10];

        //reset vu led states
        for(int i = 0; i < 9; i++)
        {
            leftVuLeds[i] = 0;
            rightVuLeds[i] = 0;
        }

        //register preference change listener
        SystemPreferences.getInstance().addPreferencesChangeListener(new VinylModeListener2(this));

        // Must stay last: it sends every value in ledMappings, which bindDeckListeners filled
        // above.
        readPitchSliderModes();
    }

    /**
     * Builds the button, slot and fader events, starts the VU timer, fills ledMappings, hooks the
     * mixer toggle buttons and then defers to the base method; the constructor calls it after
     * bindAllActions.
     */
    @Override
    protected void bindDeckListeners()
    {
        deck1Pad39Off = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x27);
        deck1Pad39On = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x27);
        deck1Pad39AltOff = new MidiEvent(1, 0x00, 0xB0, 0x4C, 0x27);
        deck1Pad39AltOn = new MidiEvent(2, 0x02, 0xB0, 0x4C, 0x27);

        deck1Pad38Off = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x26);
        deck1Pad38On = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x26);

        deck1Pad9Off = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x9);
        deck1Pad9On = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x9);

        deck1Pad8Off = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x8);
        deck1Pad8On = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x8);

        //init playlist/search browser deck listeners
        browseButtonOff = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x2B);
        browseButtonOn = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x2B);

        loadButtonOff = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x24);
        cueButtonOff = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x40);

        loadButtonOn = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x24);
        cueButtonOn = new MidiEvent(2, 0x02, 0xB0, 0x4A, 0x40);

        masterButtonOff = new MidiEvent(1, 0x00, 0xB0, 0x50, 0x4B);
        masterButtonOn = new MidiEvent(2, 0x00, 0xB0, 0x50, 0x51);

        //sample slot button mappings
        sampleSlotAOff = new MidiEvent(1, 0x00, 0xB0, 0x4A, 0x5C);
        sampleSlotAOn = new MidiEvent(2, 0x00, 0xB0, 0x4A, 0x60);

        sampleSlotBOff = new MidiEvent(1,0x00,  0xB0, 0x4A, 0x5D);
        sampleSlotBOn = new MidiEvent(2, 0x00,  0xB0, 0x4A, 0x61);

        sampleSlotCOff = new MidiEvent(1,0x00,  0xB0, 0x4A, 0x5E);
        sampleSlotCOn = new MidiEvent(2, 0x00,  0xB0, 0x4A, 0x62);

        //deck 1 slot mappings
        deck1Slot1Off = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0x19);
        deck1Slot2Off = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0x1B);
        deck1Slot3Off = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0x1D);
        deck1Slot4Off = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0X20);

        deck1Slot1AltOff = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0x19); //shift mode
        deck1Slot2AltOff = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0x1B);
        deck1Slot3AltOff = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0x1D);
        deck1Slot4AltOff = new MidiEvent(1, 0x00,  0xB0, 0x4A, 0X20);

        //deck 2 slot mappings
        deck2Slot1On = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x19);
        deck2Slot2On = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x1B);
        deck2Slot3On = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x1D);
        deck2Slot4On = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0X20);

        deck2Slot1AltOn = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x19); //shift mode
        deck2Slot2AltOn = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x1B);
        deck2Slot3AltOn = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0x1D);
        deck2Slot4AltOn = new MidiEvent(2, 0x02,  0xB0, 0x4A, 0X20);

        //faders and knobs for sliders
        faderA = new MidiEvent(-1, 0x00, 0xB0, 0x50, 0x63);
        faderB = new MidiEvent(-1, 0x00, 0xB0, 0x50, 0X64);

        // The timer's listener reads levels from these two player models, deck 1 feeding the left
        // meter and deck 2 the right.
        AudioPlayer left = (DualSoundPlayer.getInstance().getPlayer1()).getModel();
        AudioPlayer right = (DualSoundPlayer.getInstance().getPlayer2()).getModel();

        // The null check keeps a second call from creating another timer, but start runs on every
        // call; a javax.swing.Timer fires every 100 ms on the Swing event thread.
        if (levelTimer == null )
        {
            levelTimer = new Timer(100, new LevelMeterListener(this, left, right));
        }

        levelTimer.start();

        //set up mappings
        ledMappings.put(loadButtonOff, ledLoadOff62);
        ledMappings.put(cueButtonOff, ledCueOff42);
        ledMappings.put(browseButtonOff, ledBrowseOff83);

        //map pads to additional LEDS
        ledMappings.put(ledPad1Off17, ledPad1Off18);
        ledMappings.put(ledPad2Off19, ledPad2Off20);
        ledMappings.put(ledPad3Off21, ledPad3Off22);
        ledMappings.put(ledPad4Off23, ledPad4Off24);

        ledMappings.put(deck1Slot1Off, ledSlot1Off26);
        ledMappings.put(deck1Slot2Off, ledSlot2Off28);
        ledMappings.put(deck1Slot3Off, ledSlot3Off31);
        ledMappings.put(deck1Slot4Off, ledSlot4Off33);

        ledMappings.put(deck1Slot1AltOff, ledSlot1OffAlt26);
        ledMappings.put(deck1Slot2AltOff, ledSlot2OffAlt28);
        ledMappings.put(deck1Slot3AltOff, ledSlot3OffAlt31);
        ledMappings.put(deck1Slot4AltOff, ledSlot4OffAlt33);

        //on mapping
        ledMappings.put(loadButtonOn, ledLoadOn62);
        ledMappings.put(cueButtonOn, ledCueOn42);
        ledMappings.put(browseButtonOn, ledBrowseOn83);

        //on, normal mode
        ledMappings.put(ledPad1On17, ledPad1On18);
        ledMappings.put(ledPad2On19, ledPad2On20);
        ledMappings.put(ledPad3On21, ledPad3On22);
        ledMappings.put(ledPad4On23, ledPad4On24);

        //right
        ledMappings.put(deck2Slot1On, ledSlot1On26);
        ledMappings.put(deck2Slot2On, ledSlot2On28);
        ledMappings.put(deck2Slot3On, ledSlot3On31);
        ledMappings.put(deck2Slot4On, ledSlot4On33);

        //on, shift mode
        ledMappings.put(deck2Slot1AltOn, ledSlot1OnAlt26);
        ledMappings.put(deck2Slot2AltOn, ledSlot2OnAlt28);
        ledMappings.put(deck2Slot3AltOn, ledSlot3OnAlt31);
        ledMappings.put(deck2Slot4AltOn, ledSlot4OnAlt33);

        //master volumes
        ledMappings.put(masterButtonOff, ledMasterOff76);
        ledMappings.put(masterButtonOn, ledMasterOn82);

        //get the autoMix and PlayNext button from the center panel and register itemlisteners
        AutoMixToggleButton autoMixToggle = MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoMixToggle();
        autoMixToggle.addItemListener(new AutoMixCheckboxSelectListener(this, autoMixToggle));

        //add listener for the play next button
        PlayNextButton playNextButton = MixerPanel2.getInstance().getCenterPanel().getFadingController().getPlayNextButton();
        playNextButton.addItemListener(new PlayNextCheckboxSelectListener(this, playNextButton));

        // The base bindings run last, after every event field and mapping above is set.
        super.bindDeckListeners();
    }

    @Override
    protected void bindAllActions()
    {
        // Base actions are bound first; the calls below then add this controller's own handlers.
        super.bindAllActions();

        bindPitchFaderAction();
        initShiftAction();
        initCuePointActions();
        bindSamplePlayerActions();
        bindJogModeAction();

        bindStartStopRecordingAction();

        bindKnobAction();
        bindRemainingActions();
    }

    //bind sample: slot play / stop mappings
    @Override
    public void bindSamplePlayerActions()
    {
        //slot 1
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON, new SampleSlotOnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SampleSlotOffAction(this));

        //slot 2
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON, new SampleSlotTwoOnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SampleSlotTwoOffAction(this));

        //slot 3
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON, new SampleSlotThreeOnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF, new Slot3OffAction(this));

         //slot 4
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON, new Slot4OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF, new Slot4OffAction(this));

        //slot 9
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON, new Slot9OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF, new Slot9OffAction(this));

        //slot 10
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON, new Slot10OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF, new Slot10OffAction(this));

        //slot 11
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON, new Slot11OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF, new Slot11OffAction(this));

        //slot 12
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON, new Slot12OnAction(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF, new NgSamplerSlot1216Off(this));

        //volume
        bindAction(ActionType.ACTION_SAMPLEPLAYER_VOLUME, new NgMasterVolumeFader(this));
    }

    @Override
    protected void bindPitchFaderAction()
    {
          bindAction(ActionType.ACTION_SP_PITCH_FADER, new NgPitchFader(this));
    }

    protected void initCuePointActions()
    {
        NgHotCue0Trigger a0 = new NgHotCue0Trigger(this);
        // Cue point handlers go straight into actionMap rather than through bindAction, each built
        // with this controller.
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_1, a0);

        NgHotCue1Trigger a1 = new NgHotCue1Trigger(this);
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_2, a1);

        NgHotCue2Trigger b0 = new NgHotCue2Trigger(this);
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_3, b0);

        NgHotCue3Trigger b3 = new NgHotCue3Trigger(this);
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_4, b3);
    }

    final boolean isShiftActive(int deckId)
    {
        // The raw map holds Boolean values, so the cast unboxes; a deck id other than 1 or 2 finds
        // no entry and unboxing null throws NullPointerException.
        return ( Boolean) shiftStates.get(deckId);
    }

    //keep hold of shift state
    protected void initShiftAction()
    {
        // Shift presses go to StoreThresholdStateAction, which receives this controller.
        bindAction(ActionId3.ACTION_SP_SHIFT, new StoreThresholdStateAction(this));
    }

    final void loadLoopRange(int deckID, int memoryCell)
    {
        SoundPlayer ply = this.getDeck(deckID);
        Track track = ply.getTrack();

        // Without a loaded track nothing is cleared and no event is published.
        if ( track == null ) return;

        ply.getModel().setCuePosition( -1L );

        FileArchiveManager manager = FileArchiveManager.getInstance();

        // The cell is overwritten with -1; the state event of type 11 goes out only when
        // updateLongValue reports true, and playerStateChanged answers type 11 by refreshing the
        // cue LEDs.
        if ( manager.updateLongValue(track, memoryCell, -1L) )
        {
            PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(ply, 11, track));
        }
    }

    final void applyCueSave(int deckID, int memoryCell)
    {
        SoundPlayer p = getDeck(deckID);
        Track track = p.getTrack();

        if ( track == null ) return;

        HashMap value = FileArchiveManager.getInstance().getTags(track);

        if ( value == null ) return;

        // A stored value counts only when positive: 0, or the -1 that loadLoopRange writes, makes
        // the press save the current position instead. The value must be a Long or the cast
        // throws.
        if ( value.get(memoryCell) != null && (Long) value.get(memoryCell) > 0 )
        {
            p.loadSavedCue(memoryCell);

            // Jumping to the cue also starts playback if the deck is idle, through doClick(0) on
            // its play button, a press lasting 0 ms.
            if ( !p.isActive() )
            {
                p.getPlayButton().doClick(0);
            }
        }
        else
        {
            //no cue point stored yet - save it
            getDeck(deckID).saveCuePoint(memoryCell);
        }
    }

    public void bindJogModeAction()
    {
        SetTrackVolumeAction xTrackFader = new SetTrackVolumeAction(this);
        // The mixer's master volume action is bound here to SetTrackVolumeAction, through
        // actionMap directly.
        actionMap.put(ActionType.ACTION_MIXER_MASTER_VOLUME, xTrackFader);
    }

    @Override
    protected void bindSearchForwardAction()
    {
            // Search forward is bound to VinylModeOffAction, and search backward to
            // VinylModeOnAction below.
            bindAction(ActionType.ACTION_SP_SEARCH_FORWARD, new VinylModeOffAction(this));
    }

    //intercept action when backward action is received
    @Override
    protected void bindSearchBackwardAction()
    {
        bindAction(ActionType.ACTION_SP_SEARCH_BACKWARD, new VinylModeOnAction(this));
    }

    //handle jogwheel
    @Override
    protected void bindJogwheelAction()
    {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new ButtonRoutingAction(this));
    }

    private int getDataOffset(MidiEvent me )
    {
        // Reads data2 as a relative value centred on 0x40: 0x43 gives 3, 0x3D gives -3 and 0x40
        // gives 0.
        int offset = 0;
        int data = me.getData2();

        //offset relative to the centre value 0x40
        if ( data != 0x40 )
        {
            offset =  data - 0x40;
        }

        return offset;
    }

    @Override
    protected void bindFocusPreviousAction()
    {
        bindAction(ActionType.ACTION_FOCUS_PREVIOUS, new FocusClickAction(this));
    }

    @Override
    protected void bindFocusNextAction()
    {
          bindAction(ActionType.ACTION_FOCUS_NEXT, new FocusClickOffsetAction(this));
    }

    @Override
    protected void bindChangeRowAction()
    {
         bindAction(ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new SelectRowNavigationAction(this));
    }

    private void bindStartStopRecordingAction()
    {
        bindAction(ActionId3.ACTION_MASTER_START_STOP_RECORDING, new ActivateDefaultButtonAction(this));
    }

     @Override
    protected void bindMoveSelectedFilesAction()
     {
         bindAction(ActionType.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST, new SetFlagAction(this));
     }

    protected void bindKnobAction()
    {
        bindAction(ActionId3.ACTION_KNOB, new ActivateFocusedComponentAction(this));
    }

    //update slot LEDs of a deck from the shortcut buttons, depending on shift state
    final void refreshDeckLeds(int deckID)
    {
        // Needs at least 16 slot buttons: deck 1 uses indexes 0 to 3, or 4 to 7 with shift, and
        // deck 2 uses 8 to 11, or 12 to 15 with shift. A selected button lights its LED and any
        // other goes through sendLed's off mapping.
        ShortcutButton[] buttons = MainWindow.getInstance().getMasterPanel().getSamplePlayerWidget().getSlotButtons();

        // Deck ids other than 1 and 2 change nothing.
        if ( deckID == 1 )
        {
             if ( isShiftActive(deckID) )
            {
                sendLed(deck1Slot1AltOff, buttons[4].isSelected());
                sendLed(deck1Slot2AltOff, buttons[5].isSelected());
                sendLed(deck1Slot3AltOff, buttons[6].isSelected());
                sendLed(deck1Slot4AltOff, buttons[7].isSelected());
             }
            else //normal mode
            {
                sendLed(deck1Slot1Off, buttons[0].isSelected());
                sendLed(deck1Slot2Off, buttons[1].isSelected());
                sendLed(deck1Slot3Off, buttons[2].isSelected());
                sendLed(deck1Slot4Off, buttons[3].isSelected());
            }
        }
        else  if ( deckID == 2 )
        {
            if ( isShiftActive(deckID) )
            {
               sendLed(deck2Slot1AltOn, buttons[12].isSelected());
               sendLed(deck2Slot2AltOn, buttons[13].isSelected());
               sendLed(deck2Slot3AltOn, buttons[14].isSelected());
               sendLed(deck2Slot4AltOn, buttons[15].isSelected());
                    
            }
            else //normal mode
            {
                //buttons
                sendLed(deck2Slot1On, buttons[8].isSelected());
                sendLed(deck2Slot2On, buttons[9].isSelected());
                sendLed(deck2Slot3On, buttons[10].isSelected());
                sendLed(deck2Slot4On, buttons[11].isSelected());
            }
        }
    }

    private void updateLevels(int axID, Track3 t)
    {
        // A deck without a track leaves its cue LEDs as they were.
        if ( t == null ) return;

        //check each slot
        for (int i = 0; i < 4; i++ )
        {
            // Cue points 0 to 3 light when their stored position is above 0, so a cue at position
            // 0 shows as empty.
            setSlotLed(i, axID, (t.getCuePoint(i) > 0) );
        }
    }

    //set led based on pad
    private void setSlotLed( int slotNo, int position, boolean isHot )
    {
        // Position 1 uses the deck 1 pad events and 2 the deck 2 ones; any other position or slot
        // number sends nothing.
        switch ( slotNo )
        {

            case ( 0 ):

                if ( position == 1) sendLed( ledPad1Off17, isHot );

                else if ( position == 2) sendLed(ledPad1On17, isHot);

                break;

            case ( 1 ):

                 if ( position == 1) sendLed( ledPad2Off19, isHot );

                else if ( position == 2) sendLed(ledPad2On19, isHot);

                break;

            case ( 2 ):

                if ( position == 1) sendLed( ledPad3Off21, isHot );

                else if ( position == 2) sendLed(ledPad3On21, isHot);

                break;

             case ( 3 ):

                if ( position == 1) sendLed( ledPad4Off23, isHot );

                else if ( position == 2) sendLed(ledPad4On23, isHot);

                 break;

        }
    }

    //light the vu leds up to the given level, sending only changed leds
    final void updateVuLeds(int side, int level)
    {
        // The one MidiEvent is reused for each LED message of this call.
        MidiEvent outEvent = new MidiEvent();
        if ( outEvent == null ) return;

        int start = 80; //80 = on
        int stop = 81; //81 = off

        // Each of the ten LEDs is compared to its cached mode, so a repeated level sends nothing.
        for ( int i = 0; i < 10; i++ )
        {
            // LED i is lit when i+1 is at most the level: level 3 lights indexes 0 to 2 and
            // darkens 3 to 9; level 0 or below darkens all ten, and any level above 10 lights all.
            int mode = ( (( i + 1 ) <= level) && level > 0 ) ? start : stop;

            //left or right
            if ( side == 0 )
            {
                if ( leftVuLeds != null  )
                {
                    if ( mode != leftVuLeds[i] ) //led has changed state
                    {
                        // On the left side the last argument runs from 0x17 to 0x20.
                        outEvent.setMessage( 0, MidiMapStore.CONTROL_CHANGE_STATUS, mode, 0x17 + i );
                        sendMessage( outEvent );
                        leftVuLeds[i] = mode;
                    }
                }
            }
            else if ( side == 1 )
            {
                if ( rightVuLeds != null  )
                {
                    if ( mode != rightVuLeds[i] )
                    {
                        // The right side uses 0x27 to 0x30.
                        outEvent.setMessage(0, MidiMapStore.CONTROL_CHANGE_STATUS, mode, 0x27 + i);
                        sendMessage(outEvent);
                        rightVuLeds[i] = mode;
                    }
                }
            }


        }
    }

    private void readPitchSliderModes()
    {
        ledMappings.entrySet();
        // Every value is sent with invert set, so sendMidi leaves its data1 as stored; the map
        // gives no fixed order.
        for ( Object obj: ledMappings.keySet())
        {
            sendMidi( ( MidiEvent ) ledMappings.get(obj), false, true );
        }
    }

    //switch off all LEDS
    @Override
    public void sendAllLightsOff()
    {
        //pads on deck 1
        sendLed(deck1Pad39Off, false);
        // sendLed with false routes mapped events to their LED event and sends the others with the
        // off data1 byte.
        sendLed(deck1Pad39On, false);
        sendLed(deck1Pad39AltOff, false);
        sendLed(deck1Pad39AltOn, false);

        sendLed(deck1Pad38Off, false);
        sendLed(deck1Pad38On, false);

        sendLed(deck1Pad9Off, false);
        sendLed(deck1Pad9On, false);

        sendLed(deck1Pad8Off, false);
        sendLed(deck1Pad8On, false);
         //send buttons
        sendMidi(browseButtonOff, false, false);
        sendMidi(browseButtonOn, false, false);

        sendMidi(loadButtonOff, false, false);
        sendMidi(cueButtonOff, false, false);

        sendMidi(loadButtonOn, false, false);
        sendMidi(cueButtonOn, false, false);

        //sample player slot buttons
        sendLed(sampleSlotAOff, false);
        sendLed(sampleSlotAOn, false);

        sendLed(sampleSlotBOff, false);
        sendLed(sampleSlotBOn, false);

        sendLed(sampleSlotCOff, false);
        sendLed(sampleSlotCOn, false);

        //further button LEDs of the base controller
        sendLed(auxLed1A, false);
        sendLed(auxLed2A, false);
        sendLed(auxLed3A, false);
        sendLed(auxLed1B, false);
        sendLed(auxLed2B, false);
        sendLed(auxLed3B, false);

        sendMidi(deck1Slot1Off, false, false);
        sendMidi(deck1Slot2Off, false, false);
        sendMidi(deck1Slot3Off, false, false);
        sendMidi(deck1Slot4Off, false, false);

        sendMidi(deck1Slot1AltOff, false, false);
        sendMidi(deck1Slot2AltOff, false, false);
        sendMidi(deck1Slot3AltOff, false, false);
        sendMidi(deck1Slot4AltOff, false, false);

        sendMidi(deck2Slot1On, false, false);
        sendMidi(deck2Slot2On, false, false);
        sendMidi(deck2Slot3On, false, false);
        sendMidi(deck2Slot4On, false, false);

        sendMidi(deck2Slot1AltOn, false, false);
        sendMidi(deck2Slot2AltOn, false, false);
        sendMidi(deck2Slot3AltOn, false, false);
        sendMidi(deck2Slot4AltOn, false, false);

        //hotcue led's
        sendMidi(ledPad1Off17, false, false);
        sendMidi(ledPad2Off19, false, false);
        sendMidi(ledPad3Off21, false, false);
        sendMidi(ledPad4Off23, false, false);

        sendMidi(ledPad1On17, false, false);
        sendMidi(ledPad2On19, false, false);
        sendMidi(ledPad3On21, false, false);
        sendMidi(ledPad4On23, false, false);

        //master volume
        sendMidi(masterButtonOff, false, false);
        sendMidi(masterButtonOn, false, false);

        //all vu leds
        updateVuLeds(0, 0);
        updateVuLeds(1, 0);
    }

    @Override
    protected void sendLed(MidiEvent e, boolean on  )
    {
        // A mapped event switched off sends its mapped LED event with invert set, so that event
        // goes out exactly as stored; switching on, or an unmapped event, sends the given event,
        // rewritten only when off.
        if ( ledMappings.containsKey(e) && !on ) //mapped events switch off their mapped LED instead
        {
           sendMidi( (MidiEvent) ledMappings.get(e), on, true);
        }
        else
        {
            sendMidi(e, on, false);
        }
    }

    protected void sendMidi(MidiEvent e, boolean trigger, boolean invert)
    {
        // Returns without sending when there is no receiver, the MIDI manager is closed or the
        // event is null.
        if ( midiReceiver == null || MidiManager.closed || e == null) return;

        int data = e.getData1();

        // An off send with invert unset rewrites data1 for this send: 0x50 becomes 0x51 and every
        // other value becomes 0x4B, for example 0x4A to 0x4B.
        if ( !trigger && ! invert  ) //send LED off
        {
            if ( e.getData1() == 0x50 )
            {
                e.setData1( 0x51 );
            }
            else
            {
                e.setData1(0x4B);
            }
        }

        // Any exception from send is logged and swallowed, so the data1 restore below still runs
        // and the shared event keeps its stored byte.
        try
        {
            this.midiReceiver.send( e.getMessage(), nextSendTimestamp());
        }
        catch (Exception ex)
        {
            logger.log(Level.WARNING, "", ex);
        }

       //restore value
        e.setData1(data);
    }
 
    @Override
    public void playerStateChanged(PlayerEvent ev )
    {
        SoundPlayer p = ev.getPlayer();

        // Events without a player are ignored; the player's index selects the deck 1 or deck 2 pad
        // events in setSlotLed.
        if ( p == null ) return;

        int id = p.getIndex();

        //event types 0 and 11 refresh the cue point LEDs
        switch ( ev.getType() )
        {
            case ( 0 ):
            // Type 11 is the event that loadLoopRange publishes after clearing a cell.
            case ( 11 ):
                updateLevels(id, ev.getTrack() );
                break;

        }
    }

    /** the value of a relative control around 0x40 */
    final int getCenteredValue(MidiMessage2 message)
    {
        // Same centring as getDataOffset: data2 0x42 yields 2.
        return getDataOffset(message);
    }

    /* the jog moves of the jog action: scratch in vinyl mode, bend a playing deck, search a stopped one */
    final void routeFocus(int deckId, int delta)
    {
        // vinylJog handles the move; routeDeck and routeCue below differ only in calling pitchJog
        // and searchJog.
        vinylJog(deckId, delta);
        ROUTE_DEFAULT = jogDirection;
    }

    final void routeDeck(int deckId, int delta)
    {
        pitchJog(deckId, delta);
        ROUTE_DEFAULT = jogDirection;
    }

    final void routeCue(int deckId, int delta)
    {
        searchJog(deckId, delta);
        ROUTE_DEFAULT = jogDirection;
    }
}
