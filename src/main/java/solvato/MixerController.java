/*
 * Maps a MIDI controller's messages to mixer, deck, effect and sampler actions and drives the
 * controller's LEDs. The constructor sets tuning values, marks both jog arrays unset with -1 and
 * gives decks 1 and 2 effect mode 0. It then builds the LED events and attaches listeners to panel
 * buttons, and finally clears and refreshes the LEDs. bindAllActions registers the handler
 * objects. Those handlers keep their state here, in effectModes, samplerBank and the jog arrays.
 * EffectSelectHandler and SamplerSelectHandler both retarget the one shared selectorLed event
 * before each send.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.Arrays;
import java.util.HashMap;

import javax.sound.midi.Receiver;

public class MixerController extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiEvent deck1Led12, deck1Led13, deck1Led14, deck1Led15, deck1Led16, deck1Led22, deck1Led31, deck1Led32, deck1Led34, deck2Led46, deck2Led47, deck2Led48, deck2Led49, deck2Led50, deck2Led56, deck2Led65, deck2Led66, deck2Led68, toggleOneLed, toggleTwoLed, vinylModeAltLed;
	protected int maxPitchSpeed;
	/** the relative jog value of the last jog message, midiCenter meaning no move */
	protected int jogValue;
    
    private MidiEvent vinylModeLed;
    /**
     * These are the two decks' effect LED events, sent by refreshEffectLed and by the Deck1 and
     * Deck2 mode listeners.
     */
    MidiEvent effect1Led;
    MidiEvent effect2Led;
    /**
     * One event serves every selector LED. Callers set its data1 note before each send, so each
     * send must follow its own setData1.
     */
    MidiEvent selectorLed;
    /**
     * For each deck, buttons A, B and C are the flanger, cutoff and resonance buttons, which
     * refreshEffectLed checks for modes 0, 1 and 2.
     */
    private FlangerButton fx1ButtonA;
    private FlangerButton fx2ButtonA;
    private CutoffOnOffButton fx1ButtonB;
    private CutoffOnOffButton fx2ButtonB;
    private ResonanceToggle fx1ButtonC;
    private ResonanceToggle fx2ButtonC;
    /**
     * Holds each player's high 7 jog bits, already shifted, or -1 before the first high byte. It
     * is indexed by player number, so size 3 covers players 0 to 2.
     */
    int[] jogHighBits;
     /**
      * Holds each player's last full 14-bit jog position, or -1 before the first one is complete.
      */
     int[] jogLastPosition;
    /**
     * Maps a player number to its effect mode. EffectSelectHandler writes 0 to 2; the map is raw,
     * so readers cast its values to Integer.
     */
    HashMap effectModes;
    /**
     * The sampler bank, 1 to 16, set by SamplerSelectHandler and read by SamplerOnOffHandler to
     * build an action name.
     */
    int samplerBank;
    
    public MixerController(Receiver out, int midi) {
        super(out, midi);
        jogHighBits = new int[3];
        jogLastPosition = new int[3];
        effectModes = new HashMap(2);
        samplerBank = 1;
        
        // These tuning fields are not declared in this class, so they are inherited. They are set
        // before setPitchSensitivity and setScratchMode are called.
        jogAcceleration = false;
        pitchTweak = 0;
        jogSensitivity = 14;
        maxVelocityStep = 10;
        // The on/off handlers test the value with >= midiMax, so only a full 127 counts as a
        // press.
        midiMax = 127;
        maxJogGapNanos = 127;
        maxPitchSpeed = 600;
        setPitchSensitivity(8);
        setScratchMode(true);
        // -1 marks that no jog byte has arrived yet; JogWheelHandler waits for real values before
        // it measures any move.
        Arrays.fill(jogHighBits, -1);
        Arrays.fill(jogLastPosition, -1);
        // Both decks start in mode 0, so refreshEffectLed can unbox their entries from its first
        // call.
        int[] players = new int[]{1, 2};
        for (int n : players) {
            effectModes.put(n, 0);
        }
        // Must run before initLeds: it creates the LED events and fx button fields that
        // refreshEffectLed reads.
        bindDeckListeners();
        initConsoleButtonLights();
        initLeds();
    }

    @Override
    protected void bindDeckListeners() {
        // Each LED event is built once here and reused for every later send.
        vinylModeAltLed = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x27);
        vinylModeLed = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x49);
        deck1Led12 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x0C);
        deck2Led46 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x2E);
        deck1Led13 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x0D);
        deck2Led47 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x2F);
        deck1Led14 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x0E);
        deck2Led48 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x30);
        deck1Led16 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x10);
        deck2Led50 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x32);
        deck1Led15 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x0F);
        deck2Led49 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x31);
        deck1Led22 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x16);
        deck2Led56 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x38);
        deck1Led34 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x22);
        deck2Led68 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x44);
        deck1Led31 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x1F);
        deck2Led65 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x41);
        deck1Led32 = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x20);
        deck2Led66 = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x42);
        toggleOneLed = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x2B);
        toggleTwoLed = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x2D);
        effect1Led = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x1B);
        effect2Led = new MidiEvent(2, 0, MidiConstants.NOTE_ON_STATUS, 0x3D);
        selectorLed = new MidiEvent(1, 0, MidiConstants.NOTE_ON_STATUS, 0x12);
        // The toggle LEDs are the monitor (PFL) lights: the base's monitor listeners drive them.
        monitorLedLeft = toggleOneLed;
        monitorLedRight = toggleTwoLed;
        super.bindDeckListeners();
        MixerPanel leftPanel = MixerPanel2.getInstance().getLeftPanel();
        MixerPanel rightPanel = MixerPanel2.getInstance().getRightPanel();
        // Each fx button gets a listener that updates its deck's effect LED.
        // refreshEffectLed also reads these fields.
        fx1ButtonA = leftPanel.getFlangerButton();
        fx1ButtonA.addLayerListener(new Deck1ModeListener(this));
        fx2ButtonA = rightPanel.getFlangerButton();
        fx2ButtonA.addLayerListener(new Deck2ModeListener(this));
        fx1ButtonB = leftPanel.getCutoffButton();
        fx1ButtonB.addLayerListener(new CueToggleOne(this));
        fx2ButtonB = rightPanel.getCutoffButton();
        fx2ButtonB.addLayerListener(new CueToggleTwo(this));
        fx1ButtonC = leftPanel.getResonanceButton();
        fx1ButtonC.addLayerListener(new CueToggleThree(this));
        fx2ButtonC = rightPanel.getResonanceButton();
        fx2ButtonC.addLayerListener(new CueToggleFour(this));
        final SamplePlayerPanel mp = PanelRegistry.getInstance().getMasterPanel();
        SamplePlayerWidget bp = mp.getSamplePlayerWidget();
        ShortcutButton[] buttons = bp.getSlotButtons();
        // At most eight slot buttons get a listener. The first four map to notes 18 to 21 and the
        // rest to 52 to 55; for example, slot 5 gives 53.
        for (int i = 0; i < 8 && i < buttons.length; i++) {
            int note = i < 4 ? i + 18 : i + 48;
            buttons[i].addChangeListener(new SelectionListener(this, note));
        }

    }

    /**
     * Bind the MIDI action types to specific implementations for this MIDI
     * mapping.
     */
    @Override
    protected void bindAllActions() {
        // The base bindings run first, and the calls after them register this mapping's own extra
        // actions.
        super.bindAllActions();
        registerMasterVolume();
        bindCommonActions();
        bindExtendedActions();
        bindJogModeAction();
        bindSamplePlayerActions();
    }

    /**
     * Register master volume action.
     */
    public void registerMasterVolume() {
        ActionHandler action = new LibraryAction(this);
        bindAction(ActionType.ACTION_MIXER_MASTER_VOLUME, action);
    }

    @Override
    protected void bindPanAction() {
        ActionHandler action = new SearchAction(this);
        bindAction(ActionType.ACTION_MIXER_PAN, action);
    }

    @Override
    protected void bindCrossfaderAction() {
        AbstractMidiAction action = new CrossfaderHandler(this);
        bindAction(ActionType.ACTION_MIXER_CROSSFADER, action);
    }

    /**
     * Bind a listener for the jogwheel.
     */
    @Override
    protected void bindJogwheelAction() {
        AbstractMidiAction action = new JogWheelHandler(this);
        bindAction(ActionType.ACTION_SP_JOGWHEEL, action);
    }

    /**
     * Bind the midi listener that handles vinyl/CD mode
     */
    @Override
    protected void bindVinylCdModeAction() {
        AbstractMidiAction action = new VinylModeHandler(this);
        bindAction(ActionType.ACTION_SP_SWITCH_VINYL_CD_MODE, action);
    }

    /**
     * Binds the three effect handlers that share effectModes: the select handler writes the mode,
     * and the control and on/off handlers read it.
     */
    protected void bindJogModeAction() {
        AbstractMidiAction se = new EffectSelectHandler(this);
        bindAction(MixerAction.ACTION_MIXER_EFFECT_SELECT, se);
        AbstractMidiAction ec = new EffectControlHandler(this);
        bindAction(MixerAction.ACTION_MIXER_EFFECT_CONTROL, ec);
        AbstractMidiAction oo = new EffectOnOffHandler(this);
        bindAction(MixerAction.ACTION_MIXER_EFFECT_ONOFF, oo);
    }

    @Override
    public void bindSamplePlayerActions() {
        // The bank select handler writes samplerBank, which the slot on/off handler reads to pick
        // its action name.
        super.bindSamplePlayerActions();
        AbstractMidiAction s = new SamplerSelectHandler(this);
        bindAction(MixerAction.ACTION_SAMPLEPLAYER_SELECT, s);
        AbstractMidiAction o = new SamplerOnOffHandler(this);
        bindAction(MixerAction.ACTION_SAMPLEPLAYER_ONOFF, o);
    }

    /**
     * Register actions for the pitch fader
     */
    @Override
    protected void bindPitchFaderAction() {
        AbstractMidiAction action = new PitchFaderHandler(this);
        bindAction(ActionType.ACTION_SP_PITCH_FADER, action);
    }

    /**
     * Register actions for pitch up
     */
    @Override
    protected void bindPitchValueUpAction() {
        AbstractMidiAction action = new PitchUpHandler(this);
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_UP, action);
    }

    /**
     * Register actions for pitch down
     */
    @Override
    protected void bindPitchValueDownAction() {
        AbstractMidiAction pd = new PitchDownHandler(this);
        bindAction(ActionType.ACTION_SP_PITCH_VALUE_DOWN, pd);
    }

    /**
     * Register actions for mute
     */
    @Override
    protected void bindMuteAction() {
        ActionHandler cs = new CommandSelectAction(this);
        bindAction(ActionType.ACTION_MIXER_MUTE, cs);
    }

    /**
     * Register actions for gain
     */
    @Override
    protected void bindGainAction() {
        ActionHandler ca = new CueLevelActionOne(this);
        actionMap.put(ActionType.ACTION_MIXER_GAIN, ca);
    }

    /**
     * Register actions for the high, mid and low EQ
     */
    @Override
    protected void bindEqActions() {
        ActionHandler ca2 = new CueLevelActionTwo(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_HIGH, ca2);
        ActionHandler ca3 = new CueLevelActionThree(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_MID, ca3);
        ActionHandler ca4 = new CueLevelActionFour(this);
        actionMap.put(ActionType.ACTION_MIXER_EQ_LOW, ca4);
    }

    /**
     * Binds the three EQ kill actions to the deck toggle actions.
     */
    private void readPitchSliderModes() {
        ActionHandler eh = new DeckToggleActionOne(this);
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, eh);
        ActionHandler em = new DeckToggleActionTwo(this);
        bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, em);
        ActionHandler el = new DeckToggleActionThree(this);
        bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, el);
    }

    /**
     * Refreshes one deck's effect LED. It is lit when the fx button matching the current mode (0 =
     * A, 1 = B, 2 = C) is selected. Any other mode leaves it off. Values of 1 or less refresh deck
     * 1, values of 2 or more or below 1 refresh deck 2, so the -1 from initLeds updates both decks.
     */
    final void refreshEffectLed(int player) {
        if (player <= 1) {
            int k = (Integer) effectModes.get(1);
            // For example, mode 1 with the left cutoff button selected lights the LED even when
            // the flanger button is not selected.
            sendMessage(effect1Led, k == 0 && fx1ButtonA.isSelected() || k == 1 && fx1ButtonB.isSelected() || k == 2 && fx1ButtonC.isSelected());
        }
        if (player >= 2 || player < 1) {
            int k = (Integer) effectModes.get(2);
            sendMessage(effect2Led, k == 0 && fx2ButtonA.isSelected() || k == 1 && fx2ButtonB.isSelected() || k == 2 && fx2ButtonC.isSelected());
        }
    }

    /**
     * Both vinyl LEDs are sent the same state, taken from the current vinyl mode preference.
     */
    public void refreshVinylLights() {
        boolean vm = SystemPreferences.getInstance().isVinylMode();
        sendMessage(vinylModeAltLed, vm);
        sendMessage(vinylModeLed, vm);
    }

    /**
     * Sends each monitor button's current state to its toggle LED. A null button leaves its LED as
     * the loop in initLeds set it.
     */
    private void bindPadListeners() {
        if (monitorButtonLeft != null) {
            sendMessage(toggleOneLed, monitorButtonLeft.isSelected());
        }
        if (monitorButtonRight != null) {
            sendMessage(toggleTwoLed, monitorButtonRight.isSelected());
        }
    }

    private void initLeds() {
        // One event is reused for all 66 notes from 0x0C to 0x4D.
        MidiEvent msg = new MidiEvent();
        for (int i = 0x0C; i <= 0x4D; i++) {
            // Each note is sent as note-on with a second data byte of 0, which MIDI treats as
            // note-off, before the refreshes below set the LEDs that depend on state.
            msg.setMessage(0, MidiConstants.NOTE_ON_STATUS, i, 0);
            sendMessage(msg);
        }
        refreshEffectLed(-1);
        refreshVinylLights();
        bindPadListeners();
    }

    /** keeps the last jog move as a relative value around midiCenter */
    void setJogPosition(int value) {
        jogValue = value;
    }

}
