/*
 * Mixer-side MIDI mapping: builds the note messages it lights, syncs the loop-in lights with both
 * decks and registers actions for EQ kills, effect knobs, the pitch fader and master volume.
 * Construction order matters: createMessages must run before initState, because syncButtonStates
 * lights noteOn2 and noteOn62. Effect and kill actions look up their target control through
 * MixerPanel2 on every call, the left panel for deck 1 and the right one otherwise.
 */
package solvato;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

public class MixerControllerMapping extends MidiControllerBase implements PlayerStateListener {

	/** values this controller sets up for itself */
	protected MidiMessage2 noteOn1, noteOn15, noteOn16, noteOn17, noteOn2, noteOn23, noteOn24, noteOn25, noteOn26, noteOn27, noteOn3, noteOn4, noteOn61, noteOn62, noteOn63, noteOn64, noteOn7, noteOn75, noteOn76, noteOn83, noteOn84, noteOn85, noteOn86, noteOn87;

    /**
     * Control-change templates on channel 0 for controller numbers 13 to 18; each trailing hex
     * pair gives the status and controller bytes.
     */
    public static final MidiMessage2 midiCc15 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 15); // 0xb0,0x0f
    public static final MidiMessage2 midiCc16 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 16); // 0xb0, 0x10
    public static final MidiMessage2 midiCc14 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 14); // 0xb0, 0x0e
    public static final MidiMessage2 midiCc17 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 17); // 0xb0, 0x11
    public static final MidiMessage2 midiCc13 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 13); // 0xb0, 0x0d
    public static final MidiMessage2 midiCc18 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 18); // 0xb0,0x12

    /**
     * Like the constants above but not final, so these two templates for controllers 22 and 26 can
     * be replaced.
     */
    public static MidiMessage2 midiCc22 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 22); // 0xb0,0x16
    public static MidiMessage2 midiCc26 = new MidiMessage2(0, ShortMessage.CONTROL_CHANGE, 26); // 0xb0,0x1a

    public MixerControllerMapping(Receiver outputDevice, int commitNoteId) {
        super(outputDevice, commitNoteId);
        createMessages();
        initConsoleButtonLights();
        initState();
    }

    private void initState() {
        initDefaults();
        syncButtonStates();
    }

    /**
     * At startup note 2 follows the left deck's loop-in button and note 62 the right deck's.
     */
    private void syncButtonStates() {
        SoundPlayer leftDeck = getLeftDeck();
        SoundPlayer rightDeck = getRightDeck();
        setLight(noteOn2, leftDeck.getLoopIn().isSelected());
        setLight(noteOn62, rightDeck.getLoopIn().isSelected());
    }

    @Override
    protected void bindAllActions() {
        // Mixer-only EQ kill and master volume actions go in first, then the parent adds its own
        // bindings.
        registerEqActions();
        registerMasterVolumeAction();

        super.bindAllActions();
    }

    /**
     * Builds one NOTE_ON template on channel 0 per field; most come in pairs 60 apart, like 2 and
     * 62, which syncButtonStates uses for the left and right deck, while 7 and 17 stand alone.
     */
    protected void createMessages() {
        noteOn25 = new MidiMessage2(0, ShortMessage.NOTE_ON, 25);
        noteOn85 = new MidiMessage2(0, ShortMessage.NOTE_ON, 85);
        noteOn24 = new MidiMessage2(0, ShortMessage.NOTE_ON, 24);
        noteOn84 = new MidiMessage2(0, ShortMessage.NOTE_ON, 84);
        noteOn23 = new MidiMessage2(0, ShortMessage.NOTE_ON, 23);
        noteOn83 = new MidiMessage2(0, ShortMessage.NOTE_ON, 83);
        noteOn26 = new MidiMessage2(0, ShortMessage.NOTE_ON, 26);
        noteOn86 = new MidiMessage2(0, ShortMessage.NOTE_ON, 86);
        noteOn27 = new MidiMessage2(0, ShortMessage.NOTE_ON, 27);
        noteOn87 = new MidiMessage2(0, ShortMessage.NOTE_ON, 87);
        noteOn1 = new MidiMessage2(0, ShortMessage.NOTE_ON, 1);
        noteOn61 = new MidiMessage2(0, ShortMessage.NOTE_ON, 61);
        noteOn2 = new MidiMessage2(0, ShortMessage.NOTE_ON, 2);
        noteOn62 = new MidiMessage2(0, ShortMessage.NOTE_ON, 62);
        noteOn15 = new MidiMessage2(0, ShortMessage.NOTE_ON, 15);
        noteOn16 = new MidiMessage2(0, ShortMessage.NOTE_ON, 16);
        noteOn17 = new MidiMessage2(0, ShortMessage.NOTE_ON, 17);
        noteOn75 = new MidiMessage2(0, ShortMessage.NOTE_ON, 75);
        noteOn76 = new MidiMessage2(0, ShortMessage.NOTE_ON, 76);
        noteOn7 = new MidiMessage2(0, ShortMessage.NOTE_ON, 7);
        noteOn4 = new MidiMessage2(0, ShortMessage.NOTE_ON, 4);
        noteOn64 = new MidiMessage2(0, ShortMessage.NOTE_ON, 64);
        noteOn3 = new MidiMessage2(0, ShortMessage.NOTE_ON, 3);
        noteOn63 = new MidiMessage2(0, ShortMessage.NOTE_ON, 63);

        // Deck listeners are bound here, only after every message field has been assigned.
        super.bindDeckListeners();
    }

    @Override
    protected void bindCutoffAction() {
        // Cutoff, flanger and resonance actions go straight into actionMap, while the pitch fader
        // and EQ kills go through bindAction.
        AbstractMidiAction cutoffAction = new EffectsCutoffAction(this);
        actionMap.put(ActionName.ACTION_MIXER_EFFECTS_CUTOFF, cutoffAction);
    }

    @Override
    protected void bindFlangerAction() {
        AbstractMidiAction action = new EffectsFlangerAction(this);
        actionMap.put(ActionName.ACTION_MIXER_EFFECTS_FLANGER, action);
    }

    @Override
    protected void bindResonanceAction() {
        AbstractMidiAction resoAction = new EffectsResonanceAction(this);
        actionMap.put(ActionName.ACTION_MIXER_EFFECTS_RESONANCE, resoAction);
    }

    @Override
    protected void bindPitchFaderAction() {
        // Decodes 7- or 14-bit fader positions and updates the deck's pitch slider on the Swing
        // event thread.
        AbstractMidiAction action = new PitchFaderAction3(this);
        bindAction(ActionName.ACTION_SP_PITCH_FADER, action);
    }

    protected void registerEqActions() {
        AbstractMidiAction highKillAction = new EqHighKillAction(this);
        bindAction(ActionName.ACTION_MIXER_EQ_HIGH_KILL, highKillAction);

        AbstractMidiAction midKillAction = new EqMidKillAction(this);
        bindAction(ActionName.ACTION_MIXER_EQ_MID_KILL, midKillAction);

        AbstractMidiAction lowKillAction = new EqLowKillAction(this);
        bindAction(ActionName.ACTION_MIXER_EQ_LOW_KILL, lowKillAction);
    }


    public void registerMasterVolumeAction() {
        AbstractMidiAction action = new MasterVolumeAction(this);
        actionMap.put(ActionName.ACTION_MIXER_MASTER_VOLUME, action);
    }



}
