/*
 * Drives a Vestax console as a MidiControllerBase: the constructor sets jog parameters, fills the
 * deck key messages, initialises button lights, registers for console preference changes, then
 * refreshes vinyl lights and pad LEDs. bindAllActions adds Vestax handlers on top of the base
 * bindings, each handler built with this device. Jog messages reach the device through
 * VestaxJogwheelHandler, which picks one of the jog helpers; each helper turns the message value
 * into a signed step around midiCenter. startVinylJog and enableJogTouch use the base's
 * per-overlay jog maps to begin and end a wheel touch.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

/**
 * Midi-Controller implementation for the Vestax VCI-100
 */
public class VestaxConsoleDevice extends MidiControllerBase implements PlayerStateListener
{

	/** values this controller sets up for itself */
	protected MidiMessage2 cueKey1, cueKey2, hotCueKey1Player1, hotCueKey1Player2, hotCueKey2Player1, hotCueKey2Player2, hotCueKey3Player1, hotCueKey3Player2, loopInKey1, loopInKey2, loopOutKey1, loopOutKey2, padKey1Player1, padKey1Player2, padKey2Player1, padKey2Player2, padKey3Player1, padKey3Player2, pflMixControl, playKey1, playKey2, stopKey1, stopKey2, syncKey1, syncKey2, tapKey1, tapKey2, vinylKey1;
	/**
	 * Static, so all instances share these message objects.
	 */
	public static final MidiMessage2 vestaxCc15 = new MidiMessage2(0, 176, 15);
	public static final MidiMessage2 vestaxCc16 = new MidiMessage2(0, 176, 16);
	public static final MidiMessage2 vestaxCc14 = new MidiMessage2(0, 176, 14);
	public static final MidiMessage2 vestaxCc17 = new MidiMessage2(0, 176, 17);
	public static final MidiMessage2 vestaxCc13 = new MidiMessage2(0, 176, 13);
	public static final MidiMessage2 vestaxCc18 = new MidiMessage2(0, 176, 18);

	protected MidiPreferences_VestaxConsole midiPreferences4;
	MidiMessage2 pitchUpKey;
	/** the second deck's vinyl light; the master volume knob (the base's field of this name is the mixer's fader) */
	protected MidiMessage2 vinylKey2, masterVolumeControl;
	/** listeners of the pads whose keys bindPadListeners registers; this device sets none */
	protected ValueListener padListener1Player1, padListener1Player2, padListener2Player1, padListener2Player2,
			padListener3Player1, padListener3Player2;
	/** the raw value of the last jog message */
	protected int jogValue;
	MidiMessage2 pitchDownKey;

	public VestaxConsoleDevice(Receiver receiver, int overlayNumber)
	{
		super(receiver, overlayNumber);
		// The centre that jogDelta subtracts: with 64, a value of 70 gives +6 and 58 gives -6.
		midiCenter = 64;
		jogSensitivity = 400.0;
		jogTicksPerRevolution = 1500.0;
		jogSensitivity = 300.0;
		setPitchScale(1.0);
		setScratchMode(true);
		// bindDeckListeners runs first so the key message fields are set before bindPadListeners,
		// reached through refreshConsoleState, passes pad keys to setLed.
		bindDeckListeners();
		initConsoleButtonLights();

		// Registered for console preference changes; preferenceChange reacts to the vinyl mode key
		// alone.
		MidiPreferences_VestaxConsole.getInstance().addPreferencesChangeListener(this);
		refreshConsoleState();
	}

	private void refreshConsoleState()
	{
		refreshVinylLights();
		bindPadListeners();
	}

	private void bindPadListeners()
	{
		// Turns off the LED of each pad whose listener is set; with all six listeners null, as
		// this class leaves them, no LED changes.
		if (padListener1Player1 != null)
		{
			setLed(padKey1Player1, false);
		}
		if (padListener1Player2 != null)
		{
			setLed(padKey1Player2, false);
		}
		if (padListener2Player1 != null)
		{
			setLed(padKey2Player1, false);
		}
		if (padListener2Player2 != null)
		{
			setLed(padKey2Player2, false);
		}

		if (padListener3Player1 != null)
		{
			setLed(padKey3Player1, false);
		}
		if (padListener3Player2 != null)
		{
			setLed(padKey3Player2, false);
		}

	}

	@Override
	protected void bindAllActions()
	{
		// Base bindings run first; the Vestax bindings follow in a fixed order, ending with the
		// master volume entry put straight into actionMap.
		super.bindAllActions();
		bindPitchFader();
		bindEffectKeys();
		bindPlayerFocusKey();
		bindLoopKeys();
		bindPauseAction();
		bindMasterVolume();
	}

	@Override
	protected void bindJogwheelAction()
	{
		// Overrides the base jogwheel binding so jog messages under the Vestax jog action go to
		// VestaxJogwheelHandler.
		bindAction(VestaxAction.ACTION_SP_JOGWHEEL_VESTAX, new VestaxJogwheelHandler(this));
	}

	public void bindMasterVolume()
	{
		LibraryNavigationHandler masterVolChangedHandler = new LibraryNavigationHandler(this);
		// Puts the handler into actionMap directly instead of going through bindAction.
		actionMap.put(ActionName.ACTION_MIXER_MASTER_VOLUME, masterVolChangedHandler);
	}

	public void enableJogTouch(int overlayNumber)
	{
		// Acts only if the wheel was active, so repeated calls do not call stopCueAndResetPitch twice.
		// jogVinylPending is cleared in every case.
		if (jogActive.get(overlayNumber).booleanValue())
		{
			// Mirrors startVinylJog: in jog mode 2 the cue begun there is stopped with pitch
			// reset, and jogLastNanos is set to -1 for this overlay.
			if (getJogMode(overlayNumber) == 2)
			{
				SoundPlayer player = getPlayer(overlayNumber);
				player.stopCueAndResetPitch();
				jogLastNanos.put(overlayNumber, -1L);
			}
			jogActive.put(overlayNumber, false);
		}
		jogVinylPending.put(overlayNumber, false);
	}

	@Override
	public void startVinylJog(int overlayNumber)
	{
		// The cue starts only when the wheel is not yet active and the jog mode is 2; the Boolean
		// is unboxed, so jogActive must already hold an entry for the overlay.
		if (!jogActive.get(overlayNumber).booleanValue())
		{
			if (getJogMode(overlayNumber) == 2)
			{
				SoundPlayer player = getPlayer(overlayNumber);
				player.cueDown();
				jogPosition.put(overlayNumber, 0); // Position intern resetten
				// The player's model time at the touch is stored in jogStartTicks, alongside the
				// position counter reset to 0.
				long millis = player.getModel().getTime();
				jogStartTicks.put(overlayNumber, millis);
			}
			jogActive.put(overlayNumber, true);
		}
		// Set even when the wheel was already active, so the jog handler keeps treating this deck
		// as touched.
		jogVinylPending.put(overlayNumber, true);
	}

	private void bindLoopKeys()
	{
		LoopInHandler loopInHandler = new LoopInHandler(this);
		bindAction(VestaxAction.ACTION_SP_SET_LOOP_IN_VESTAX, loopInHandler);

		LoopOutHandler loopOutHandler = new LoopOutHandler(this);
		bindAction(VestaxAction.ACTION_SP_SET_LOOP_OUT_VESTAX, loopOutHandler);

		LoopActivateHandler loopActivateHandler = new LoopActivateHandler(this);
		bindAction(VestaxAction.ACTION_SP_SET_LOOP_ACTIVATE_VESTAX, loopActivateHandler);

		LoopRangeIncreaseHandler loopRangeIncreaseHandler = new LoopRangeIncreaseHandler(this);
		bindAction(VestaxAction.ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX, loopRangeIncreaseHandler);

		LoopRangeDecreaseHandler loopRangeDecreaseHandler = new LoopRangeDecreaseHandler(this);
		bindAction(VestaxAction.ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX, loopRangeDecreaseHandler);

		LoopActivateButtonHandler loopActivateButtonHandler = new LoopActivateButtonHandler(this);
		bindAction(VestaxAction.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP, loopActivateButtonHandler);
	}

	private void bindPlayerFocusKey()
	{
		FocusPlayerHandler playerFocusHandler = new FocusPlayerHandler(this);
		bindAction(VestaxAction.ACTION_SWITCH_FOCUSED_PLAYER, playerFocusHandler);
	}

	private void bindEffectKeys()
	{
		// Effects
		ResonanceEffectForwarder resonanceEffectListener = new ResonanceEffectForwarder(this);
		bindAction(VestaxAction.ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2, resonanceEffectListener);

		CutoffEffectForwarder cutoffEffectListener = new CutoffEffectForwarder(this);
		bindAction(VestaxAction.ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2, cutoffEffectListener);

		FlangerEffectForwarder flangerEffectListener = new FlangerEffectForwarder(this);
		bindAction(VestaxAction.ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2, flangerEffectListener);

		ResonanceOnOffForwarder resonanceOnOffListener = new ResonanceOnOffForwarder(this);
		bindAction(VestaxAction.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2, resonanceOnOffListener);

		CutoffOnOffForwarder cutoffOnOffListener = new CutoffOnOffForwarder(this);
		bindAction(VestaxAction.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2, cutoffOnOffListener);

		FlangerOnOffForwarder flangerOnOffListener = new FlangerOnOffForwarder(this);
		bindAction(VestaxAction.ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2, flangerOnOffListener);
	}

	protected void bindPitchFader()
	{
		FaderPositionHandler faderPositionHandler = new FaderPositionHandler(this);
		bindAction(ActionName.ACTION_SP_PITCH_FADER, faderPositionHandler);
	}

	@Override
	protected void bindDeckListeners()
	{
		// The key messages are set before the base method runs at the end, so they are in place
		// whatever it does with them.
		cueKey1 = new MidiMessage2(0, 144, 50);
		cueKey2 = new MidiMessage2(0, 144, 54);

		playKey1 = new MidiMessage2(0, 144, 52);
		playKey2 = new MidiMessage2(0, 144, 56);

		syncKey1 = new MidiMessage2(0, 144, 13);
		syncKey2 = new MidiMessage2(0, 144, 37);

		stopKey1 = new MidiMessage2(0, 144, 53);
		stopKey2 = new MidiMessage2(0, 144, 57);

		loopInKey1 = new MidiMessage2(0, 144, 70);
		loopInKey2 = new MidiMessage2(0, 144, 71);
		loopOutKey1 = new MidiMessage2(0, 144, 72);
		loopOutKey2 = new MidiMessage2(0, 144, 73);

		vinylKey1 = new MidiMessage2(0, 144, 107);
		vinylKey2 = new MidiMessage2(0, 144, 108);

		tapKey1 = new MidiMessage2(0, 144, 68);
		tapKey2 = new MidiMessage2(0, 144, 69);

		hotCueKey1Player1 = new MidiMessage2(0, 144, 98);
		hotCueKey2Player1 = new MidiMessage2(0, 144, 99);
		hotCueKey3Player1 	= new MidiMessage2(0, 144, 100);

		hotCueKey1Player2 = new MidiMessage2(0, 144, 98);
		hotCueKey2Player2 = new MidiMessage2(0, 144, 99);
		hotCueKey3Player2 = new MidiMessage2(0, 144, 100);

		pitchUpKey = new MidiMessage2(0, 144, 66);
		pitchDownKey = new MidiMessage2(0, 144, 67);

		padKey1Player1 = new MidiMessage2(0, 144, 83);
		padKey1Player2 = new MidiMessage2(0, 144, 84);
		padKey2Player1 = new MidiMessage2(0, 144, 86);
		padKey2Player2 = new MidiMessage2(0, 144, 87);

		padKey3Player1 = new MidiMessage2(0, 144, 89);
		padKey3Player2 = new MidiMessage2(0, 144, 90);

		pflMixControl = new MidiMessage2(0, 176, 22);
		masterVolumeControl = new MidiMessage2(0, 176, 18);
		super.bindDeckListeners();
	}

	@Override
	public void playerStateChanged(PlayerEvent event)
	{
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		if (evt.getKey().equals("sp.change_vinyl_mode"))
		{
			// setJogMode is static and takes the mode first, then the player, so decks 1 and 2
			// switch together for all instances.
			if (SystemPreferences.getInstance().isVinylMode())
			{
				MidiControllerBase.setJogMode(2, 1);
				MidiControllerBase.setJogMode(2, 2);
			}
			else
			{
				MidiControllerBase.setJogMode(0, 1);
				MidiControllerBase.setJogMode(0, 2);
			}
			// Both vinyl lights follow the same preference, lit in vinyl mode and dark otherwise.
			setLed(vinylKey1, SystemPreferences.getInstance().isVinylMode());
			setLed(vinylKey2, SystemPreferences.getInstance().isVinylMode());
		}
	}

	void updateJogValue(int value)
	{
		// Stores the raw data2 value, without centring, before the handler dispatches.
		jogValue = value;
	}

	/** the jog move of a message: its value around midiCenter */
	private int jogDelta(MidiMessage2 msg)
	{
		// With centre 64, a data2 of 65 gives +1 and 63 gives -1.
		return msg.getData2() - midiCenter;
	}

	/* the jog moves of the jog handler */
	void scratchJog(int player, MidiMessage2 msg)
	{
		// scratchJog and fineJog reach the same vinylJog call; the two differ just in argument
		// order.
		vinylJog(player, jogDelta(msg));
	}

	void fineJog(MidiMessage2 msg, int player)
	{
		vinylJog(player, jogDelta(msg));
	}

	void pitchBendJog(int player, MidiMessage2 msg)
	{
		pitchJog(player, jogDelta(msg));
	}

	void searchJog(int player, MidiMessage2 msg)
	{
		// Calls the int overload with the centred step, not this method again, since the second
		// argument is an int.
		searchJog(player, jogDelta(msg));
	}

	/** console MIDI mode 1: browses the folders */
	void jogInMode1(int player, MidiMessage2 msg)
	{
		// Used when the handler sees midiMode 1; the centred step moves the folder browsing.
		browseFolders(player, jogDelta(msg));
	}

	/** console MIDI mode 2: browses the playlist */
	void jogInMode2(int player, MidiMessage2 msg)
	{
		// Used for midiMode 2; the centred step scrolls the playlist.
		browsePlaylist(player, jogDelta(msg));
	}
}
