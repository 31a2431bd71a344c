/*
 * Numark mixer controller built on MidiControllerBase: it sets its tuning values, swaps several
 * base bindings for its own action classes and holds state those actions share. Actions reach back
 * through package fields: playHeld and cueLongPress are indexed deck - 1, and holdTimers and
 * lastPressTimes are indexed 0 for fast-forward and 1 for rewind. Construction binds actions, then
 * deck listeners and lights, then the hold timers.
 */
package solvato;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

public class NumarkMixerController extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiEvent led1, led2, led3, led4, led5, led6, led7, led8;
	protected double refreshRate;

    /**
     * Creates new numark mixer.
     */
    public NumarkMixerController(Receiver recvr, int transId) {
        super(recvr, transId);
        
        midiCenter = 64;

        refreshRate = 60.0;
        setPitchScale(1.0);
        setScratchMode(false);
        pitchTweak = 5.0;
        jogAcceleration = false;

        this.bindAllActions();
        this.bindDeckListeners();
        this.initConsoleButtonLights();
        
        this.initHoldTimers();
    }

    @Override
    protected void bindAllActions() {
        super.bindAllActions();
        bindMasterVolumeAction();
        bindChangeFocusAction();
        bindEnterAction();
    }

    @Override
    protected void bindDeckListeners() {
        // Note-on messages for the eight console LEDs; they must exist before sendAllLightsOff
        // below, which sends each one with the light off.
        led1 = new MidiEvent(0, 0x90, 0x3B);
        led2 = new MidiEvent(0, 0x90, 0x42);
        led3 = new MidiEvent(0, 0x90, 0x33);
        led4 = new MidiEvent(0, 0x90, 0x3C);
        led5 = new MidiEvent(0, 0x90, 0x40);
        led6 = new MidiEvent(0, 0x90, 0x47);
        led7 = new MidiEvent(0, 0x90, 0x65);
        led8 = new MidiEvent(0, 0x90, 0x66);
        
        this.sendAllLightsOff();
        
        super.bindDeckListeners();
    }

    protected void initHoldTimers() {
        // Replaces the field-initialised array with two timers that tick every 200 ms from the
        // start; each HoldTimerAction stops its own timer after one click.
        holdTimers = new Timer[2];
        this.holdTimers[0] = new Timer(200, new HoldTimerActionLeft(this));
        this.holdTimers[0].setInitialDelay(0);
        this.holdTimers[1] = new Timer(200, new HoldTimerActionRight(this));
        this.holdTimers[1].setInitialDelay(0);
    }

    protected void bindMasterVolumeAction() {
        // MasterVolumeAction2 built with this controller acts in perform(MidiEvent) and returns
        // early from handle; it goes into actionMap directly rather than through bindAction.
        MasterVolumeAction2 masterVolumeAction = new MasterVolumeAction2(this);
        actionMap.put(ActionType.ACTION_MIXER_MASTER_VOLUME, masterVolumeAction);
    }

    @Override
    protected void bindPitchBendUpAction() {
        // The pitch bend keys carry other actions: bend up drives PlayButtonAction, and bend down
        // drives AutoDjButtonAction, which bends only while held.
        bindAction(ActionType.ACTION_SP_PITCH_BEND_UP, new PlayButtonAction(this));
    }

    @Override
    protected void bindPitchBendDownAction() {
        bindAction(ActionType.ACTION_SP_PITCH_BEND_DOWN, new AutoDjButtonAction(this));
    }

    /**
     * Return the jog change.
     */
    int decodeJogValue(MidiEvent e) {
        // Decodes a 7-bit two's-complement step: data2 below 64 is a positive step as is, and 64
        // and above becomes data2 - 128, so 3 gives +3, 125 gives -3 and 64 gives -64.
        int midiResolution = 128;
        int jogValue = 0;
        int midiValue = e.getData2();

        if (midiValue < 64) {
            jogValue = midiValue;
        } else {
            jogValue = -1 * (midiResolution - midiValue);
        }

        return jogValue;
    }

    @Override
    protected void bindJogwheelAction() {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogWheelAction(this));
    }

    @Override
    protected void bindPitchFaderAction() {
        // Built with this controller, PitchFaderAction2 takes its MidiEvent path and defers to
        // DeckUpdateTask2; its V7 path returns early.
        bindAction(ActionType.ACTION_SP_PITCH_FADER, new PitchFaderAction2(this));
    }

    @Override
    protected void bindChangeRowAction() {
        bindAction(ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new SelectRowAction(this));
    }

    @Override
    protected void bindChangeFocusAction() {
        bindAction(ActionType.ACTION_CHANGE_FOCUS, new ChangeFocusAction(this));
    }

    @Override
    protected void bindLoadSelectedFileAction() {
        // CueButtonAction serves load selected file and works with cueTimers and cueLongPress
        // below.
        bindAction(ActionType.ACTION_SP_LOAD_SELECTED_FILE, new CueButtonAction(this));
    }

    protected void bindEnterAction() {
        bindAction(ShortcutAction.ACTION_ENTER, new PreviewTrackAction(this));
    }

    @Override
    public void playerStateChanged(PlayerEvent e) {
    }

    
    @Override
    public void sendAllLightsOff() {
        this.sendLight(led1, false);
        this.sendLight(led2, false);
        this.sendLight(led3, false);
        this.sendLight(led4, false);

        this.sendLight(led5, false);
        this.sendLight(led6, false);
        this.sendLight(led7, false);
        this.sendLight(led8, false);
    }

    protected Timer[] holdTimers = new Timer[2];
    /**
     * Per side, the press time that each hold timer action compares with the clock.
     */
    long[] lastPressTimes = new long[2];
    /** per deck (index deck - 1): the play or auto DJ key is held */
    boolean[] playHeld = new boolean[2];
    /** per deck: the timer that tells a held cue (load) key from a short press, and whether it fired */
    java.util.Timer[] cueTimers = new java.util.Timer[2];
    boolean[] cueLongPress = new boolean[2];
    /** per side: when the preview player's seek started */
    long[] seekStarted = new long[2];

}
