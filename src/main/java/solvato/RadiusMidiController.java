/*
 * Drives a two-deck MIDI console in both directions. It binds incoming console messages to action
 * objects and listens to deck controls, preferences and player events. It sends LED messages back
 * so the console mirrors the application's state. The constructor sets its jog and scaling values,
 * registers the function key preference listener, binds the deck listeners and only then lights
 * the console. LEDs are addressed in two ways: note-on templates whose data value 127 or 0 means
 * on or off, and control change messages whose controller number chooses on or off and whose data
 * value picks the LED.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

/** The main class implementing all functionality
 * bound to the console knobs, switches and faders.
 */
public class RadiusMidiController extends MidiControllerBase implements PlayerStateListener {

	/** values this controller sets up for itself */
	protected double jogDelayMs;
	/**
	 * Fetched from MixerPanel2 in bindDeckListeners.
	 */
	protected MixerPanel leftPanel, rightPanel;
	/**
	 * Cached in bindDeckListeners so that initConsoleButtonLights can call notifyButtonListener on
	 * them, which makes their listeners send the current state to the console.
	 */
	protected CueButton playerOneCueButton, playerTwoCueButton;
	protected PlayButton2 playerOnePlayButton, playerTwoPlayButton;
	
	/**
	 * The note templates are shared, mutable objects: sendMessage writes the data value into them
	 * on every call, so each keeps the last value sent.
	 */
	private static final MidiMessage2 player1Note47			= new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x2F);

	private static final MidiMessage2 player2Note47			= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x2F);

	static final MidiMessage2 player1Note42					= new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x2A);

	static final MidiMessage2 player2Note42					= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x2A);

	static final MidiMessage2 player1Note48					= new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x30);

	static final MidiMessage2 player2Note48					= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x30);

	static final MidiMessage2 player1Note5					= new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x5);

	/**
	 * Driven by PlayerTwoKnobListener, which lights it when the knob's layer value is 1.
	 */
	static final MidiMessage2 player2Note5					= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x5);

	static final MidiMessage2 player1Note2					= new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x2);

	static final MidiMessage2 player2Note2					= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x2);

	/**
	 * Driven by PlayerOneFaderListener and PlayerTwoFaderListener, which light them when the fader
	 * layer value is 1.
	 */
	static final MidiMessage2 player1Note6					= new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x6);

	static final MidiMessage2 player2Note6					= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x6);

	/** Pitch range preset LED value */
	static final MidiMessage2 pitchRange4Player1			= new MidiMessage2(2, 0, MidiMapStore.NOTE_ON_STATUS, 0xC);

	/**
	 * Each change sends all four range templates of one deck, lighting only the one that equals
	 * the new range.
	 */
	static final MidiMessage2 pitchRange4Player2			= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0xC);

	static final MidiMessage2 pitchRange8Player1			= new MidiMessage2(2, 0, MidiMapStore.NOTE_ON_STATUS, 0x31);

	static final MidiMessage2 pitchRange8Player2			= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x31);

	static final MidiMessage2 pitchRange16Player1			= new MidiMessage2(2, 0, MidiMapStore.NOTE_ON_STATUS, 0x32);

	static final MidiMessage2 pitchRange16Player2			= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x32);

	static final MidiMessage2 pitchRange100Player1			= new MidiMessage2(2, 0, MidiMapStore.NOTE_ON_STATUS, 0x33);

	static final MidiMessage2 pitchRange100Player2			= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x33);

	/** Vinyl Mode LED value */
	static final MidiMessage2 vinylModePlayer1				= new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x1E);

	/**
	 * Both vinyl LEDs are set from the one vinyl mode preference.
	 */
	static final MidiMessage2 vinylModePlayer2				= new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x1E);


	/**
	 * Both templates follow the automix check box through CueLedItemListener.
	 */
	static final MidiMessage2 player1Note24 = new MidiMessage2(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x18);

	static final MidiMessage2 player2Note24 = new MidiMessage2(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x18);

	/**
	 * These are the values EffectsModeAction passes to setEffectsMode: note 0x2D gives 0, note
	 * 0x27 gives 1 and note 0x03 gives 2.
	 */
	public static final int EFFECTS_MODE_FILTER			= 0;
	
	public static final int EFFECTS_MODE_FLANGER		= 1;
	
	public static final int EFFECTS_MODE_RESONANCE		= 2;

	public static final int STATE_OFF					= 0;
	
	public static final int STATE_ON					= 1;

	public boolean ledsEnabled;

	/**
	 * The shared console preference instance. Listeners and actions in this package read and write
	 * it through this field.
	 */
	protected MidiPreferences_AmericanAudio_Radius1000 radiusPreferences;

	private boolean[] cueButtonStates;

	private boolean[] jogButtonStates;

	private boolean[] effectButtonStates;

	/**
	 * Loop beat buttons of each deck; the layer listeners added in bindDeckListeners forward their
	 * state to the console.
	 */
	private LoopBeatButton playerOneSlider;

	private LoopBeatButton playerTwoSlider;

	/**
	 * Loop out knobs. initConsoleButtonLights calls propagateLayer on them so that their listeners
	 * send the current state.
	 */
	private LoopOutButton playerOneKnob;

	private LoopOutButton playerTwoKnob;

	/**
	 * Pitch switch buttons, whose layer listeners drive note 6 of each deck.
	 */
	private PitchSwitchButton playerOneFader;

	private PitchSwitchButton playerTwoFader;

	/**
	 * Instance initializers run after the superclass constructor returns and before the
	 * constructor body. reloadEffectControls re-reads these four controls from the mixer panel later.
	 */
	AbstractMixerSlider playerOneEffect = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();

	AbstractMixerSlider playerTwoEffect = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();

	/**
	 * Kept paired with the slider field above; reloadEffectControls replaces both together.
	 */
	ParameterControl playerOneEffectParams = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();

	ParameterControl playerTwoEffectParams = MixerPanel2.getInstance().getRightPanel().getFlangerButton();

	/**
	 * Assigned only in registerSingleTrackAction.
	 */
	private AbstractMidiAction singleTrackAction;

	public RadiusMidiController(Receiver receiver, int deck) {
		// Field initializers and the assignments below run only after this call returns. Any
		// overridden method that the superclass constructor invokes therefore sees these fields
		// unset.
		super(receiver, deck);
		setScratchMode(true);
		setPitchScale(1.0);

		// 64 is the middle of the 7-bit data range 0 to 127.
		midiCenter = 64;
		jogDelayMs = 1000.0;
		cueButtonStates = new boolean[] {false, false};
		jogButtonStates = new boolean[] {false, false};
		effectButtonStates = new boolean[] {false, false};
		maxVelocityStep = 5;
		jogSensitivity = 200;

		// Must be assigned before initConsoleButtonLights, because refreshFunctionKeys and
		// refreshJogMode read their modes from it.
		radiusPreferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
		radiusPreferences.addPreferencesChangeListener(new FunctionKeysPrefListener(this));
		// Fills the button and knob fields that initConsoleButtonLights dereferences, so these two
		// calls must stay in this order.
		bindDeckListeners();
		initConsoleButtonLights();
	}// RadiusMidiController(Receiver, int)

	@Override
	protected void bindAllActions() {
		// The base bindings are made first, and the effects mode and pitch range bindings are
		// added after them.
		super.bindAllActions();
		registerEffectsAction();
		bindPitchRangeAction();
	}// bindAllActions()

	private void registerPitchBendAction() {
		PitchButtonModeAction pitchBendAction = new PitchButtonModeAction(this);
		actionMap.put(ActionId2.ACTION_SWITCH_PITCHBEND_PITCHVALUE, pitchBendAction);
	}// registerPitchBendAction()

	private void sendPlayerLed30(int deck, boolean value) {
		MidiMessage2 message = new MidiMessage2();
		int controllerNumber = 0x4A;
		if (!value)
			controllerNumber = 0x4B;
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, controllerNumber, 0x1E);
		send(message);
	}

	private void sendPlayerLed74Or75(int deck, boolean value) {
		MidiMessage2 message = new MidiMessage2();
		if (value)
			message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 2);
		else
			message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 2);
		send(message);
	}

	@Override
	protected void bindDeckListeners() {
		// If registration throws PriorityException, the exception is only logged. The bindings
		// below still run, but playerStateChanged is then not registered with the broadcaster.
		try {
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		} catch (PriorityException e) {
			logger.log(Level.WARNING, "", e);
		}
		SoundPlayer leftDeck = getLeftDeck();
		SoundPlayer rightDeck = getRightDeck();
		// Each deck control is stored in a field and given a listener that forwards its state to
		// the console. initConsoleButtonLights later uses these stored references to send the
		// initial LED states.
		playerOnePlayButton = leftDeck.getPlayButton();
		playerOnePlayButton.addUMButtonListener(new ModeToggleListener(this));
		playerTwoPlayButton = rightDeck.getPlayButton();
		playerTwoPlayButton.addUMButtonListener(new DeckSyncListener(this));
		playerOneCueButton = leftDeck.getCueButton();
		playerOneCueButton.addUMButtonListener(new DeckKeyListener(this));
		playerTwoCueButton = rightDeck.getCueButton();
		playerTwoCueButton.addUMButtonListener(new FirstToggleListener(this));
		playerOneSlider = leftDeck.getLoopBeatButton();
		playerOneSlider.addLayerListener(new SecondToggleListener(this));
		playerTwoSlider = rightDeck.getLoopBeatButton();
		playerTwoSlider.addLayerListener(new ThirdToggleListener(this));
		playerOneKnob = leftDeck.getLoopOut();
		playerOneKnob.addLayerListener(new FourthToggleListener(this));
		playerTwoKnob = rightDeck.getLoopOut();
		playerTwoKnob.addLayerListener(new PlayerTwoKnobListener(this));
		leftPanel = MixerPanel2.getInstance().getLeftPanel();
		rightPanel = MixerPanel2.getInstance().getRightPanel();
		playerOneFader = leftDeck.getPitchSwitchButton();
		playerOneFader.addLayerListener(new PlayerOneFaderListener(this));
		playerTwoFader = rightDeck.getPitchSwitchButton();
		playerTwoFader.addLayerListener(new PlayerTwoFaderListener(this));
		// Pitch range and vinyl mode changes in the system preferences are mirrored by
		// PitchRangeVinylPrefListener.
		SystemPreferences.getInstance().addPreferencesChangeListener(new PitchRangeVinylPrefListener(this));
		// The automix check box drives the note 0x18 LED of both decks.
		FadingPanel.getInstance().getAutomixCheckBox().addItemListener(new CueLedItemListener(this));
	}// bindDeckListeners()

	@Override
	protected void sendMessage(MidiEvent message, boolean value) {
		// Sends nothing when there is no receiver, the MIDI manager is closed or the message is
		// null.
		if ((midiReceiver != null) && !MidiManager.closed && (message != null)) {
			// The value is written into the passed message itself, so a shared template keeps it:
			// true gives 127 and false gives 0.
			message.setData2((value) ? 127 : 0);
			try {
				// Exceptions from the receiver are logged and not rethrown, so one failed LED
				// update does not stop a caller that sends a sequence of messages.
				midiReceiver.send(message.getMessage(), nextSendTimestamp());
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}// sendMessage(MidiMessage2, boolean)

	private void sendEffectLed(int deck, int effect, boolean value, boolean influence) {
		MidiMessage2 message = new MidiMessage2();
		// Controller 0x4A is sent when value is true and 0x4B when it is false; the data value
		// picks which LED.
		int controllerNumber = 0x4A;
		if (!value)
			controllerNumber = 0x4B;
		int controllerValue = 0;
		// Effects 1 to 5 map to 0x11, 0x13, 0x15, 0x17 and 0x19 when influence is false, and to
		// one higher when it is true. For example, effect 3 without influence gives 0x11 + 2 * 2 =
		// 0x15.
		if (influence)
			controllerValue = 0x12 + (2 * (effect - 1));
		else
			controllerValue = 0x11 + (2 * (effect - 1));
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, controllerNumber, controllerValue);
		send(message);
	}

	private void sendPitchLed(int deck, boolean value) {
		MidiMessage2 message = new MidiMessage2();
		int controllerNumber = 0x4A;
		if (!value)
			controllerNumber = 0x4B;
		// Data value 8 picks the pitch LED, with the same 0x4A and 0x4B pair for on and off.
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, controllerNumber, 8);
		send(message);
	}

	private void sendCueLed(int deck, boolean value) {
		MidiMessage2 message = new MidiMessage2();
		int controllerNumber = 0x4A;
		if (!value)
			controllerNumber = 0x4B;
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, controllerNumber, 4);
		send(message);
	}

	@Override
	public void initConsoleButtonLights() {
		// Starts the console from a known state: all note LEDs off, a few fixed notes on, and the
		// pitch range and vinyl mode written back.
		initDevice();
		// propagateLayer and notifyButtonListener make each control call the listeners added in
		// bindDeckListeners with its current state, which sends the matching LEDs.
		playerOneKnob.propagateLayer();
		playerTwoKnob.propagateLayer();
		playerOnePlayButton.notifyButtonListener();
		playerTwoPlayButton.notifyButtonListener();
		playerOneCueButton.notifyButtonListener();
		playerTwoCueButton.notifyButtonListener();
		playerOneFader.propagateLayer();
		playerTwoFader.propagateLayer();
		// Pitch slider mode 1 counts as on; any other mode turns the LED off.
		sendPitchSliderLed(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
		sendPitchSliderLed(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
		refreshTracksModeLeds(1);
		refreshTracksModeLeds(2);
		refreshFunctionKeys(1);
		refreshFunctionKeys(2);
		refreshJogMode(1);
		refreshJogMode(2);
		// Re-reads each deck's effect control from the mixer panels and lights the one effect
		// select LED that matches it.
		reloadEffectControls(1);
		reloadEffectControls(2);
	}// initConsoleButtonLights()

	final void refreshFunctionKeys(int deck) {
		int mode = radiusPreferences.getFunctionKeysMode(deck);
		// Mode 1 lights all five function key LEDs. Mode 0 clears them and then relights those
		// stored for the loaded track through refreshEffectLeds. Any other mode sends nothing.
		if (mode == 1) {
			sendEffectLed(deck, 1, true, false);
			sendEffectLed(deck, 2, true, false);
			sendEffectLed(deck, 3, true, false);
			sendEffectLed(deck, 4, true, false);
			sendEffectLed(deck, 5, true, false);
		} else if (mode == 0) {
			sendEffectLed(deck, 1, false, false);
			sendEffectLed(deck, 2, false, false);
			sendEffectLed(deck, 3, false, false);
			sendEffectLed(deck, 4, false, false);
			sendEffectLed(deck, 5, false, false);
			refreshEffectLeds(deck);
		}
	}// refreshFunctionKeys(int)

	private void sendCueSaveLed(int deck, boolean value) {
		// Builds a new note 0x1C message on each call, so no shared template is changed. Deck 1 is
		// paired with 0 and any other deck with 1.
		sendMessage(new MidiMessage2(deck, (deck == 1) ? 0 : 1, MidiMapStore.NOTE_ON_STATUS, 0x1C, (value) ? 127 : 0), value);
	}

	@Override
	public void playerStateChanged(PlayerEvent e) {
		SoundPlayer player = e.getPlayer();
		// Events without a player are ignored.
		if (player == null)
			return;
		// The player's index is used as the deck number for the refresh calls.
		int deck = player.getIndex();
		// Event types 0 and 11 refresh the function key LEDs only in function key mode 0, where
		// those LEDs show the track's stored keys. Type 14 refreshes them in any mode, so in mode
		// 1 it replaces the all-on display with the stored keys. Other types do nothing.
		switch (e.getType()) {
			case 0 : {
				if (MidiPreferences_AmericanAudio_Radius1000.getInstance().getFunctionKeysMode(deck) == 0)
					refreshEffectLeds(deck);
				break;
			}
			case 11 : {
				if (MidiPreferences_AmericanAudio_Radius1000.getInstance().getFunctionKeysMode(deck) == 0)
					refreshEffectLeds(deck);
				break;
			}
			case 14 : {
				refreshEffectLeds(deck);
				break;
			}
		}// switch
	}// playerStateChanged(PlayerEvent)

	/** Sends the tracks mode and single track LEDs of the given deck
	 * according to the tracks mode preference.
	 *
	 * @param deck - the deck
	 */
	public void refreshTracksModeLeds(int deck) {
		// The two LEDs are always set to opposite states: with tracks mode on, the tracks mode LED
		// is lit and the single track LED is cleared, and the other way round when it is off.
		boolean on = SystemPreferences.getInstance().sp_isTracksModeOn(deck);
		sendTracksModeLed(deck, on);
		sendSingleTrackLed(deck, !on);
	}// refreshTracksModeLeds(int)

	@Override
	public void preferenceChange(PreferenceChangeEvent e) {
		String key = e.getKey();
		// The superclass handles every key first; the branches below only add LED updates for this
		// console.
		super.preferenceChange(e);
		if (key.equals("soundplayer.tracks_mode_on.1")) {
			refreshTracksModeLeds(1);
		} else if (key.equals("soundplayer.tracks_mode_on.2")) {
			refreshTracksModeLeds(2);
		} else if (key.equals("soundplayerpitchslider_mode.1")) {
			// Mode 1 means on, and the slider LED and the pitch LED are both set from it.
			boolean on = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
			sendPitchSliderLed(1, on);
			sendPitchLed(1, on);
		} else if (key.equals("soundplayerpitchslider_mode.2")) {
			boolean on = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
			sendPitchSliderLed(2, on);
			sendPitchLed(2, on);
		} else if (key.equals("soundplayerenable_cue_save_mode.1")) {
			// Shows the stored cue save flag, which applyCueSave clears after one save.
			sendCueSaveLed(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
		} else if (key.equals("soundplayerenable_cue_save_mode.2")) {
			sendCueSaveLed(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
		}
	}// preferenceChange(PreferenceChangeEvent)

	private void registerEffectsAction() {
		EffectsModeAction effectsAction = new EffectsModeAction(this);
		bindAction(ActionId2.ACTION_SWITCH_EFFECTS_MODE, effectsAction);
	}// registerEffectsAction()

	protected void registerSampleCueAction() {
		SampleCueModeAction sampleCueAction = new SampleCueModeAction(this);
		bindAction(ActionId2.ACTION_SWITCH_SAMPLE_CUE_MODE, sampleCueAction);
	}

	protected void bindBackToTopAction() {
		ZeroVolumeHandler zeroVolumeAction = new ZeroVolumeHandler(this);
		bindAction(ActionType.ACTION_SP_BACK_TO_TOP, zeroVolumeAction);
	}

	protected void bindMixerNextAction() {
		RefreshAction mixerNextAction = new RefreshAction(this);
		bindAction(ActionType.ACTION_MIXER_NEXT, mixerNextAction);
		ShowBrowserAction showBrowserAction = new ShowBrowserAction(this);
		bindAction(ActionType.ACTION_MIXER_AUTODJ, showBrowserAction);
	}// bindMixerNextAction()

	protected void bindManualTalkoverAction() {
		ToggleMonitorAction high = new ToggleMonitorAction(this);
		bindAction(ActionType.ACTION_MIXER_EQ_HIGH_KILL, high);
		ToggleSlipAction mid = new ToggleSlipAction(this);
		bindAction(ActionType.ACTION_MIXER_EQ_MID_KILL, mid);
		ToggleQuantizeAction low = new ToggleQuantizeAction(this);
		bindAction(ActionType.ACTION_MIXER_EQ_LOW_KILL, low);
	}// bindManualTalkoverAction()

	private void registerMasterVolumeAction() {
		LibrarySelectAction mastervolumeAction = new LibrarySelectAction(this);
		actionMap.put(ActionType.ACTION_MIXER_MASTER_VOLUME, mastervolumeAction);
	}// registerMasterVolumeAction()

	protected float square(float x) {
		return x * x;
	}// square(float)

	/**
	 * Math.sqrt returns NaN for negative x, and the cast keeps it NaN.
	 */
	protected float squareRoot(float x) {
		return (float) Math.sqrt(x);
	}// squareRoot(float)

	public void bindSwitchFunctionKeysModeAction() {
		DeckSyncAction syncAction = new DeckSyncAction(this);
		bindAction(ActionId2.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, syncAction);
	}

	final void toggleFunctionKeysMode(int deck) {
		int mode = radiusPreferences.getFunctionKeysMode(deck);
		// Switches 0 to 1 and 1 to 0; any other stored mode is left as it is.
		switch (mode) {
			case 0 : {
				radiusPreferences.setFunctionKeysMode(deck, 1);
				break;
			}
			case 1 : {
				radiusPreferences.setFunctionKeysMode(deck, 0);
				break;
			}
		}
	}// toggleFunctionKeysMode(int)

	@Override
	protected void bindSearchForwardAction() {
		LoopTimerAction searchForwardAction = new LoopTimerAction(this);
		actionMap.put(ActionType.ACTION_SP_SEARCH_FORWARD, searchForwardAction);
	}// bindSearchForwardAction()

	@Override
	protected void bindSearchBackwardAction() {
		LoopTimerAltAction searchBackwardAction = new LoopTimerAltAction(this);
		actionMap.put(ActionType.ACTION_SP_SEARCH_BACKWARD, searchBackwardAction);
	}// bindSearchBackwardAction()

	protected void registerPitchFaderAction() {
		DeferredTrackSelectAction action = new DeferredTrackSelectAction(this);
		bindAction(ActionType.ACTION_SP_PITCH_FADER, action);
	}// registerPitchFaderAction()

	@Override
	protected void bindCutoffAction() {
		KnobCoarseStepCutoffAction c = new KnobCoarseStepCutoffAction(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_CUTOFF, c);
	}// bindCutoffAction()

	@Override
	protected void bindFlangerAction() {
		KnobCoarseStepFlangerAction f = new KnobCoarseStepFlangerAction(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_FLANGER, f);
	}// bindFlangerAction()

	@Override
	protected void bindResonanceAction() {
		KnobCoarseStepResonanceAction r = new KnobCoarseStepResonanceAction(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_RESONANCE, r);
	}// bindResonanceAction()

	private void registerPlaylistScrollAction() {
		RowNavigateAction playlistScrollAction = new RowNavigateAction(this);
		actionMap.put(ActionType.ACTION_PL_SCROLL, playlistScrollAction);
	}// registerPlaylistScrollAction()

	private void registerFolderScrollAction() {
		TreeItemActivationListener folderScrollAction = new TreeItemActivationListener(this);
		actionMap.put(ActionId2.ACTION_FA_SCROLL, folderScrollAction);
	}// registerFolderScrollAction()

	private void registerLoadPlaylistAction() {
		PlaylistSlotListener loadPlaylistAction = new PlaylistSlotListener(this);
		actionMap.put(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, loadPlaylistAction);
	}// registerLoadPlaylistAction()

	private void registerPlayer1FocusAction() {
		BrowserLeftHandler player1FocusAction = new BrowserLeftHandler(this);
		bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, player1FocusAction);
	}// registerPlayer1FocusAction()

	private void registerPlayer2FocusAction() {
		BrowserRightHandler player2FocusAction = new BrowserRightHandler(this);
		bindAction(ActionType.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, player2FocusAction);
	}// registerPlayer2FocusAction()

	private void registerFlangerFocusAction() {
		GoSelectHandler flangerFocusAction = new GoSelectHandler(this);
		actionMap.put(ActionType.ACTION_MIXER_SET_FOCUS_TO_FLANGER, flangerFocusAction);
	}// registerFlangerFocusAction()

	/** Re-reads the effect controls of the given deck's mixer panel
	* and refreshes the deck's effect LEDs.
	*
	* @param deck The deck to refresh.
	 */
	public void reloadEffectControls(int deck) {
		// A deck other than 1 or 2 leaves the fields unchanged. The refresh below still runs and
		// only clears that deck's three select LEDs.
		if (deck == 1) {
			playerOneEffect = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
			playerOneEffectParams = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
		} else if (deck == 2) {
			playerTwoEffect = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
			playerTwoEffectParams = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
		}
		refreshEffectSelectLeds(deck);
	}// reloadEffectControls(int)

	/** Switches the deck's effect LEDs off and the LED of the
	* current effect on.
	* @param deck The deck to refresh
	*/
	public void refreshEffectSelectLeds(int deck) {
		// A single message object is reused, and each setMessage call overwrites it before it is
		// sent.
		MidiMessage2 message = new MidiMessage2();
		// All three select LEDs (values 12, 14 and 16) are switched off first, so that at most one
		// is lit afterwards.
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 12);
		send(message);
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 14);
		send(message);
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 16);
		send(message);
		// FlangerSlider lights value 12, CutoffSlider 14 and ResonanceKnob 16. Any other control,
		// or null, leaves all three off.
		if (((deck == 1) && (playerOneEffect instanceof FlangerSlider)) || ((deck == 2) && (playerTwoEffect instanceof FlangerSlider))) {
			message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 12);
			send(message);
		} else if (((deck == 1) && (playerOneEffect instanceof CutoffSlider)) || ((deck == 2) && (playerTwoEffect instanceof CutoffSlider))) {
			message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 14);
			send(message);
		} else if (((deck == 1) && (playerOneEffect instanceof ResonanceKnob)) || ((deck == 2) && (playerTwoEffect instanceof ResonanceKnob))) {
			message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 16);
			send(message);
		}
	}// refreshEffectSelectLeds(int)

	private void registerCutoffFocusAction() {
		ResetHandler cutoffFocusAction = new ResetHandler(this);
		actionMap.put(ActionType.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, cutoffFocusAction);
	}// registerCutoffFocusAction()

	private void registerResonanceFocusAction() {
		DeckSourceLoadHandler colorFocusAction = new DeckSourceLoadHandler(this);
		actionMap.put(ActionType.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, colorFocusAction);
	}// registerResonanceFocusAction()

	private void registerEffectsOnOffAction() {
		DeckSourceSelectHandler effectsOnOffAction = new DeckSourceSelectHandler(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_ONOFF, effectsOnOffAction);
	}// registerEffectsOnOffAction()

	private void registerControlEffectsAction() {
		DeckNudgeHandler ctrlEffectsAction = new DeckNudgeHandler(this);
		actionMap.put(ActionType.ACTION_MIXER_CONTROL_EFFECTS, ctrlEffectsAction);
	}// registerControlEffectsAction()

	/** Refreshes the jog mode buttons on the mixer console.
	* @param deck The deck the jog mode of which has been changed.
	*/
	public void refreshJogMode(int deck) {
		int mode = radiusPreferences.getJogMode(deck);
		// The jog mode is reversed for loadLoopRange: 0 becomes 2, 1 stays 1 and 2 becomes 0.
		// Other modes send nothing.
		switch (mode) {
			case 0 : {
				loadLoopRange(deck, 2);
				break;
			}
			case 1 : {
				loadLoopRange(deck, 1);
				break;
			}
			case 2 : {
				loadLoopRange(deck, 0);
				break;
			}
		}
	}// refreshJogMode(int)

	private void loadLoopRange(int deck, int mode) {
		MidiMessage2 message = new MidiMessage2();
		// Mode 0 clears LEDs 5 and 6, mode 1 lights 5 and clears 6, and mode 2 lights 6 and clears
		// 5, always sending the off message first. Traced from refreshJogMode, jog mode 0 lights
		// LED 6, jog mode 1 lights LED 5 and jog mode 2 lights neither.
		switch (mode) {
			case 0 : {
				message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 5);
				send(message);
				message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 6);
				send(message);
				break;
			}
			case 1 : {
				message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 6);
				send(message);
				message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 5);
				send(message);
				break;
			}
			case 2 : {
				message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 5);
				send(message);
				message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 6);
				send(message);
				break;
			}
		}
	}// loadLoopRange(int, int)

	private void registerSingleTrackAction() {
		singleTrackAction = new PlaylistPlayHandler(this);
		actionMap.put(ActionId2.ACTION_SP_SWITCH_SINGLE_TRACK, singleTrackAction);
	}// registerSingleTrackAction()

	protected void registerCuepointActions() {
		AbstractMidiAction cuepoint = null;
		cuepoint = new HotCue0Handler(this);
		actionMap.put(ActionId2.ACTION_SP_LOAD_CUEPOINT_1, cuepoint);
		cuepoint = new HotCue1Handler(this);
		actionMap.put(ActionId2.ACTION_SP_LOAD_CUEPOINT_2, cuepoint);
		cuepoint = new HotCue2Handler(this);
		actionMap.put(ActionId2.ACTION_SP_LOAD_CUEPOINT_3, cuepoint);
		cuepoint = new HotCue3Handler(this);
		actionMap.put(ActionId2.ACTION_SP_LOAD_CUEPOINT_4, cuepoint);
		cuepoint = new HotCue4Handler(this);
		actionMap.put(ActionId2.ACTION_SP_LOAD_CUEPOINT_5, cuepoint);
		cuepoint = new HotCue5Handler(this);
		actionMap.put(ActionId2.ACTION_SP_LOAD_CUEPOINT_6, cuepoint);
	}// registerCuepointActions()

	final void applyCueSave(int deck, int cuepointId) {
		SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(deck);
		// With cue save mode on, the current position is stored under this id and the mode is
		// switched off, so only the next press saves. Otherwise the cue saved under this id is
		// loaded.
		if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deck)) {
			player.saveCuePoint(cuepointId);
			SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deck, false);
		} else
			player.loadSavedCue(cuepointId);
	}

	/** Switches the five function key LEDs of the given deck off
	* and turns on the LED for every key stored for the loaded track.
	*
	* @param deck the deck
	 */
	public void refreshEffectLeds(int deck) {
		sendEffectLed(deck, 1, false, false);
		sendEffectLed(deck, 2, false, false);
		sendEffectLed(deck, 3, false, false);
		sendEffectLed(deck, 4, false, false);
		sendEffectLed(deck, 5, false, false);
		// With no track loaded, all five LEDs stay off.
		Track track = getDeck(deck).getTrack();
		if (track == null)
			return;
		// Each key of the tags map is offset by one to get the LED number, so keys 0 to 4 cover
		// the five LEDs. Key 5 would give data value 0x1B, beyond the five.
		HashMap tags = FileArchiveManager.getInstance().getTags(track);
		if (tags != null) {
			// The raw map's keys are cast to Integer, so a key of any other type throws
			// ClassCastException in this loop.
			for (Integer effectId : (Set<Integer>) tags.keySet()) {
				sendEffectLed(deck, effectId.intValue() + 1, true, false);
			}
		}
	}

	protected void bindCueSaveModeAction() {
		PlayerPrefsHandler cueSaveAction = new PlayerPrefsHandler(this);
		bindAction(ActionType.ACTION_SP_ENABLE_CUE_SAVE_MODE, cueSaveAction);
	}

	@Override
	protected void bindPitchFaderAction() {
		AbstractMidiAction pitchFaderAction = new TrackSeekHandler(this);
		bindAction(ActionType.ACTION_SP_PITCH_FADER, pitchFaderAction);
	}

	protected void bindPitchRangeAction() {
		PitchRangeHandler pitchRangeAction = new PitchRangeHandler(this);
		bindAction(ActionId2.ACTION_SP_PITCH_RANGE, pitchRangeAction);
	}

	private void registerTreeModeAction() {
		FaTreeModeHandler treeAction = new FaTreeModeHandler(this);
		actionMap.put(ActionId2.ACTION_FA_ENABLE_TREE_MODE, treeAction);
	}

	private void registerTreeTableAction() {
		FaTreeToggleHandler treeAction = new FaTreeToggleHandler(this);
		actionMap.put(ActionId2.ACTION_FA_SWITCH_TREE_TABLE_MODE, treeAction);
	}

	private void registerLoadFolderPlaylistAction() {
		FaTreeSelectHandler loadPlaylistAction = new FaTreeSelectHandler(this);
		actionMap.put(ActionId2.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, loadPlaylistAction);
	}

	private void registerAddToPlaylistAction() {
		LibraryLoadHandler addToPlaylistAction = new LibraryLoadHandler(this);
		bindAction(ActionType.ACTION_FA_ADD_TO_PLAYLIST, addToPlaylistAction);
	}

	private void registerOpenCloseGroupAction() {
		OpenCloseGroupHandler openCloseAction = new OpenCloseGroupHandler(this);
		actionMap.put(ActionType.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, openCloseAction);
	}

	private void sendTracksModeLed(int deck, boolean mode) {
		MidiMessage2 message = new MidiMessage2();
		// This LED group uses controller 0x4D for on and 0x4E for off, unlike the 0x4A and 0x4B
		// pair used by the effect, pitch and jog LEDs. Data value 4 picks the tracks mode LED.
		int controllerNumber = 0x4D;
		if (!mode)
			controllerNumber = 0x4E;
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, controllerNumber, 4);
		send(message);
	}

	private void sendPitchSliderLed(int deck, boolean mode) {
		MidiMessage2 message = new MidiMessage2();
		int controllerNumber = 0x4D;
		if (!mode)
			controllerNumber = 0x4E;
		// Data value 0x14 picks the pitch slider LED in the 0x4D and 0x4E group.
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, controllerNumber, 0x14);
		send(message);
	}

	private void sendSingleTrackLed(int deck, boolean mode) {
		MidiMessage2 message = new MidiMessage2();
		int controllerNumber = 0x4D;
		if (!mode)
			controllerNumber = 0x4E;
		// Data value 5 picks the single track LED in the 0x4D and 0x4E group.
		message.setMessage(deck - 1, MidiCommand.CONTROL_CHANGE.value, controllerNumber, 5);
		send(message);
	}

	public void turnOffNoteLeds() {
		MidiMessage2 message = new MidiMessage2();
		// Sends note-on with value 0 for notes 1 to 0x41 on sides 0 and 1, 130 messages in all,
		// reusing one message object.
		for (int port = 0; port <= 1; port++) {
			for (int velocity = 1; velocity <= 0x41; velocity++) {
				message.setMessage(port, MidiCommand.NOTE_ON.value, velocity, 0);
				send(message);
			}
		}
	}

	public void initDevice() {
		turnOffNoteLeds();
		MidiMessage2 message = new MidiMessage2();
		// After the clear, notes 0x19, 0x1F and 1 are lit with value 127 on both sides.
		for (int i = 0; i <= 1; i++) {
			message.setMessage(i, MidiCommand.NOTE_ON.value, 0x19, 127);
			send(message);
			message.setMessage(i, MidiCommand.NOTE_ON.value, 0x1F, 127);
			send(message);
			message.setMessage(i, MidiCommand.NOTE_ON.value, 1, 127);
			send(message);
		}
		// Writes each deck's pitch range and the vinyl mode back with their stored values. If the
		// store reports these writes as changes, PitchRangeVinylPrefListener re-sends those LEDs.
		for (int deck : new int[] {1, 2}) {
			SystemPreferences.getInstance().setPitchRange(deck, SystemPreferences.getInstance().getPitchRange(deck));
		}
		SystemPreferences.getInstance().setVinylMode(SystemPreferences.getInstance().isVinylMode());
	}

}
