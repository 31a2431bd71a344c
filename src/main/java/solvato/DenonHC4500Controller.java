/*
 * Drives a two-deck MIDI DJ controller: it sends control-change messages that turn deck LEDs on,
 * off or blinking, pushes track, time and BPM data to the controller's LCD through the shared
 * DenonLcdController, binds the handlers for incoming controls, and turns jog-wheel messages into
 * pitch or tempo bends on the deck players. The constructor sets the MIDI scaling values, then
 * initializes, binds deck listeners, lights the console from the stored preferences and starts one
 * LCD refresh timer per deck. Mode values in denonPrefs and SystemPreferences are the shared
 * state; player events and preference changes call the same refresh methods again so the LEDs
 * follow them. Deck ids 1 and 2 map to MIDI channels 0 and 1, and any id other than 1 is sent on
 * channel 1.
 */
package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;
import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class DenonHC4500Controller extends MidiControllerBase implements PlayerStateListener
{

	/** values this controller sets up for itself */
	protected MidiEvent altKnobLedDeck1, altKnobLedDeck2, controlDeck1A, controlDeck1B, controlDeck2A, controlDeck2B, cueLedDeck1, cueLedDeck2, knobLedDeck1, knobLedDeck2, playBlinkLedDeck1, playBlinkLedDeck2, playLedDeck1, playLedDeck2, syncLedDeck1, syncLedDeck2;
	protected PitchSlider leftPitchSlider, rightPitchSlider;
	/** the right pitch slider, whose value the LCD shows while it shows no BPM */
	protected PitchSlider bpmModel;
	/** the left deck, whose play state its play LED shows */
	protected SoundPlayer playback;
    /**
     * Jog timing and touch fields; jogMaxDelay caps the gap between scratch events used to scale
     * the bend step.
     */
    protected long jogTimestamp;
    protected boolean jogTouched2;
    /**
     * Effect controls of the left and right mixer panels, read again by refreshDeckBindings; their
     * runtime type decides which effect key LED sendDeckLeds lights.
     */
    AbstractMixerSlider deckOne = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
    AbstractMixerSlider deckTwo = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
    /**
     * Timestamp of the last scratch event handled by onJogWheelScratch, compared with the next one
     * to scale its step.
     */
    private long lastJogEventTime;
    private long jogMaxDelay = 5000L;
    protected MidiPreferences_DenonHC4500 denonPrefs;
    private boolean suppressRefresh = false;
    public boolean initialized;
    /**
     * LED mode values: 0 off, 1 on, 2 blinking.
     */
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_BLINK = 2;
    private boolean cueSaveActive = false;    
    public static final int PITCH_RANGE_MAX = 100;
    private DenonLcdController lcdDisplay;
    private Timer lcdTimerOne, lcdTimerTwo;
    public static long lcdDelayMs = 2000L;    
    Timer jogTimer, scrollTimer, blinkTimer;
    /**
     * Per-deck flags, two entries each, indexed by deck id minus one.
     */
    boolean[] functionKeyStates, jogModeStates, timeModeStates;
    ParameterControl deckOneSource = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
    ParameterControl deckTwoSource = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
    protected AbstractMixerSlider cueDeckOne, cueDeckTwo;
    private TimerTask pitchTask, scrollTask, lcdTimeTask1, lcdTimeTask2;
    private MidiEvent led1Cue = new MidiEvent(1, 0, 176, CHANNEL_LED_ON_CHANNEL, 15+2);
    private MidiEvent led1Play = new MidiEvent(1, 0, 176, CHANNEL_LED_ON_CHANNEL, 15+4);
    private MidiEvent led1Sync = new MidiEvent(1, 0, 176, CHANNEL_LED_ON_CHANNEL, 15+6);
    private MidiEvent led1Loop = new MidiEvent(1, 0, 176, CHANNEL_LED_ON_CHANNEL, 15+8);
    private MidiEvent led1Hold = new MidiEvent(1, 0, 176, CHANNEL_LED_ON_CHANNEL, 15+2);
    private MidiEvent led2Cue = new MidiEvent(2, 1, 176, CHANNEL_LED_ON_CHANNEL, 15+4);
    private MidiEvent led2Play = new MidiEvent(2, 1, 176, CHANNEL_LED_ON_CHANNEL, 15+6);
    private MidiEvent led2Sync = new MidiEvent(2, 1, 176, CHANNEL_LED_ON_CHANNEL, 15+8);
    private MidiEvent led2Loop = new MidiEvent(2, 1, 176, CHANNEL_LED_ON_CHANNEL, 15+4);
    private MidiEvent led2Hold = new MidiEvent(2, 1, 176, CHANNEL_LED_ON_CHANNEL, 15+6);
    private javax.swing.Timer pitchBlinkTimer;
    
    /**
     * Values are set before initialize() and the binding calls because the jog and pitch handlers
     * read them. The calls then run in order: listeners are bound before the console lights are
     * sent, and the LCD refresh timers start last. A preferences listener is registered so that
     * Denon mode changes reach this controller. initConsoleButtonLights sleeps for one second, so
     * construction blocks the calling thread for at least that long.
     */
    public DenonHC4500Controller(Receiver receiver, int sliderRadius)
    {
        super(receiver, sliderRadius);
        // MIDI controls centre on 64, so values above 64 count as one direction and values at or
        // below it as the other.
        midiCenter = 64;
        midiMax = 64;
        centerValue = midiCenter;
        lcdDisplay = DenonLcdController.getInstance();
        lcdDisplay.setReceiver(receiver);
        functionKeyStates = new boolean[]{false,false};
        jogModeStates = new boolean[]{false,false};
        timeModeStates = new boolean[]{false,false};
        maxVelocityStep = 5;
        jogSensitivity = 200;
        jogAcceleration = true;
        setEnabled(true);
        setPitchScale(1.0d);
        jogTicksPerRevolution = 620;
        denonPrefs = MidiPreferences_DenonHC4500.getInstance();
        denonPrefs.addPreferencesChangeListener(new MidiModePreferenceListener(this));
        initialize();
        bindDeckListeners();
        initConsoleButtonLights();
        startRefreshTimers(true, true);
    }

    private void sendLedStates(boolean force)
    {
        for(int deck=0;deck<2;deck++)
        {
            if(force)
            {
                sendEvent(led1Cue);
                sendEvent(led1Play);
                sendEvent(led1Sync);
                sendEvent(led1Loop);
                sendEvent(led1Hold);
                sendEvent(led2Cue);
                sendEvent(led2Play);
                sendEvent(led2Sync);
                sendEvent(led2Loop);
                sendEvent(led2Hold);
            }
        }
        
    }
    
    /**
     * Sets the two knob LEDs from the deck's stored knob mode: mode 0 lights both, mode 1 lights
     * only the dim LED, and mode 2 lights only the highlight LED. Mode values other than 0 to 2,
     * and deck ids other than 1 or 2, send nothing.
     */
    final void updateKnobMode( int deckId )
    {
        if(deckId == 1)
        {
            int knobMode = denonPrefs.getKnobMode(deckId);
            if(knobMode == 0)
            {
                sendKnobHighlight(deckId, true);
                sendKnobDim(deckId, true);
            }
            else 
            if(knobMode == 1)
            {
                sendKnobDim(deckId, true);
                sendKnobHighlight(deckId, false);
            }
            else
            if(knobMode == 2)
            {
                sendKnobHighlight(deckId, true);
                sendKnobDim(deckId, false);
            }                    
        }
        else
        if(deckId == 2)
        {
            int knobMode = denonPrefs.getKnobMode(deckId);
            if(knobMode == 0)
            {
                sendKnobHighlight(deckId, true);
                sendKnobDim(deckId, true);
            }
            else 
            if(knobMode == 1)
            {
                sendKnobDim(deckId, true);
                sendKnobHighlight(deckId, false);
            }
            else
            if(knobMode == 2)
            {
                sendKnobHighlight(deckId, true);
                sendKnobDim(deckId, false);
            }                    
        }    
    }
    
    /**
     * Switches controller 0x1E of the deck's channel by choosing the on or off LED value.
     */
    private void sendKnobHighlight(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL:CHANNEL_LED_OFF_CHANNEL, 0x1E);
        sendEvent(msg);
    }
    
    private void sendKnobDim(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL:CHANNEL_LED_OFF_CHANNEL, 0x02);
        sendEvent(msg);
    }
    
    /**
     * In mode 1 all five function-key LEDs are lit. In mode 0 they are switched off and then relit
     * from the track's hot cues, so only the keys with saved cues stay on. Other mode values leave
     * the LEDs as they are.
     */
    final void updateFunctionKeys(int deckId)
    {
        int functionKeysMode = denonPrefs.getFunctionKeysMode(deckId);
        if(functionKeysMode == 1)
        {
            sendFunctionKeyLed(deckId, 1, true, false);
            sendFunctionKeyLed(deckId, 2, true, false);
            sendFunctionKeyLed(deckId, 3, true, false);
            sendFunctionKeyLed(deckId, 4, true, false);
            sendFunctionKeyLed(deckId, 5, true, false);
        }
        else
        if(functionKeysMode == 0)
        {
            sendFunctionKeyLed(deckId, 1, false, false);
            sendFunctionKeyLed(deckId, 2, false, false);
            sendFunctionKeyLed(deckId, 3, false, false);
            sendFunctionKeyLed(deckId, 4, false, false);
            sendFunctionKeyLed(deckId, 5, false, false);
            refreshHotCueLeds(deckId);
        }
    }
    
    /**
     * Each key uses every second controller number, starting at one of two base offsets. For
     * example, key 3 without shift gives 0x11 + 2*2 = 0x15, and key 3 with shift gives 0x12 + 4 =
     * 0x16.
     */
    private void sendFunctionKeyLed(int deckId, int keyId, boolean on, boolean shift)
    {
        MidiEvent msg = new MidiEvent();
        int note;
        if(shift)
        {
            note = KEY_LED_SHIFT_OFFSET + 2*(keyId-1);
        }
        else
        {
            note = KEY_LED_OFFSET + 2*(keyId-1);
        }
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL:CHANNEL_LED_OFF_CHANNEL, note);
        sendEvent(msg);
    }
    
    /**
     * In function-key mode 0 all five key LEDs are switched off first, so a cue that was removed
     * goes dark. Each tagged hot cue with a stored value above zero then lights its key. Tag index
     * i lights key i+1, so tag 0 lights key 1.
     */
    public void refreshHotCueLeds(int deckId)
    {
        switch(denonPrefs.getFunctionKeysMode(deckId))
        {
            case 0:
                sendFunctionKeyLed(deckId, 1, false, false);
                sendFunctionKeyLed(deckId, 2, false, false);
                sendFunctionKeyLed(deckId, 3, false, false);
                sendFunctionKeyLed(deckId, 4, false, false);
                sendFunctionKeyLed(deckId, 5, false, false);
                break;
            case 1:
                break;
        }
        
        // With no track loaded, or with no tags for the track, only the clearing step above takes
        // effect.
        Track track = getPlayer(deckId).getTrack();
        if(track == null) return;
        HashMap taggedHotcues = FileArchiveManager.getInstance().getTags(track);
        if(taggedHotcues == null) return;
        for(Integer i : (Set<Integer>) taggedHotcues.keySet())
        {
            if(((Long)taggedHotcues.get(i)) > 0L )
            {
                sendFunctionKeyLed(deckId, i.intValue()+1, true, false);
            }
        }
    }
    
    /**
     * Maps the stored jog mode to an LED state: jog mode 0 sends LED mode 2, jog mode 1 sends LED
     * mode 1, and jog mode 2 turns both jog LEDs off. Any other value sends nothing.
     */
    public void refreshJogLed(int deckId)
    {
        int jogMode = denonPrefs.getJogMode(deckId);
        switch(jogMode) 
        {
            case 0:
                sendJogLed(deckId, 2);
                break;
            case 1:
                sendJogLed(deckId, 1);
                break;
            case 2:
                sendJogLed(deckId, 0);
                break;
        }
    }
    
    /**
     * Drives the two jog LEDs, controllers 0x05 and 0x06, as a pair. Each case switches one LED
     * off before it lights the other, so the two are never on together. One message object is
     * refilled and sent for each LED.
     */
    private void sendJogLed(int deckId, int mode)
    {
        MidiEvent msg = new MidiEvent();
        switch(mode)
        {
            case 0:
                // all off
                msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_OFF_CHANNEL, 0x05);
                sendEvent(msg);
                msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_OFF_CHANNEL, 0x06);
                sendEvent(msg);
                break;
            case 1:
                // vinylMode
                msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_OFF_CHANNEL, 0x06);
                sendEvent(msg);
                msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_ON_CHANNEL, 0x05);
                sendEvent(msg);
                break;
            case 2:
                // cdj mode
                msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_OFF_CHANNEL, 0x05);
                sendEvent(msg);
                msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_ON_CHANNEL, 0x06);
                sendEvent(msg);
                break;
        }
    }
    
    /**
     * Creates the per-deck LED and control message templates, then lets the base class bind its
     * listeners. After that it attaches listeners that update the display: change listeners on
     * both pitch sliders, "text" property listeners on both decks' BPM labels, and an item
     * listener on the automix check box.
     */
    @Override
    protected void bindDeckListeners()
    {
        playLedDeck1 = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 39);
        playLedDeck2 = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 39);
        cueLedDeck1 = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 38);
        cueLedDeck2 = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 38);
        playBlinkLedDeck1 = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_BLINK_CHANNEL, 39);
        playBlinkLedDeck2 = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_BLINK_CHANNEL, 39);
        controlDeck1A = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, 0x38);
        controlDeck1B = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, 0x39);
        controlDeck2A = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, 0x48);
        controlDeck2B = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, 0x49);

        syncLedDeck1 = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 37);
        syncLedDeck2 = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 37);
        knobLedDeck1 = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 30);
        knobLedDeck2 = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_OFF_CHANNEL, 30);
        altKnobLedDeck1 = new MidiEvent(1, 0, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_ON_CHANNEL, 30);
        altKnobLedDeck2 = new MidiEvent(2, 1, MidiConstants.CONTROL_CHANGE, CHANNEL_LED_OFF_CHANNEL, 30);        
        super.bindDeckListeners();
        
        leftPitchSlider = getLeftDeck().getPitchSlider();
        leftPitchSlider.addChangeListener(new BpmDisplayChangeListener2(this));
        rightPitchSlider = getRightDeck().getPitchSlider();
        rightPitchSlider.addChangeListener(new BpmDisplayChangeListener(this));
        bpmModel = rightPitchSlider;
        playback = getLeftDeck();
        getLeftDeck().getLcdScreenPanel().getBpmLabel().addPropertyChangeListener("text", new BpmDisplayPropertyListener(this));
        getRightDeck().getLcdScreenPanel().getBpmLabel().addPropertyChangeListener("text", new BpmDisplayListener(this));
        FadingPanel.getInstance().getAutomixCheckBox().addItemListener(new DeckStateItemListener(this)); 
    }
    
    /**
     * Shows a pitch value as a level on the deck's LCD.
     */
    public void setPitch(int deckId, double pitch)
    {
        DenonLcdController.getInstance().showLevel( deckId, pitch);
    }
    
    public void showBpm(int deckId)
    {
        // Reads the BPM from the deck's on-screen LCD panel and shows it as a decimal value on the
        // hardware LCD.
        double bpm = getPlayer(deckId).getLcdScreenPanel().getBpm();
        DenonLcdController.getInstance().showDecimalLevel( deckId, bpm);
    }
    
    private void sendSearchLedHelper(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL:CHANNEL_LED_OFF_CHANNEL, 0x24);
        sendEvent(msg);
    }

    /**
     * Resets the display and then pauses for one second before any state LEDs are sent. An
     * interrupt during the pause is logged and the setup carries on. The calls that follow rebuild
     * every LED and LCD field from the current button states and preferences, for both decks,
     * starting from the state left after resetDisplay cleared the LEDs.
     */
    @Override
    public void initConsoleButtonLights()
    {
        try
        {
            resetDisplay();
            Thread.sleep(1000L);
        }
        catch(InterruptedException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        
        logger.info("init Console Button Lights");
        // Notifying the play, cue and sync button listeners makes them report their current state
        // again, so their LEDs match the decks.
        playButtonLeft.notifyButtonListener();
        playButtonRight.notifyButtonListener();
        cueButtonLeft.notifyButtonListener();
        cueButtonRight.notifyButtonListener();
        syncButtonLeft.notifyButtonListener();
        syncButtonRight.notifyButtonListener();
        refreshHotCueLeds(1);
        refreshHotCueLeds(2);
        updateKnobMode(1);
        updateKnobMode(2);          
        loadLoopRange(1, denonPrefs.getTimeMode(1));
        loadLoopRange(2, denonPrefs.getTimeMode(2));
        updateBpmDisplay(1, denonPrefs.isShowBPMInDisplay());
        updateBpmDisplay(2, denonPrefs.isShowBPMInDisplay());
        sendPitchSliderLed(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
        sendPitchSliderLed(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
        refreshTrackInfo(1);
        refreshTrackInfo(2);
        refreshTimeDisplay(1);
        refreshTimeDisplay(2);
        refreshTracksMode(1);
        refreshTracksMode(2);
        updateFunctionKeys(1);
        updateFunctionKeys(2);
        refreshJogLed(1);
        refreshJogLed(2);
        refreshDeckBindings(1);
        refreshDeckBindings(2);
        sendTempoLed(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
        sendTempoLed(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
    }

    /**
     * Switches off every LED and clears the LCD fields, then shows the same two-line start text on
     * both decks.
     */
    public void resetDisplay()
    {
        clearAllLeds();
        new SystemInfo2();
        DenonLcdController.getInstance().showScrollingText(1, "Powered by", "SoundDeck");
        DenonLcdController.getInstance().showScrollingText(2, "Powered by", "SoundDeck");
    }
    
    /**
     * Exactly one of the two LEDs is lit: range 0 lights the sync LED, and any other value lights
     * the play LED.
     */
    public void loadLoopRange(int deckId, int range)
    {
        if(range == 0)
        {
           sendSyncLed(deckId, true);
           sendPlayLed(deckId, false);
        }
        else
        {
           sendPlayLed(deckId, true);
           sendSyncLed(deckId, false);
        }
    }
    
    /**
     * This and the following LED senders use the second pair of on/off values, CHANNEL2, rather
     * than the first pair.
     */
    public void sendPlayLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x02);
        sendEvent(msg);
    }
    
    public void sendSyncLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x03);
        sendEvent(msg);
    }
    
    /**
     * The branch depends on the stored show-BPM preference. When BPM is shown, the BPM counter and
     * beat LEDs are on, the master LED is off, and the LCD shows the BPM with sign 0. Otherwise
     * the master LED is on and the play LED shows whether the pitch slider is in wide range.
     */
    public void updateBpmDisplay(int deckId, boolean on)
    {
        if(denonPrefs.isShowBPMInDisplay())
        {
            sendBpmCounterLed(deckId, true);
            sendBeatLed(deckId, true);
            sendMasterLed(deckId, false);
            showBpm(deckId);
            DenonLcdController.getInstance().setSign(deckId, 0);
        }
        else
        {
            sendBpmCounterLed(deckId, false);
            sendBeatLed(deckId, false);
            sendMasterLed(deckId, true);
            refreshBpmDisplay(deckId);
        }
    }
    
    private void sendBpmCounterLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x06);
        sendEvent(msg);
    }
    
    private void sendBeatLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();        
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x0A);
        sendEvent(msg);        
    }
    
    private void sendMasterLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x0B);
        sendEvent(msg);        
    }
    
    private void refreshBpmDisplay(int deckId)
    {
        sendPlayLed(deckId, getPlayer(deckId).getPitchSlider().isWideRange());
    }
    
    private void sendPitchSliderLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x14);
        sendEvent(msg);
    }

    /**
     * Does nothing for a deck without a player. The screen panel is repainted before the track
     * number is read from it. A track number of -1 leaves the LCD number unchanged, and an empty
     * deck shows two empty text rows.
     */
    public void refreshTrackInfo(int deckId)
    {
        SoundPlayer player = getPlayer(deckId);
        if(player == null)
        {
            return;
        }
        player.getLcdScreenPanel().repaint();
        int trackNumber = player.getLcdScreenPanel().getTrackNumber();
        TrackItem track = player.getTrack();
        if(trackNumber != -1)
        {
            lcdDisplay.showNumber(deckId, trackNumber);
        }
        if(track != null)
        {
            // a track without artist or title tags shows an empty row, as no track does
            lcdDisplay.showScrollingText(deckId, Objects.toString(track.getArtist(), ""), Objects.toString(track.getTitle(), ""));
        }
        else
        {
            lcdDisplay.showScrollingText(deckId, "", "");
        }
    }
    
    /**
     * Time mode 1 shows the remaining time and any other mode shows the elapsed time. The
     * remaining time is the track duration minus elapsed, or the player's length when there is no
     * track or its duration is -1. For example, a duration of 240000 with 60000 elapsed shows
     * 180000. A result of zero or less is not sent, so the LCD keeps its last time.
     */
    public void refreshTimeDisplay(int deckId)
    {
        AudioPlayer player = getPlayer(deckId).getModel();
        boolean ttType = ( denonPrefs.getTimeMode(deckId) == 1 );
        long time = ttType?0:1;

        long timeChange = player.getTimeElapsed();
        if(time == 0)
        {
            long totalTime = -1L;
            if(getPlayer(deckId).getTrack() != null)
                totalTime = getPlayer(deckId).getTrack().getDuration();
            if(totalTime == -1L)
                totalTime = player.getLengthMillis();
            timeChange = totalTime - timeChange;
        }
        if(timeChange > 0L)
            lcdDisplay.showTime(deckId, timeChange);

    }

    /**
     * The tracks-mode LED and the tracks LED are always set to opposite states.
     */
    public void refreshTracksMode(int deckId)
    {
        boolean on = SystemPreferences.getInstance().sp_isTracksModeOn(deckId);
        sendTracksModeLed(deckId, on);
        sendTracksLed(deckId, !on);
    }
    
    private void sendTracksModeLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x04);
        sendEvent(msg);
    }
    
    private void sendTracksLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x05);
        sendEvent(msg);        
    }
    
    /**
     * Reads each deck's effect slider and button from the mixer panel again before updating the
     * key LEDs, so a change of control type is reflected in the LEDs.
     */
    public void refreshDeckBindings(int deckId)
    {
        if(deckId == 1)
        {
            deckOne = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
            deckOneSource = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
        }
        else
        if( deckId == 2)
        {
            deckTwo = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
            deckTwoSource = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
        }
        sendDeckLeds(deckId);
    }
    
    /**
     * Switches off the three effect-key LEDs (controllers 12, 14 and 16) and then lights at most
     * one of them, chosen by the runtime type of the deck's slider: a flanger lights key 1, a
     * cutoff lights key 2 and a resonance knob lights key 3. Any other type leaves all three off.
     */
    public void sendDeckLeds(int deckId)
    {
        MidiEvent msg = new MidiEvent();

        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_OFF_CHANNEL, 12);  // key1
        sendEvent(msg);
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_OFF_CHANNEL, 14);  // key2
        sendEvent(msg);
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_OFF_CHANNEL, 16);  // key3
        sendEvent(msg);
        if( (deckId==1 && deckOne instanceof FlangerSlider) || (deckId==2 && deckTwo instanceof FlangerSlider) )
        {
            msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_ON_CHANNEL, 12);  // key1; on
            sendEvent(msg);
        }
        else if( (deckId==1 && deckOne instanceof CutoffSlider) || (deckId==2 && deckTwo instanceof CutoffSlider) )
        {
            msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_ON_CHANNEL, 14);  // key2; on
            sendEvent(msg);
        }
        else if( (deckId==1 && deckOne instanceof ResonanceKnob) || (deckId==2 && deckTwo instanceof ResonanceKnob) )
        {
            msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, CHANNEL_LED_ON_CHANNEL, 16);  // key3; on
            sendEvent(msg);
        }
    }
    
    private void sendTempoLed( int deckId, boolean on )
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL:CHANNEL_LED_OFF_CHANNEL, 0x08);
        sendEvent(msg);        
    }
    
    /**
     * The base class handles the event first. Events without a player are ignored, and the deck id
     * is the player's index. Type 0 refreshes the track text, the time and, in function-key mode
     * 0, the hot cue LEDs. Type 11 refreshes only those LEDs. Type 14 refreshes the text, sets the
     * LCD time to zero and refreshes the hot cue LEDs in every mode.
     */
    @Override
    public void playerStateChanged(PlayerEvent evt)
    {
        super.playerStateChanged(evt);
        SoundPlayer player = evt.getPlayer();
        if(player == null)
        {
            return;
        }
        int deckId = player.getIndex();
        switch(evt.getType())
        {
            case 0:
                refreshTrackInfo(deckId);
                refreshTimeDisplay(deckId);
                if(denonPrefs.getFunctionKeysMode(deckId) == 0)
                {
                    refreshHotCueLeds(deckId);
                }                
                break;
            case 11:
                if(denonPrefs.getFunctionKeysMode(deckId) == 0)
                {
                    refreshHotCueLeds(deckId);
                }
                break;
            case 14:
                refreshTrackInfo(deckId);
                DenonLcdController.getInstance().showTime(deckId, 0L);
                refreshHotCueLeds(deckId);
                break;
            default:
                break;
        }
    }
    
    /**
     * The key is read before the base class sees the event. Each key is matched as an exact
     * string, and at most one branch runs. Tracks-mode keys resend both tracks LEDs,
     * pitch-slider-mode keys set the pitch slider and tempo LEDs together, and cue-save keys set
     * the cue-save LED. A vinyl-mode change writes jog mode 1 for both decks when vinyl mode is
     * on, and 0 when it is off.
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt)
    {
        String key = evt.getKey();
        super.preferenceChange(evt);
        if(key.equals("soundplayer.tracks_mode_on.1"))
        {
            refreshTracksMode(1);
        }
        else
        if(key.equals("soundplayer.tracks_mode_on.2"))
        {
            refreshTracksMode(2);
        }
        else
        if(key.equals("soundplayerpitchslider_mode.1"))
        {
            boolean on = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
            sendPitchSliderLed(1, on);
            sendTempoLed(1, on);
        }
        else
        if(key.equals("soundplayerpitchslider_mode.2"))
        {
            boolean on = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
            sendPitchSliderLed(2, on);
            sendTempoLed(2, on);
        }
        else
        if(key.equals("soundplayerenable_cue_save_mode.1"))
        {
            boolean on = SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1);
            sendCueSaveLed(1, on);
        }
        else
        if(key.equals("soundplayerenable_cue_save_mode.2"))
        {
            boolean on = SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2);
            sendCueSaveLed(2, on);
        }
        else
        if(key.equals("sp.change_vinyl_mode"))
        {
            if(SystemPreferences.getInstance().isVinylMode())
            {
                MidiPreferences_DenonHC4500.getInstance().setJogMode(1, 1);
                MidiPreferences_DenonHC4500.getInstance().setJogMode(2, 1);
            }
            else
            {
                MidiPreferences_DenonHC4500.getInstance().setJogMode(1, 0);
                MidiPreferences_DenonHC4500.getInstance().setJogMode(2, 0);                
            }
        }
    }
           
    private void sendCueSaveLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL2:CHANNEL_LED_OFF_CHANNEL2, 0x15);
        sendEvent(msg);
    }
    
    protected void bindBackKeyDefault() 
    {
        bindAction(ActionType.ACTION_SP_BACK_TO_TOP, new ZeroVolumeAction(this));
    }
    
    @Override
    protected void bindCrossfaderAction()
    {
        // Registers a browser scroll handler for the crossfader action in place of a mixer action.
        bindAction(ActionType.ACTION_MIXER_CROSSFADER, new BrowserScrollAction(this));;
    }

    protected void bindEqKillDefaults()
    {
        bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, new DeckToggleHighKillBinding(this));
        bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, new DeckToggleMidKillBinding(this));
        bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, new DeckToggleLowKillBinding(this));
    }
    
    private void bindMasterVolume() 
    {
        bindAction(ActionType.ACTION_MIXER_MASTER_VOLUME, new MixerValueAction(this));        
    }

    private void bindFaTreeMode() 
    {
        bindAction(MidiActionId.ACTION_FA_ENABLE_TREE_MODE, new FATreeModeAction(this));
    }
    
    private void bindPlWishlistMode() 
    {
        bindAction(MidiActionId.ACTION_SP_SWITCH_PL_WISHLIST_MODE, new WishlistModeAction(this));
    }
    
    protected float square(float f)
    {
        return f * f;
    }

    protected float squareRoot(float f)
    {
        return (float)java.lang.Math.sqrt(f);
    }

    /**
     * The base class registers its handlers first. Each helper then registers one handler, or a
     * group of handlers, against an action id, and each handler is built with this controller. The
     * two direct-play actions take their handlers from factory methods.
     */
    @Override
    protected void bindAllActions()
    {        
        super.bindAllActions();  
        bindPitchFaderAction();
        bindMidiKnob();
        bindMidiKnobClick();
        bindKnobModeSwitch();
        bindFunctionKeysSwitch();
        bindCuepoints();
        bindFunctionKeysSwitchDefault();
        bindEqKillDefaults();
        bindPitchRangeHold();
        bindLoadCuePointActions();
        bindLoopActions();
        bindVolumeAction();
        bindEqActions();
        bindGainAction();
        bindFlangerFocus();
        bindCutoffFocus();
        bindResonanceFocus();
        bindEffectsOnOff();
        bindControlEffects();
        bindShowBpmSwitch();
        bindSwitchPitchTime();
        bindTimeButton();
        bindSpTimeMode();
        bindPlaylistActions();
        bindArchiveActions();
        bindPlWishlistMode();
        bindPlScroll();
        bindBrowserActions();
        bindFaScroll();
        bindPlLoadPlaylist();
        bindPlayer1Focus();
        bindPlayer2Focus();
        bindSwitchPitchTime();
        bindSamplePlayerActions();
        bindAction(ActionType.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
        bindAction(ActionType.ACTION_SP_DIRECT_PLAY2, createDirectPlay2Action());
        bindFaTreeTableMode();
        bindFaLoadPlaylist();
        bindFaAddToPlaylist();
        bindFaOpenGroup();
        bindJogModeA();
        bindTransportActions();
        bindSyncBpmAction();
        bindPlayerFocusAction();
        bindBackKey();        
    }
    
    @Override
    protected void bindPitchFaderAction()
    {
        bindAction(ActionType.ACTION_SP_PITCH_FADER, new PitchAction(this));
    }
    
    @Override
    protected void bindSearchForwardAction()
    {
        bindAction(ActionType.ACTION_SP_SEARCH_FORWARD, new RepeatTimerAction(this));
    }
    
    @Override
    protected void bindSearchBackwardAction()
    {
        bindAction(ActionType.ACTION_SP_SEARCH_BACKWARD, new HoldTimerAction(this));
    }
    
    @Override
    public void bindJogTouchOnAction()
    {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON, new JogAbsoluteAction(this));
    }
    
    @Override
    public void bindJogTouchOffAction()
    {
        bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF, new JogRelativeAction(this));
    }
    
    @Override
    protected void bindJogwheelAction()
    {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogDispatchAction(this));
    }
    
    /**
     * Registers a button dispatcher against the same jog-wheel action id that bindJogwheelAction
     * uses.
     */
    protected void handleFocusedBrowseDown()
    {
        bindAction(ActionType.ACTION_SP_JOGWHEEL, new ButtonDispatchAction(this));
    }

    /**
     * Acts only on every tenth call: the shared scrollAccumulator counts calls and is reset when
     * it reaches 10. A value above 64 seeks by +0.2 and any other value by -0.2, and the seek runs
     * in a SwingWorker so it stays off the calling thread.
     */
    protected synchronized void onJogWheelCoarse(int deckId, MidiEvent msg)
    {
        int value = msg.getMessage().getData2();
        SoundPlayer player = getPlayer(deckId);
        double pitch = 0.0d;
        scrollAccumulator++;
        if(scrollAccumulator < 10)
            return;;
        scrollAccumulator = 0;
        if(value > 64)
            pitch = 0.2d;
        else
            pitch = -0.2d;
        ((SwingWorker)new SeekWorker(this, player, pitch)).execute();
    }
    
    /**
     * Adds each message's offset from the centre (value minus 64) to scrollAccumulator. When the
     * total reaches plus or minus jogSensitivity (200 as set in the constructor), it resets the
     * total and schedules a single search step on the Swing event thread. The direction comes from
     * the last message alone. For example, repeated value 74 adds 10 each time, so the 20th
     * message searches forward.
     */
    protected void onJogWheelDelta(int deckId, MidiEvent msg)
    {
        int value = msg.getData2();
        scrollAccumulator += value - midiCenter;
        if(scrollAccumulator <= -jogSensitivity || scrollAccumulator >= jogSensitivity)
        {
            scrollAccumulator = 0;
            if(value > midiCenter)
                SwingUtilities.invokeLater(new DeckSearchForwardRunnable(this, deckId));
            else
                SwingUtilities.invokeLater(new DeckSearchBackwardRunnable(this, deckId));
        }
    }

    /**
     * The deck's pitch timer is stopped and then started again on every jog message, which
     * restarts its delay. The bend starts from the current pitch plus 100. Values 65 to 127 add
     * pitchTweak plus (value-65)*50/62, and values 64 down to 0 subtract pitchTweak plus
     * (64-value)*50/64, using integer division. For example, value 100 gives 35*50/62 = 28, and
     * both 127 and 0 give 50. Deck ids must be 1 or 2 to index pitchTimers.
     */
    protected synchronized void onJogWheelAbsolute(int deckId, MidiEvent msg)
    {
        int value = msg.getMessage().getData2();
        javax.swing.Timer timer = pitchTimers[deckId - 1];
        if(timer.isRunning())
            timer.stop();        
        SoundPlayer player = getPlayer(deckId);        
        double newPosition = 0.0D;
        int max = 50;    
        newPosition = player.getPitch() + 100D;
        double originalPosition = newPosition;
        if(value > 64)
        {
           int multiplier = (value - 65) * max / 62;
           newPosition += pitchTweak + (double)multiplier;
        } else
        {
            int multiplier = (64 - value) * max / 64;
            newPosition -= pitchTweak + (double)multiplier;
        }
        timer.start();
        // The xponent preference forces a pitch bend. Otherwise a pitch-switch result of 1 selects
        // a tempo bend, and any other result selects a pitch bend.
        if(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
        {
            player.getModel().setPitchBend(newPosition);
        } 
        else
        if(player.getPitchSwitchButton().initialize() == 1)
        {
            player.getModel().setTempoBend(newPosition);
        }        
        else
        {
            player.getModel().setPitchBend(newPosition);
        }
    }

    private void bindPlScroll()
    {
        bindAction(ActionType.ACTION_PL_SCROLL, new BrowseAction3(this));
    }
    
    private void bindFaScroll()
    {
        bindAction(MidiActionId.ACTION_FA_SCROLL, new TrackLoadAction(this));
    }
    
    private void bindPlLoadPlaylist()
    {
        bindAction(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new LoadDeckAction(this));
    }

    private void bindPlayer1Focus()
    {
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new SeekForwardAction(this));
    }

    private void bindPlayer2Focus()
    {
        bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new SeekBackAction(this));
    }

    private void bindFlangerFocus()
    {
        bindAction(ActionType.ACTION_MIXER_SET_FOCUS_TO_FLANGER, new ResetDeckAction2(this));
    }    
    
    private void bindCutoffFocus()
    {
        bindAction(ActionType.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, new StoreDeckCueAction(this));
    } 
    
    private void bindResonanceFocus()
    {
        bindAction(ActionType.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, new RecallDeckCueAction(this));
    }        
    
    private void bindEffectsOnOff()
    {
        bindAction(ActionType.ACTION_MIXER_EFFECTS_ONOFF, new ToggleDeckSelectionAction(this));
    }        
    
    private void bindControlEffects()
    {
        bindAction(ActionType.ACTION_MIXER_CONTROL_EFFECTS, new NudgeDeckAction(this));
    } 
    
    private void bindSpTimeMode() 
    {
        bindAction(MidiActionId.ACTION_SP_TIME_MODE, new ToggleDeckTimeModeAction(this));
    }
    
    /**
     * Binds the six load-cue-point actions to mode-setting handlers, one per slot.
     */
    protected void bindCuepoints()
    {
        bindAction(MidiActionId.ACTION_SP_LOAD_CUEPOINT_1, new SetDeckModeZeroAction(this));
        bindAction(MidiActionId.ACTION_SP_LOAD_CUEPOINT_2, new SetDeckModeOneAction(this));
        bindAction(MidiActionId.ACTION_SP_LOAD_CUEPOINT_3, new SetDeckModeTwoAction(this));
        bindAction(MidiActionId.ACTION_SP_LOAD_CUEPOINT_4, new SetDeckModeThreeAction(this));
        bindAction(MidiActionId.ACTION_SP_LOAD_CUEPOINT_5, new PadMode4Action(this));
        bindAction(MidiActionId.ACTION_SP_LOAD_CUEPOINT_6, new PadMode5Action(this));
    }
    
    /**
     * With cue-save mode on, the cue position is saved and the mode is then switched off, so each
     * save needs the mode to be enabled again. With the mode off, the saved cue is loaded.
     */
    protected void applyCueSave(int deckId, int cuePos) 
    {
        SoundPlayer player = getPlayer(deckId);
        if(SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deckId)) 
        {
            player.saveCuePoint(cuePos);
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckId, false);
        }
        else
        {
            player.loadSavedCue(cuePos);
        }
    }
    
    protected void bindSwitchPitchTime()
    {
        bindAction(ActionType.ACTION_SP_SWITCH_PITCH_TIME, new PadClickAction(this));
    }     
        
    protected void bindFunctionKeysSwitchDefault()
    {
        bindAction(ActionType.ACTION_SP_ENABLE_CUE_SAVE_MODE, new CueSaveModeToggleAction(this));
    }
    
    protected void bindPitchRangeHold()
    {
        bindAction(MidiActionId.ACTION_PITCH_TIME_OR_RANGE, new PitchRangeHoldAction(this));
    }    
    
    private void bindFaTreeTableMode()
    {
        bindAction(MidiActionId.ACTION_FA_SWITCH_TREE_TABLE_MODE, new FaTreeModeToggle(this));
    }
    
    private void bindBackKey(){
        bindAction(MidiActionId.ACTION_BACK_KEY_STATE, new BackKeyAction2(this));
    }
    
    private void bindKnobModeSwitch() 
    {
        bindAction(MidiActionId.ACTION_SP_SWITCH_KNOB_MODE, new KnobModeCycler(this));
    }
    
    private void bindShowBpmSwitch()
    {
        bindAction(MidiActionId.ACTION_SP_SHOW_BPM_IN_DISPLAY, new BpmDisplayToggle(this));
    }
    
    private void bindMidiKnob()
    {
        bindAction(MidiActionId.ACTION_MIDI_KNOB, new KnobModeScrollDispatcher(this));
    }
    
    private void bindMidiKnobClick()
    {
        bindAction(MidiActionId.ACTION_MIDI_KNOB_CLICK, new KnobPressHandler(this));
    }    
    
    private void bindFaLoadPlaylist() 
    {
        bindAction(MidiActionId.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, new DeckLoadAction(this));
    }
    
    private void bindFaAddToPlaylist() 
    {
        bindAction(ActionType.ACTION_FA_ADD_TO_PLAYLIST, new WaitlistOrLoadAction(this));
    }
    
    private void bindFaOpenGroup()
    {
        bindAction(ActionType.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, new RefreshAction2(this));
    }
    
    protected void bindTimeButton()
    {
        bindAction(MidiActionId.ACTION_SP_TIME_BUTTON, new TimeModeLongPressHandler(this));
    }    
    
    private void bindJogModeA()
    {
        bindAction(MidiActionId.ACTION_MIDI_JOG_MODE, new JogModeCycler(this));
    }
    
    private void bindJogModeB()
    {
        bindAction(MidiActionId.ACTION_MIDI_JOG_MODE, new JogModeToggle(this));
    }    
    
    public void bindFunctionKeysSwitch()
    {
        bindAction(MidiActionId.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, new ChannelActivateAction(this));
    }
    
    /**
     * Flips the function-keys mode between 0 and 1. Any other stored value is left as it is.
     */
    final void toggleFunctionKeysMode(int deckId)
    {
        switch(denonPrefs.getFunctionKeysMode(deckId))
        {
            case 0:
                denonPrefs.setFunctionKeysMode(deckId, 1);
                break;
            case 1:
                denonPrefs.setFunctionKeysMode(deckId, 0);
                break;
        }
    }

    /**
     * Blink takes precedence over on, so blink=true makes the LED blink whatever the value of on.
     */
    public void sendSearchLed(int deckId, boolean on, boolean blink)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, blink?CHANNEL_LED_BLINK_CHANNEL:(on?CHANNEL_LED_ON_CHANNEL:CHANNEL_LED_OFF_CHANNEL), 0x3B);
        sendEvent(msg);
    }

    private void sendBpmLed(int deckId, boolean on)
    {
        MidiEvent msg = new MidiEvent();
        msg.setMessage(deckId==1?0:1, CONTROL_CHANGE_NOTE, on?CHANNEL_LED_ON_CHANNEL:CHANNEL_LED_OFF_CHANNEL, 4);
        sendEvent(msg);
    }

    /**
     * The step grows as jog events come closer together. The timestamp gap minus 1000 is clamped
     * to the range 0 to jogMaxDelay (5000). The step is then (int)((1 - gap/5000) *
     * maxVelocityStep), with maxVelocityStep set to 5 in the constructor. A gap of 1000 or less
     * gives 5, and a gap of 3500 gives (int)(0.5*5) = 2. An event with the same timestamp as the
     * previous one is ignored.
     */
    protected synchronized void onJogWheelScratch(int deckId, MidiEvent event)
    {
        double timeDiff = event.getTimestamp() - lastJogEventTime;
        if(timeDiff == 0.0D)
            return;
        timeDiff -= 1000D;
        if(timeDiff > (double)jogMaxDelay)
            timeDiff = jogMaxDelay;
        if(timeDiff < 0.0D)
            timeDiff = 0.0D;
        javax.swing.Timer timer = pitchTimers[deckId - 1];
        if(timer.isRunning())
            timer.stop();        
        int value = event.getData2();
        SoundPlayer player = getPlayer(deckId);
        double newPosition = 0.0D;
        double ratio = 1.0D - timeDiff / (double)jogMaxDelay;
        int multiplier = (int)(ratio * (double)maxVelocityStep);   
        newPosition = player.getPitch() + 100D;
        
        if(value > 64)
        {
            newPosition += pitchTweak + (double)multiplier;
        } else
        {
            newPosition -= pitchTweak + (double)multiplier;
        }
        timer.start();
        if(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
        {
            player.getModel().setPitchBend(newPosition);
        } 
        else
        if(player.getPitchSwitchButton().initialize() == 1)
        {
            player.getModel().setTempoBend(newPosition);
        }        
        else
        {
            player.getModel().setPitchBend(newPosition);
        }
        // Stored only after the bend has been applied, so the next event measures its gap from
        // this one.
        lastJogEventTime = event.getTimestamp();
    }

    /**
     * Works like the absolute jog handler: the value is scaled against the pitch midpoint, the
     * deck's pitch timer is restarted, and the xponent preference or the pitch-switch result
     * chooses between a pitch bend and a tempo bend.
     */
    protected synchronized void onJogWheelPitch(int deckId, MidiEvent msg)
    {
        int value = msg.getMessage().getData2();
        javax.swing.Timer timer = pitchTimers[deckId - 1];
        if(timer.isRunning())
            timer.stop();   
        SoundPlayer player = getPlayer(deckId);
        
        int max = 50;    
        double currentPosition = player.getPitch() + 100D;
        // the jog value is applied relative to the current pitch
        double newPosition = currentPosition;
        double originalPosition = newPosition;
        if(value > 64)
        {
           // Upper half of the range: value 127 adds pitchTweak + 50, and value 65 adds pitchTweak
           // only.
           int multiplier = (value - 65) * max / 62;
           double shiftedPosition = newPosition + pitchTweak + (double)multiplier;
           // The current pitch shifted up by pitchTweak plus the scaled multiplier.
           newPosition = shiftedPosition;

        } else
        {
            int multiplier = (64 - value) * max / 64;
            // In the lower half the current pitch is lowered, e.g. value 0 lowers it by
            // pitchTweak + 50.
            newPosition -= pitchTweak + (double)multiplier;
        }
        timer.start();
        if(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
        {
            player.getModel().setPitchBend(newPosition);
        } 
        else
        if(player.getPitchSwitchButton().initialize() == 1)
        {
            player.getModel().setTempoBend(newPosition);
        }        
        else
        {
            player.getModel().setPitchBend(newPosition);
        }
    }

    /** time of the last latched jog event, -1 before the first */
    private long lastLatchedTimestamp = -1L;

    /**
     * The first event sets its own reference time, so its gap is 0 and it gets the full step. The
     * gap is clamped to the range 0 to 10000, and the step is (10000 - gap) /
     * (10000/maxVelocityStep). With maxVelocityStep 5 the divisor is 2000, so a gap of 4500 gives
     * 5500/2000 = 2. This handler always applies a pitch bend and never a tempo bend.
     */
    protected synchronized void onJogWheelLatched(int deckId, MidiEvent msg)
    {
        if(lastLatchedTimestamp == -1L)
            lastLatchedTimestamp = msg.getTimestamp();
        if(pitchTimers[deckId - 1].isRunning())
            pitchTimers[deckId - 1].stop();
        int value = msg.getData2();
        SoundPlayer player = getPlayer(deckId);
        double newPosition = 0.0D;
        newPosition = player.getPitch() + 100D;
        long timeDiff = msg.getTimestamp() - lastLatchedTimestamp;
        if(timeDiff > 10000L)
            timeDiff = 10000L;
        if(timeDiff <= 0L)
            timeDiff = 0L;
        int multiplier = (int)((10000L - timeDiff) / (long)(10000 / maxVelocityStep));
        if(value > 64)
        {
            newPosition += pitchTweak + (double)multiplier;
        } else
        {
            newPosition -= pitchTweak + (double)multiplier;
        }
        pitchTimers[deckId - 1].start();
        player.getModel().setPitchBend(newPosition);
        lastLatchedTimestamp = msg.getTimestamp();
    }

    /**
     * Sends nothing when there is no receiver, the MIDI manager is closed, or the message is null.
     * Every data1 value other than 76 is rewritten to 74 or 75 according to scratchMode before
     * sending. A send failure is logged and not rethrown.
     */
    @Override
    protected void sendMessage(MidiEvent msg, boolean scratchMode)
    {
        if (midiReceiver == null || MidiManager.closed || msg == null)
            return;
        if(msg.getData1() != 76)
        {
            msg.setData1(scratchMode ? 74 : 75);
        }
        try
        {
            midiReceiver.send(msg.getMessage(), nextSendTimestamp());
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "", e);
        }
    }  
    
    /**
     * Cancels both LCD refresh timers before clearing, so that no scheduled refresh writes to the
     * LCD after the clear. Demo and trial builds show the start text, and other builds show a
     * goodbye message with the user name from SystemInfo2.
     */
    public void shutdownDisplay()
    {
        if(lcdTimerOne != null)
        {
            lcdTimerOne.cancel();
            lcdTimerOne.purge();
        }
        if(lcdTimerTwo!= null)
        {
            lcdTimerTwo.cancel();
            lcdTimerTwo.purge();
        }
        clearAllLeds();
        SystemInfo2 info = new SystemInfo2();
        if( FeatureFlags.isDemo() || FeatureFlags.isTrial() )
        {
            DenonLcdController.getInstance().showScrollingText(1, "Powered by", "SoundDeck");
            DenonLcdController.getInstance().showScrollingText(2, "Powered by", "SoundDeck");
        }
        else
        {
            DenonLcdController.getInstance().showScrollingText(1, "Goodbye", info.getUserName());
            DenonLcdController.getInstance().showScrollingText(2, "Goodbye", info.getUserName());
        }
    }
    
    /**
     * For each of the two deck channels it sends off messages for controllers 1 to 65 on the
     * second off value and 2 to 61 on the first, and then one message on the return value. That is
     * 126 messages per deck. The time, indicators and number fields of both LCD halves are then
     * cleared.
     */
    private void clearAllLeds()
    {
        MidiEvent msg = new MidiEvent();
        for(int deck=0;deck<2;deck++)
        {
            // knobs
            for(int n=1;n<=65;n++)
            {
                msg.setMessage(deck,CONTROL_CHANGE_NOTE,CHANNEL_LED_OFF_CHANNEL2,n);
                sendEvent(msg);
            }
            // buttons
            for(int n=2;n<=61;n++)
            {
                msg.setMessage(deck,CONTROL_CHANGE_NOTE,CHANNEL_LED_OFF_CHANNEL,n);
                sendEvent(msg);
            }
            msg.setMessage(deck,CONTROL_CHANGE_NOTE,CHANNEL_RETURN_CHANNEL,0x00);
            sendEvent(msg);
        }
        // lcd
        DenonLcdController.getInstance().clearTime(1);
        DenonLcdController.getInstance().clearTime(2);
        DenonLcdController.getInstance().resetIndicators(1);
        DenonLcdController.getInstance().resetIndicators(2);
        DenonLcdController.getInstance().clearNumber(1);
        DenonLcdController.getInstance().clearNumber(2);        
    }
    
    /**
     * Each selected side cancels its old task and timer and then creates new ones. A cancelled
     * java.util.Timer cannot schedule again, so a new timer is always needed. The task runs at
     * once and then every 100 ms on its own named timer thread. The two sides are independent.
     */
    public void startRefreshTimers(boolean left, boolean right)
    {
        if(left)
        {
            if(lcdTimeTask1 != null)
            {
                lcdTimeTask1.cancel();
            }            
            if(lcdTimerOne != null)
            {
                lcdTimerOne.cancel();
                lcdTimerOne.purge();
            }
            lcdTimeTask1 = new DelayedBankOneTask(this);
            lcdTimerOne = new Timer("Denon-lcdTimeRefreshTimer1");
            lcdTimerOne.schedule(lcdTimeTask1, 0L, 100L);            
        }
        if(right)
        {
            if(lcdTimeTask2 != null)
            {
                lcdTimeTask2.cancel();
            }
            lcdTimeTask2 = new DelayedBankTwoTask(this);
            if(lcdTimerTwo != null)
            {
                lcdTimerTwo.cancel();
                lcdTimerTwo.purge();
            }
            lcdTimerTwo = new Timer("Denon-lcdTimeRefreshTimer2");
            lcdTimerTwo.schedule(lcdTimeTask2, 0L, 100L);            
        }
    }
    
    /**
     * After a timer is cancelled, the time display is refreshed once so the LCD keeps the current
     * time rather than the last periodic update.
     */
    public void stopRefreshTimers(boolean left, boolean right)
    {
        if(left)
        {
            if(lcdTimerOne != null)
            {
                lcdTimerOne.cancel();
                lcdTimerOne.purge();
                refreshTimeDisplay(1);
            }
        }
        if(right)
        {
            if(lcdTimerTwo != null)
            {
                lcdTimerTwo.cancel();
                lcdTimerTwo.purge();
                refreshTimeDisplay(2);
            }
        }
    }
   
    /**
     * Third argument of setMessage, selecting the LED state. Senders use the plain on and off
     * values or their CHANNEL2 variants, and the blink value is used for blinking LEDs.
     */
    static final private int CHANNEL_LED_OFF_CHANNEL = 0x4B;
    static final private int CHANNEL_LED_ON_CHANNEL = 0x4A;
    static final private int CHANNEL_LED_BLINK_CHANNEL = 0x4C;
    static final private int CHANNEL_LED_OFF_CHANNEL2 = 0x4E;
    static final private int CHANNEL_LED_ON_CHANNEL2 = 0x4D;
    static final private int CHANNEL_RETURN_CHANNEL = 0x48;
    /**
     * Base controller numbers of the function-key LEDs without shift and with shift. Each key lies
     * two numbers after the one before it.
     */
    static final private int KEY_LED_OFFSET = 0x11;
    static final private int KEY_LED_SHIFT_OFFSET = 0x12;   
    static final private int CONTROL_CHANGE_NOTE = MidiCommand.CONTROL_CHANGE.status;

    /** ends a running scratch of the deck before the jog mode changes */
    void resetDeck(int deckId)
    {
        releaseJog(deckId);
        jogVinylPending.put(deckId, false);
    }
}
