/*
 * Drives a two-deck MIDI controller: it binds the device's inputs to player, sampler and effect
 * actions, and keeps the device's LEDs in step with program state. Construction runs in a fixed
 * order: it seeds each deck's selected sample row, builds every LED message object in
 * bindDeckListeners, then pushes the initial LED state. The selected row, held in rowSlotIndex, is
 * shared by two kinds of handler: the row handlers change it, and the slot dispatchers read it to
 * pick which of sixteen global sampler slots a pad fires. Player events relight the pads from the
 * slot tags of the deck's track, and sendMidi sends a prebuilt message at velocity 127 or 0.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * Overrides the bind hooks of MidiControllerBase to install DP2-specific handlers, and listens for
 * player events as a PlayerStateListener so it can relight the pads.
 */
public class DP2MixerController extends MidiControllerBase implements PlayerStateListener {

	/** values this controller sets up for itself */
	protected int baseValue;
	/** the beat jump lights of deck 1 and 2 (notes 14 to 16, the loop handler moves them) */
	protected MidiMessage2 deckOne, deckTwo;
	/**
	 * Each per-LED note or control message is built once in bindDeckListeners, with the second
	 * argument 0 for left and 1 for right. sendMidi rewrites data2 on every send, so each object
	 * keeps the last velocity sent through it.
	 */
	protected MidiMessage2 led53, leftCc74, leftCc74Alt, leftJogwheelLed, leftLed14, leftLed22, leftLed23, leftLed24, leftLed25, leftLed26, leftLed52, leftLed55, leftLed56, leftLed57, leftLed59, leftLed60, leftPadLed5, leftPadLed5Alt, leftPadLed6, leftPadLed6Alt, leftPadLed7, leftPadLed7Alt, leftPadLed8, leftPadLed8Alt, rightCc75, rightCc75Alt, rightJogwheelLed, rightLed14, rightLed22, rightLed23, rightLed24, rightLed25, rightLed26, rightLed52, rightLed55, rightLed56, rightLed57, rightLed59, rightLed60, rightPadLed5, rightPadLed5Alt, rightPadLed6, rightPadLed6Alt, rightPadLed7, rightPadLed7Alt, rightPadLed8, rightPadLed8Alt;

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_BLINK = 2;
    public static final int LED_MAX_VALUE = 100;
    public static long BLINK_PERIOD_MS = 2000;
    public boolean active;
    protected long lastEventTime;
    protected boolean holdMode;
    protected MidiPreferences_AmericanAudio_DP2 preferences;
    protected EffectUnit leftDisplay;
    protected EffectUnit rightDisplay;
    private boolean[] channelLocked = new boolean[]{false, false};
    private boolean[] channelMuted = new boolean[]{false, false};
    private boolean[] channelSolo = new boolean[]{false, false};
    private Knob leftPad;
    private Knob rightPad;
    private PitchSwitchButton leftPadBank;
    private PitchSwitchButton rightPadBank;
    /**
     * Instance initializers like these run after super(receiver, id) returns and before the
     * constructor body, so both players of the DualSoundPlayer singleton are read once, when the
     * controller is constructed.
     */
    private EffectUnit leftDeck2 = DualSoundPlayer.getInstance().getPlayer1().getEffectUnit();
    private EffectUnit rightDeck2 = DualSoundPlayer.getInstance().getPlayer2().getEffectUnit();
    private EffectParams leftTransport = DualSoundPlayer.getInstance().getPlayer1().getEffectParams();
    private EffectParams rightTransport = DualSoundPlayer.getInstance().getPlayer2().getEffectParams();
    private long lastTimeoutCheck;
    private long timeoutMs = 5000;
    private Timer blinkTimer;
    private boolean ledToggleState = false;
    private boolean feedbackPending = false;
    private PitchSlider leftFeedback;
    private PitchSlider rightFeedback;
    private AbstractMidiAction row0Handler;
    private AbstractMidiAction row1Handler;
    private AbstractMidiAction loopRangeHandler;
    private java.util.Timer leftTimer;
    private java.util.Timer rightTimer;
    private java.util.Timer feedbackTimer;
    private TimerTask leftTimerTask;
    private TimerTask rightTimerTask;
    private TimerTask feedbackTimerTask;
    private TimerTask blinkTimerTask;
    /**
     * Package-private so that EffectsToggleHandler can flip it; both jog wheel LEDs show its
     * value.
     */
    boolean effectsEnabled = false;
    /**
     * Selected sample row per deck (key 1 = left deck, key 2 = right deck).
     */
    HashMap rowSlotIndex = new HashMap(2);

    /**
     * The row map must be filled before sendInitialLeds runs, since refreshSampleRowLeds unboxes each
     * deck's row and a missing key throws a NullPointerException.
     */
    public DP2MixerController(Receiver receiver, int id) {
        super(receiver, id);

        baseValue = 80;
        // maxVelocityStep, jogSensitivity and midiScale are set after super returns, so these
        // values replace whatever the base constructor left in them.
        maxVelocityStep = 5;
        jogSensitivity = 200;

        midiScale = 1;

        // The boxed Integer keys 1 and 2 equal the Integer that get(deck) boxes from an int deck
        // number, so later lookups find these entries; both decks start on row 0.
        rowSlotIndex.put(1, 0);
        rowSlotIndex.put(2, 0);

        setScratchMode(false);

        preferences = MidiPreferences_AmericanAudio_DP2.getInstance();
        initPitchTimers();
        // Builds the LED messages that sendInitialLeds sends next; if this ran later those
        // fields would still be null and sendMidi would skip them silently.
        bindDeckListeners();
        initConsoleButtonLights();

        // The loop-range LED action must already be in the action map, because showLoopRangeLeds
        // calls handle on whatever get returns.
        sendInitialLeds();
    }

    /**
     * Pushes the current state to the device: the loop range through its bound handler, the
     * loop-in and vinyl lights, then the row LEDs of decks 1 and 2.
     */
    private void sendInitialLeds() {
        showLoopRangeLeds();
        refreshLoopInLeds();
        refreshVinylLights();
        this.refreshSampleRowLeds(1);
        this.refreshSampleRowLeds(2);
    }

    @Override
    protected void bindAllActions() {
        super.bindAllActions();
        this.bindSamplePlayerActions();
        this.bindMasterVolume();
        bindSampleRowActions();
    }

    /**
     * Lights the LED of the selected sample row of the given deck and turns the other row LEDs off.
     */
    final void refreshSampleRowLeds(final int deck) {
        Integer row = (Integer) rowSlotIndex.get(deck);
        // The second message argument is 1 only for deck 2 and 0 for any other deck number.
        int row0 = 0;
        if (deck == 2) {
            row0 = 1;
        }
        MidiMessage2 msg = new MidiMessage2(deck, row0, MidiConstants.NOTE_ON_STATUS, row + 1);
        // One message is reused for all four LEDs: data1 becomes notes 1 to 4 in turn, and only
        // the note that matches the selected row gets velocity 127. Row 1, for example, lights
        // note 2 and sends 0 to notes 1, 3 and 4.
        for (int i = 0; i < 4; i++) {
            boolean b = false;
            if (i == row) {
                b = true;
            }
            msg.setData1(i + 1);
            sendMidi(msg, b);
        }
    }

    /**
     * Shows each deck's loop-in selection on that deck's note 0x39 LED.
     */
    private void refreshLoopInLeds() {

        boolean left;
        left = getLeftDeck().getLoopIn().isSelected();
        sendMidi(leftLed57, left);
        boolean right;
        right = getRightDeck().getLoopIn().isSelected();
        sendMidi(rightLed57, right);

    }

    private void showLoopRangeLeds() {
        // The cast and the handle calls assume bindLoopRangeLedAction has put an action under this
        // name. With LoopRangeHandler bound, a data2 of 127 passes its midiMax test whenever
        // midiMax is at most 127, and it queues a beat-jump task for each deck.
        AbstractMidiAction loopRangeShowAction = (AbstractMidiAction) getActionMap().get(ActionName.ACTION_SP_SET_LOOP_RANGE_LED);
        MidiMessage2 message = new MidiMessage2();
        message.setMessage(1, MidiCommand.NOTE_ON.code, 21, 127);
        loopRangeShowAction.handle(message, 1);
        loopRangeShowAction.handle(message, 2);
    }

    /**
     * Only rows 0 and 1 write rowSlotIndex; buttons 2 and 3 go to channel-mark focus actions, so
     * the handlers shown here only ever select row 0 or 1.
     */
    private void bindSampleRowActions() {
        bindAction(ActionId.ACTION_MIDI_SAMPLEPLAYER_ROW_0, new SampleRow0Handler(this));
        bindAction(ActionId.ACTION_MIDI_SAMPLEPLAYER_ROW_1, new SampleRow1Handler(this));
        bindAction(ActionId.ACTION_MIDI_SAMPLEPLAYER_ROW_2, new ChannelMarkFocusAction(this));
        bindAction(ActionId.ACTION_MIDI_SAMPLEPLAYER_ROW_3, new ChannelMarkAltFocusAction(this));
    }

    @Override
    public void bindSamplePlayerActions() {
        // Slots 1 and 2 use plain listeners. Slots 3 to 8 use dispatchers that read the deck's row
        // from rowSlotIndex and fire a global slot: the dispatcher's column plus four times the
        // row.
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT1_ON, new SampleSlot1OnListener(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SampleSlot1OffListener(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT2_ON, new SampleSlot2OnListener(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SampleSlot2OffListener(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT3_ON, new SampleSlot3OnListener(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SampleSlot3OffRowDispatcher(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT4_ON, new SampleSlot4OnRowDispatcher(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SampleSlot4OffRowDispatcher(this));


        //rows
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT5_ON, new SampleSlot1OnRowDispatcher(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT5_OFF, new SampleSlot1OffRowDispatcher(this));

        // For example, slot 6 on with row 1 selected goes through SampleSlot2OnRowDispatcher and
        // fires global slot 6 (2 + 4 × 1); with row 0 it would fire slot 2.
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT6_ON, new SampleSlot2OnRowDispatcher(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT6_OFF, new SampleSlot2OffRowDispatcher(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT7_ON, new SampleSlot3OnRowDispatcher(this));
        // Slot 7 off and both slot 8 actions use the Bank-named dispatchers, which map rows the
        // same way as the Row-named ones for their column.
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT7_OFF, new SampleSlot3OffBankDispatcher(this));

        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT8_ON, new SampleSlot4OnBankDispatcher(this));
        bindAction(ActionName.ACTION_SAMPLEPLAYER_SLOT8_OFF, new SampleSlot4OffBankDispatcher(this));

        // MasterVolumeHandler scales the incoming value onto the range of the sampler volume
        // slider.
        bindAction(ActionName.ACTION_SAMPLEPLAYER_VOLUME, new MasterVolumeHandler(this));
    }

    /**
     * Turns all pad LEDs of the deck off and lights those whose sample slot of the loaded track is set.
     */
    public void refreshPadLeds(int dv) {

        // All four pads are cleared first, so a pad whose slot is no longer set goes dark; after
        // either early return below, every pad stays off.
        sendPadLed(dv, 1, false);
        sendPadLed(dv, 2, false);
        sendPadLed(dv, 3, false);
        sendPadLed(dv, 4, false);


        Track track = getDeck(dv).getTrack();
        if (track == null) {
            return;
        }

        // Keys are slot indexes and values are Long. A key or value of another type throws
        // ClassCastException at the casts, and a null value throws NullPointerException when it is
        // unboxed for the comparison.
        HashMap rowSlots = FileArchiveManager.getInstance().getTags(track);
        if (rowSlots == null) {
            return;
        }

        for (Object k : rowSlots.keySet()) {
            Integer idx = (Integer) k;
            Long timestamp = (Long) rowSlots.get(k);
            // Only positive values light a pad; index 0 lights pad 1, which sendPadLed sends as
            // note 9.
            if (timestamp > 0) {
                sendPadLed(dv, idx.intValue() + 1, true);
            }
        }
    }

    /**
     * Builds a fresh message instead of reusing an LED field, so sending it never changes the
     * velocity stored in another LED's message.
     */
    private void sendPadLed(int dv, int i, boolean on) {

        MidiMessage2 msg = new MidiMessage2();
        // Pads 1 to 4 map to notes 9 to 12.
        int data1 = 8 + i;

        int data2 = 0;
        if (on) {
            data2 = 127;
        }

        // The first argument is 0 for deck 1 and 1 for any other deck; velocity is 127 when on and
        // 0 when off.
        msg.setMessage(dv == 1 ? 0 : 1, MidiCommand.NOTE_ON.code, data1, data2);
        sendMessage(msg);

    }

    @Override
    protected void bindJogwheelEnableAction() {
        // EffectsToggleHandler flips effectsEnabled and sets both jog wheel LEDs to match.
        bindAction(ActionName.ACTION_MIDI_JOGWHEEL_ENABLE, new EffectsToggleHandler(this));
    }

    @Override
    protected void bindLoopRangeLedAction() {
        // This is the action that showLoopRangeLeds fetches by this name at startup.
        bindAction(ActionName.ACTION_SP_SET_LOOP_RANGE_LED, new LoopRangeHandler(this));
    }

    /**
     * Binds the master volume action.
     */
    public void bindMasterVolume() {
        LibraryScrollAction scrollAction = new LibraryScrollAction(this);
        // Stored in actionMap directly rather than through bindAction, with a LibraryScrollAction
        // handling the master volume name.
        actionMap.put(ActionName.ACTION_MIXER_MASTER_VOLUME, scrollAction);
    }

    @Override
    protected void bindDeckListeners() {

        // Left messages take (1, 0) as their first two arguments and right ones (2, 1); the last
        // argument is the note, written in hex, so 0x1A is note 26.
        leftLed26 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x1A);
        rightLed26 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x1A);
        leftLed25 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x19);
        rightLed25 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x19);
        leftLed55 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x37);
        rightLed55 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x37);

        leftLed22 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x16);
        rightLed22 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x16);
        leftLed23 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x17);
        rightLed23 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x17);

        leftLed24 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x18);
        rightLed24 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x18);

        leftLed56 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x38);
        rightLed56 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x38);

        leftLed52 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x34);
        rightLed52 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x34);

        led53 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x35);
        led53 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x35);

        leftLed57 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x39);
        rightLed57 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x39);

        // The fifth argument gives data2 an initial value of 0x1E (30); sendMidi replaces it with
        // 0 or 127 whenever the message is sent through it.
        leftCc74 = new MidiMessage2(1, 0, MidiConstants.CONTROL_CHANGE_STATUS, 0x4A, 0x1E);
        rightCc75 = new MidiMessage2(2, 1, MidiConstants.CONTROL_CHANGE_STATUS, 0x4B, 0x1E);

        leftCc74Alt = new MidiMessage2(1, 0, MidiConstants.CONTROL_CHANGE_STATUS, 0x4A, 0x1E);
        rightCc75Alt = new MidiMessage2(2, 1, MidiConstants.CONTROL_CHANGE_STATUS, 0x4B, 0x1E);

        leftPadLed5 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x05);
        leftPadLed6 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x06);
        leftPadLed7 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x07);
        leftPadLed8 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x08);

        rightPadLed5 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x05);
        rightPadLed6 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x06);
        rightPadLed7 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x07);
        rightPadLed8 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x08);

        leftPadLed5Alt = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x05);
        leftPadLed6Alt = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x06);


        leftPadLed7Alt = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x07);
        leftPadLed8Alt = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x08);

        rightPadLed5Alt = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x05);
        rightPadLed6Alt = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x06);

        rightPadLed7Alt = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x07);
        rightPadLed8Alt = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x08);

        leftLed14 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x0E);
        rightLed14 = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x0E);
        // deckOne and deckTwo point at the same objects as leftLed14 and rightLed14, so a velocity
        // set through either name shows through the other.
        deckOne = leftLed14;
        deckTwo = rightLed14;

        leftLed60 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x3C);
        rightLed60 = new MidiMessage2(1, 1, MidiConstants.NOTE_ON_STATUS, 0x3C);

        leftLed59 = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x3B);
        rightLed59 = new MidiMessage2(1, 1, MidiConstants.NOTE_ON_STATUS, 0x3B);

        leftJogwheelLed = new MidiMessage2(1, 0, MidiConstants.NOTE_ON_STATUS, 0x36);
        rightJogwheelLed = new MidiMessage2(2, 1, MidiConstants.NOTE_ON_STATUS, 0x36);

        // Runs after every LED field is assigned, so anything the base binding sends through
        // sendMidi finds those fields already built.
        super.bindDeckListeners();
    }

    /**
     * Binds the cutoff effect action.
     */
    @Override
    protected void bindCutoffAction() {
        KnobFineStepCutoffAction vsa = new KnobFineStepCutoffAction(this);
        this.actionMap.put(ActionName.ACTION_MIXER_EFFECTS_CUTOFF, vsa);
    }

    /**
     * Binds the flanger effect action.
     */
    @Override
    protected void bindFlangerAction() {

        KnobFineStepFlangerAction v3a = new KnobFineStepFlangerAction(this);
        actionMap.put(ActionName.ACTION_MIXER_EFFECTS_FLANGER, v3a);
    }

    /**
     * Binds the resonance effect action.
     */
    @Override
    protected void bindResonanceAction() {
        KnobFineStepResonanceAction vsa = new KnobFineStepResonanceAction(this);
        this.actionMap.put(ActionName.ACTION_MIXER_EFFECTS_RESONANCE, vsa);
    }

    /**
     * Sends nothing and returns when there is no receiver, when MidiManager is closed, or when the
     * message is null.
     */
    protected void sendMidi(MidiMessage2 mm, boolean on) {
        if (midiReceiver == null) {
            return;
        } else if (MidiManager.closed) {
            return;
        } else if (mm == null) {
            return;
        }
        // Writes into the shared message object, so the velocity stays stored in it after the
        // send.
        mm.setData2(on ? 127 : 0);
        try {
            midiReceiver.send(mm.getMessage(), nextSendTimestamp());
        } catch (Exception e) {
            AppLog.log(Level.WARNING, "", e);
        }
    }

    @Override
    public void playerStateChanged(PlayerEvent evt) {
        SoundPlayer channel = evt.getPlayer();
        if (channel == null) {
            return;
        }
        int channelIndex = channel.getIndex();

        // Event types 0, 11 and 14 relight the pads of the event's player, using its index as the
        // deck number; any other type is ignored.
        switch (evt.getType()) {
            case 0:
                refreshPadLeds(channelIndex);
                break;
            case 11:
                refreshPadLeds(channelIndex);
                break;
            case 14:
                refreshPadLeds(channelIndex);
                break;
            default:
                break;
        }

    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        String key = evt.getKey();

        super.preferenceChange(evt);
    }

    /**
     * Returns player 2 only when its playlist view owns keyboard focus; in every other case,
     * including when no view has focus, it returns player 1.
     */
    @Override
    public SoundPlayer getFocusedPlayer2() {
        SoundPlayer player2 = DualSoundPlayer.getInstance().getPlayer2();
        DocumentPlaylist playlist2 = player2.getPlaylist();
        boolean isFocusOwner = playlist2.getView().isFocusOwner();
        if (isFocusOwner) {
            return player2;
        }
        SoundPlayer player1 = DualSoundPlayer.getInstance().getPlayer1();
        DocumentPlaylist playlist1 = player1.getPlaylist();
        playlist1.getView();
        return player1;
    }


}
