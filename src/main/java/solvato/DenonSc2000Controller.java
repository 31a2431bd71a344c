/*
 * Drives a two-deck MIDI controller: it binds each console action to a handler object that calls
 * back into it, and it mirrors player, cue and effect state onto the controller's lights. Handlers
 * share state with it, such as shiftStates, midiMax and the timer arrays, and call loadLoopRange
 * or applyCueSave for cue pads. Lights go out through setLed or sendLed, and setLed uses ledMap to
 * send a key message's partner when that key is turned off. The constructor's order matters:
 * bindDeckListeners must build the message fields and ledMap before refreshEffectLeds, initLeds
 * and updateDeckLeds send them.
 */
package solvato;

import com.solvato.midi.denon.sc2000.MidiPreferences_Denon_DNSC2000;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

/**
 * Controller implementation for the Denon SC2000 scratch controller.
 */
public class DenonSc2000Controller extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiMessage2 deck1Cc25, deck1Cc27, deck1Cc29, deck1Cc32, deck1Cc36, deck1Cc38, deck1Cc39, deck1Cc39b, deck1Cc43, deck1Cc64, deck1Cc8, deck1Cc9, deck1Cc90, deck1Cc92, deck1Cc93, deck1Cc94, deck1Cc95, deck1Cc97, deck1Cc98, deck1Cc99, deck2Cc25, deck2Cc27, deck2Cc29, deck2Cc32, deck2Cc36, deck2Cc38, deck2Cc39, deck2Cc39b, deck2Cc43, deck2Cc64, deck2Cc8, deck2Cc9, deck2Cc90, deck2Cc92, deck2Cc93, deck2Cc94, deck2Cc95, deck2Cc97, deck2Cc98, deck2Cc99;
	/**
	 * Set to 1200 ms by the constructor.
	 */
	protected double holdDelayMs;

    /**
     * Per-deck shift flag keyed by the Integer deck numbers 1 and 2; the constructor seeds both
     * with false and ShiftHandler overwrites them with data2 >= midiCenter.
     */
    HashMap shiftStates = new HashMap(2);
    
    // led ctrls
    private MidiMessage2 deck1Ctrl17 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 17);
    /**
     * deck1Ctrl17, 19, 21 and 23 light cue slots 0 to 3 (see setDeckLed) and are ledMap keys.
     * These field initializers run after the superclass constructor and before the constructor
     * body, so they already exist when bindDeckListeners fills ledMap.
     */
    private MidiMessage2 deck1Ctrl19 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 19);
    private MidiMessage2 deck1Ctrl21 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 21);
    private MidiMessage2 deck1Ctrl23 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 23);

    private MidiMessage2 deck2Ctrl17 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 17);
    private MidiMessage2 deck2Ctrl19 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 19);
    private MidiMessage2 deck2Ctrl21 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 21);
    private MidiMessage2 deck2Ctrl23 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 23);

    /**
     * Partners of the odd cue messages in ledMap: setLed sends these, with blink true so data1
     * stays unchanged, whenever the matching cue light is switched off.
     */
    private MidiMessage2 deck1Ctrl18 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 18);
    private MidiMessage2 deck1Ctrl20 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 20);
    private MidiMessage2 deck1Ctrl22 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 22);
    private MidiMessage2 deck1Ctrl24 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 24);

    private MidiMessage2 deck2Ctrl18 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 18);
    private MidiMessage2 deck2Ctrl20 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 20);
    private MidiMessage2 deck2Ctrl22 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 22);
    private MidiMessage2 deck2Ctrl24 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 24);

    /**
     * Partners of each deck's Cc25, Cc27, Cc29 and Cc32 in ledMap; Cc29 pairs with Ctrl31 and Cc32
     * with Ctrl33.
     */
    private MidiMessage2 deck1Ctrl26 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 26);
    private MidiMessage2 deck1Ctrl28 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 28);
    private MidiMessage2 deck1Ctrl31 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 31);
    private MidiMessage2 deck1Ctrl33 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 33);

    private MidiMessage2 deck2Ctrl26 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 26);
    private MidiMessage2 deck2Ctrl28 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 28);
    private MidiMessage2 deck2Ctrl31 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 31);
    private MidiMessage2 deck2Ctrl33 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 33);

    /**
     * Partners of each deck's pad keys: Cc43 pairs with Ctrl83, Cc36 with Ctrl62 and Cc64 with
     * Ctrl42.
     */
    private MidiMessage2 deck1Ctrl83 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 83);
    private MidiMessage2 deck2Ctrl83 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 83);
    private MidiMessage2 deck1Ctrl62 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 62);
    private MidiMessage2 deck1Ctrl42 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 42);
    private MidiMessage2 deck2Ctrl62 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 62);
    private MidiMessage2 deck2Ctrl42 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 42);

    // led spezial pad
    HashMap ledMap = new HashMap();

    /**
     * Assigned in bindDeckListeners, not here; the Ctrl91 messages are also reached as leftLed and
     * rightLed.
     */
    MidiMessage2 deck1Ctrl96;
    MidiMessage2 deck2Ctrl96;
    MidiMessage2 deck1Ctrl91;
    MidiMessage2 deck2Ctrl91;

    /**
     * Mixer buttons looked up from GuiManager in bindDeckListeners, each given a listener that
     * holds this controller.
     */
    AutoMixToggleButton leftDeckButton;
    /**
     * After bindDeckListeners this, vinylToggle and ledCheckBox all refer to the same GUI button.
     */
    MuteToggleButton vinylCheckBox;
    MuteToggleButton rightDeckButton;
    /** the vinyl toggle, whose state the lights on controller 91 of both decks show */
    MuteToggleButton vinylToggle, ledCheckBox;
    /**
     * Refer to the same message objects as deck1Ctrl91 and deck2Ctrl91.
     */
    MidiMessage2 leftLed, rightLed;
    /** per deck: the jog is touched (a vinyl scratch is pending) */
    java.util.HashMap<Integer, Boolean> vinylPending = jogVinylPending;
    /** the jog direction of the last jog event, and the direction now (as lastJogDirection and jogDirection) */
    int lastActionMode;
    /**
     * Static, so it is shared by every controller instance; onPitchJog, onVinylJog and onSearchJog
     * copy jogDirection into it after each jog.
     */
    static int DEFAULT_ACTION_MODE;

    /**
     * Creates a new instance of DenonSc2000Controller
     * @param receiver needed by MidiControllerBase
     */
    public DenonSc2000Controller(Receiver receiver, int maxVolSlidePos) {
        // The superclass constructor runs before any of the field initializers above.
        super(receiver, maxVolSlidePos);

        // 64 is the threshold the search handlers compare data2 against: 64 or more counts as a
        // press, below 64 as a release; onThreshold and pressThreshold take the same value.
        midiMax = 64;
        onThreshold = pressThreshold = midiMax;
        holdDelayMs = 1200d;
        jogAcceleration = false;

        // bindDeckListeners creates every deck message the LED methods below send, so it must stay
        // ahead of refreshEffectLeds, initLeds and updateDeckLeds.
        setScratchMode(true);
        bindAllActions();
        bindDeckListeners();
        initConsoleButtonLights();
        
        // create shift state map
        shiftStates.put(1, false);
        // isShiftHeld unboxes these values, so both decks need an entry before the first pad
        // message arrives.
        shiftStates.put(2, false);
        
        // set initial effect leds
        refreshEffectLeds(1);
        // Lights each effect button from its GUI selection, or sends it off when the reset-effects
        // preference is on.
        refreshEffectLeds(2);
        
        // Runs before the cue LEDs are set, whose stored cues it would otherwise show as empty. It
        // sends every paired message from ledMap with blink true, so data1 is not rewritten.
        initLeds();

        // initial leds updaten
        updateDeckLeds(1, DualSoundPlayer.getInstance().getPlayer(1).getTrack());
        // Shows the cue lights for whatever track each player already holds; a null track leaves
        // that deck's cue lights as initLeds set them.
        updateDeckLeds(2, DualSoundPlayer.getInstance().getPlayer(2).getTrack());
   
        // Keeps the effect lights in step when the reset-effects preference changes later.
        MidiPreferences_Denon_DNSC2000.getInstance().addPreferencesChangeListener(new ResetEffectsPrefListener(this));
    }

    /**
     * Bind console actions
     */
    @Override
    protected void bindAllActions() {
        super.bindAllActions();

        bindPitchFaderAction();
        bindShiftAction();
        bindCuePoints();
        bindFocusPreviousAction();
        bindKnobAction();
        bindChangeDeckAction();
        bindGainAction();
        bindVolume();
        bindPadListeners();
        bindCutoffResetAction();
        bindFlangerResetAction();
        bindResonanceResetAction();

    }

    /**
     * Bind deck listeners
     */
    @Override
    protected void bindDeckListeners() {
        // define messages: actions
        deck1Cc39 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 39);
        // Each deck's pair differs only in the first two constructor arguments, (1, 0) for deck 1
        // and (2, 1) for deck 2; Cc39b differs from Cc39 in the fourth argument.
        deck2Cc39 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 39);
        deck1Cc39b = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 76, 39);
        deck2Cc39b = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 76, 39);
        deck1Cc38 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 38);
        deck2Cc38 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 38);
        deck1Cc9 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 9);
        deck2Cc9 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 9);
        deck1Cc8 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 8);
        deck2Cc8 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 8);
        deck1Cc43 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 43);
        deck2Cc43 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 43);
        deck1Cc36 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 36);
        deck1Cc64 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 64);
        deck2Cc36 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 36);
        deck2Cc64 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 64);
        deck1Cc93 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 93);
        deck1Cc97 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 97);
        deck1Cc94 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 94);
        deck1Cc98 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 98);
        deck1Cc95 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 95);
        deck1Cc99 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 99);
        deck1Cc92 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 92);
        deck1Ctrl96 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 96);

        deck2Cc93 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 93);
        deck2Cc97 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 97);
        deck2Cc94 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 94);
        deck2Cc98 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 98);
        deck2Cc95 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 95);
        deck2Cc99 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 99);
        deck2Cc92 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 92);
        deck2Ctrl96 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 96);

        deck1Cc25 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 25);
        deck1Cc27 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 27);
        deck1Cc29 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 29);
        deck1Cc32 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 32);

        deck2Cc25 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 25);
        deck2Cc27 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 27);
        deck2Cc29 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 29);
        deck2Cc32 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 32);
        
        // Cc90, Cc92 and the Ctrl91 and Ctrl96 messages are not ledMap keys, so setLed always
        // sends them directly.
        deck1Cc90 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 90);
        deck2Cc90 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 90);
        deck1Ctrl91 = new MidiMessage2(1, 0, ShortMessage.CONTROL_CHANGE, 74, 91);
        deck2Ctrl91 = new MidiMessage2(2, 1, ShortMessage.CONTROL_CHANGE, 74, 91);

        // map pads to their led messages
        ledMap.put(deck1Cc36, deck1Ctrl62);
        // Keys are the messages passed to setLed; values are what setLed sends when that key is
        // turned off. The HashMap lookup goes by MidiMessage2's equals and hashCode.
        ledMap.put(deck1Cc64, deck1Ctrl42);
        ledMap.put(deck1Cc43, deck1Ctrl83);

        // Cue-slot lights: the odd messages used by setDeckLed map to their even partners.
        ledMap.put(deck1Ctrl17, deck1Ctrl18);
        ledMap.put(deck1Ctrl19, deck1Ctrl20);
        ledMap.put(deck1Ctrl21, deck1Ctrl22);
        ledMap.put(deck1Ctrl23, deck1Ctrl24);
        ledMap.put(deck1Cc25, deck1Ctrl26);
        ledMap.put(deck1Cc27, deck1Ctrl28);
        ledMap.put(deck1Cc29, deck1Ctrl31);
        ledMap.put(deck1Cc32, deck1Ctrl33);

        ledMap.put(deck2Cc36, deck2Ctrl62);
        ledMap.put(deck2Cc64, deck2Ctrl42);
        ledMap.put(deck2Cc43, deck2Ctrl83);
        ledMap.put(deck2Ctrl17, deck2Ctrl18);
        ledMap.put(deck2Ctrl19, deck2Ctrl20);
        ledMap.put(deck2Ctrl21, deck2Ctrl22);
        ledMap.put(deck2Ctrl23, deck2Ctrl24);
        ledMap.put(deck2Cc25, deck2Ctrl26);
        ledMap.put(deck2Cc27, deck2Ctrl28);
        ledMap.put(deck2Cc29, deck2Ctrl31);
        ledMap.put(deck2Cc32, deck2Ctrl33);

        // vinylCheckBox, vinylToggle and ledCheckBox become one GUI button.
        vinylCheckBox = GuiManager.getInstance().getMixerPanel().getVinylButton();
        vinylToggle = vinylCheckBox;
        ledCheckBox = vinylCheckBox;
        leftLed = deck1Ctrl91;
        rightLed = deck2Ctrl91;
        // deck1Ctrl96 was assigned above, so the vinyl button's layer listener is registered here.
        if (deck1Ctrl96 != null) {
            vinylCheckBox.addLayerListener(new VinylButtonListener(this));
        }

        rightDeckButton = GuiManager.getInstance().getMixerPanel().getRightDeckButton();
        if (deck2Ctrl96 != null) {
            rightDeckButton.addLayerListener(new RightDeckButtonListener(this));
        }

        // The left-deck button is reached through the centre panel and gets an item listener
        // instead of a layer listener.
        leftDeckButton = GuiManager.getInstance().getMixerPanel().getCenterPanel().getLeftDeckButton();
        leftDeckButton.addItemListener(new ItemToggleListener(this));

        // The superclass binding runs last, after all of this class's deck messages and GUI
        // listeners exist.
        super.bindDeckListeners();
    }

    /**
     * Handles mute events
     */
    @Override
    protected void bindMuteAction() {
        // Mute is bound to DeckCheckToggleHandler for ACTION_MIXER_MUTE in this override.
        bindAction(ActionType.ACTION_MIXER_MUTE, new DeckCheckToggleHandler(this));
    }

    /**
     * Sets the tempo (via pitch slider)
     */
    @Override
    protected void bindPitchFaderAction() {
        bindAction(ActionType.ACTION_SP_PITCH_FADER, new PositionHandler(this));
     }

    /**
     * Handle cue points
     */
    protected void bindCuePoints() {
        Object player = null;
        // CUE 1
        DeckHoldHandler0 cue1 = new DeckHoldHandler0(this);
        // Cue pads 1 to 3 go into actionMap directly, without bindAction, each with its own
        // handler class; pad 4 uses CuePointHandler on stored slot 3.
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_1, cue1);
        // CUE 2
        DeckHoldHandler1 cue2 = new DeckHoldHandler1(this);
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_2, cue2);
        // CUE 3
        DeckHoldHandler2 cue3 = new DeckHoldHandler2(this);
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_3, cue3);
        // CUE 4
        CuePointHandler cue4 = new CuePointHandler(this);
        actionMap.put(ActionId3.ACTION_SP_CUEPOINT_4, cue4);
    }


    /**
     * @return true if shift is held on the given deck
     */
    final boolean isShiftHeld(int deckIndex) {
        // Unboxes the stored Boolean; deckIndex must be 1 or 2, the only keys the constructor
        // puts, since a null value cannot be unboxed.
        return (Boolean) shiftStates.get(deckIndex);
    }

    /**
     * Handle shift press
     */
    protected void bindShiftAction() {
        // ShiftHandler stores data2 >= midiCenter for the deck, so shift reads as held until a
        // message below midiCenter arrives.
        bindAction(ActionId3.ACTION_SP_SHIFT, new ShiftHandler(this));
    }

    /**
     * Resets the stored value of the given cue slot and publishes a change event.
     * @param deckIndex which deck
     */
    final void loadLoopRange(int deckIndex, int fieldIndex) {
        SoundPlayer player = getSoundPlayer(deckIndex);
        Track track = player.getTrack();
        // A deck with no track has nothing to clear.
        if (track == null) {
            return;
        }
        // The player's cue position is cleared even if the stored value fails to update below;
        // only the event depends on the save result.
        player.getModel().setCuePosition(-1L);
        // Writes -1 as field fieldIndex; applyCueSave treats any value not above 0 as an empty
        // slot, so the next press on that pad saves instead of restoring.
        boolean saved = FileArchiveManager.getInstance().updateLongValue(track,
                fieldIndex, -1L);
        // playerStateChanged answers type 11 with updateDeckLeds, so the cue lights are redrawn
        // from the event's item.
        if (saved) {
            // save succeeded
            PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(
                    player, 11, track));
        }
    }

    /**
     * Save or restore the cue point.
     * @param deckIndex which deck
     */
    final void applyCueSave(int deckIndex, int fieldIndex) {
        SoundPlayer player = getSoundPlayer(deckIndex);
        Track track = player.getTrack();
        // Without a track there is neither a stored value to read nor a cue to save.
        if (track == null) {
            return;
        }
        // A null tag map ends the call without saving or restoring.
        HashMap tags = FileArchiveManager.getInstance().getTags(track);
        if (tags == null) {
            return;
        }
        // Example: field 3 holding 5400 restores that cue; a missing value, 0 or -1 (as
        // loadLoopRange writes) leads to saveCuePoint instead. The stored value must be a Long for
        // the cast.
        if (tags.get(fieldIndex) != null
                && (Long) tags.get(fieldIndex) > 0) {
            // restore
            player.loadSavedCue(fieldIndex);
        } else {
            // save
            getSoundPlayer(deckIndex).saveCuePoint(fieldIndex);
        }
    }

    /**
     * Binds search forward.
     */
    @Override
    protected void bindSearchForwardAction() {
        // Forward uses scrollTimers and seekTimers2, backward scrollTimers2 and seekTimers; with
        // shift held they switch vinyl mode off and on.
        bindAction(ActionType.ACTION_SP_SEARCH_FORWARD, new SearchForwardHandler2(this));
    }

    /**
     * Binds search backward.
     */
    @Override
    protected void bindSearchBackwardAction() {
        bindAction(ActionType.ACTION_SP_SEARCH_BACKWARD, new SearchBackwardHandler2(this));
    }

    /**
     * Binds the jogwheel.
     */
    @Override
    protected void bindJogwheelAction() {
        // Jog messages go to SecondDeckSelectTrigger in this override.
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new SecondDeckSelectTrigger(this));
    }
    
    /**
     * @return information from a jogwheel MIDI message
     */
    int centeredValue(MidiEvent m) {
        // Turns the jog's data2, centred on 64, into a signed step: 65 gives +1, 70 gives +6, 63
        // gives -1, 0 gives -64 and 64 gives 0.
        int data2 = m.getData2();
        if (data2 != 64) {
            data2 -= 64;
        } else {
            data2 = 0;
        }
        return data2;
    }

    /**
     * Binds focus previous.
     */
    @Override
    protected void bindFocusPreviousAction() {
        bindAction(ActionType.ACTION_FOCUS_PREVIOUS, new SecondBrowseKnobTrigger(this));
    }

    /**
     * Binds focus next.
     */
    @Override
    protected void bindFocusNextAction() {
        bindAction(ActionType.ACTION_FOCUS_NEXT, new SecondBrowseKnobWithChannelTrigger(this));
    }

    /**
     * Binds the row change in the focused component.
     */
    @Override
    protected void bindChangeRowAction() {
        bindAction(ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new SecondRowNavigationTrigger(this));
    }

    /**
     * Binds the knob action.
     */
    protected void bindKnobAction() {
        // Knob and deck-change actions use keys from ActionId3 rather than ActionType.
        bindAction(ActionId3.ACTION_KNOB, new SecondLoadSelectedFileTrigger(this));
    }

    /**
     * Binds the deck change action.
     */
    protected void bindChangeDeckAction() {
        bindAction(ActionId3.ACTION_CHANGE_DECK, new SecondDeckLoadTrigger(this));
    }

    /**
     * Binds the cutoff effect.
     */
    @Override
    protected void bindCutoffAction() {
        // Cutoff, flanger and resonance handlers go straight into actionMap instead of through
        // bindAction.
        SecondPitchNudgeTrigger cutoffHandler = new SecondPitchNudgeTrigger(this);
        actionMap.put(ActionType.ACTION_MIXER_EFFECTS_CUTOFF, cutoffHandler);
    }

    /**
     * Binds the flanger effect.
     */
    @Override
    protected void bindFlangerAction() {
         SecondGainNudgeTrigger flangerHandler = new SecondGainNudgeTrigger(this);
        actionMap.put(ActionType.ACTION_MIXER_EFFECTS_FLANGER, flangerHandler);
    }

    /**
     * Binds the resonance effect.
     */
    @Override
    protected void bindResonanceAction() {
        NudgeLevelAction resonanceHandler = new NudgeLevelAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EFFECTS_RESONANCE, resonanceHandler);
    }

    /**
     * Binds the cutoff reset.
     */
    protected void bindCutoffResetAction() {
        // The three effect resets are bound from bindAllActions and are not overrides.
        ResetEffectsCutoffAction cutoffResetHandler = new ResetEffectsCutoffAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EFFECTS_CUTOFF_RESET, cutoffResetHandler);
    }

    /**
     * Binds the flanger reset.
     */
    protected void bindFlangerResetAction() {
        ResetEffectsFlangerAction flangerResetHandler = new ResetEffectsFlangerAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EFFECTS_FLANGER_RESET, flangerResetHandler);
    }

    /**
     * Binds the resonance reset.
     */
    protected void bindResonanceResetAction() {
        ResetEffectsResonanceAction resonanceResetHandler = new ResetEffectsResonanceAction(this);
        actionMap.put(ActionType.ACTION_MIXER_EFFECTS_RESONANCE_RESET, resonanceResetHandler);
    }
    
    /**
     * Binds the EQ reset actions.
     */
    protected void bindPadListeners() {
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH_RESET, new DeckControlAction(this));
        bindAction(ActionType.ACTION_MIXER_EQ_MID_RESET, new DeckControlAction2(this));
        bindAction(ActionType.ACTION_MIXER_EQ_LOW_RESET, new DeckControlAction3(this));
    }

    /**
     * Bind EQ listeners.
     */
    @Override
    protected void bindEqActions() {
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH, new NudgeLevelAction2(this));
        bindAction(ActionType.ACTION_MIXER_EQ_MID, new NudgeLevelAction3(this));
        bindAction(ActionType.ACTION_MIXER_EQ_LOW, new NudgeLevelAction4(this));
    }

    /**
     * EQ kill
     */
    @Override
    protected void bindEqKillActions() {
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, new DeckFlagToggleHandler(this));
        bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, new DeckRepeatToggleHandler(this));
        bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, new DeckShuffleToggleHandler(this));
    }

    /**
     * Binds the gain.
     */
    @Override
    protected void bindGainAction() {
        bindAction(ActionType.ACTION_MIXER_GAIN, new FaderStepHandler(this));
    }

    /**
     * Bind deck volume.
     */
    protected void bindVolume() {
        bindAction(ActionType.ACTION_MIXER_VOLUME, new SliderStepHandler(this));
    }

    /**
     * Updates the effect leds of the given deck.
     */
    final void refreshEffectLeds(int deckIndex) {
        // Read once per call; ResetEffectsPrefListener calls this for both decks when the
        // preference changes.
        boolean resetFunction = MidiPreferences_Denon_DNSC2000.getInstance().isUseResetEffectsFunction();
        // Deck 1 and deck 2 read their own effects panels; any other index changes no light. Cc93
        // shows high kill, Cc94 mid kill, Cc95 low kill, Cc97 flanger, Cc98 cutoff and Cc99
        // resonance, and none is a ledMap key.
        if (deckIndex == 1) {
            setLed(deck1Cc93, !resetFunction
                      && GuiManager.getInstance().getDeck1EffectsPanel().getHighKillButton().isSelected());
            setLed(deck1Cc94, !resetFunction
                     && GuiManager.getInstance().getDeck1EffectsPanel().getMidKillButton().isSelected());
            setLed(deck1Cc95, !resetFunction
                      && GuiManager.getInstance().getDeck1EffectsPanel().getLowKillButton().isSelected());
            setLed(deck1Cc97, !resetFunction
                      && GuiManager.getInstance().getDeck1EffectsPanel().getFlangerButton().isSelected());
            setLed(deck1Cc98, !resetFunction
                      && GuiManager.getInstance().getDeck1EffectsPanel().getCutoffButton().isSelected());
            setLed(deck1Cc99, !resetFunction
                      && GuiManager.getInstance().getDeck1EffectsPanel().getResonanceButton().isSelected());
        } else if (deckIndex == 2) {
            setLed(deck2Cc93, !resetFunction
                      && GuiManager.getInstance().getDeck2EffectsPanel().getHighKillButton().isSelected());
            setLed(deck2Cc94, !resetFunction
                      && GuiManager.getInstance().getDeck2EffectsPanel().getMidKillButton().isSelected());
            setLed(deck2Cc95, !resetFunction
                      && GuiManager.getInstance().getDeck2EffectsPanel().getLowKillButton().isSelected());
            setLed(deck2Cc97, !resetFunction
                      && GuiManager.getInstance().getDeck2EffectsPanel().getFlangerButton().isSelected());
            setLed(deck2Cc98, !resetFunction
                      && GuiManager.getInstance().getDeck2EffectsPanel().getCutoffButton().isSelected());
            setLed(deck2Cc99, !resetFunction
                      && GuiManager.getInstance().getDeck2EffectsPanel().getResonanceButton().isSelected());
        }
    }

    private void initLeds() {
        // initial led setzen, s. a. MidiControllerBase -> initConsoleButtonLights
        ledMap.entrySet();
        // Iteration over the HashMap keys has no fixed order, so the partner messages go out in no
        // set sequence.
        for (MidiMessage2 m1 : (Set<MidiMessage2>) ledMap.keySet()) {
            MidiMessage2 m2 = (MidiMessage2) ledMap.get(m1);
            // on is false here, but once blink is true sendLed leaves data1 as it is.
            sendLed(m2, false, true);
        }
    }

    /**
     * Updates the leds
     */
    void updateDeckLeds(int deckIndex, PlaylistItem item) {
        // A null item leaves the deck's cue lights as they were.
        if (item == null) {
            return;
        }
        // Slots 0 to 3 follow cue points 0 to 3; example: cue points 1500, 0, -1, 800 light slots
        // 0 and 3 and turn 1 and 2 off, each off slot going out as its ledMap partner.
        for (int i = 0; i < 4; i++) {
            setDeckLed(i, deckIndex, item.getCuePoint(i) > 0);
        }
    }

    /**
     * Turn the deck led on or off
     * @param slot the slot index (0.3)
     * @param deckIndex the deck (1.2)
     * @param on true: is on
     */
    private void setDeckLed(int slot, int deckIndex, boolean on) {
        // Slots outside 0 to 3 and decks other than 1 and 2 fall through without sending anything.
        switch (slot) {
            case 0:
                if(deckIndex==1){
                    setLed(deck1Ctrl17, on);
                } else if(deckIndex==2){
                    setLed(deck2Ctrl17, on);
                }
                break;
            case 1:
                if(deckIndex==1){
                    setLed(deck1Ctrl19, on);
                } else if(deckIndex==2){
                    setLed(deck2Ctrl19, on);
                }
                break;
            case 2:
                if(deckIndex==1){
                    setLed(deck1Ctrl21, on);
                } else if(deckIndex==2){
                    setLed(deck2Ctrl21, on);
                }
                break;
            case 3:
                if(deckIndex==1){
                    setLed(deck1Ctrl23, on);
                } else if(deckIndex==2){
                    setLed(deck2Ctrl23, on);
                }
                break;
        }
    }

    /**
     * Turns off the Lights
     */
    @Override
    public void sendAllLightsOff() {
        // For messages that are not ledMap keys, setLed with on false is the same as
        // sendLed(message, false, false).
        setLed(deck1Cc39, false);
        setLed(deck2Cc39, false);
        setLed(deck1Cc39b, false);
        setLed(deck2Cc39b, false);
        setLed(deck1Cc38, false);
        setLed(deck2Cc38, false);
        setLed(deck1Cc9, false);
        setLed(deck2Cc9, false);
        setLed(deck1Cc8, false);
        setLed(deck2Cc8, false);
        // ledMap keys are sent through sendLed directly, so the key message itself goes out with
        // data1 rewritten to the off value, not the partner setLed would send.
        sendLed(deck1Cc43, false, false);
        sendLed(deck2Cc43, false, false);
        sendLed(deck1Cc36, false, false);
        sendLed(deck1Cc64, false, false);
        sendLed(deck2Cc36, false, false);
        sendLed(deck2Cc64, false, false);
        setLed(deck1Cc93, false);
        setLed(deck2Cc93, false);
        setLed(deck1Cc94, false);
        setLed(deck2Cc94, false);
        setLed(deck1Cc95, false);
        setLed(deck2Cc95, false);
        setLed(deck1Cc97, false);
        setLed(deck1Cc98, false);
        setLed(deck1Cc99, false);
        setLed(deck2Cc97, false);
        setLed(deck2Cc98, false);
        setLed(deck2Cc99, false);
        sendLed(deck1Cc25, false, false);
        sendLed(deck1Cc27, false, false);
        sendLed(deck1Cc29, false, false);
        sendLed(deck1Cc32, false, false);
        sendLed(deck2Cc25, false, false);
        sendLed(deck2Cc27, false, false);
        sendLed(deck2Cc29, false, false);
        sendLed(deck2Cc32, false, false);
        
        // The odd cue-slot keys are sent off directly as well; their even partners are not sent
        // here.
        sendLed(deck1Ctrl17, false, false);
        sendLed(deck1Ctrl19, false, false);
        sendLed(deck1Ctrl21, false, false);
        sendLed(deck1Ctrl23, false, false);
        sendLed(deck2Ctrl17, false, false);
        sendLed(deck2Ctrl19, false, false);
        sendLed(deck2Ctrl21, false, false);
        sendLed(deck2Ctrl23, false, false);
        
        // Cc90, Ctrl91, Ctrl96 and Cc92 are not ledMap keys, so setLed sends each one itself.
        setLed(deck1Cc90, false);
        setLed(deck2Cc90, false);
        setLed(deck1Ctrl91, false);
        setLed(deck2Ctrl91, false);
        setLed(deck1Ctrl96, false);
        setLed(deck2Ctrl96, false);
        setLed(deck1Cc92, false);
        setLed(deck2Cc92, false);
    }
    
    /** 
     * Turn the deck led on or off
     * @param message control message
     * @param on true: is on
     */
    @Override
    protected void setLed(MidiEvent message, boolean on) {
        // Only turning a ledMap key off sends its partner; turning a key on, or any non-key either
        // way, sends the given message. Example: setLed(deck1Cc25, false) sends deck1Ctrl26 with
        // blink true and data1 unchanged, while setLed(deck1Cc25, true) sends deck1Cc25 as built.
        if (ledMap.containsKey(message) && !on) {
            sendLed((MidiMessage2) ledMap.get(message), on, true);
        } else {
            sendLed(message, on, false);
        }
    }
    
    /** 
     * Override with special led behaviour
     * @param message control message
     * @param on true: is on
     * @param blink blinking leds
     */
    protected void sendLed(MidiEvent message, boolean on, boolean blink) {
        // Nothing is sent without a receiver, once MidiManager is closed, or for a null message.
        if (midiReceiver == null || MidiManager.closed || message == null) {
            return;
        }
        // data1 is saved because the same message objects are reused for every send and are
        // changed in place below.
        int note = message.getData1();

        // Off without blink is sent by rewriting data1: 80 becomes 81, any other value becomes 75.
        // On, or blink, sends the message as built.
        if (on == false && blink == false) {
            if (message.getData1() == 80) {
                message.setData1(81);
            } else {
                message.setData1(75);
            }
        }
        try {
            // A failed send is logged at WARNING and not rethrown, so callers such as
            // sendAllLightsOff go on with the next light.
            midiReceiver.send(message.getMessage(), nextSendTimestamp());
        } catch (Exception exc) {
            logger.log(Level.WARNING, "", exc);
        }
        // Also reached after a logged Exception, so the shared message has its original data1
        // again before its next use.
        message.setData1(note);		// restore note

    }
    
    /**
     * Handle event
     */
    @Override
    public void playerStateChanged(PlayerEvent ev) {
        SoundPlayer player = ev.getPlayer();
        // Events without a player are ignored.
        if(player==null){
            return;
        }
        int deckIndex = player.getIndex();
        // Types 0 and 11 both redraw the deck's four cue lights from the event's item; 11 is the
        // type loadLoopRange publishes after clearing a slot. Other types change no light.
        switch (ev.getType()) {
            case 0:
                updateDeckLeds(deckIndex, ev.getItem());
                break;
            case 11:
                updateDeckLeds(deckIndex, ev.getItem());
                break;
        }
    }
    

    /* the jog moves of the jog action: bend a playing deck, scratch in vinyl mode, search a stopped one */
    final void onPitchJog(int deck, int delta) {
        pitchJog(deck, delta);
        // jogDirection is read after pitchJog returns, so it holds the value that call left.
        DEFAULT_ACTION_MODE = jogDirection;
    }

    final void onVinylJog(int deck, int delta) {
        vinylJog(deck, delta);
        DEFAULT_ACTION_MODE = jogDirection;
    }

    final void onSearchJog(int deck, int delta) {
        searchJog(deck, delta);
        DEFAULT_ACTION_MODE = jogDirection;
    }
}
