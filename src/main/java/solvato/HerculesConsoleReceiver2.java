/*
 * A console receiver that extends MidiControllerBase with handlers of its own. The constructor
 * binds the deck listeners and LEDs, then turns jog acceleration on and scratch mode off, sets the
 * pitch scale to 0.3 and sets the centre value to 63. bindAllActions adds console-specific
 * handlers after the base bindings; each handler keeps this receiver and reads its fields or calls
 * its jog helpers at handle time. The helpers turn a centred jog value into a signed move and pass
 * it to the base jog or browse methods, and the static midiMode decides which one is used.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

public class HerculesConsoleReceiver2 extends MidiControllerBase {

	/** the two channel strips of the mixer */
	protected MixerPanel leftPanel, rightPanel;

	/** values this controller sets up for itself */
	protected MidiEvent cueEvent, loopEvent, pitchEvent, playEvent, syncEvent, tempoEvent;
    /**
     * Fixed LED events shared by every instance; ThreeButtonsModeHandler lights or darkens the cue
     * and play LEDs together.
     */
    public static final MidiEvent cueButtonLed = new MidiEvent(0, 176, 15);
    public static final MidiEvent playButtonLed = new MidiEvent(0, 176, 16);
    /**
     * Assigned in the static block below, with the same arguments as syncEvent (22) and loopEvent
     * (26) in bindDeckListeners.
     */
    public static MidiEvent syncButtonLed;
    public static MidiEvent loopButtonLed;
    private PitchSwitchButton cueLedState;
    private PitchSwitchButton loopLedState;
    /** the value of the last jog message, moved around midiCenter */
    protected int jogValue;

    static {
        syncButtonLed = new MidiEvent(0, 176, 22);
        loopButtonLed = new MidiEvent(0, 176, 26);
    }

    public HerculesConsoleReceiver2(Receiver receiver, int deviceIndex) {
        super(receiver, deviceIndex);
        // midiCenter is set last, so anything that runs in the super constructor or in these two
        // calls still sees the value it had before.
        this.bindDeckListeners();
        this.initConsoleButtonLights();
        this.jogAcceleration = true;
        this.setScratchMode(false);
        this.setPitchScale(0.3D);
        this.midiCenter = 63;
    }

    @Override
    protected void bindAllActions() {
        // The base bindings run first, and the console's own bindings are made after them.
        super.bindAllActions();
        this.bindChangeThreeButtonsModeAction();
        this.registerVolumeKnobAction();
        this.registerVolumeIncrementalAction();
        this.registerPitchIncrementalAction();
        this.bindMixerNextActions();
        this.bindOpenOrCloseGroupAction();
        this.bindSwitchFocusTableAction();
        this.bindSamplePlayerActions();
        this.bindSampleCueModeAction();
        this.bindJogwheelAction();
        this.registerMasterVolumeAction();
    }

    private void registerMasterVolumeAction() {
        // Master volume events go to MasterVolumeHandler2, which passes the raw value to the
        // master volume slider.
        this.bindAction(ActionType.ACTION_MIXER_MASTER_VOLUME, new MasterVolumeHandler2(this));
    }

    @Override
    protected void bindJogwheelAction() {
        // Overrides the base jog binding so that jog events first pass through JogWheelHandler2,
        // which recentres the value before dispatching; bindAllActions also calls this method
        // directly.
        this.bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogWheelHandler2(this));
    }

    private void bindSampleCueModeAction() {
        SampleCueModeHandler handler = new SampleCueModeHandler(this);
        this.bindAction(ActionType.ACTION_SWITCH_SAMPLE_CUE_MODE, handler);
    }

    private void bindSwitchFocusTableAction() {
        FocusTableToggleHandler handler = new FocusTableToggleHandler(this);
        this.bindAction(ActionType.ACTION_SPECIAL_SWITCH_FOCUS_TABLE, handler);
    }

    private void bindOpenOrCloseGroupAction() {
        DirFilesModeHandler handler = new DirFilesModeHandler(this);
        this.bindAction(ActionType.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, handler);
    }

    @Override
    protected void bindPitchFaderAction() {
        // Pitch fader events are deferred to the Swing event thread by PitchFaderHandler2.
        PitchFaderHandler2 handler = new PitchFaderHandler2(this);
        this.bindAction(ActionType.ACTION_SP_PITCH_FADER, handler);
    }

    protected void registerPitchIncrementalAction() {
        ThreadedDeckAction action = new ThreadedDeckAction(this);
        this.bindAction(ActionType.ACTION_SP_PITCH_INCREMENTAL, action);
    }

    private void registerVolumeKnobAction() {
        // The volume knob type is bound to SwapPitchVolumeAction, and the incremental volume type
        // below is bound to BrowserScrollAction2.
        SwapPitchVolumeAction action = new SwapPitchVolumeAction(this);
        this.bindAction(ActionType.ACTION_HERCULES_VOLUME_KNOB, action);
    }

    private void registerVolumeIncrementalAction() {
        BrowserScrollAction2 action = new BrowserScrollAction2(this);
        this.bindAction(ActionType.ACTION_MIXER_VOLUME_INCREMENTAL, action);
    }

    protected void bindChangeThreeButtonsModeAction() {
        ThreeButtonsModeHandler handler = new ThreeButtonsModeHandler(this);
        // This binding is put straight into actionMap rather than going through bindAction like
        // the others.
        this.actionMap.put(ActionType.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE, handler);
    }

    @Override
    protected void bindDeckListeners() {
        // The six deck events exist before super.bindDeckListeners runs; sync 22 and loop 26 are
        // the same controllers as the static syncButtonLed and loopButtonLed.
        this.syncEvent = new MidiEvent(0, 176, 22);
        this.loopEvent = new MidiEvent(0, 176, 26);
        this.playEvent = new MidiEvent(0, 176, 9);
        this.cueEvent = new MidiEvent(0, 176, 3);
        this.tempoEvent = new MidiEvent(0, 176, 8);
        this.pitchEvent = new MidiEvent(0, 176, 2);
        super.bindDeckListeners();
        // The panel references are taken after the base binding. Layer changes on the centre panel
        // drive both cue LEDs through LedStateListener.
        this.leftPanel = MixerPanel2.getInstance().getLeftPanel();
        this.rightPanel = MixerPanel2.getInstance().getRightPanel();
        MixerPanel2.getInstance().getCenterPanel().getValueModel().addLayerListener(new LedStateListener(this));
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent event) {
        // Only the vinyl mode key is handled; both vinyl LEDs follow the value read from
        // SystemPreferences, not the event's new value.
        if(event.getKey().equals("sp.change_vinyl_mode")) {
            this.setLed(this.vinylLedLeft, SystemPreferences.getInstance().isVinylMode());
            this.setLed(this.vinylLedRight, SystemPreferences.getInstance().isVinylMode());
        }

    }

    /** sets the console MIDI mode (0 decks, 1 folders, 2 playlist) the jog follows */
    static void setConsoleMode(int mode) {
        // midiMode is static, so this changes the mode for every instance, not just one receiver.
        midiMode = mode;
    }

    void updateJogValue(int value) {
        // JogWheelHandler2 stores the value here after it has recentred the event.
        jogValue = value;
    }

    /** the move of a jog message whose value lies around midiCenter */
    private int jogDelta(MidiEvent event) {
        // With midiCenter 63, a value of 66 gives +3 and 60 gives -3.
        return event.getData2() - midiCenter;
    }

    /* the jog moves of the jog handler: scratch in vinyl mode, bend a playing deck, search a stopped one */
    void scratchOnVinyl(MidiEvent event, int deck) {
        vinylJog(deck, jogDelta(event));
    }

    void nudgeDeck(int deck, MidiEvent event) {
        // Forwards the signed move to pitchJog.
        pitchJog(deck, jogDelta(event));
    }

    void pitchDeck(int deck, MidiEvent event) {
        // Forwards the signed move to searchJog.
        searchJog(deck, jogDelta(event));
    }

    /** console MIDI mode 1: browses the folders */
    void handleModeOne(int deck, MidiEvent event) {
        browseFolders(deck, jogDelta(event));
    }

    /** console MIDI mode 2: browses the playlist */
    void handleModeTwo(int deck, MidiEvent event) {
        browsePlaylist(deck, jogDelta(event));
    }
}
