/*
 * Drives a two-deck MIDI controller's button lights and its LCD, reached through the BomeDisplay
 * singleton, from the application's decks, mixer panels and preferences, and registers the handler
 * objects that act on incoming MIDI actions. The constructor gets the display and registers a
 * preference listener. bindDeckListeners then attaches listeners to each deck's buttons, sliders
 * and labels, and bindJogModeAction clears every light and replays the current state onto them.
 * That order is required, because the replay uses the buttons the listener step stores. After
 * that, player events, preference changes and the registered actions call the apply and send
 * methods, which build control-change messages on channel deck - 1, while the jog handlers move
 * deck pitch or tempo and per-deck java.util.Timer objects refresh the LCD every 100 ms between
 * the player events that start and stop them.
 */
package solvato;

import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;
import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
* MIDI controller for two decks with button lights and an LCD display
*/

public class DenonMixerController extends MidiControllerBase
{

	/** the deck whose time mode LED each key's listener switches */
	static final int playKeyLeft = 1, playKeyRight = 2, jogKeyLeft = 1, jogKeyRight = 2;
	protected int playKeyLeftAlt = 1;
	/** the vinyl mode the last toggle set */
	protected boolean vinylMode = SystemPreferences.getInstance().isVinylMode();

	/** the two channel strips of the mixer */
	protected MixerPanel leftPanel, rightPanel;

	/** values this controller sets up for itself */
	protected CueButton deckOneCueButton, deckTwoCueButton;
	protected PlayButton2 optionButtonA, optionButtonB;
	/**
	 * Shared static message objects. sendLed writes its on or off byte into whatever object it is
	 * given, so sending one of these through setButtonLight changes that single instance for every
	 * other user of it.
	 */
	public static final MidiMessage2 playLightOnA = new MidiMessage2(1, 0 , MidiMapStore.CONTROL_CHANGE_STATUS, 56);
	public static final MidiMessage2 playLightOffA = new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 57);
	
	public static final MidiMessage2 playLightOnB = new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 72);
	public static final MidiMessage2 playLightOffB = new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 73);
	
	public static final MidiMessage2 jogTouchOnA = new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 37);
	public static final MidiMessage2 jogTouchOffA = new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 37);	

	public static final MidiMessage2 syncOnA = new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 55);
	public static final MidiMessage2 syncOffB = new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 66);

	public static final MidiMessage2 keyOnA = new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 54);
	public static final MidiMessage2 keyOffB = new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 65);
	
	public static final MidiMessage2 cueLightOnA = new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 74, 30);
	public static final MidiMessage2 cueLightOffA = new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 75, 30);	

	public static final MidiMessage2 cueLightOnB = new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 74, 30);
	public static final MidiMessage2 cueLightOffB = new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 75, 30);	

	public static final int MODE_NORMAL = 0;
	public static final int MODE_SECONDARY = 1;
	public static final int MODE_TERTIARY = 2;

	public static final int JOG_SENSITIVITY_LIMIT = 100;
	
	/**
	 * Static and not final, so an assignment anywhere changes the value for every controller
	 * instance at once.
	 */
	public static long SCREEN_REFRESH_INTERVAL = 2000;

  public MidiMessage2 tempoLightOffB = new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 74, 38);
  public boolean jogTouchActive;
  protected long lastActionTime;
  protected MidiMessage2 pitchLightOnA = new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 74, 39);
  protected MidiMessage2 pitchLightOffA = new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 74, 39);
  protected MidiMessage2 tempoLightOnA = new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 74, 38);
  protected MidiMessage2 trackLightOnA = new MidiMessage2(1, 0, MidiMapStore.CONTROL_CHANGE_STATUS, 76, 39);
  protected MidiMessage2 trackLightOffA = new MidiMessage2(2, 1, MidiMapStore.CONTROL_CHANGE_STATUS, 76, 39);
  protected boolean initialized;

  protected MidiPreferences_BomeMidiTranslater midiPreferences3;

  protected AbstractMixerSlider leftSlider;
  protected AbstractMixerSlider rightSlider;

  /**
   * Each array holds two flags, and the constructor sets every flag to false.
   */
  boolean[] knobLedStates;
  boolean[] knobLedStates2;
  /** the timers that tell a held button, knob or time mode key from a short press */
  java.util.Timer holdTimer, knobHoldTimer, timeModeHoldTimer;
  /** per deck: the effect knob the knob keys turn and the toggle that switches that effect on */
  AbstractMixerSlider deckOne, deckTwo;
  ParameterControl deckOneSource, deckTwoSource;
  /** the decks, whose pitch the LCD shows while it shows no BPM */
  SoundPlayer deck1, deck2;
  /** the cue lights of deck 1 and 2, which follow the decks' cue buttons */
  MidiMessage2 refreshEnabledOne = cueLightOnA, refreshEnabledTwo = cueLightOffA;
  /** a light shared by both decks; this controller sets none */
  static MidiMessage2 refreshEnabledShared;
  boolean[] knobLedStates3;

  private LoopInButton playButtonA;
  private LoopInButton playButtonB;
  private LoopOutButton cueButtonA;
  private LoopOutButton cueButtonB;
  private PitchSwitchButton loopButtonA;
  private PitchSwitchButton loopButtonB;

  private BomeDisplay lcdDisplay;

  /**
   * Field initializers run after the superclass constructor and before the constructor body, so
   * MixerPanel2's singleton and both of its panels must exist before a controller is built.
   * refreshDeckState fetches these four references again later.
   */
  AbstractMixerSlider slider1 = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
  AbstractMixerSlider slider2 = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
  ParameterControl params1 = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
  ParameterControl params2 = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
  /**
   * startRefreshTimers replaces these with a new Timer each time it runs, because a cancelled
   * java.util.Timer can't schedule tasks again.
   */
  private Timer timeRefreshTimer1;
  private Timer timeRefreshTimer2;
  private long lastJogTime;
  /**
   * Cap on the idle gap handleJogSpeed considers. Once 1000 has been subtracted, any gap of 6000
   * or more is treated as exactly this long and gives a velocity of 0.
   */
  private long jogIdleLimit = 5000;
  private javax.swing.Timer flashTimer;
  private boolean jogHeld = false;
  private boolean pitchHeld = false;
  PitchSlider pitchSlider1;
  PitchSlider pitchSlider2;
  private AbstractMidiAction showBpmListener;
  private AbstractMidiAction singleTrackAction;
  private AbstractMidiAction jogPressAction;
  Timer pitchTimer1;
  Timer pitchTimer2;

  Timer pitchTimer3;
  private TimerTask pendingTask1;
  private TimerTask pendingTask2;
  /**
   * The currently scheduled refresh tasks, kept so the next startRefreshTimers call can cancel
   * them before it schedules new ones.
   */
  private TimerTask lcdRefreshTask1;
  private TimerTask lcdRefreshTask2;

  
  
	/**	
	* Create a new controller that sends to the given receiver
	*/
	public DenonMixerController(Receiver midiOutput,int midiPortIndex2)
	{
		super(midiOutput, midiPortIndex2);

    // The display singleton gets the same receiver as this controller, so LCD output goes to the
    // port that the light messages use.
    this.lcdDisplay = BomeDisplay.getInstance();
    this.lcdDisplay.setReceiver(midiOutput);
  
	  knobLedStates = new boolean[] {false, false};
    knobLedStates2 = new boolean[] {false, false};
    knobLedStates3 = new boolean[] {false, false};
    // These fields are inherited rather than declared here. maxVelocityStep = 5 is the largest
    // extra step that handleJogSpeed and handleJogTimed add, and jogSensitivity = 200 is the
    // distance handleJogStepNoAccel must accumulate before it acts.
    midiCenter = 63;
    centerValue = midiCenter;
    maxVelocityStep = 5;
    jogSensitivity = 200;
		this.midiPreferences3 = MidiPreferences_BomeMidiTranslater.getInstance();
    // The preference listener is registered before bindJogModeAction reads the preferences, so a
    // change made during that setup still reaches this controller.
    this.midiPreferences3.addPreferencesChangeListener(new ModePreferenceListener(this));
    initPitchTimers();
    // This must run before bindJogModeAction, which calls notifyButtonListener on the buttons
    // stored here. If it ran later, those fields would still be null.
    bindDeckListeners();
    bindJogModeAction();
	}

  /**
   * Maps the stored knob mode to two lights of the given deck. Mode 0 lights both, mode 1 lights
   * only the alternate light, and mode 2 lights only the main one. Any other mode or deck number
   * sends nothing.
   */
  final void applyKnobMode(int deckIndex)
  {
    switch (deckIndex)
    {
    case 1:
      switch (this.midiPreferences3.getKnobMode(1))
      {
      case 0:
        sendKnobLed(1, true);
        sendKnobLedAlt(1, true);
        break;
      case 1:
        sendKnobLedAlt(1, true);
        sendKnobLed(1, false);
        break;
      case 2:
        sendKnobLed(1, true);
        sendKnobLedAlt(1, false);
      }

      break;
    case 2:
      switch (this.midiPreferences3.getKnobMode(2))
      {
      case 0:
        sendKnobLed(2, true);
        sendKnobLedAlt(2, true);
        break;
      case 1:
        sendKnobLedAlt(2, true);
        sendKnobLed(2, false);
        break;
      case 2:
        sendKnobLed(2, true);
        sendKnobLedAlt(2, false);
      }
    }
  }

  /**
   * Sends 74 when the light should be on and 75 when off, with 30 as the last value, on channel
   * deck - 1, so deck 1 uses channel 0 and deck 2 uses channel 1.
   */
  private void sendKnobLed(int deck, boolean state)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 74;
    if (!state)
    {
      status = 75;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 30);
    sendMessage(midiMessage);
  }

  /**
   * Uses the same 74/75 on-off pair as sendKnobLed, but with 2 as the last value.
   */
  private void sendKnobLedAlt(int deck, boolean state)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    if (state)
    {
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 74, 2);
    }
    else
    {
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 2);
    }
    sendMessage(midiMessage);
  }

  /**
   * Shows elapsed time, or remaining time when the deck's time mode preference is 1. For remaining
   * time, the track's duration is used if a track is loaded and it reports a value other than -1;
   * otherwise the player's own length is used. Example: a length of 180000 with 60000 elapsed
   * shows 120000.
   */
  public void showDeckTime(int deckIndex)
  {
    SoundPlayer f = getDeck(deckIndex);

    AudioPlayer player = f.getModel();

    boolean remaining = this.midiPreferences3.getTimeMode(deckIndex) == 1;

    long totalTime = player.getTimeElapsed();
    if (remaining)
    {
      long trackLen = -1L;
      if (getDeck(deckIndex).getTrack() != null)
      {
        trackLen = getDeck(deckIndex).getTrack().getDuration();
      }
      if (trackLen == -1L)
      {
        trackLen = player.getLengthMillis();
      }

      totalTime = trackLen - totalTime;
    }

    // When the result is zero or negative, nothing is sent and the LCD keeps its previous value.
    // This happens at the start in elapsed mode and at or past the end in remaining mode.
    if (totalTime > 0L)
      this.lcdDisplay.showTime(deckIndex, totalTime);
  }
@Override
  protected void bindDeckListeners()
  {
    // Gives each deck's play, cue, loop-in and pitch switch buttons, its pitch slider, its BPM
    // label text, its waveform view, and the shared automix checkbox a listener object that holds
    // this controller. It also stores the buttons and panels in fields that bindJogModeAction and
    // the knob handlers read later.
    SoundPlayer l1 = getLeftDeck();
    SoundPlayer l2 = getRightDeck();
    this.optionButtonA = l1.getPlayButton();

    this.optionButtonA.addUMButtonListener(new Deck1OptionListener(this));

    this.optionButtonB = l2.getPlayButton();

    this.optionButtonB.addUMButtonListener(new ModeSwitchListener(this));

    this.deckOneCueButton = l1.getCueButton();

    this.deckOneCueButton.addUMButtonListener(new EnableToggleListener(this));

    this.deckTwoCueButton = l2.getCueButton();

    this.deckTwoCueButton.addUMButtonListener(new EnableFlagListener(this));

    this.playButtonA = l1.getLoopIn();

    this.playButtonA.addUMButtonListener(new LeftStartMarkerListener(this));

    this.playButtonB = l2.getLoopIn();

    this.playButtonB.addUMButtonListener(new RightStartMarkerListener(this));

    this.leftPanel = MixerPanel2.getInstance().getLeftPanel();
    this.rightPanel = MixerPanel2.getInstance().getRightPanel();
    // The knob keys start on the channels' resonance knobs.
    this.deckOne = this.leftPanel.getResonanceKnob();
    this.deckOneSource = this.leftPanel.getResonanceButton();
    this.deckTwo = this.rightPanel.getResonanceKnob();
    this.deckTwoSource = this.rightPanel.getResonanceButton();
    this.deck1 = l1;
    this.deck2 = l2;

    this.loopButtonA = l1.getPitchSwitchButton();

    this.loopButtonA.addLayerListener(new Option2Listener(this));

    this.loopButtonB = l2.getPitchSwitchButton();

    this.loopButtonB.addLayerListener(new Option3Listener(this));

    this.pitchSlider1 = getLeftDeck().getPitchSlider();

    this.pitchSlider1.addChangeListener(new Deck1TempoListener(this));

    this.pitchSlider2 = getRightDeck().getPitchSlider();

    this.pitchSlider2.addChangeListener(new Deck2TempoListener(this));
    
    // Only the label's "text" property is watched. Swing fires a property change only when the new
    // text differs from the old, so setting an unchanged BPM string doesn't trigger the listener.
    l1.getLcdScreenPanel().getBpmLabel().addPropertyChangeListener("text", new Deck1BpmDisplayListener(this));
    l2.getLcdScreenPanel().getBpmLabel().addPropertyChangeListener("text", new Deck2BpmDisplayListener(this));

    FadingPanel.getInstance().getAutomixCheckBox().addItemListener(new Deck1StateListener(this));

    l1.getWaveformView().addChangeListener(new Deck1VolumeListener(this, l1));

    l2.getWaveformView().addChangeListener(new Deck2VolumeListener(this, l2));
  }

@Override
  protected void sendLed(MidiEvent midiMessage, boolean OnState)
  {
    // As in the base class, an LED this controller doesn't have (its vinyl LEDs) is skipped.
    if ((this.midiReceiver != null) && (!MidiManager.closed) && midiMessage != null)
    {
      // The on or off byte is written into the passed event object itself, 74 for on and 75 for
      // off, so that object keeps the last state it was sent with.
      if (OnState)
      {
        midiMessage.setData1(74);
      }
      else
      {
        midiMessage.setData1(75);
      }
      try
      {
        // nextSendTimestamp() from the base class supplies the send time. Any exception is logged
        // instead of rethrown, so one failed light doesn't stop the caller's remaining sends.
        this.midiReceiver.send(midiMessage.getMessage(), nextSendTimestamp());
      }
      catch (Exception e)
      {
        logger.log(Level.WARNING, "", e);
      }
    }
  }

  public void setLcdPitch(int deckIndex, double pitchValue)
  {
    BomeDisplay.getInstance().showPitch(deckIndex, pitchValue);
  }

  public void showDeckBpm(final int deckIndex)
  {
    SoundPlayer f = getDeck(deckIndex);

    // Reads the BPM value from the deck's LCD panel and writes it to the display through
    // showPitchDigits.
    double tempo = f.getLcdScreenPanel().getBpm();

    BomeDisplay.getInstance().showPitchDigits(deckIndex, tempo);
  }

  private void sendFunctionLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 74;
    if (!on)
    {
      status = 75;
    }

    // Uses the same on-off encoding as sendKnobLed, with 36 as the last value.
    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 36);
    sendMessage(midiMessage);
  }

  /**
   * Each function key has two LEDs; altMode selects the second one.
   */
  private void sendFunctionKeyLed(int deck, int key, boolean on, boolean altMode)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 74;
    if (!on)
    {
      status = 75;
    }

    // For key k, the main light uses 17 + 2(k - 1) and the alternate light uses one more. Key 1
    // gives 17 or 18, key 3 gives 21 or 22, and key 5 gives 25 or 26.
    int promptLed = 0;
    if (altMode)
    {
      promptLed = 18 + 2 * (key - 1);
    }
    else {
      promptLed = 17 + 2 * (key - 1);
    }
    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, promptLed);
    sendMessage(midiMessage);
  }

  private void sendLoopLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 74;
    if (!on)
    {
      status = 75;
    }

    // preferenceChange switches this light together with the pitch slider mode light.
    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 8);
    sendMessage(midiMessage);
  }

  private void sendSyncLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 74;
    if (!on)
    {
      status = 75;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 4);
    sendMessage(midiMessage);
  }
  public void bindJogModeAction()
  {
    try
    {
      // Clears every light and sets the startup display text, then blocks the calling thread for
      // one second before writing state. An interrupt during that wait is logged and setup
      // continues.
      resetLights();

      Thread.sleep(1000L);
    }
    catch (InterruptedException e)
    {
      logger.log(Level.WARNING, "", e);
    }
    logger.info("init Console Button Lights");

    // Each notify makes the button's listeners run with its current state, so the lights
    // registered in bindDeckListeners match the buttons without waiting for a change.
    this.playButtonA.notifyButtonListener();
    this.playButtonB.notifyButtonListener();
    this.optionButtonA.notifyButtonListener();
    this.optionButtonB.notifyButtonListener();
    this.deckOneCueButton.notifyButtonListener();
    this.deckTwoCueButton.notifyButtonListener();

    // Tells each pitch switch button's layer listeners its current layer, for the same reason.
    this.loopButtonA.propagateLayer();
    this.loopButtonB.propagateLayer();

    // Every stored mode is replayed for both decks: knob, time, BPM display, pitch slider, track
    // text, time, tracks, function keys and jog mode, followed by the effect lights. These are the
    // same calls the change handlers make later.
    applyKnobMode(1);
    applyKnobMode(2);

    loadLoopRange(1, this.midiPreferences3.getTimeMode(1));

    loadLoopRange(2, this.midiPreferences3.getTimeMode(2));

    applyBpmMode(1, this.midiPreferences3.isShowBPMInDisplay());

    applyBpmMode(2, this.midiPreferences3.isShowBPMInDisplay());
    sendPitchSliderLed(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
    sendPitchSliderLed(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);

    showTrackInfo(1);
    showTrackInfo(2);

    showDeckTime(1);
    showDeckTime(2);

    applyTracksMode(1);
    applyTracksMode(2);

    applyFunctionKeysMode(1);
    applyFunctionKeysMode(2);

    applyJogMode(1);
    applyJogMode(2);

    refreshDeckState(1);
    refreshDeckState(2);
  }

  final void applyFunctionKeysMode(int deck)
  {
    // Mode 1 lights all five function key lights. Mode 0 clears them, and resetFunctionKeyLeds
    // then relights only the keys that have a tag on the loaded track. Any other mode leaves the
    // lights as they are.
    int mode = this.midiPreferences3.getFunctionKeysMode(deck);

    if (mode == 1)
    {
      sendFunctionKeyLed(deck, 1, true, false);
      sendFunctionKeyLed(deck, 2, true, false);
      sendFunctionKeyLed(deck, 3, true, false);
      sendFunctionKeyLed(deck, 4, true, false);
      sendFunctionKeyLed(deck, 5, true, false);
    }
    else if (mode == 0)
    {
      sendFunctionKeyLed(deck, 1, false, false);
      sendFunctionKeyLed(deck, 2, false, false);
      sendFunctionKeyLed(deck, 3, false, false);
      sendFunctionKeyLed(deck, 4, false, false);
      sendFunctionKeyLed(deck, 5, false, false);

      resetFunctionKeyLeds(deck);
    }
  }

  public void loadLoopRange(int deck, int mode)
  {
    // Mode 0 lights the second time mode light and clears the first. Any other value, not only 1,
    // lights the first and clears the second, so exactly one of the two ends up lit.
    if (mode == 0)
    {
      sendTimeModeSecondLed(deck, true);
      sendTimeModeLed(deck, false);
    }
    else {
      sendTimeModeLed(deck, true);
      sendTimeModeSecondLed(deck, false);
    }
  }

  /**
   * These time mode light senders use the 77/78 pair for on and off, unlike the 74/75 pair of the
   * knob and function key senders. This one uses 2 as the last value and the second one uses 3.
   */
  public void sendTimeModeLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;
    if (!on)
    {
      status = 78;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 2);
    sendMessage(midiMessage);
  }

  public void sendTimeModeSecondLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;
    if (!on)
    {
      status = 78;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 3);
    sendMessage(midiMessage);
  }

  public void applyBpmMode(int deck, boolean on)
  {
    // The stored show-BPM preference decides which branch runs. In BPM mode, lights 6 and 10 turn
    // on, light 11 turns off, the pitch digits are zeroed and the BPM is written. Otherwise the
    // lights are reversed and the pitch is shown.
    if (this.midiPreferences3.isShowBPMInDisplay())
    {
      sendBpmLed2(deck, true);
      sendBpmLed3(deck, true);
      sendBpmLed4(deck, false);
      // Writing 0 first clears the digits, so a deck whose LCD panel has no BPM yet still shows a
      // defined value.
      BomeDisplay.getInstance().showPitchDigits(deck, 0);
      showDeckBpm(deck);
    }
    else {
      sendBpmLed2(deck, false);
      sendBpmLed3(deck, false);
      sendBpmLed4(deck, true);
      showTimeInDisplay(deck);
    }
  }

  private void sendBpmLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;
    if (!on)
    {
      status = 78;
    }

    // preferenceChange drives this light from the deck's cue save mode preference.
    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 21);
    sendMessage(midiMessage);
  }

  private void sendBpmLed2(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;
    if (!on)
    {
      status = 78;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 6);
    sendMessage(midiMessage);
  }

  private void sendBpmLed3(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;
    if (!on)
    {
      status = 78;
    }
    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 10);
    sendMessage(midiMessage);
  }

  private void sendBpmLed4(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;
    if (!on)
    {
      status = 78;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 11);
    sendMessage(midiMessage);
  }

  private void showTimeInDisplay(int deck)
  {
    SoundPlayer f = getDeck(deck);

    // Despite the method's name, this reads the pitch slider's current value and shows it through
    // setLcdPitch.
    double pitchValue = f.getPitchSlider().getPitch();
    setLcdPitch(deck, pitchValue);
  }

  public void showTrackInfo(int deck)
  {
    SoundPlayer f = getDeck(deck);

    // A track number of -1 leaves the number on the display unchanged. With no track loaded, both
    // text lines are set to empty strings so a previous title and artist don't stay on screen.
    int index = f.getLcdScreenPanel().getTrackNumber();

    Track track = f.getTrack();
    if (index != -1)
    {
      this.lcdDisplay.showTrackNumber(deck, index);
    }
    if (track != null)
    {
      this.lcdDisplay.setTickerText(deck, track.getTitle());
      this.lcdDisplay.setScrollText(deck, track.getArtist());
    }
    else {
      this.lcdDisplay.setTickerText(deck, "");
      this.lcdDisplay.setScrollText(deck, "");
    }
  }
@Override
  public void playerStateChanged(PlayerEvent event)
  {
    SoundPlayer player = event.getPlayer();

    // Events that carry no player are ignored. Otherwise the player's own index selects the deck,
    // so each case updates only that deck's lights and display.
    if (player == null)
    {
      return;
    }

    int deckIndex = player.getIndex();

    switch (event.getType())
    {
    // Type 14 reloads the track text, resets the time to 0 and redraws the tag lights. Type 11 and
    // type 0 redraw the tag lights only when that deck's function keys are in mode 0, so in mode 1
    // all five lights stay lit.
    case 14:
      showTrackInfo(deckIndex);
      this.lcdDisplay.showTime(deckIndex, 0L);
      resetFunctionKeyLeds(deckIndex);
      break;
    case 11:
      if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(deckIndex) == 0)
      {
        resetFunctionKeyLeds(deckIndex);
      }
      break;
    case 18:
      // Types 18 and 19 switch the deck's beat indicator on and off.
      BomeDisplay.getInstance().setBeatIndicator(deckIndex, true);
      break;
    case 19:
      BomeDisplay.getInstance().setBeatIndicator(deckIndex, false);
      break;
    case 0:
      showTrackInfo(deckIndex);
      showDeckTime(deckIndex);
      if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(deckIndex) == 0)
      {
        resetFunctionKeyLeds(deckIndex);
      }
      break;
    case 1:
    case 2:
      // Types 1 and 2 start the event deck's 100 ms time refresh, and type 3 stops it. The
      // deckIndex comparisons pass true for one deck only.
      startRefreshTimers(deckIndex == 1, deckIndex == 2);
      break;
    case 3:
      stopRefreshTimers(deckIndex == 1, deckIndex == 2);
      break;
    }
  }

  public void applyTracksMode(int deck)
  {
    // The tracks light and the secondary light always take opposite states.
    boolean isTrackMode = SystemPreferences.getInstance().sp_isTracksModeOn(deck);
    sendTracksLed(deck, isTrackMode);
    sendSecondaryLed(deck, !isTrackMode);
  }
@Override
  public void preferenceChange(PreferenceChangeEvent pce)
  {
    String propName = pce.getKey();

    // The superclass handles the event first. Then the key is compared exactly with each per-deck
    // key, and at most one branch runs. Keys that match none of them do nothing more here.
    super.preferenceChange(pce);

    if (propName.equals("soundplayer.tracks_mode_on.1"))
    {
      applyTracksMode(1);
    }
    else if (propName.equals("soundplayer.tracks_mode_on.2"))
    {
      applyTracksMode(2);
    }
    else if (propName.equals("soundplayerpitchslider_mode.1"))
    {
      // In pitch slider mode 1, both the pitch slider light (77/78 with 20) and the loop light
      // (74/75 with 8) turn on. Any other mode turns both off.
      boolean pitchSliderOn = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
      sendPitchSliderLed(1, pitchSliderOn);
      sendLoopLed(1, pitchSliderOn);
    }
    else if (propName.equals("soundplayerpitchslider_mode.2"))
    {
      boolean pitchSliderOn = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
      sendPitchSliderLed(2, pitchSliderOn);
      sendLoopLed(2, pitchSliderOn);
    }
    else if (propName.equals("soundplayerenable_cue_save_mode.1"))
    {
      sendBpmLed(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
    }
    else if (propName.equals("soundplayerenable_cue_save_mode.2"))
      sendBpmLed(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
  }

  protected void bindBackToTop()
  {
    ZeroDeckVolumeAction action = new ZeroDeckVolumeAction(this);
    bindAction(ActionType.ACTION_SP_BACK_TO_TOP, action);
  }

@Override
  protected void bindCrossfaderAction()
  {
    FaderAction action = new FaderAction(this);
    this.actionMap.put(ActionType.ACTION_MIXER_CROSSFADER, action);
  }

  public void bindJogTouchOnAction()
  {
    ToggleOneAction action1 = new ToggleOneAction(this);
    bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, action1);

    ToggleTwoAction action2 = new ToggleTwoAction(this);
    bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, action2);

    ToggleThreeAction action3 = new ToggleThreeAction(this);
    bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, action3);
  }

  private void bindMasterVolume()
  {
    SelectionAction action = new SelectionAction(this);
    this.actionMap.put(ActionType.ACTION_MIXER_MASTER_VOLUME, action);
  }

  /**
   * squareValue and rootValue undo each other for non-negative input: squareValue(0.5f) is 0.25f
   * and rootValue(0.25f) is 0.5f. A negative argument to rootValue returns NaN from Math.sqrt.
   */
  protected float squareValue(float value)
  {
    return value * value;
  }

  protected float rootValue(float value)
  {
    return (float)Math.sqrt(value);
  }
@Override
  protected void bindAllActions()
  {
    // Registers the handler object for each action type. Each handler is built around this
    // controller, so it calls back into the apply, send and jog methods here. Some methods store
    // to actionMap directly and others go through bindAction.
    bindFlangerActionStub();
    bindPlayActions();
    bindCueActions();
    bindKnobActionStub();
    bindTrackActionStub();
    bindSearchForwardAction();
    bindSearchBackwardAction();
    bindJogwheelAction();
    bindFocusedBrowseDownStub();
    bindBackToTop();
    bindPadListeners();
    bindPitchTimeRange();
        bindCutoffAction();
        bindFlangerAction();
        bindResonanceAction();

    bindVolumeAction();
    bindGainAction();
    bindEqActions();
    bindPitchBendActions();

    bindPlaylistScroll();
    bindFileScroll();
    bindLoadPlaylist();
    bindFocusPlayer1();
    bindFocusPlayer2();

    readPitchSliderModes();
    bindFocusFlanger();
    bindFocusCutoff();
    bindFocusResonance();
    bindEffectsOnOff();
    bindControlEffects();
    bindTimeMode();
    bindSingleTrack();
    bindCuepoints();
    bindLoopActions();
    bindAction(ActionType.ACTION_SP_DIRECT_PLAY, createLoopAction());
    bindAction(ActionType.ACTION_SP_DIRECT_PLAY2, createCueAction());

    bindSyncBpmAction();

    readPitchSliderModes();
    
    bindBackKeyStub();
    bindKnobStub();
    bindTreeTableMode();
    bindBackKey();
    bindKnobMode();
    bindShowBpm();
    bindKnob();
    bindKnobClick();
    bindLoadFavourites();
    bindAddToPlaylist();
    bindJogwheelPressedAction();
    bindOpenCloseGroup();
    bindTimeButton();
    bindManualTalkoverAction();
    bindJogMode();
    bindHeadphoneActions();
    bindSamplePlayerActions();
    bindManualTalkoverAction();
    
    bindBrowserActions();
    bindArchiveActions();
    bindPlaylistActions();
    bindRecorderActions();
    bindAutomixActions();
    bindPitchTimeSwitchAction();
    bindTapActions();
    bindStopActions();
    bindScratchActions();
    bindMuteAction();
    bindNudgeActions();
    bindTalkoverActions();
    bindVideoActions();
    bindRepeatActions();
    bindFadeActions();
    bindGridActions();
    bindSplitActions();
    bindMonitorActions();
    bindMasterActions();
    bindTreeMode();
    
  }

  public void bindManualTalkoverAction()
  {
    SwitchFunctionKeysAction action = new SwitchFunctionKeysAction(this);
    bindAction(MidiAction.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, action);
  }

  final void toggleFunctionKeysMode(int deck)
  {
    // Switches between modes 0 and 1 only; any other stored mode stays as it is. The new mode is
    // only written to the preferences here, and this method sends no light itself.
    int currentMode = this.midiPreferences3.getFunctionKeysMode(deck);
    switch (currentMode)
    {
    case 0:
      this.midiPreferences3.setFunctionKeysMode(deck, 1);
      break;
    case 1:
      this.midiPreferences3.setFunctionKeysMode(deck, 0);
    }
  }
@Override
  protected void bindSearchForwardAction()
  {
    RepeatTimerAction action = new RepeatTimerAction(this);
    this.actionMap.put(ActionType.ACTION_SP_SEARCH_FORWARD, action);
  }
@Override
  protected void bindSearchBackwardAction()
  {
    HoldTimerAction action = new HoldTimerAction(this);
    this.actionMap.put(ActionType.ACTION_SP_SEARCH_BACKWARD, action);
  }
@Override
  protected void bindJogwheelAction()
  {
    JogModeHandler action = new JogModeHandler(this);
    bindAction(ActionType.ACTION_SP_JOGWHEEL, action);
  }

  protected void handleJogStepNoAccel(int deck, MidiMessage2 msg)
  {
    // Adds each event's distance from 64 to the shared accumulator. The direction comes only from
    // the current event, and a value of exactly 64 counts as backward with nothing added.
    int value = msg.getMessage().getData2();

    boolean positive = true;
    if (value > 64)
    {
      this.scrollAccumulator += value - 64;
    }
    else
    {
      this.scrollAccumulator += 64 - value;
      positive = false;
    }

    // Example with jogSensitivity 200: repeated data2 values of 70 each add 6, so the 34th event
    // reaches 204, resets the accumulator and fires one task.
    if (this.scrollAccumulator >= jogSensitivity)
    {
      this.scrollAccumulator = 0;

      // The task runs later on the Swing event thread, so the deck change happens there rather
      // than on the MIDI thread.
      if (positive)
        SwingUtilities.invokeLater(new DeckResetTask(this, deck));
      else
        SwingUtilities.invokeLater(new DeckStopTask3(this, deck));
    }
  }
  protected synchronized void handleJogStep(int deck, MidiMessage2 msg)
  {
    // Reads data2 from the wrapper directly, while the other jog handlers go through getMessage().
    int value = msg.getData2();

    SoundPlayer currentDeck = getDeck(deck);

    double stepValue = 0.0D;

    // Counts events rather than distance. Only every tenth call acts and resets the counter, and
    // the other nine return after incrementing it.
    this.scrollAccumulator += 1;
    if (this.scrollAccumulator < 10)
    {
      return;
    }
    this.scrollAccumulator = 0;
    if (value > 64)
    {
      stepValue = 0.2D;
    }
    else
    {
      stepValue = -0.2D;
    }

    // A step of +0.2 for data2 above 64, otherwise -0.2, is handed to a DeckVolumeWorker.
    // SwingWorker.execute runs its background work on a worker thread, so this method returns
    // before the step is applied.
    SwingWorker r = new DeckVolumeWorker(this, currentDeck, stepValue);

    r.execute();
  }
  protected synchronized void handleJogPitch(int deck, MidiMessage2 midiMessage)
  {
    int recentActionValue = midiMessage.getMessage().getData2();

    // deck selects pitchTimers[deck - 1], so deck 0 gives index -1 and throws
    // ArrayIndexOutOfBoundsException. Stopping and then starting the timer restarts its delay on
    // each jog event.
    javax.swing.Timer timer = this.pitchTimers[(deck - 1)];

    if (timer.isRunning())
    {
      timer.stop();
    }

    SoundPlayer currentDeck = getDeck(deck);

    int velocity = 0;

    // The new value starts from getPitch() + 100, then moves by pitchTweak plus a velocity that
    // grows with distance from 64.
    double tempoTarget = currentDeck.getPitch() + 100.0D;
    double step = tempoTarget;

    if (recentActionValue > 64)
    {
      // Integer arithmetic examples: data2 127 gives (62 * 50) / 62 = 50, data2 65 gives 0, data2
      // 0 gives (64 * 50) / 64 = 50, and data2 64 gives 0. So 64 moves down by pitchTweak alone.
      velocity = (recentActionValue - 65) * 50 / 62;
      step = step + this.pitchTweak + velocity;
    }
    else
    {
      velocity = (64 - recentActionValue) * 50 / 64;
      step = step - this.pitchTweak - velocity;
    }

    timer.start();

    // When the xponent preference asks for pitch mode on jog wheels, pitch is always set.
    // Otherwise, a pitch switch button whose initialize() returns 1 makes the value go to
    // setTempo, and any other return value sends it to setPitch.
    if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
      currentDeck.getModel().setPitch(step);
    else if (currentDeck.getPitchSwitchButton().initialize() == 1)
      currentDeck.getModel().setTempo(step);
    else
      currentDeck.getModel().setPitch(step);
  }

  protected void bindPadListeners()
  {
    DeckBatchHandler action = new DeckBatchHandler(this);
    bindAction(ActionType.ACTION_SP_PITCH_VALUE_UP, action);
  }

  protected void bindPitchTimeRange()
  {
    PitchValueDownHandler action = new PitchValueDownHandler(this);
    bindAction(ActionType.ACTION_SP_PITCH_VALUE_DOWN, action);
  }
@Override
  protected void bindCutoffAction()
  {
    GainKnobHandler action = new GainKnobHandler(this);

    this.actionMap.put(ActionType.ACTION_MIXER_EFFECTS_CUTOFF, action);
  }
@Override
  protected void bindFlangerAction()
  {
    FilterKnobHandler action = new FilterKnobHandler(this);
    this.actionMap.put(ActionType.ACTION_MIXER_EFFECTS_FLANGER, action);
  }
@Override
  protected void bindResonanceAction()
  {
    EqKnobHandler action = new EqKnobHandler(this);
    this.actionMap.put(ActionType.ACTION_MIXER_EFFECTS_RESONANCE, action);
  }

  private void bindPlaylistScroll()
  {
    SearchNavigationHandler action = new SearchNavigationHandler(this);

    this.actionMap.put(ActionType.ACTION_PL_SCROLL, action);
  }

  private void bindFileScroll()
  {
    TreeViewHandler action = new TreeViewHandler(this);
    this.actionMap.put(MidiAction.ACTION_FA_SCROLL, action);
  }

  private void bindLoadPlaylist()
  {
    LoadPlaylistFileHandler action = new LoadPlaylistFileHandler(this);

    this.actionMap.put(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, action);
  }

  private void bindFocusPlayer1()
  {
    bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new FirstDeckSelectHandler(this));
  }

  private void bindFocusPlayer2()
  {
    bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new SecondDeckSelectHandler(this));
  }

  private void bindFocusFlanger()
  {
    SwitchPageAction flo = new SwitchPageAction(this);
    this.actionMap.put(ActionType.ACTION_MIXER_SET_FOCUS_TO_FLANGER, flo);
  }

  /**
   * The flanger slider reference is fetched again before the lights are sent, because
   * sendEffectLeds decides by the object's runtime class. A deck number other than 1 or 2 skips
   * the fetch but still sends lights on channel deck - 1.
   */
  public void refreshDeckState(int deck)
  {
    if (deck == 1)
    {
      this.slider1 = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
      this.params1 = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
    }
    else if (deck == 2)
    {
      this.slider2 = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
      this.params2 = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
    }

    sendEffectLeds(deck);
  }

  public void sendEffectLeds(int deck)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    // All three effect lights (12, 14 and 16) are cleared first. Then at most one is lit, chosen
    // by whether the slider is a FlangerSlider, CutoffSlider or ResonanceKnob. A slider of any
    // other class leaves all three off.
    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 12);
    sendMessage(midiMessage);

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 14);
    sendMessage(midiMessage);

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 16);
    sendMessage(midiMessage);

    // One MidiMessage2 is reused for every send in this method, with setMessage overwriting it
    // before each one.
    if (((deck == 1) && ((this.slider1 instanceof FlangerSlider))) || ((deck == 2) && ((this.slider2 instanceof FlangerSlider))))
    {
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 74, 12);
      sendMessage(midiMessage);
    }
    else if (((deck == 1) && ((this.slider1 instanceof CutoffSlider))) || ((deck == 2) && ((this.slider2 instanceof CutoffSlider))))
    {
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 74, 14);
      sendMessage(midiMessage);
    }
    else if (((deck == 1) && ((this.slider1 instanceof ResonanceKnob))) || ((deck == 2) && ((this.slider2 instanceof ResonanceKnob))))
    {
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 74, 16);
      sendMessage(midiMessage);
    }
  }

  private void bindFocusCutoff()
  {
    FocusCutoffAction action = new FocusCutoffAction(this);
    this.actionMap.put(ActionType.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, action);
  }

  private void bindFocusResonance()
  {
    RecallCueAction action = new RecallCueAction(this);
    this.actionMap.put(ActionType.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, action);
  }

  private void bindEffectsOnOff()
  {
    ToggleCueSelectionAction action = new ToggleCueSelectionAction(this);
    this.actionMap.put(ActionType.ACTION_MIXER_EFFECTS_ONOFF, action);
  }

  private void bindControlEffects()
  {
    NudgeCueAction action = new NudgeCueAction(this);
    this.actionMap.put(ActionType.ACTION_MIXER_CONTROL_EFFECTS, action);
  }

  private void bindJogMode()
  {
    CycleJogModeAction action = new CycleJogModeAction(this);
    this.actionMap.put(MidiAction.ACTION_MIDI_JOG_MODE, action);
  }

  public void applyJogMode(int deck)
  {
    // Jog mode 0 becomes index 2, which lights 6 and clears 5. Mode 1 becomes index 1, which
    // lights 5 and clears 6. Mode 2 becomes index 0, which clears both. Other modes send nothing.
    switch (this.midiPreferences3.getJogMode(deck))
    {
    case 0:
      sendJogLeds(deck, 2);
      break;
    case 1:
      sendJogLeds(deck, 1);
      break;
    case 2:
      sendJogLeds(deck, 0);
    }
  }

  private void sendJogLeds(int deck, int index)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    switch (index)
    {
    case 0:
      // Each case sends the off message before the on message, so the two lights are never both
      // lit.
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 5);
      sendMessage(midiMessage);
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 6);
      sendMessage(midiMessage);
      break;
    case 1:
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 6);
      sendMessage(midiMessage);
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 74, 5);
      sendMessage(midiMessage);
      break;
    case 2:
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 75, 5);
      sendMessage(midiMessage);
      midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, 74, 6);
      sendMessage(midiMessage);
    }
  }

  private void bindTimeMode()
  {
    ToggleTimeModeAction action = new ToggleTimeModeAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_TIME_MODE, action);
  }

  private void bindSingleTrack()
  {
    // The action is also kept in a field, unlike most handlers here, which exist only in
    // actionMap.
    this.singleTrackAction = new TriggerDeckAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_SWITCH_SINGLE_TRACK, this.singleTrackAction);
  }
  protected void bindCuepoints()
  {
    Object action1 = null;
    
    //cue point loading
    SetModeZeroAction cueAction1 = new SetModeZeroAction(this);
    // Load-cue-point actions 1 to 6 are mapped in order to the six SetMode actions.
    this.actionMap.put(MidiAction.ACTION_SP_LOAD_CUEPOINT_1, cueAction1);
    SetModeOneAction cueAction2 = new SetModeOneAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_LOAD_CUEPOINT_2, cueAction2);
    SetModeTwoAction cueAction3 = new SetModeTwoAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_LOAD_CUEPOINT_3, cueAction3);
    SetModeThreeAction cueAction4 = new SetModeThreeAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_LOAD_CUEPOINT_4, cueAction4);
    SetModeFourAction cueAction5 = new SetModeFourAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_LOAD_CUEPOINT_5, cueAction5);
    SetModeFiveAction cueAction6 = new SetModeFiveAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_LOAD_CUEPOINT_6, cueAction6);
  }

  protected void applyCueSave(int deck, int index)
  {
    SoundPlayer f = getDeck(deck);

    // Cue save mode is one-shot: the first cue key pressed while it is enabled saves at that index
    // and switches the mode off. Every other press loads the cue point at that index.
    if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deck))
    {
      f.saveCuePoint(index);
      SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deck, false);
    }
    else
    {
      f.loadCuePoint(index);
    }
  }

  public void resetFunctionKeyLeds(int deck)
  {
    // Clears all five main lights, then lights one key per tag in the loaded track's tag map. With
    // no track, or a null tag map, all five stay off.
    sendFunctionKeyLed(deck, 1, false, false);
    sendFunctionKeyLed(deck, 2, false, false);
    sendFunctionKeyLed(deck, 3, false, false);
    sendFunctionKeyLed(deck, 4, false, false);
    sendFunctionKeyLed(deck, 5, false, false);

    Track track = getDeck(deck).getTrack();
    if (track == null)
    {
      return;
    }

    HashMap tags = FileArchiveManager.getInstance().getTags(track);

    if (tags != null)
    {
      // The key set is cast to Set<Integer>, so tag 0 lights key 1 (value 17), tag 2 lights key 3
      // (value 21), and in general tag t uses 17 + 2t.
      for (Integer currentTag : (Set<Integer>) tags.keySet())
      {
        sendFunctionKeyLed(deck, currentTag + 1, true, false);
      }
    }
  }

  protected void readPitchSliderModes()
  {
    SwitchPitchTimeAction action = new SwitchPitchTimeAction(this);
    this.actionMap.put(ActionType.ACTION_SP_SWITCH_PITCH_TIME, action);
  }

  protected void bindBackKeyStub()
  {
    ToggleCueSaveAction action = new ToggleCueSaveAction(this);
    bindAction(ActionType.ACTION_SP_ENABLE_CUE_SAVE_MODE, action);
  }

  protected void bindKnobStub()
  {
    ButtonHoldAction action = new ButtonHoldAction(this);
    bindAction(MidiAction.ACTION_PITCH_TIME_OR_RANGE, action);
  }

  private void bindTreeMode()
  {
    SetTreeModeAction action = new SetTreeModeAction(this);
    this.actionMap.put(MidiAction.ACTION_FA_ENABLE_TREE_MODE, action);
  }

  private void bindTreeTableMode()
  {
    ToggleTreeModeAction action = new ToggleTreeModeAction(this);
    this.actionMap.put(MidiAction.ACTION_FA_SWITCH_TREE_TABLE_MODE, action);
  }

  private void bindBackKey()
  {
    BackKeyAction action = new BackKeyAction(this);
    this.actionMap.put(MidiAction.ACTION_BACK_KEY_STATE, action);
  }

  private void bindKnobMode()
  {
    CycleKnobModeAction action = new CycleKnobModeAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_SWITCH_KNOB_MODE, action);
  }

  private void bindShowBpm()
  {
    this.showBpmListener = new ToggleBpmDisplayAction(this);
    this.actionMap.put(MidiAction.ACTION_SP_SHOW_BPM_IN_DISPLAY, this.showBpmListener);
  }

  private void bindKnob()
  {
    KnobModeAction action = new KnobModeAction(this);
    bindAction(MidiAction.ACTION_MIDI_KNOB, action);
  }

  private void bindKnobClick()
  {
    KnobModeButtonAction action = new KnobModeButtonAction(this);
    bindAction(MidiAction.ACTION_MIDI_KNOB_CLICK, action);
  }

  private void bindLoadFavourites()
  {
    BrowseAction2 action = new BrowseAction2(this);
    this.actionMap.put(MidiAction.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, action);
  }

  private void bindAddToPlaylist()
  {
    LoadPlaylistAction action = new LoadPlaylistAction(this);
    bindAction(ActionType.ACTION_FA_ADD_TO_PLAYLIST, action);
  }
  public void bindJogwheelPressedAction()
  {
    this.jogPressAction = new DeckPlayAction(this);
    bindAction(MidiAction.ACTION_SP_JOGWHEEL_PRESSED, this.jogPressAction);
  }

  public void sendCueLed(int deck, boolean on, boolean autoMode)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    // autoMode overrides the on/off flag and sends 76, with 59 as the last value.
    int status = 74;
    if (!on)
    {
      status = 75;
    }
    if (autoMode)
    {
      status = 76;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 59);
    sendMessage(midiMessage);
  }

  private void bindOpenCloseGroup()
  {
    BrowseBackAction action = new BrowseBackAction(this);
    this.actionMap.put(ActionType.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, action);
  }

  protected void bindTimeButton()
  {
    TimeModeButtonAction action = new TimeModeButtonAction(this);
    bindAction(MidiAction.ACTION_SP_TIME_BUTTON, action);
  }

  private void sendTracksLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;

    if (!on)
    {
      status = 78;
    }

    // The tracks, pitch slider and secondary light senders share the 77/78 on-off pair, with 4, 20
    // and 5 as their last values.
    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 4);
    sendMessage(midiMessage);
  }

  private void sendPitchSliderLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;

    if (!on)
    {
      status = 78;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 20);
    sendMessage(midiMessage);
  }

  private void sendSecondaryLed(int deck, boolean on)
  {
    MidiMessage2 midiMessage = new MidiMessage2();

    int status = 77;

    if (!on)
    {
      status = 78;
    }

    midiMessage.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.status, status, 5);
    sendMessage(midiMessage);
  }

  protected synchronized void handleJogSpeed(int deck, MidiMessage2 msg)
  {
    // The gap is measured from the previous event this method handled. An event with the same
    // timestamp returns early and also leaves lastJogTime unchanged.
    double timeDiff = msg.getTimestamp() - this.lastJogTime;

    if (timeDiff == 0.0D)
    {
      return;
    }
    // The first 1000 of the gap is ignored, and the rest is clamped to between 0 and jogIdleLimit
    // (5000).
    timeDiff -= 1000.0D;

    if (timeDiff > this.jogIdleLimit)
    {
      timeDiff = this.jogIdleLimit;
    }

    if (timeDiff < 0.0D)
    {
      timeDiff = 0.0D;
    }

    javax.swing.Timer timer = this.pitchTimers[(deck - 1)];

    if (timer.isRunning())
    {
      timer.stop();
    }

    int recentActionValue = msg.getData2();

    SoundPlayer currentDeck = getDeck(deck);

    // the longer the pause since the last jog event, the smaller the step
    double ms = this.maxVelocityStep * (1.0D - timeDiff / this.jogIdleLimit);
    // With maxVelocityStep 5: a gap of 1000 or less gives 5 * (1 - 0) = 5, a gap of 3500 gives 5 *
    // (1 - 2500 / 5000) = 2.5, which truncates to 2, and a gap of 6000 or more gives 0.
    int velocity = (int)ms;

    double tempoTarget = currentDeck.getPitch() + 100.0D;
    double step = tempoTarget;

    if (recentActionValue > 64)
    {
      step = step + this.pitchTweak + velocity;
    }
    else
    {
      step = step - this.pitchTweak - velocity;
    }

    // The pitch-or-tempo choice below follows the same rules as in handleJogPitch.
    timer.start();

    if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
      currentDeck.getModel().setPitch(step);
    else if (currentDeck.getPitchSwitchButton().initialize() == 1)
      currentDeck.getModel().setTempo(step);
    else
      currentDeck.getModel().setPitch(step);
    // Updated only after the deck has been changed, so the next event's gap is measured from this
    // one.
    this.lastJogTime = msg.getTimestamp();
  }

  /**
   * Shifts the deck's current pitch (plus 100, as in handleJogPitch). Upward by pitchTweak plus
   * (data2 - 65) * 50 / 62, downward by pitchTweak plus (64 - data2) * 50 / 64.
   */
  protected synchronized void handleJogDelta(int deck, MidiMessage2 midiMessage)
  {
    int recentActionValue = midiMessage.getMessage().getData2();

    // The deck timer is stopped and restarted as in handleJogPitch, and the same preference and
    // pitch switch rule decides between setTempo and setPitch.
    javax.swing.Timer timer = this.pitchTimers[(deck - 1)];

    if (timer.isRunning())
    {
      timer.stop();
    }

    SoundPlayer currentDeck = getDeck(deck);

    int velocity = 0;

    double tempoTarget = currentDeck.getPitch() + 100.0D;

    double ms = tempoTarget;

    double target;
    if (recentActionValue > 64)
    {
      velocity = (recentActionValue - 65) * 50 / 62;
      double step = ms + this.pitchTweak + velocity;
      target = step;
    }
    else
    {
      velocity = (64 - recentActionValue) * 50 / 64;
      target = ms - this.pitchTweak - velocity;
    }

    timer.start();

    if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
      currentDeck.getModel().setPitch(target);
    else if (currentDeck.getPitchSwitchButton().initialize() == 1)
      currentDeck.getModel().setTempo(target);
    else
      currentDeck.getModel().setPitch(target);
  }

  /** time of the last jog event handled here, -1 before the first */
  private long lastTimestamp = -1L;

  protected synchronized void handleJogTimed(int deck, MidiMessage2 midiMessage)
  {
    // On the first call the gap is 0, so the first event gets the largest velocity.
    if (lastTimestamp == -1L)
    {
      lastTimestamp = midiMessage.getTimestamp();
    }

    if (this.pitchTimers[(deck - 1)].isRunning())
    {
      this.pitchTimers[(deck - 1)].stop();
    }

    int recentActionValue = midiMessage.getData2();

    int velocity = 0;

    SoundPlayer currentDeck = getDeck(deck);

    double tempoTarget = currentDeck.getPitch() + 100.0D;

    double ms = tempoTarget;

    long l = midiMessage.getTimestamp() - lastTimestamp;

    if (l > 10000L)
    {
      l = 10000L;
    }

    if (l <= 0L)
    {
      l = 0L;
    }

    // With maxVelocityStep 5 the divisor is 10000 / 5 = 2000. A gap of 0 gives 5, a gap of 3000
    // gives 7000 / 2000 = 3 with integer division, and gaps of 10000 or more give 0.
    velocity = (int)((10000L - l) / (10000 / this.maxVelocityStep));

    if (recentActionValue > 64)
    {
      ms = ms + this.pitchTweak + velocity;
    }
    else
    {
      ms = ms - this.pitchTweak - velocity;
    }

    this.pitchTimers[(deck - 1)].start();

    // Unlike the other jog handlers, this one always calls setPitch and doesn't check the jog
    // preference or the pitch switch button.
    currentDeck.getModel().setPitch(ms);

    // lastTimestamp is a single field rather than one per deck, so events from both decks feed the
    // same gap measurement.
    lastTimestamp = midiMessage.getTimestamp();
  }

  public void shutdownLights()
  {
    // The refresh timers are cancelled first, so a pending 100 ms refresh can't write over the
    // display text set below.
    if (this.timeRefreshTimer1 != null)
    {
      this.timeRefreshTimer1.cancel();
      this.timeRefreshTimer1.purge();
    }

    if (this.timeRefreshTimer2 != null)
    {
      this.timeRefreshTimer2.cancel();
      this.timeRefreshTimer2.purge();
    }

    MidiMessage2 midiMessage = new MidiMessage2();

    // On channels 0 and 1, values 2 to 61 are sent with 75 and values 1 to 65 with 78, covering
    // both on-off encodings this controller uses. resetLights sends the same two loops.
    for (int deck = 0; deck < 2; deck++)
    {
      for (int i = 2; i <= 61; i++)
      {
        midiMessage.setMessage(deck, MidiCommand.CONTROL_CHANGE.status, 75, i);
        sendMessage(midiMessage);
      }

      for (int i = 1; i <= 65; i++)
      {
        midiMessage.setMessage(deck, MidiCommand.CONTROL_CHANGE.status, 78, i);
        sendMessage(midiMessage);
      }
    }
    SystemInfo2 sysinfo = new SystemInfo2();

    // Both scroll lines show the name returned by SystemInfo2. Time, status and track number are
    // cleared on both decks.
    BomeDisplay.getInstance().setScrollText(1, sysinfo.getUserName());
    BomeDisplay.getInstance().setScrollText(2, sysinfo.getUserName());

    BomeDisplay.getInstance().clearTime(1);
    BomeDisplay.getInstance().clearTime(2);

    BomeDisplay.getInstance().clearStatusDisplay(1);
    BomeDisplay.getInstance().clearStatusDisplay(2);

    BomeDisplay.getInstance().clearTrackNumber(1);
    BomeDisplay.getInstance().clearTrackNumber(2);

    try {
      // Blocks the caller for two seconds after queuing the output. An interrupt is logged and the
      // method returns normally.
      Thread.sleep(2000L);
    }
    catch (InterruptedException e) {
      logger.log(Level.WARNING, "", e);
    }
  }

  public void resetLights()
  {
    // Unlike shutdownLights, this doesn't touch the refresh timers, so a running refresh can write
    // the time again right after it is cleared here.
    MidiMessage2 midiMessage = new MidiMessage2();

    for (int deck = 0; deck < 2; deck++)
    {
      for (int i = 2; i <= 61; i++)
      {
        midiMessage.setMessage(deck, MidiCommand.CONTROL_CHANGE.status, 75, i);
        sendMessage(midiMessage);
      }

      for (int i = 1; i <= 65; i++)
      {
        midiMessage.setMessage(deck, MidiCommand.CONTROL_CHANGE.status, 78, i);
        sendMessage(midiMessage);
      }
    }
    SystemInfo2 sysinfo = new SystemInfo2();

    // Both decks get the same fixed ticker and scroll text that bindJogModeAction shows during its
    // one-second startup wait.
    BomeDisplay.getInstance().setTickerText(1, "powered by");
    BomeDisplay.getInstance().setTickerText(2, "powered by");

    BomeDisplay.getInstance().setScrollText(1, "DeckStudio");
    BomeDisplay.getInstance().setScrollText(2, "DeckStudio");

    BomeDisplay.getInstance().clearTime(1);
    BomeDisplay.getInstance().clearTime(2);

    BomeDisplay.getInstance().clearStatusDisplay(1);
    BomeDisplay.getInstance().clearStatusDisplay(2);

    BomeDisplay.getInstance().clearTrackNumber(1);
    BomeDisplay.getInstance().clearTrackNumber(2);
  }

  public void startRefreshTimers(boolean isActive1, boolean isActive2)
  {
    if (isActive1)
    {
      // Any existing task and timer for the deck are cancelled before new ones are made, so each
      // deck has at most one refresh timer. A cancelled TimerTask can't be scheduled again, which
      // is why a new task is created each time.
      if (lcdRefreshTask1 != null)
        lcdRefreshTask1.cancel();
      if (this.timeRefreshTimer1 != null)
      {
        this.timeRefreshTimer1.cancel();
        this.timeRefreshTimer1.purge();
      }

      lcdRefreshTask1 = new Deck1ReleaseTask(this);
      this.timeRefreshTimer1 = new Timer("Denon-lcdTimeRefreshTimer1");
      // Runs at once and then every 100 ms on the timer's own thread, which keeps running until
      // cancel is called on that timer.
      this.timeRefreshTimer1.schedule(lcdRefreshTask1, 0L, 100L);
    }

    if (isActive2)
    {
      if (lcdRefreshTask2 != null)
        lcdRefreshTask2.cancel();
      lcdRefreshTask2 = new Deck2ReleaseTask(this);

      if (this.timeRefreshTimer2 != null)
      {
        this.timeRefreshTimer2.cancel();
        this.timeRefreshTimer2.purge();
      }

      this.timeRefreshTimer2 = new Timer("Denon-lcdTimeRefreshTimer2");

      this.timeRefreshTimer2.schedule(lcdRefreshTask2, 0L, 100L);
    }
  }

  /** switches a button's light on or off */
  public void setButtonLight(MidiEvent light, boolean on)
  {
    // A null light is ignored here, and sendLed checks for null again.
    if (light != null)
    {
      sendLed(light, on);
    }
  }

  /**
   * A deck became active or inactive: its LCD time refresh runs while it is active.
   */
  static void setDeckActive(DenonMixerController controller, int deck, boolean active)
  {
    // Turns a deck number into the two flags the timer methods take. Only deck 1 or deck 2 sets a
    // flag, so any other number starts or stops nothing.
    if (active)
    {
      controller.startRefreshTimers(deck == 1, deck == 2);
    }
    else
    {
      controller.stopRefreshTimers(deck == 1, deck == 2);
    }
  }

  public void stopRefreshTimers(boolean isActive1, boolean isActive2)
  {
    // Only the timer is cancelled; the fields keep the cancelled objects. Calling cancel again has
    // no effect, and the next start replaces the timer.
    if ((isActive1) && 
      (this.timeRefreshTimer1 != null))
    {
      this.timeRefreshTimer1.cancel();
      this.timeRefreshTimer1.purge();
    }

    if ((isActive2) && 
      (this.timeRefreshTimer2 != null))
    {
      this.timeRefreshTimer2.cancel();
      this.timeRefreshTimer2.purge();
    }
  }

  /**
   * Switches vinyl mode away from the given state and stores it in the preferences.
   */
  final void toggleVinylMode(boolean current)
  {
    // The new state is the opposite of the argument, not of the stored field. It is kept in the
    // field and written to the system preferences.
    vinylMode = !current;
    SystemPreferences.getInstance().setVinylMode(vinylMode);
  }
}
