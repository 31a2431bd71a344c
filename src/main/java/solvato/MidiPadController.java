/*
 * Binds a two-deck MIDI pad controller's actions and drives its lights. The constructor tunes the
 * base jog settings, binds actions, builds the light messages and the padMapping pair table, and
 * lights the mode buttons from the center panel toggles. Lights go through setLedState and the
 * three-argument sendLed, which swap the on code for an off code or, for an off light listed in
 * padMapping, send its partner instead; updateSlotLeds alone uses sendMessage with its own cache.
 * Player events of types 0 and 11 repaint the cue pad lights from cue positions that applyCueSave
 * and loadLoopRange save, recall or clear.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import javax.sound.midi.Receiver;

public class MidiPadController extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiMessage2 automixLed, deck1CueLed, deck1Fx1Led, deck1Fx2Led, deck1Fx3Led, deck1KeyLockLed, deck1LoopInLed, deck1LoopLed, deck1LoopOutLed, deck1ModeLed, deck1PlayBlinkLed, deck1PlayLed, deck1SyncLed, deck2CueLed, deck2Fx1Led, deck2Fx2Led, deck2Fx3Led, deck2KeyLockLed, deck2LoopInLed, deck2LoopLed, deck2LoopOutLed, deck2ModeLed, deck2PlayBlinkLed, deck2PlayLed, deck2SyncLed, sampleSlot10Led, sampleSlot11Led, sampleSlot12Led, sampleSlot13Led, sampleSlot14Led, sampleSlot15Led, sampleSlot16Led, sampleSlot1Led, sampleSlot2Led, sampleSlot3Led, sampleSlot4Led, sampleSlot5Led, sampleSlot6Led, sampleSlot7Led, sampleSlot8Led, sampleSlot9Led;
    
    /**
     * Per deck, keyed by the deck numbers 1 and 2, whether the deck is in second mode;
     * refreshSampleSlotLeds and the slot actions read it through isSecondMode to pick slots 5-8 or
     * 13-16 over 1-4 or 9-12.
     */
    HashMap deckSecondModes = new HashMap(2);
    HashMap deckStates = new HashMap(2);
    /**
     * Cue pad lights for cue indexes 0 to 3: setPadLed uses the Plain set for deck 1 and the Shift
     * set for deck 2. Each is a padMapping key, so setting it off sends the next-numbered message
     * below instead; pad 17 off goes out as 176, 74, 18.
     */
    private MidiMessage2 deck1Pad17Plain = new MidiMessage2(1, 0, 176, 74, 17);
    private MidiMessage2 deck1Pad19Plain = new MidiMessage2(1, 0, 176, 74, 19);
    private MidiMessage2 deck1Pad21Plain = new MidiMessage2(1, 0, 176, 74, 21);
    private MidiMessage2 deck1Pad23Plain = new MidiMessage2(1, 0, 176, 74, 23);
    private MidiMessage2 deck1Pad17Shift = new MidiMessage2(2, 2, 176, 74, 17);
    private MidiMessage2 deck1Pad19Shift = new MidiMessage2(2, 2, 176, 74, 19);
    private MidiMessage2 deck1Pad21Shift = new MidiMessage2(2, 2, 176, 74, 21);
    private MidiMessage2 deck1Pad23Shift = new MidiMessage2(2, 2, 176, 74, 23);
    /**
     * Partners of the cue pad lights above; they are only ever sent unchanged, when their partner
     * is set off through setLedState or by turnOffPadLeds.
     */
    private MidiMessage2 deck1Pad18Plain = new MidiMessage2(1, 0, 176, 74, 18);
    private MidiMessage2 deck1Pad20Plain = new MidiMessage2(1, 0, 176, 74, 20);
    private MidiMessage2 deck1Pad22Plain = new MidiMessage2(1, 0, 176, 74, 22);
    private MidiMessage2 deck1Pad24Plain = new MidiMessage2(1, 0, 176, 74, 24);
    private MidiMessage2 deck1Pad18Shift = new MidiMessage2(2, 2, 176, 74, 18);
    private MidiMessage2 deck1Pad20Shift = new MidiMessage2(2, 2, 176, 74, 20);
    private MidiMessage2 deck1Pad22Shift = new MidiMessage2(2, 2, 176, 74, 22);
    private MidiMessage2 deck1Pad24Shift = new MidiMessage2(2, 2, 176, 74, 24);
    /**
     * padMapping partners for sample slot lights 1 to 8. The Alt messages are built from the same
     * arguments as the Plain ones, so slots 1 and 5, 2 and 6 and so on get identical off messages.
     */
    private MidiMessage2 deck2Pad26Plain = new MidiMessage2(1, 0, 176, 74, 26);
    private MidiMessage2 deck2Pad28Plain = new MidiMessage2(1, 0, 176, 74, 28);
    private MidiMessage2 deck2Pad31Plain = new MidiMessage2(1, 0, 176, 74, 31);
    private MidiMessage2 deck2Pad33Plain = new MidiMessage2(1, 0, 176, 74, 33);
    private MidiMessage2 deck2Pad26Alt = new MidiMessage2(1, 0, 176, 74, 26);
    private MidiMessage2 deck2Pad28Alt = new MidiMessage2(1, 0, 176, 74, 28);
    private MidiMessage2 deck2Pad31Alt = new MidiMessage2(1, 0, 176, 74, 31);
    private MidiMessage2 deck2Pad33Alt = new MidiMessage2(1, 0, 176, 74, 33);
    /**
     * Partners for sample slot lights 9 to 16, sent unchanged when those lights are set off
     * through setLedState.
     */
    private MidiMessage2 deck1Pad66Shift = new MidiMessage2(2, 2, 176, 74, 66);
    private MidiMessage2 deck1Pad68Shift = new MidiMessage2(2, 2, 176, 74, 68);
    private MidiMessage2 deck1Pad70Shift = new MidiMessage2(2, 2, 176, 74, 70);
    private MidiMessage2 deck1Pad72Shift = new MidiMessage2(2, 2, 176, 74, 72);
    private MidiMessage2 deck2Pad66Shift = new MidiMessage2(2, 2, 176, 74, 66);
    private MidiMessage2 deck2Pad68Shift = new MidiMessage2(2, 2, 176, 74, 68);
    private MidiMessage2 deck2Pad70Shift = new MidiMessage2(2, 2, 176, 74, 70);
    private MidiMessage2 deck2Pad72Shift = new MidiMessage2(2, 2, 176, 74, 72);
    /**
     * Partners for the loop lights (83) and the loop in and loop out lights (62 and 42); deck 1's
     * lights pair with the Plain messages and deck 2's with the Shift ones.
     */
    private MidiMessage2 masterPad83Plain = new MidiMessage2(1, 0, 176, 74, 83);
    private MidiMessage2 masterPad83Shift = new MidiMessage2(2, 2, 176, 74, 83);
    private MidiMessage2 deck1Pad62Plain = new MidiMessage2(1, 0, 176, 74, 62);
    private MidiMessage2 deck1Pad42Plain = new MidiMessage2(1, 0, 176, 74, 42);
    private MidiMessage2 deck1Pad62Shift = new MidiMessage2(2, 2, 176, 74, 62);
    private MidiMessage2 deck1Pad42Shift = new MidiMessage2(2, 2, 176, 74, 42);
    /**
     * Partners for the two mode lights. They use code 80 like the mode lights, so off for
     * deck1ModeLed sends 176, 80, 70 rather than switching 69 to code 81.
     */
    private MidiMessage2 volumeFaderPlain = new MidiMessage2(1, 0, 176, 80, 70);
    private MidiMessage2 volumeFaderShift = new MidiMessage2(2, 2, 176, 80, 82);
    /**
     * Maps a light message to the message sent in its place when that light is set off through
     * setLedState; filled in bindDeckListeners and walked by turnOffPadLeds.
     */
    HashMap padMapping = new HashMap();
    /**
     * Last code sent, 80 or 81, per position for updateSlotLeds: lastLedStates0 for i1 0 and
     * lastLedStates2 for i1 2. A position is only resent when its new code differs.
     */
    private int[] lastLedStates0;
    private int[] lastLedStates2;
    /**
     * Repeating 100 ms Swing timer feeding MeterLevelUpdater; bindDeckListeners creates it only
     * while it is still null.
     */
    private javax.swing.Timer refreshTimer;
    /** lights of the decks' first three pads; this controller sets none, so they stay dark */
    protected MidiMessage2 deck1Pad1Led, deck1Pad2Led, deck1Pad3Led, deck2Pad1Led, deck2Pad2Led, deck2Pad3Led;
    /** the lights the auto mix and play next toggles set (automixLed and playNextLed) */
    MidiEvent firstToggleKey, secondToggleKey;
    /** set while the key that moves the selected files holds its lower half */
    boolean shiftHeld = false;
    /** per deck: the jog is touched (a vinyl scratch is pending) */
    HashMap<Integer, Boolean> vinylPending = jogVinylPending;
    /** the jog direction of the last jog event, and the direction now (as lastJogDirection and jogDirection) */
    int lastActionMode;
    /**
     * Static, so shared by every instance: the jog wrappers at the end of the class copy
     * jogDirection here after each jog call.
     */
    static int DEFAULT_ACTION_MODE;

    public MidiPadController(Receiver rcv, int midiDeviceNo) {
        super(rcv, midiDeviceNo);

        // 0x40 is 64. These base fields are set before any of the binding below runs.
        midiMax = 0x40;
        jogTicksPerRevolution = 1200D;
        pitchTweak = 0.0D;
        jogSensitivity = 14;
        maxVelocityStep = 8;
        jogAcceleration = false;
        setScratchMode(true);
        // bindDeckListeners creates the LED messages and padMapping. turnOffPadLeds and the
        // mode LED calls below depend on both, so they must run after it.
        bindAllActions();
        bindDeckListeners();
        initConsoleButtonLights();
        // Must be filled before any slot action or LED update calls isSecondMode. A
        // missing deck key fails when the null is unboxed.
        deckSecondModes.put(1, Boolean.valueOf(false));
        deckSecondModes.put(2, Boolean.valueOf(false));
        deckStates.put(1, Boolean.valueOf(false));
        deckStates.put(2, Boolean.valueOf(false));
        // Ten entries, one per position k1 0 to 9. Every entry starts at 0, which matches neither
        // 80 nor 81, so the first updateSlotLeds call for each side sends all ten.
        lastLedStates0 = new int[10];
        lastLedStates2 = new int[10];
        for(int i1 = 0; i1 < 9; i1++)
        {
            lastLedStates0[i1] = 0;
            lastLedStates2[i1] = 0;
        }

        // The listener keeps a reference to this controller once it is registered on the
        // SystemPreferences singleton.
        SystemPreferences.getInstance().addPreferencesChangeListener(new VinylModeListener(this));
        // Each padMapping partner goes out with its code untouched.
        turnOffPadLeds();
        // setLedState lights deck1ModeLed (80, 69) when the left state is selected; when it is
        // not, that light is a padMapping key and volumeFaderPlain (80, 70) is sent instead. The
        // right state drives deck2ModeLed the same way with numbers 81 and 82.
        boolean multiReleaseVeto = MixerPanel2.getInstance().getCenterPanel().getLeftState().isSelected();
        setLedState(deck1ModeLed, multiReleaseVeto);
        boolean dreamMode = MixerPanel2.getInstance().getCenterPanel().getRightState().isSelected();
        setLedState(deck2ModeLed, dreamMode);
    }

    @Override
    protected void bindDeckListeners()
    {
        // 176 is the MIDI control change status. The fourth argument is the code sendLed reads as
        // data1 (74 on, 76 for the blink lights, 80 for the mode lights) and the last is the light
        // number. Off turns 74 and 76 into 75, so deck1PlayBlinkLed off sends 176, 75, 39, the
        // same bytes as deck1PlayLed off.
        deck1PlayLed = new MidiMessage2(1, 0, 176, 74, 39);
        deck2PlayLed = new MidiMessage2(2, 2, 176, 74, 39);
        deck1PlayBlinkLed = new MidiMessage2(1, 0, 176, 76, 39);
        deck2PlayBlinkLed = new MidiMessage2(2, 2, 176, 76, 39);
        deck1CueLed = new MidiMessage2(1, 0, 176, 74, 38);
        deck2CueLed = new MidiMessage2(2, 2, 176, 74, 38);
        deck1SyncLed = new MidiMessage2(1, 0, 176, 74,9);
        deck2SyncLed = new MidiMessage2(2, 2, 176, 74, 9);
        deck1KeyLockLed = new MidiMessage2(1, 0, 176, 74, 8);
        deck2KeyLockLed = new MidiMessage2(2, 2, 176, 74, 8);
        deck1LoopLed = new MidiMessage2(1, 0, 176, 74, 43);
        deck2LoopLed = new MidiMessage2(2, 2, 176, 74, 43);
        deck1LoopInLed = new MidiMessage2(1, 0, 176, 74, 36);
        deck1LoopOutLed = new MidiMessage2(1, 0, 176, 74, 64);
        deck2LoopInLed = new MidiMessage2(2, 2, 176, 74, 36);
        deck2LoopOutLed = new MidiMessage2(2, 2, 176, 74, 64);
        deck1ModeLed = new MidiMessage2(1, 0, 176, 80, 69);
        deck2ModeLed = new MidiMessage2(2, 2, 176, 80, 81);
        deck1Fx1Led = new MidiMessage2(1, 0, 176, 74, 92);
        deck2Fx1Led = new MidiMessage2(2, 2, 176, 74, 96);
        deck1Fx2Led = new MidiMessage2(1, 0, 176, 74, 93);
        deck2Fx2Led = new MidiMessage2(2, 2, 176, 74, 97);
        deck1Fx3Led = new MidiMessage2(1, 0, 176, 74,94);
        deck2Fx3Led = new MidiMessage2(2, 2, 176, 74, 98);
        // Slot lights 5 to 8 and 13 to 16 reuse the numbers of slots 1 to 4 and 9 to 12;
        // refreshSampleSlotLeds writes only one group per deck, chosen by isSecondMode.
        sampleSlot1Led = new MidiMessage2(1, 0, 176, 74, 25);
        sampleSlot2Led = new MidiMessage2(1, 0, 176, 74, 27);
        sampleSlot3Led = new MidiMessage2(1, 0, 176, 74, 29);
        sampleSlot4Led = new MidiMessage2(1, 0, 176, 74, 32);
        sampleSlot5Led = new MidiMessage2(1, 0, 176, 74, 25);
        sampleSlot6Led = new MidiMessage2(1, 0, 176, 74, 27);
        sampleSlot7Led = new MidiMessage2(1, 0, 176, 74, 29);
        sampleSlot8Led = new MidiMessage2(1, 0, 176, 74, 32);
        sampleSlot9Led = new MidiMessage2(2, 2, 176, 74, 65);
        sampleSlot10Led = new MidiMessage2(2, 2, 176, 74,67);
        sampleSlot11Led = new MidiMessage2(2, 2, 176, 74, 69);
        sampleSlot12Led = new MidiMessage2(2, 2, 176, 74, 71);
        sampleSlot13Led = new MidiMessage2(2, 2, 176, 74, 65);
        sampleSlot14Led = new MidiMessage2(2, 2, 176, 74,67);
        sampleSlot15Led = new MidiMessage2(2, 2, 176, 74,69);
        sampleSlot16Led = new MidiMessage2(2, 2, 176, 74,71);
        automixLed = new MidiMessage2(-1, 0, 176, 74,90);
        playNextLed = new MidiMessage2(-1, 0, 176, 74, 91);
        firstToggleKey = automixLed;
        secondToggleKey = playNextLed;
        AudioPlayer player = DualSoundPlayer.getInstance().getPlayer1().getModel();
        AudioPlayer player1 = DualSoundPlayer.getInstance().getPlayer2().getModel();
        if(refreshTimer == null)
            refreshTimer = new javax.swing.Timer(100, new MeterLevelUpdater(this, player, player1));
        refreshTimer.start();
        // Each put pairs a light with the message setLedState sends unchanged in its place when
        // the light is set off; putting a key again replaces its partner.
        padMapping.put(deck1LoopInLed, deck1Pad62Plain);
        padMapping.put(deck1LoopOutLed, deck1Pad42Plain);
        padMapping.put(deck1LoopLed, masterPad83Plain);
        padMapping.put(deck1Pad17Plain, deck1Pad18Plain);
        padMapping.put(deck1Pad19Plain, deck1Pad20Plain);
        padMapping.put(deck1Pad21Plain, deck1Pad22Plain);
        padMapping.put(deck1Pad23Plain, deck1Pad24Plain);
        padMapping.put(sampleSlot1Led, deck2Pad26Plain);
        padMapping.put(sampleSlot2Led, deck2Pad28Plain);
        padMapping.put(sampleSlot3Led, deck2Pad31Plain);
        padMapping.put(sampleSlot4Led, deck2Pad33Plain);
        padMapping.put(sampleSlot5Led, deck2Pad26Alt);
        padMapping.put(sampleSlot6Led, deck2Pad28Alt);
        padMapping.put(sampleSlot7Led, deck2Pad31Alt);
        padMapping.put(sampleSlot8Led, deck2Pad33Alt);
        padMapping.put(deck2LoopInLed, deck1Pad62Shift);
        padMapping.put(deck2LoopOutLed, deck1Pad42Shift);
        padMapping.put(deck2LoopLed, masterPad83Shift);
        padMapping.put(deck1Pad17Shift, deck1Pad18Shift);
        padMapping.put(deck1Pad19Shift, deck1Pad20Shift);
        padMapping.put(deck1Pad21Shift, deck1Pad22Shift);
        padMapping.put(deck1Pad23Shift, deck1Pad24Shift);
        padMapping.put(sampleSlot9Led, deck1Pad66Shift);
        padMapping.put(sampleSlot10Led, deck1Pad68Shift);
        padMapping.put(sampleSlot11Led, deck1Pad70Shift);
        padMapping.put(sampleSlot12Led, deck1Pad72Shift);
        padMapping.put(sampleSlot13Led, deck2Pad66Shift);
        padMapping.put(sampleSlot14Led, deck2Pad68Shift);
        padMapping.put(sampleSlot15Led, deck2Pad70Shift);
        padMapping.put(sampleSlot16Led, deck2Pad72Shift);
        padMapping.put(deck1ModeLed, volumeFaderPlain);
        padMapping.put(deck2ModeLed, volumeFaderShift);
        // Both fading toggles report item changes to listeners that hold this controller and the
        // button.
        AutoMixToggleButton automixtoggle = MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoMixToggleButton();
        automixtoggle.addItemListener(new CheckBoxSelectionListener(this, automixtoggle));
        PlayNextButton playnexttoggle = MixerPanel2.getInstance().getCenterPanel().getFadingController().getPlayNextButton();
        playnexttoggle.addItemListener(new SecondCheckBoxListener(this, playnexttoggle));
        // The decks' play, cue, sync and effect lights are the base's lights, so the base's
        // listeners drive them.
        playLedLeft = deck1PlayLed;
        playLedRight = deck2PlayLed;
        cueLedLeft = deck1CueLed;
        cueLedRight = deck2CueLed;
        syncLedLeft = deck1SyncLed;
        syncLedRight = deck2SyncLed;
        flangerLedLeft = deck1Fx1Led;
        flangerLedRight = deck2Fx1Led;
        cutoffLedLeft = deck1Fx2Led;
        cutoffLedRight = deck2Fx2Led;
        resonanceLedLeft = deck1Fx3Led;
        resonanceLedRight = deck2Fx3Led;
        // Runs only after every light message above exists, since sendLed drops null messages
        // without sending; the base then binds its own deck listeners on the fields just assigned.
        sendAllLightsOff();
        super.bindDeckListeners();
    }

    @Override
    protected void bindAllActions()
    {
        // The base's bindings go first, and the calls after it add this controller's own actions.
        super.bindAllActions();
        bindPitchFaderAction();
        registerShiftAction();
        registerCuePointActions();
        bindSamplePlayerActions();
        bindJogModeAction();
        bindStartStopRecordingAction();
        bindKnobAction();
        bindDefaultActions();
        bindCommonActions();
    }

    @Override
    public void bindSamplePlayerActions()
    {
        // Only slots 1-4 and 9-12 are bound. The slot actions choose the real slot from
        // isSecondMode; SlotFourOnAction fires slot 8 in second mode and slot 4 otherwise.
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT1_ON, new SamplerSlot51On(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SampleSlot1Or5OffAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT2_ON, new SampleSlot2Or6OnAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SampleSlot2Or6OffAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT3_ON, new SampleSlot3Or7OnAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SlotThreeOffAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT4_ON, new SlotFourOnAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SlotFourOffAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT9_ON, new SlotNineOnAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SlotNineOffAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT10_ON, new SlotTenOnAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SlotTenOffAction(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplerSlot1511On(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SamplerSlot1511Off(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplerSlot1216On(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SamplerSlot1216Off(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_VOLUME, new MasterVolumeFader(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT1_VOLUME, new DeckVolumeFader(this));
    }

    @Override
    protected void bindPitchFaderAction()
    {
        bindAction(ActionName.ACTION_SP_PITCH_FADER, new PitchFader(this));
    }

    protected void registerCuePointActions()
    {
        Object obj = null;
        // Stored straight into actionMap under the four cue point shortcuts, one trigger per cue,
        // rather than through bindAction.
        HotCue0Trigger hotcue0trigger = new HotCue0Trigger(this);
        actionMap.put(ShortcutAction.ACTION_SP_CUEPOINT_1, hotcue0trigger);
        HotCue1Trigger hotcue1trigger = new HotCue1Trigger(this);
        actionMap.put(ShortcutAction.ACTION_SP_CUEPOINT_2, hotcue1trigger);
        HotCue2Trigger hotcue2trigger = new HotCue2Trigger(this);
        actionMap.put(ShortcutAction.ACTION_SP_CUEPOINT_3, hotcue2trigger);
        HotCue3Trigger hotcue3trigger = new HotCue3Trigger(this);
        actionMap.put(ShortcutAction.ACTION_SP_CUEPOINT_4, hotcue3trigger);
    }

    final boolean isSecondMode(int i1)
    {
        return ((Boolean)deckSecondModes.get(i1)).booleanValue();
    }

    protected void registerShiftAction()
    {
        bindAction(ShortcutAction.ACTION_SP_SHIFT, new DeckPlayStateTrigger(this));
    }

    /**
     * Clears saved cue j1 on deck i1: the model's cue position becomes -1 and tag j1 of the track
     * is written as -1, which applyCueSave treats as empty. Only when the archive reports a change
     * is a type 11 event published, and playerStateChanged answers type 11 by repainting the cue
     * pad lights. A deck with no track is left alone.
     */
    final void loadLoopRange(int i1, int j1)
    {
        SoundPlayer channel = getChannel(i1);
        Track track = channel.getTrack();
        if(track == null)
        {
            return;
        } else
        {
            channel.getModel().setCuePosition(-1L);
            FileArchiveManager filearchivemanager = FileArchiveManager.getInstance();
            boolean flag = filearchivemanager.updateLongValue(track, j1, -1L);
            if(flag)
                PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(channel, 11, track));
            return;
        }
    }

    /**
     * One pad per cue index. If tag j1 of deck i1's track holds a position above 0, the deck jumps
     * to it and its play button is clicked when the channel is not active; otherwise the current
     * position is saved as cue j1. The first press on an empty cue saves it and later presses
     * recall it, until loadLoopRange writes -1 again. No track or no tag map means nothing
     * happens.
     */
    final void applyCueSave(int i1, int j1)
    {
        SoundPlayer channel = getChannel(i1);
        Track track = channel.getTrack();
        if(track == null)
            return;
        FileArchiveManager filearchivemanager = FileArchiveManager.getInstance();
        HashMap hashmap = filearchivemanager.getTags(track);
        if(hashmap == null)
            return;
        // A missing tag and a value of 0 or less both count as an empty cue.
        if(hashmap.get(Integer.valueOf(j1)) != null && ((Long)hashmap.get(Integer.valueOf(j1))).longValue() > 0L)
        {
            channel.loadSavedCue(j1);
            if(!channel.isActive())
                channel.getPlayButton().doClick(0);
        } else
        {
            getChannel(i1).saveCuePoint(j1);
        }
    }

    public void bindJogModeAction()
    {
        // Stored straight into actionMap under the master volume name, like the cue triggers,
        // instead of going through bindAction.
        CrossfaderTrigger crossfadertrigger = new CrossfaderTrigger(this);
        actionMap.put(ActionName.ACTION_MIXER_MASTER_VOLUME, crossfadertrigger);
    }

    @Override
    protected void bindSearchForwardAction()
    {
        bindAction(ActionName.ACTION_SP_SEARCH_FORWARD, new VinylModeOffTrigger(this));
    }

    @Override
    protected void bindSearchBackwardAction()
    {
        bindAction(ActionName.ACTION_SP_SEARCH_BACKWARD, new VinylModeOnTrigger(this));
    }

    @Override
    protected void bindJogwheelAction()
    {
        bindAction(ActionName.ACTION_SP_JOGWHEEL, new DeckSelectTrigger(this));
    }

    // Signed offset of the controller value from its centre position 64.
    int toRelativeValue(MidiEvent midimessage2)
    {
        // Example: data2 70 gives 6, 58 gives -6, and 64 keeps the 0 set here.
        int relative = 0;
        int i1 = midimessage2.getData2();
        if(i1 != 64)
            relative = i1 - 64;
        return relative;
    }

    @Override
    protected void bindFocusPreviousAction()
    {
        bindAction(ActionName.ACTION_FOCUS_PREVIOUS, new BrowseKnobTrigger(this));
    }

    @Override
    protected void bindFocusNextAction()
    {
        bindAction(ActionName.ACTION_FOCUS_NEXT, new BrowseKnobWithChannelTrigger(this));
    }

    @Override
    protected void bindChangeRowAction()
    {
        bindAction(ActionName.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new RowNavigationTrigger(this));
    }

    private void bindStartStopRecordingAction()
    {
        bindAction(ShortcutAction.ACTION_MASTER_START_STOP_RECORDING, new LoadSelectedFileTrigger(this));
    }

    @Override
    protected void bindMoveSelectedFilesAction()
    {
        bindAction(ActionName.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST, new ShiftStateTrigger(this));
    }

    protected void bindKnobAction()
    {
        bindAction(ShortcutAction.ACTION_KNOB, new SelectedItemActivateTrigger(this));
    }

    // Mirrors the sample slot selection onto the deck's slot LEDs, slots 5-8 / 13-16 in second mode.
    final void refreshSampleSlotLeds(int i1)
    {
        // Needs at least 16 slot buttons: deck 1 reads indexes 0-3 or 4-7 and deck 2 reads 8-11 or
        // 12-15. Off goes through setLedState, so an unselected slot 9 sends its partner
        // deck1Pad66Shift (74, 66) unchanged. Decks other than 1 and 2 change nothing.
        ShortcutButton auicontrolbase[] = PanelRegistry.getInstance().getMasterPanel().getSamplePlayerWidget().getSlotButtons();
        if(i1 == 1)
        {
            if(isSecondMode(i1))
            {
                setLedState(sampleSlot5Led, auicontrolbase[4].isSelected());
                setLedState(sampleSlot6Led, auicontrolbase[5].isSelected());
                setLedState(sampleSlot7Led, auicontrolbase[6].isSelected());
                setLedState(sampleSlot8Led, auicontrolbase[7].isSelected());
            } else
            {
                setLedState(sampleSlot1Led, auicontrolbase[0].isSelected());
                setLedState(sampleSlot2Led, auicontrolbase[1].isSelected());
                setLedState(sampleSlot3Led, auicontrolbase[2].isSelected());
                setLedState(sampleSlot4Led, auicontrolbase[3].isSelected());
            }
        } else
        if(i1 == 2)
        {
            if(isSecondMode(i1))
            {
                setLedState(sampleSlot13Led, auicontrolbase[12].isSelected());
                setLedState(sampleSlot14Led, auicontrolbase[13].isSelected());
                setLedState(sampleSlot15Led, auicontrolbase[14].isSelected());
                setLedState(sampleSlot16Led, auicontrolbase[15].isSelected());
            } else
            {
                setLedState(sampleSlot9Led, auicontrolbase[8].isSelected());
                setLedState(sampleSlot10Led, auicontrolbase[9].isSelected());
                setLedState(sampleSlot11Led, auicontrolbase[10].isSelected());
                setLedState(sampleSlot12Led, auicontrolbase[11].isSelected());
            }
        }
    }

    /**
     * Lights cue pads 0 to 3 of deck i1 where the item's cue position is above 0 and sets the rest
     * off; a null item leaves the lights as they are. setPadLed takes the cue index first and the
     * deck second, the reverse of this method.
     */
    private void setPadLedsFromState(int i1, PlaylistItem playlistitem)
    {
        if(playlistitem == null)
            return;
        for(int j1 = 0; j1 < 4; j1++)
            setPadLed(j1, i1, playlistitem.getCuePosition(j1) > 0L);

    }

    /**
     * Maps cue index i1 to pad light 17, 19, 21 or 23, with the Plain message for deck 1 and the
     * Shift message for deck 2; any other deck or an index outside 0-3 sends nothing. Example:
     * index 2 off on deck 2 goes through setLedState and sends deck1Pad22Shift, the partner of
     * deck1Pad21Shift.
     */
    private void setPadLed(int i1, int j1, boolean flag)
    {
        switch(i1)
        {
        case 0:
            if(j1 == 1)
                setLedState(deck1Pad17Plain, flag);
            else
            if(j1 == 2)
                setLedState(deck1Pad17Shift, flag);
            break;

        case 1:
            if(j1 == 1)
                setLedState(deck1Pad19Plain, flag);
            else
            if(j1 == 2)
                setLedState(deck1Pad19Shift, flag);
            break;

        case 2:
            if(j1 == 1)
                setLedState(deck1Pad21Plain, flag);
            else
            if(j1 == 2)
                setLedState(deck1Pad21Shift, flag);
            break;

        case 3:
            if(j1 == 1)
                setLedState(deck1Pad23Plain, flag);
            else
            if(j1 == 2)
                setLedState(deck1Pad23Shift, flag);
            break;

        default:
            return;
        }
    }

    /**
     * Sets ten positions on side i1 (0 or 2) from count j1: positions below j1 get code 80 and the
     * rest 81. So j1 = 3 gives three 80s then seven 81s, and j1 of 0 or less makes all ten 81.
     * Only positions whose code differs from the cache are sent, and any other i1 sends nothing.
     */
    final void updateSlotLeds(int i1, int j1)
    {
        MidiMessage2 midimessage2 = new MidiMessage2();
        if(midimessage2 == null)
            return;
        for(int k1 = 0; k1 < 10; k1++)
        {
            int l1 = k1 + 1 > j1 || j1 <= 0 ? 81 : 80;
            if(i1 == 0)
            {
                if(lastLedStates0 != null && l1 != lastLedStates0[k1])
                {
                    // Side 0 sends the code with position numbers 10 to 19 and side 2 with 42 to
                    // 51 (0x2a + k1); the one message object is refilled for each send.
                    midimessage2.setMessage(0, MidiConstants.CONTROL_CHANGE_STATUS, l1, 10 + k1);
                    sendMessage(midimessage2);
                    lastLedStates0[k1] = l1;
                }
                continue;
            }
            if(i1 == 2 && lastLedStates2 != null && l1 != lastLedStates2[k1])
            {
                midimessage2.setMessage(2, MidiConstants.CONTROL_CHANGE_STATUS, l1, 0x2a + k1);
                sendMessage(midimessage2);
                lastLedStates2[k1] = l1;
            }
        }

    }

    /**
     * Sends every padMapping partner with flag1 set, so each goes out with its own code (74 or 80)
     * and is never switched to an off code; the keys themselves are not sent.
     */
    private void turnOffPadLeds()
    {
        for(MidiMessage2 midimessage2 : (Set<MidiMessage2>)padMapping.keySet())
            sendLed((MidiMessage2)padMapping.get(midimessage2), false, true);

    }

    /**
     * Lights written through setLedState that are padMapping keys go out as their partner. Those
     * written through the three-argument sendLed skip the table and get their own off code, so
     * deck1LoopLed sends 176, 75, 43 rather than masterPad83Plain. Null lights such as the pad 1-3
     * fields are dropped by sendLed. The closing updateSlotLeds calls set all twenty positions to
     * 81, sending only those that differ from the cache.
     */
    @Override
    public void sendAllLightsOff()
    {
        setLedState(deck1PlayLed, false);
        setLedState(deck2PlayLed, false);
        setLedState(deck1PlayBlinkLed, false);
        setLedState(deck2PlayBlinkLed, false);
        setLedState(deck1CueLed, false);
        setLedState(deck2CueLed, false);
        setLedState(deck1SyncLed, false);
        setLedState(deck2SyncLed, false);
        setLedState(deck1KeyLockLed, false);
        setLedState(deck2KeyLockLed, false);
        sendLed(deck1LoopLed, false, false);
        sendLed(deck2LoopLed, false, false);
        sendLed(deck1LoopInLed, false, false);
        sendLed(deck1LoopOutLed, false, false);
        sendLed(deck2LoopInLed, false, false);
        sendLed(deck2LoopOutLed, false, false);
        setLedState(deck1Fx1Led, false);
        setLedState(deck2Fx1Led, false);
        setLedState(deck1Fx2Led, false);
        setLedState(deck2Fx2Led, false);
        setLedState(deck1Fx3Led, false);
        setLedState(deck2Fx3Led, false);
        setLedState(deck1Pad1Led, false);
        setLedState(deck1Pad2Led, false);
        setLedState(deck1Pad3Led, false);
        setLedState(deck2Pad1Led, false);
        setLedState(deck2Pad2Led, false);
        setLedState(deck2Pad3Led, false);
        sendLed(sampleSlot1Led, false, false);
        sendLed(sampleSlot2Led, false, false);
        sendLed(sampleSlot3Led, false, false);
        sendLed(sampleSlot4Led, false, false);
        sendLed(sampleSlot5Led, false, false);
        sendLed(sampleSlot6Led, false, false);
        sendLed(sampleSlot7Led, false, false);
        sendLed(sampleSlot8Led, false, false);
        sendLed(sampleSlot9Led, false, false);
        sendLed(sampleSlot10Led, false, false);
        sendLed(sampleSlot11Led, false, false);
        sendLed(sampleSlot12Led, false, false);
        sendLed(sampleSlot13Led, false, false);
        sendLed(sampleSlot14Led, false, false);
        sendLed(sampleSlot15Led, false, false);
        sendLed(sampleSlot16Led, false, false);
        sendLed(deck1Pad17Plain, false, false);
        sendLed(deck1Pad19Plain, false, false);
        sendLed(deck1Pad21Plain, false, false);
        sendLed(deck1Pad23Plain, false, false);
        sendLed(deck1Pad17Shift, false, false);
        sendLed(deck1Pad19Shift, false, false);
        sendLed(deck1Pad21Shift, false, false);
        sendLed(deck1Pad23Shift, false, false);
        sendLed(volumeFaderPlain, false, false);
        sendLed(volumeFaderShift, false, false);
        updateSlotLeds(0, 0);
        updateSlotLeds(2, 0);
    }

    /**
     * Off for a light that is a padMapping key sends the partner with its code unchanged instead
     * of the light's off code; on, or a light not in the table, goes to sendLed, which swaps the
     * code only for off. Example: off for deck1LoopInLed sends deck1Pad62Plain as 176, 74, 62.
     */
    @Override
    protected void setLedState(MidiEvent midimessage2, boolean flag)
    {
        if(padMapping.containsKey(midimessage2) && !flag)
            sendLed((MidiMessage2)padMapping.get(midimessage2), flag, true);
        else
            sendLed(midimessage2, flag, false);
    }

    /** the base's lights go through this controller's light messages (data1 74 on, 75 off) */
    @Override
    protected void sendLed(MidiEvent midimessage2, boolean flag)
    {
        // setLedState only calls the three-argument sendLed, so this routing does not recurse.
        setLedState(midimessage2, flag);
    }

    /**
     * flag means on or off, and flag1 true sends the message as built even when flag is false. For
     * off without flag1, data1 80 becomes 81 and any other code becomes 75. Nothing is sent when
     * the receiver is missing, the MIDI manager is closed or the message is null.
     */
    protected void sendLed(MidiEvent midimessage2, boolean flag, boolean flag1)
    {
        if(midiReceiver == null || MidiManager.closed || midimessage2 == null)
            return;
        int i1 = midimessage2.getData1();
        if(!flag && !flag1)
            if(midimessage2.getData1() == 80)
                midimessage2.setData1(81);
            else
                midimessage2.setData1(75);
        try
        {
            // A failed send is logged at WARNING and not rethrown.
            midiReceiver.send(midimessage2.getMessage(), nextSendTimestamp());
        }
        catch(Exception exception)
        {
            logger.log(Level.WARNING, "", exception);
        }
        // The message objects are shared fields reused for later sends, so data1 is put back even
        // after a failed send; without this the next on would go out with the off code.
        midimessage2.setData1(i1);
    }

    /**
     * Event types 0 and 11 repaint the deck's cue pad lights from the event's item, type 11 being
     * what loadLoopRange publishes; other types and events without a player are ignored. The
     * player's index is used as the deck number, so only indexes 1 and 2 reach a light.
     */
    @Override
    public void playerStateChanged(PlayerEvent playerstateevent)
    {
        SoundPlayer channel = playerstateevent.getPlayer();
        if(channel == null)
            return;
        int i1 = channel.getIndex();
        switch(playerstateevent.getType())
        {
        default:
            break;

        case 0:
            setPadLedsFromState(i1, playerstateevent.getItem());
            break;

        case 11:
            setPadLedsFromState(i1, playerstateevent.getItem());
            break;
        }
    }

    /* the jog moves of the jog action: bend a playing deck, scratch in vinyl mode, search a stopped one */
    final void onPitchJog(int deck, int delta)
    {
        pitchJog(deck, delta);
        // Copied after the jog call, so it holds jogDirection as that call leaves it.
        DEFAULT_ACTION_MODE = jogDirection;
    }

    final void onVinylJog(int deck, int delta)
    {
        vinylJog(deck, delta);
        DEFAULT_ACTION_MODE = jogDirection;
    }

    final void onSearchJog(int deck, int delta)
    {
        searchJog(deck, delta);
        DEFAULT_ACTION_MODE = jogDirection;
    }
}
