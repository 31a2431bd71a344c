/*
 * Binds the DJ2GO's controls to player, mixer and browser actions and keeps the controller's key
 * lights in step with the application. The constructor sets the device tuning and binds actions
 * into actionMap. bindDeckListeners then creates every light event and fetches the sync and
 * talkover buttons, and only after that does the first light state go out. sendLeds and
 * updateFocusLeds read the fields that bindDeckListeners assigns, so that order must hold. Player
 * events of type 11, which loadLoopRange also publishes, relight the pad keys from a track's cue
 * positions.
 */
package solvato;

import java.awt.Component;
import java.util.HashMap;

import javax.sound.midi.Receiver;

/**
 * MIDI console binding for the Numark DJ2GO controller.
 */
public class NumarkDj2goMidiHandler extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiEvent archiveTreeKey, channelOneKey, channelTwoKey, deckOneAuxKey, deckOneCueKey, deckOneLoopKey, deckOnePitchDownKey, deckOnePitchUpKey, deckOneShiftKey, deckOneSyncBpmKey, deckOneSyncKey, deckTwoAuxKey, deckTwoCueKey, deckTwoLoopKey, deckTwoPitchDownKey, deckTwoPitchUpKey, deckTwoShiftKey, deckTwoSyncBpmKey, deckTwoSyncKey, monitorOneKey, monitorTwoKey, trackTableKey;
	boolean deckOnePressed = false;

	boolean deckTwoPressed = false;

	/**
	 * Note 89 is the same key that NumarkDj2goMappings binds to ACTION_FOCUS_NEXT.
	 */
	MidiEvent focusNextKey = new MidiEvent(0, 144, 89);

	MidiEvent browseKey = new MidiEvent(0, 144, 93);

	/**
	 * Pad lights driven by setPadLed: the Key1 set uses 90, 91 and 92, and the Key2 set uses 94,
	 * 95 and 96.
	 */
	private MidiEvent pad1Key1 = new MidiEvent(0, 144, 90);

	private MidiEvent pad2Key1 = new MidiEvent(0, 144, 91);

	private MidiEvent pad3Key1 = new MidiEvent(0, 144, 92);

	private MidiEvent pad1Key2 = new MidiEvent(0, 144, 94);

	private MidiEvent pad2Key2 = new MidiEvent(0, 144, 95);

	private MidiEvent pad3Key2 = new MidiEvent(0, 144, 96);

	MidiEvent sliderKeyOne = new MidiEvent(0, 144, 99);

	MidiEvent sliderKeyTwo = new MidiEvent(0, 144, 100);

	private MidiEvent deckOneMiscLed;

	private MidiEvent deckTwoMiscLed;

	/**
	 * These flags decide which branch sendLeds takes for each deck. Both start true, so the first
	 * send shows the sync and talkover state.
	 */
	boolean deckOneLedOn = true;

	boolean deckTwoLedOn = true;

	private MidiEvent deckOneLed1;

	private MidiEvent deckOneLed2;

	private MidiEvent deckOneLed3;

	private MidiEvent deckTwoLed1;

	private MidiEvent deckTwoLed2;

	private MidiEvent deckTwoLed3;

	boolean manualTalkoverEnabled = false;

	/** the decks' sync buttons and the talkover button whose states the deck LEDs show */
	javax.swing.AbstractButton deckOneSyncBox, deckTwoSyncBox, deckOneTalkoverBox, deckTwoTalkoverBox;
	/** the lights of the shift keys */
	MidiEvent leftShiftMessage, rightShiftMessage;
	/** the lights of the effect keys and of the centred pitch faders; this controller sets none */
	MidiEvent leftPanelKey, rightPanelKey, deckOneCue, deckTwoCue;
	/** on while the effect key has switched the channels' three effects on */
	boolean flagState = false;


	public NumarkDj2goMidiHandler(final Receiver rec, final int preGain) {
		super(rec, preGain);
		midiCenter = 64;
		pitchDelayMs = 600.0;
		setJogSensitivity(1.0);
		setScratchMode(true);
		pitchTweak = 0.0;
		jogAcceleration = false;
		// The order matters. bindDeckListeners creates the light events and fetches the buttons
		// that the first sendLeds in bindManualTalkoverAction reads; with a receiver present,
		// reversing the two would dereference null fields.
		bindAllActions();
		bindDeckListeners();
		initConsoleButtonLights();
		bindManualTalkoverAction();
	}

	@Override
	protected void bindAllActions() {
		super.bindAllActions();
		handleFocusedBrowseDown();
		bindCuePoints();
		readPitchSliderModes();
		bindEffectsOnOff();
		bindChangeFocusAction();
		bindPadListeners();
		bindEffectsOnOffAction();
	}

	private void bindManualTalkoverAction() {
		// Brings the lights in line with the current state at start-up: the vinyl lights, then the
		// deck lights as a non-initial send, then the focus keys for whichever component has focus
		// now.
		refreshVinylLights();
		sendLeds(false);
		updateFocusLeds(FocusOrderPolicy.getInstance().getCurrentComponent());
	}

	/**
	 * Sends each deck's three deck lights and its misc light, each with its own nextSendTimestamp.
	 * When a deck's LED flag is on, lights 1 and 2 follow its sync button, light 3 follows
	 * talkover through setLed, and the misc light is forced on. When the flag is off, the stored
	 * messages go out as they are, except light 2, whose data2 becomes 1 when talkover is selected
	 * and 0 otherwise. With initial set, the stored data2 values are first rewritten, to 127 when
	 * the flag is on and to 1 when it is off. Without a receiver nothing is sent.
	 */
	void sendLeds(boolean initial) {
		if (midiReceiver == null) {
			return;
		}

		// deck 1 leds
		if (deckOneLedOn) {
			if (initial) {
				deckOneLed1.setData2(127);
				deckOneLed2.setData2(127);
				deckOneLed3.setData2(127);
				deckOneMiscLed.setData2(127);

			}
			setLed(deckOneLed1, deckOneSyncBox.isSelected());
			setLed(deckOneLed2, deckOneSyncBox.isSelected());
			setLed(deckOneLed3, deckOneTalkoverBox.isSelected());
			setLed(deckOneMiscLed, true);
		} else {
			if (initial) {
				deckOneLed1.setData2(1);
				deckOneLed3.setData2(1);
				deckOneMiscLed.setData2(1);

			}
			midiReceiver.send(deckOneLed1.getMessage(), nextSendTimestamp());
			midiReceiver.send(deckOneLed3.getMessage(), nextSendTimestamp());

			// Light 2 is rewritten on every send in this branch, so its stored data2 always
			// matches the last talkover state sent.
			if (deckOneTalkoverBox.isSelected()) {
				deckOneLed2.setData2(1);
				midiReceiver.send(deckOneLed2.getMessage(), nextSendTimestamp());
			} else {
				deckOneLed2.setData2(0);
				midiReceiver.send(deckOneLed2.getMessage(), nextSendTimestamp());
			}
			midiReceiver.send(deckOneMiscLed.getMessage(), nextSendTimestamp());
		}

		// deck 2 leds
		// Deckled on
		if (deckTwoLedOn) {
			if (initial) {
				deckTwoLed1.setData2(127);
				deckTwoLed3.setData2(127);
				deckTwoMiscLed.setData2(127);

			}
			setLed(deckTwoLed1, deckTwoSyncBox.isSelected());
			setLed(deckTwoLed2, deckTwoSyncBox.isSelected());
			// deckTwoTalkoverBox is the same button as deckOneTalkoverBox, so light 3 shows one
			// shared talkover state on both decks.
			setLed(deckTwoLed3, deckTwoTalkoverBox.isSelected());
			setLed(deckTwoMiscLed, true);
		} else {
			if (initial) {
				deckTwoLed1.setData2(1);
				deckTwoLed3.setData2(1);
				deckTwoMiscLed.setData2(1);
			}
			midiReceiver.send(deckTwoLed1.getMessage(), nextSendTimestamp());
			midiReceiver.send(deckTwoLed3.getMessage(), nextSendTimestamp());
			if (deckTwoTalkoverBox.isSelected()) {
				deckTwoLed2.setData2(1);
				midiReceiver.send(deckTwoLed2.getMessage(), nextSendTimestamp());
			} else {
				deckTwoLed2.setData2(0);
				midiReceiver.send(deckTwoLed2.getMessage(), nextSendTimestamp());
			}
			midiReceiver.send(deckTwoMiscLed.getMessage(), nextSendTimestamp());
		}
	}

	/**
	 * When src is null or any other component type, both lights go off, because instanceof is
	 * false for null.
	 */
	void updateFocusLeds(final Component src) {
		setLed(trackTableKey, src instanceof TrackTable);
		setLed(archiveTreeKey, src instanceof FileArchiveTree);
	}

	/**
	 * The first argument picks the pad column: 0 for pad1, 1 for pad2 and 2 for pad3. The second
	 * picks the light, 1 for Key1 and 2 for Key2. Any other value in either argument sends
	 * nothing.
	 */
	private void setPadLed(final int deck, final int padId, final boolean on) {
		switch (deck) {
		case 0:
			if (padId == 1)
				setLed(pad1Key1, on);
			else if (padId == 2)
				setLed(pad1Key2, on);
			break;
		case 1:
			if (padId == 1)
				setLed(pad2Key1, on);
			else if (padId == 2)
				setLed(pad2Key2, on);
			break;
		case 2:
			if (padId == 1) {
				setLed(pad3Key1, on);
			} else if (padId == 2)
				setLed(pad3Key2, on);
			break;
		}
	}

	@Override
	protected void bindDeckListeners() {
		deckOneSyncKey = new MidiEvent(0, 144, 59);
		deckTwoSyncKey = new MidiEvent(0, 144, 66);
		deckOneShiftKey = new MidiEvent(0, 144, 74);
		deckTwoShiftKey = new MidiEvent(0, 144, 76);
		deckOneCueKey = new MidiEvent(0, 144, 51);
		deckTwoCueKey = new MidiEvent(0, 144, 60);
		deckOneSyncBpmKey = new MidiEvent(0, 144, 64);
		deckTwoSyncBpmKey = new MidiEvent(0, 144, 71);
		deckOneLoopKey = new MidiEvent(0, 144, 81);
		deckTwoLoopKey = new MidiEvent(0, 144, 82);
		// Notes 83 to 85 are deck one's lights 1 to 3 and notes 86 to 88 are deck two's; these are
		// the events that sendLeds writes.
		deckOneLed1 = new MidiEvent(0, 144, 83);
		deckTwoLed1 = new MidiEvent(0, 144, 86);
		deckOneLed2 = new MidiEvent(0, 144, 84);
		deckTwoLed2 = new MidiEvent(0, 144, 87);
		deckOneLed3 = new MidiEvent(0, 144, 85);
		deckTwoLed3 = new MidiEvent(0, 144, 88);
		monitorOneKey = new MidiEvent(0, 144, 101);
		monitorTwoKey = new MidiEvent(0, 144, 102);
		deckOneAuxKey = new MidiEvent(0, 144, 72);
		deckTwoAuxKey = new MidiEvent(0, 144, 80);
		deckOnePitchDownKey = new MidiEvent(0, 144, 68);
		deckTwoPitchDownKey = new MidiEvent(0, 144, 70);
		deckOnePitchUpKey = new MidiEvent(0, 144, 67);
		deckTwoPitchUpKey = new MidiEvent(0, 144, 69);
		channelOneKey = new MidiEvent(0, 144, 112);
		channelTwoKey = new MidiEvent(0, 144, 113);
		trackTableKey = new MidiEvent(0, 144, 114);
		archiveTreeKey = new MidiEvent(0, 144, 115);
		deckOneMiscLed = new MidiEvent(0, 144, 97);
		deckTwoMiscLed = new MidiEvent(0, 144, 98);
		leftShiftMessage = deckOneShiftKey;
		rightShiftMessage = deckTwoShiftKey;
		// The keys' lights are the base's deck lights (the notes of NumarkDj2goMappings), so the
		// base's listeners drive them.
		playLedLeft = deckOneSyncKey;
		playLedRight = deckTwoSyncKey;
		cueLedLeft = deckOneCueKey;
		cueLedRight = deckTwoCueKey;
		syncLedLeft = deckOneSyncBpmKey;
		syncLedRight = deckTwoSyncBpmKey;
		pitchBendUpLedLeft = deckOnePitchUpKey;
		pitchBendUpLedRight = deckTwoPitchUpKey;
		pitchBendDownLedLeft = deckOnePitchDownKey;
		pitchBendDownLedRight = deckTwoPitchDownKey;
		monitorLedLeft = monitorOneKey;
		monitorLedRight = monitorTwoKey;
		final SoundPlayer player1 = DualSoundPlayer.getInstance().getPlayer1();
		final SoundPlayer player2 = DualSoundPlayer.getInstance().getPlayer2();
		deckOneSyncBox = player1.getSyncButton();
		deckTwoSyncBox = player2.getSyncButton();
		deckOneTalkoverBox = MixerManager.getInstance().getMasterSection().getFadingController().getTovButton();
		// Both decks share the single talkover button of the master section's fading controller.
		deckTwoTalkoverBox = deckOneTalkoverBox;
		// Each player's loop beat button, start marker and end marker get their own listener.
		// DeckLedListener resends the deck LEDs on every loop beat button value.
		player1.getLoopBeatButton().addLayerListener(new DeckLedListener(this));
		player2.getLoopBeatButton().addLayerListener(new DeckStateCallback(this));
		player1.getLoopIn().addChangeListener(new SliderChangeListener(this));
		player2.getLoopIn().addChangeListener(new SliderChangeListenerAlt(this));
		player1.getLoopOut().addLayerListener(new DeckStateCallbackAlt(this));
		player2.getLoopOut().addLayerListener(new PlayerResetListener(this));
		// The base class's deck binding runs last, after every light field and button it may read
		// has been assigned.
		super.bindDeckListeners();
	}

	/**
	 * Binds the master volume action.
	 */
	private void handleFocusedBrowseDown() {
		// Put straight into actionMap rather than through bindAction, as the effects and filter
		// actions below also are.
		ChannelValueAction action = new ChannelValueAction(this);
		actionMap.put(ActionType.ACTION_MIXER_MASTER_VOLUME, action);
	}

	@Override
	protected void bindCrossfaderAction() {
		bindAction(ActionType.ACTION_MIXER_CROSSFADER, new FaderAction2(this));
	}

	private void bindCuePoints() {
		bindAction(NumarkActions.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT, new ShiftFlagAction(this));
	}

	private void readPitchSliderModes() {
		bindAction(NumarkActions.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP, new LoopFlagToggleAction(this));
	}

	private void bindPadListeners() {
		bindAction(NumarkActions.ACTION_SP_LOOPBUTTON_1, new LoopInRangeAction(this));
		bindAction(NumarkActions.ACTION_SP_LOOPBUTTON_2, new LoopOutRangeAction(this));
		bindAction(NumarkActions.ACTION_SP_LOOPBUTTON_3, new LoopActivateRangeAction(this));
	}

	/**
	 * @param deck the deck in question
	 * @return the pressed flag of the specified deck
	 */
	final boolean isDeckPressed(final int deck) {
		// Deck 1 reads deckOnePressed; 2 and every other number, 0 included, read deckTwoPressed.
		// isDeckLedOn splits its decks the same way.
		if (deck == 1) {
			return deckOnePressed;
		}
		return deckTwoPressed;
	}

	final boolean isDeckLedOn(final int deck) {
		if (deck == 1) {
			return deckOneLedOn;
		}
		return deckTwoLedOn;
	}

	// values from 64 upwards encode turns in the opposite direction
	int decodeJogValue(final MidiEvent midiEvent) {
		final int midiMax = 128;
		final int midiHalf = 64;
		int jogValue = 0;
		int midiValue = midiEvent.getData2();
		if (midiValue < midiHalf) {
			jogValue = midiValue;
		} else {
			// For example, 5 decodes to 5, 127 to -1 and 64 to -64.
			jogValue = -1 * (midiMax - midiValue);
		}
		return jogValue;
	}

	@Override
	protected void bindJogwheelAction() {
		bindAction(ActionType.ACTION_SP_JOGWHEEL, new TrackPlayModeAction(this));
	}

	private void bindEffectsOnOffAction() {
		ToggleFlagAction effectAction = new ToggleFlagAction(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_ONOFF, effectAction);
	}

	protected void bindEffectsOnOff() {
		TrackToggleOffAction cuePointOneAction = new TrackToggleOffAction(this);
		actionMap.put(NumarkActions.ACTION_SP_CUEPOINT_1, cuePointOneAction);
		TrackToggleOneAction cuePointTwoAction = new TrackToggleOneAction(this);
		actionMap.put(NumarkActions.ACTION_SP_CUEPOINT_2, cuePointTwoAction);
		TrackToggleTwoAction cuePointThreeAction = new TrackToggleTwoAction(this);
		actionMap.put(NumarkActions.ACTION_SP_CUEPOINT_3, cuePointThreeAction);
	}

	@Override
	protected void bindCutoffAction() {
		GainAdjustAction action = new GainAdjustAction(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_CUTOFF, action);
	}

	@Override
	protected void bindFlangerAction() {
		LevelAdjustAction action = new LevelAdjustAction(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_FLANGER, action);
	}

	@Override
	protected void bindResonanceAction() {
		FilterAdjustAction action = new FilterAdjustAction(this);
		actionMap.put(ActionType.ACTION_MIXER_EFFECTS_RESONANCE, action);
	}

	/**
	 * Does nothing without a loaded track. Otherwise the deck position is set to -1 and the
	 * track's stored value under loopId is set to -1. A type 11 event is published only when the
	 * archive reports that update as made, and playerStateChanged turns such an event into pad
	 * light updates.
	 */
	final void loadLoopRange(final int deckNumber, final int loopId) {
		SoundPlayer deck = getDeck(deckNumber);
		Track track = deck.getTrack();
		if (track == null) {
			return;
		}
		deck.getModel().setPosition(-1L);
		FileArchiveManager manager = FileArchiveManager.getInstance();
		if (manager.updateLongValue(track, loopId, -1L)) {
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(deck, 11, track));
		}
	}

	/**
	 * A stored cue above zero is loaded; a missing or non-positive one is saved through
	 * saveCuePoint instead. So the first press on an empty slot saves a cue, and the next press
	 * loads it.
	 */
	final void applyCueSave(final int deckNumber, final int cuePosId) {
		SoundPlayer deck = getDeck(deckNumber);
		Track track = deck.getTrack();
		if (track == null) {
			return;
		}
		FileArchiveManager manager = FileArchiveManager.getInstance();
		HashMap data = manager.getTags(track);
		if (data == null) {
			return;
		}
		// The int key is boxed to Integer for the lookup, and a stored value that is not a Long
		// throws ClassCastException.
		if (data.get(cuePosId) != null && ((Long) data.get(cuePosId)).longValue() > 0L) {
			deck.loadSavedCue(cuePosId);
			return;
		}
		getDeck(deckNumber).saveCuePoint(cuePosId);
	}

	@Override
	protected void bindPitchFaderAction() {
		bindAction(ActionType.ACTION_SP_PITCH_FADER, new DeferredDeckAction(this));
	}

	@Override
	protected void bindChangeRowAction() {
		bindAction(ActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new RowNavigationAction(this));
	}

	@Override
	protected void bindChangeFocusAction() {
		bindAction(ActionType.ACTION_CHANGE_FOCUS, new ChangeFocusAction(this));
	}

	@Override
	protected void bindLoadSelectedFileAction() {
		bindAction(ActionType.ACTION_SP_LOAD_SELECTED_FILE, new LoadTrackAction(this));
	}

	@Override
	public void playerStateChanged(final PlayerEvent state) {
		SoundPlayer player = state.getPlayer();
		if (player == null) {
			return;
		}
		int deckNumber = player.getIndex();
		Track changedTrack = null;
		// Events without a player are dropped. Only type 11 is handled, and a null track stops the
		// update. Each of cue positions 0 to 2 lights its pad column when it is above zero, with
		// the deck number choosing the light. For example, deck 1 with cue 0 at 5000 and cue 1 at
		// 0 lights pad1Key1 and switches pad2Key1 off.
		switch (state.getType()) {
		case 11:
			changedTrack = state.getTrack();
			if (changedTrack == null) {
				return;
			}
			for (int i = 0; i < 3; ++i)
				setPadLed(i, deckNumber, changedTrack.getCuePosition(i) > 0);
			break;
		}
	}

	/** switches manual talkover on or off and shows it on the deck LEDs */
	void setManualTalkover(final boolean enabled) {
		// Stores the flag and resends the deck lights without the initial preset.
		manualTalkoverEnabled = enabled;
		sendLeds(false);
	}
}
