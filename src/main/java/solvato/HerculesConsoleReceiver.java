/*
 * Connects the console to the player: it assigns the console's note numbers, binds console
 * handlers to action ids, and keeps the console LEDs in step with preferences, player events and
 * tree focus. The constructor sets the jog and MIDI-center values, assigns the notes in
 * bindDeckListeners and then lights the deck-mode and vinyl LEDs. The handler classes keep a
 * reference to this receiver and call back into it, reading midiCenter, lastPressTime and the
 * static eqFxMode, and calling setLed, loadLoopRange and applyCueSave. Cue slots 0 to 2 show on
 * LED ids 1 to 3, which are notes 10 to 12 for deck 1 and 42 to 44 for deck 2.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Set;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;

public class HerculesConsoleReceiver extends MidiControllerBase implements PreferenceChangeListener, PlayerStateListener {

	/** values this controller sets up for itself */
	protected MidiMessage2 browseDownButton, browseUpButton, eqHighLeft, eqHighRight, eqLowLeft, eqLowRight, eqMidLeft, eqMidRight, focusGainedLed, focusLostLed, loadButtonLeft, loadButtonRight, pitchBendDownLeft, pitchBendDownRight, pitchBendUpLeft, pitchBendUpRight, samplerSlot1, samplerSlot10, samplerSlot11, samplerSlot12, samplerSlot2, samplerSlot3, samplerSlot4, samplerSlot5, samplerSlot6, samplerSlot7, samplerSlot8, samplerSlot9;
	/**
	 * bindDeckListeners sets every field on this line to null; this console assigns no note to any
	 * of them.
	 */
	protected MidiEvent filterLeft, filterRight, fxButtonLeft, fxButtonRight, gainLeft, gainRight, loopInLeft, loopInRight, loopOutLeft, loopOutRight, samplerBankLeft, samplerBankRight, samplerModeLeft, samplerModeRight, shiftButton, stopButtonLeft, stopButtonRight;

	/** values this controller sets up for itself */
	protected MidiMessage2 eqKillLeft, eqKillRight, eqLowKillLeft, eqLowKillRight, fxLeft, fxRight, vinylModeLedLeft;
	protected MidiEvent loopLedLeft, loopLedRight, vinylModeLedRight, deckModeLedLeft, deckModeLedRight;
	/** the console's own play, cue and sync notes (the base's fields of these names are the deck buttons) */
	protected MidiMessage2 playButtonLeft, playButtonRight, cueButtonLeft, cueButtonRight, syncButtonLeft, syncButtonRight;

	/** the console MIDI mode that the jog's pitch bend follows: the preference's */
	static int consoleMidiMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
	/** the mode the jog wheel follows: the console MIDI mode, or 1 while a focus button is held */
	static int consoleMode = consoleMidiMode;
	/** 0 while the kill keys toggle the EQ kills, 1 while they toggle the effects */
	static int eqFxMode = MidiPreferences_HerculesConsole.getInstance().isEqMode() ? 0 : 1;
	/** the jog value no jog message has set yet */
	static final int LAST_VALUE = 0;
	/** the last jog value, set back to LAST_VALUE after each jog message */
	int lastValue = LAST_VALUE;
    /**
     * Press time in milliseconds from the cue handlers: they write it when a pad goes down and
     * compare it on release, over 500 ms being a long press. One field serves all pads and both
     * decks, so a release is timed against the most recent press of any pad.
     */
    long lastPressTime;

    // Useful Notes (Midi-Codes)
    public static final MidiMessage2 noteA = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 21);
    public static final MidiMessage2 noteB = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 53);

    /**
     * Starts true and is cleared by releaseHold before it toggles the selected folder.
     */
    boolean feedbackEnabled = true;
    boolean deckFocusActive = false;

    public HerculesConsoleReceiver(Receiver receiver, int x) {

        super(receiver, x);
        // Registered before any binding, so from here on a console preference change reaches
        // preferenceChange.
        MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);

        jogTicksPerRevolution = 256.0;

        setScratchMode(true);
        setPitchScale(1.0d);

        jogAcceleration = true;
        // The handlers treat data2 above 64 as a press, e.g. velocity 127, and 64 or below as a
        // release, e.g. 0; FocusTransferHandler instead steps focus forward below 64.
        midiCenter = 64;
        midiScale = -1;
        pitchTweak = 0.0d;

        // bindDeckListeners is called explicitly here, then init lights the LEDs once the notes
        // and decks are set up.
        bindDeckListeners();
        init();
    }

    private void init() {

        updateToggleStates();
        refreshVinylLights();
    }

    private void updateToggleStates() {

        // The deck-mode LEDs mirror whether each deck's pitch switch button is selected at
        // construction time.
        setLed(deckModeLedLeft, getLeftDeck().getPitchSwitchButton().isSelected());
        setLed(deckModeLedRight, getRightDeck().getPitchSwitchButton().isSelected());
    }

    @Override
    protected void bindDeckListeners() {
        // Notes are note-on (0x90) on channel 0. Right-deck notes are 32 above the left ones for
        // play 14/46, cue 13/45 and the sync, load, sampler, kill and tone pairs; the pitch-bend
        // pairs differ by 38 instead.
        this.playButtonLeft = new MidiMessage2(0, 0x90, 14);
        this.playButtonRight = new MidiMessage2(0, 0x90, 46);
        this.cueButtonLeft = new MidiMessage2(0, 0x90, 13);
        this.cueButtonRight = new MidiMessage2(0, 0x90, 45);

        // Not Needed
        this.stopButtonLeft = null;
        this.stopButtonRight = null;

        // Not Needed
        this.loopLedLeft = null;
        this.loopLedRight = null;

        this.pitchBendUpLeft = new MidiMessage2(0, 0x90, 30);
        this.pitchBendUpRight = new MidiMessage2(0, 0x90, 68);
        this.pitchBendDownLeft = new MidiMessage2(0, 0x90, 29);
        this.pitchBendDownRight = new MidiMessage2(0, 0x90, 67);

        // Not Needed
        this.gainLeft = null;
        this.gainRight = null;

        // Not Needed
        this.eqLowLeft = null;
        this.eqLowRight = null;

        // Not Needed
        this.eqHighLeft = null;
        this.eqHighRight = null;

        // Not Needed
        this.eqMidLeft = null;
        this.eqMidRight = null;

        // Not Needed
        this.filterLeft = null;
        this.filterRight = null;

        this.syncButtonLeft = new MidiMessage2(0, 0x90, 17);
        this.syncButtonRight = new MidiMessage2(0, 0x90, 49);

        this.loopInLeft = null;
        this.loopInRight = null;
        this.loopOutLeft = null;
        this.loopOutRight = null;

        // Not Needed
        this.fxButtonLeft = null;
        this.fxButtonRight = null;

        // Is Needed
        this.loadButtonLeft = new MidiMessage2(0, 0x90, 15);
        this.loadButtonRight = new MidiMessage2(0, 0x90, 47);

        // Only the left vinyl LED gets a note; the right one is null.
        this.vinylModeLedLeft = new MidiMessage2(0, 0x90, 61);
        this.vinylModeLedRight = null;
        this.browseDownButton = new MidiMessage2(0, 0x90, 60);
        this.browseUpButton = new MidiMessage2(0, 0x90, 45);

        // Not Needed
        this.shiftButton = null;

        // SamplePlayer 1-6 Left Deck
        // SamplePlayer 7-12 Right Deck
        this.samplerSlot1 = new MidiMessage2(0, 0x90, 1);
        // Notes 1 to 6 and 33 to 38: the left and right runs are 32 apart.
        this.samplerSlot2 = new MidiMessage2(0, 0x90, 2);
        this.samplerSlot3 = new MidiMessage2(0, 0x90, 3);
        this.samplerSlot4 = new MidiMessage2(0, 0x90, 4);
        this.samplerSlot5 = new MidiMessage2(0, 0x90, 5);
        this.samplerSlot6 = new MidiMessage2(0, 0x90, 6);
        this.samplerSlot7 = new MidiMessage2(0, 0x90, 33);
        this.samplerSlot8 = new MidiMessage2(0, 0x90, 34);
        this.samplerSlot9 = new MidiMessage2(0, 0x90, 35);
        this.samplerSlot10 = new MidiMessage2(0, 0x90, 36);
        this.samplerSlot11 = new MidiMessage2(0, 0x90, 37);
        this.samplerSlot12 = new MidiMessage2(0, 0x90, 38);

        this.samplerBankLeft = null;
        this.samplerBankRight = null;
        this.samplerModeLeft = null;
        this.samplerModeRight = null;

        // EQ + FX on and off
        this.eqKillLeft = new MidiMessage2(0, 0x90, 23);
        this.eqKillRight = new MidiMessage2(0, 0x90, 55);

        // Each deck has three kill keys, eqKill, fx and eqLowKill, on consecutive notes 23 to 25
        // and 55 to 57; preferenceChange lights them from the EQ or the FX buttons.
        this.fxLeft = new MidiMessage2(0, 0x90, 24);
        this.fxRight = new MidiMessage2(0, 0x90, 56);

        this.eqLowKillLeft = new MidiMessage2(0, 0x90, 25);
        this.eqLowKillRight = new MidiMessage2(0, 0x90, 57);

        // Tone
        this.eqHighLeft = new MidiMessage2(0, 0x90, 7);
        // These tone notes come after this method set the same fields to null above, so the fields
        // hold 7 to 9 and 39 to 41 once it returns.
        this.eqMidLeft = new MidiMessage2(0, 0x90, 8);
        this.eqLowLeft = new MidiMessage2(0, 0x90, 9);

        this.eqHighRight = new MidiMessage2(0, 0x90, 39);
        this.eqMidRight = new MidiMessage2(0, 0x90, 40);
        this.eqLowRight = new MidiMessage2(0, 0x90, 41);

        // LEDs showing whether the file archive tree has the focus
        this.focusGainedLed = new MidiMessage2(0, 0x90, 63); // set focus
        this.focusLostLed = new MidiMessage2(0, 0x90, 62); // remove focus

        // load focus listener
        FileArchiveFrame.getInstance().getGroupTree().addFocusListener(new HerculesFocusListener(this));

        // The base binding runs after every note above is assigned and the tree focus listener is
        // added.
        super.bindDeckListeners();
    }

    // Converts DATA2 to a signed value
    int toSigned(MidiEvent message) {

        int signed = 0;
        int unsigned = message.getData2();

        // Reads data2 as 7-bit two's complement in the range -64..63: 1 stays 1, 63 stays 63, 127
        // becomes -1 and 64 becomes -64.
        if (unsigned < 64) {
            signed = unsigned;
        } else {
            signed = -1 * (128 - unsigned);
        }

        return signed;
    }

    /**
     * Each bind override below puts a handler built on this receiver under one base action id, in
     * place of the base method's choice for that id.
     */
    @Override
    protected void bindFolderTreeFocusAction() {
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE, new ScratchModeAction2(this));
    }

    @Override
    protected void bindFileTableFocusAction() {
        bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE, new LoopModeAction(this));
    }

    @Override
    protected void bindJogwheelAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogWheelAction(this));
    }

    @Override
    public void bindJogTouchOnAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON, new ModeGatedPrimaryAction(this));
    }

    @Override
    public void bindJogTouchOffAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF, new ModeGatedSecondaryAction(this));
    }

    @Override
    protected synchronized void bindJogPitchBendAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND, new JogModeDispatchAction(this));
    }

    /**
     * Binds the EQ kill actions.
     */
    @Override
    protected void bindEqKillActions() {
        // The three kill ids go straight into actionMap instead of through bindAction. Only the
        // low-kill id gets EqKillHandler, the handler that follows eqFxMode.
        DeckToggleAction scratchModeAction = new DeckToggleAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_HIGH_KILL, scratchModeAction);

        SecondDeckToggleAction loopModeAction = new SecondDeckToggleAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_MID_KILL, loopModeAction);

        EqKillHandler actionHandler = new EqKillHandler(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_LOW_KILL, actionHandler);
    }

    /**
     * Bind change focus to the keys
     */
    @Override
    protected void bindChangeFocusAction() {
        bindAction(ActionType.ACTION_CHANGE_FOCUS, new FocusTransferHandler(this));
    }

    @Override
    protected void bindAllActions() {

        // The base bindings are made first and the five console-only bindings after them.
        super.bindAllActions();
        bindSamplePlayerActions();
        registerMixerBindings();
        bindPitchFaderAction();
        registerRecordingBinding();
        registerTalkoverBinding();
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent e) {
        final String key = e.getKey();

        // The base handler runs first. The three key checks are separate ifs, each tested on every
        // event.
        super.preferenceChange(e);

        if (key.equals(MidiPreferences_HerculesConsole.CHANGE_MIDI_MODE_KEY)) {
            // Both statics are reset from the preference, so a consoleMode of 1 held by a focus
            // button is dropped too; being static, the new mode holds for every instance.
            consoleMidiMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
            consoleMode = consoleMidiMode;
        }

        if (key.equals("sp.change_vinyl_mode")) {
            // Both vinyl LEDs follow the system-wide vinyl flag, not a console preference.
            setLed(vinylModeLedLeft, SystemPreferences.getInstance().isVinylMode());
            setLed(vinylModeLedRight, SystemPreferences.getInstance().isVinylMode());
        }

        if (key.equals("change_eq_fx_mode")) {
            // eqFxMode is set first so EqKillHandler's next press uses the new mode. The six LEDs
            // are then redrawn from that mode's buttons: eqKill shows high kill or flanger, fx
            // shows mid kill or cutoff, eqLowKill shows low kill or resonance.
            eqFxMode = MidiPreferences_HerculesConsole.getInstance().isEqMode() ? 0 : 1;
            if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
                setLed(eqKillLeft, MixerPanel2.getInstance().getLeftPanel().getHighKillButton().isSelected());
                setLed(fxLeft, MixerPanel2.getInstance().getLeftPanel().getMidKillButton().isSelected());
                setLed(eqLowKillLeft, MixerPanel2.getInstance().getLeftPanel().getLowKillButton().isSelected());

                setLed(eqKillRight, MixerPanel2.getInstance().getRightPanel().getHighKillButton().isSelected());
                setLed(fxRight, MixerPanel2.getInstance().getRightPanel().getMidKillButton().isSelected());
                setLed(eqLowKillRight, MixerPanel2.getInstance().getRightPanel().getLowKillButton().isSelected());
            } else {
                setLed(eqKillLeft, MixerPanel2.getInstance().getLeftPanel().getFlangerButton().isSelected());
                setLed(fxLeft, MixerPanel2.getInstance().getLeftPanel().getCutoffButton().isSelected());
                setLed(eqLowKillLeft, MixerPanel2.getInstance().getLeftPanel().getResonanceButton().isSelected());

                setLed(eqKillRight, MixerPanel2.getInstance().getRightPanel().getFlangerButton().isSelected());
                setLed(fxRight, MixerPanel2.getInstance().getRightPanel().getCutoffButton().isSelected());
                setLed(eqLowKillRight, MixerPanel2.getInstance().getRightPanel().getResonanceButton().isSelected());
            }
        }
    }

    @Override
    public void playerStateChanged(PlayerEvent e) {
        SoundPlayer player = e.getPlayer();
        // An event with no player is ignored.
        if (player == null) return;

        final int deck = player.getIndex();

        switch (e.getType()) {

            // Types 0, 11 and 14 redraw the cue LEDs of the event's deck. Type 11, the type
            // loadLoopRange publishes, also sets the loop LED: lit when the stop marker is above
            // 0, dark at 0 or below, e.g. after loadLoopRange set it to -1; index 1 is the left
            // deck and any other index the right.
            case 0:
                refreshCueLeds(deck);
                break;
            case 11:
                if (e.getPlayer().getModel().getStopMarker() <= 0) {
                    if (e.getPlayer().getIndex() == 1) {
                        setLed(loopLedLeft, false);
                    } else {
                        setLed(loopLedRight, false);
                    }
                } else {
                    if (e.getPlayer().getIndex() == 1) {
                        setLed(loopLedLeft, true);
                    } else {
                        setLed(loopLedRight, true);
                    }
                }
                refreshCueLeds(deck);
                break;
            case 14:
                refreshCueLeds(deck);
                break;
            default:
                break;
        }
    }

    // Refreshes the cue point LEDs of the given deck
    public void refreshCueLeds(int p) {
        // All three cue LEDs go dark first, so a slot with no tag, or a tag of 0 or -1, stays
        // dark; only tags above 0 are lit again.
        sendNoteLed(p, 1, false);
        sendNoteLed(p, 2, false);
        sendNoteLed(p, 3, false);

        SoundPlayer player = getChannel(p);
        Track track = player.getTrack();

        // Without a track or a tag map the LEDs stay dark.
        if (track == null) {
            return;
        }

        HashMap map = FileArchiveManager.getInstance().getTags(track);
        if (map == null) {
            return;
        }

        // The raw map is read with Integer keys and Long values; other types throw
        // ClassCastException. Key 0 with a positive value lights id 1, which is note 10 on deck 1.
        for (Integer key : (Set<Integer>) map.keySet()) {
            long entry = ((Long) map.get(key)).longValue();

            if (entry > 0) sendNoteLed(p, key + 1, true);
        }

    }

    private void sendNoteLed(int p, int id, boolean value) {

        MidiMessage2 msg = new MidiMessage2();
        // The note is 9 plus the 1-based id, plus 0x20 for deck 2: deck 1 id 1 is note 10, deck 2
        // id 3 is 12 + 32 = 44. Any deck number other than 2 gets the deck-1 notes.
        int data1 = 9 + id;

        if (p == 2) data1 += 0x20;

        int data2;
        // Velocity 127 lights the LED and 0 darkens it.
        if (value) {
            data2 = 127;
        } else {
            data2 = 0;
        }

        msg.setMessage(0, MidiCommand.NOTE_ON.status, data1, data2);
        send(msg);
    }

    /**
     * Bindings for loadingCuePoints
     */
    @Override
    protected void bindLoadCuePointActions() {

        Object placeholder = null;

        // Handlers 1 to 3 act on slots 0 to 2, which sendNoteLed shows as ids 1 to 3.
        CuePointLoadHandler1 handler1 = new CuePointLoadHandler1(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_1, handler1);

        CuePointLoadHandler2 handler2 = new CuePointLoadHandler2(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_2, handler2);

        CuePointLoadHandler3 handler3 = new CuePointLoadHandler3(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_3, handler3);
    }

    /**
     * Long press: resets the cue point and notifies the player listeners.
     */
    final void loadLoopRange(int deck, int num) {
        // Does nothing without a loaded track. Otherwise the stop marker and the slot's stored tag
        // both become -1, a value that applyCueSave and refreshCueLeds treat as empty; the type-11
        // event is published only when updateLongValue returns true.
        SoundPlayer player2 = getChannel(deck);

        Track track = player2.getTrack();
        if (track == null) return;

        AudioPlayer model = player2.getModel();

        // Aktualisieren stop marker
        model.setStopMarker(-1L);
        if (FileArchiveManager.getInstance().updateLongValue(track, num, -1L)) {
            PlayerStateBroadcaster.getInstance().publishState(new PlayerStateEvent(player2, 11, track));
        }
    }

    /**
     * Short press: jumps to a stored cue point or stores a new one, then lights its LED.
     */
    final void applyCueSave(int deck, int num) {

        SoundPlayer player2 = getChannel(deck);
        Track track = player2.getTrack();

        if (track == null) {
            return;
        }

        // A null tag map ends the call without jumping, saving or lighting.
        HashMap map = FileArchiveManager.getInstance().getTags(track);

        if (map == null) {
            return;
        }

        // map.get(num) boxes num to an Integer key. A stored value above 0 is a saved cue and the
        // player jumps to it; a missing value, 0, or -1 from a long press makes the press save a
        // cue into that slot.
        if (map.get(num) != null && (Long) map.get(num) > 0) {
            player2.loadSavedCue(num);
        } else {
            (getChannel(deck)).saveCuePoint(num);

        }

        // The slot's LED is lit after either branch, e.g. slot 2 on deck 2 is id 3, note 44.
        sendNoteLed(deck, num + 1, true);
    }

    @Override
    public void bindSamplePlayerActions() {

        // Slots 1 to 12 each get an on and an off handler, plus one handler for the sampler
        // volume.
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON, new SamplePlayerSlot1OnHandler(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SamplePlayerSlot1OffHandler(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON, new SamplePlayerSlot2OnHandler(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SamplePlayerSlot2OffHandler(this));
        bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON, new SamplePlayerSlot3OnHandler(this));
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
        bindAction(ActionType.ACTION_SAMPLEPLAYER_VOLUME, new ConsoleSamplerVolumeAction(this));
    }

    private void registerMixerBindings() {

        bindAction(ActionType.ACTION_MIXER_MASTER_VOLUME, new TempoBendAction(this));
    }

    @Override
    protected void bindPitchFaderAction() {

        DeckPadAction pitchKnobAction = new DeckPadAction(this);
        bindAction(ActionType.ACTION_SP_PITCH_FADER, pitchKnobAction);
    }

    private void registerRecordingBinding() {

        bindAction(ActionId3.ACTION_MASTER_START_STOP_RECORDING, new ThresholdClickAction(this));
    }

    public void registerTalkoverBinding(){
        ThresholdSelectAction action2 = new ThresholdSelectAction(this);
        // Put into actionMap directly, like the kill actions.
        actionMap.put(ActionType.ACTION_MIXER_TALKOVER_MANUAL, action2);
    }

    /**
     * Jog wheel released: ends the deck's jog.
     */
    final void releaseJogTouch(int deckId) {
        // The deck is marked untouched in jogTouched, keyed by deck id, only after releaseJog has
        // run.
        releaseJog(deckId);
        jogTouched.put(deckId, false);
    }

    /**
     * The tree focus button was let go without a jog move while held: it opens or closes the
     * selected folder.
     */
    final void releaseHold() {
        feedbackEnabled = false;
        toggleSelectedFolder();
    }
}
