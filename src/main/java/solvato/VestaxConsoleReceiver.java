/*
 * Runs the console side of the VCI-100: it binds action handlers, builds the MIDI events for deck
 * buttons, pads and LEDs, and keeps the button LEDs in step with the two sound players.
 * Construction runs in a fixed order: action bindings, then deck events and listeners, then the
 * initial button lights, then the pad and focused-player lights, which need the events built
 * earlier. Each player's loop-out and loop beat button controls notify one of the four button
 * listener classes. That listener calls setLed with the matching event.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.sound.midi.Receiver;

/**
 * Receiver for MIDI binding actions for Vestax controllers (VCI-100). 
 */
public class VestaxConsoleReceiver extends MidiControllerBase
{

	/** values this controller sets up for itself */
	protected MidiEvent deck1Button56, deck1Button58, deck1Button86, deck1ButtonA, deck1ButtonB, deck1CueButton, deck1EncueButton, deck1LoopButton, deck1PlayButton, deck1SyncButton, deck2Button58, deck2Button86, deck2ButtonA, deck2ButtonB, deck2CueButton, deck2EncueButton, deck2LoopButton, deck2PlayButton, deck2SyncButton, player1Led77, player1Led78, player1Led89, player1Led90, player2Led77, player2Led78, player2Led89, player2Led90;

	/** values this controller sets up for itself */
	protected MidiEvent padBank1Pad1, padBank1Pad2, padBank1Pad3, padBank2Pad1, padBank2Pad2, padBank2Pad3;

	/**
	 * Both stay null until bindDeckListeners assigns them, so anything that sends them has to run
	 * after it.
	 */
	MidiEvent player1Message = null;
	MidiEvent player2Message = null;
	
	/**
	 * Lit by PlayerAButtonListener and PlayerBButtonListener from player 1 and player 2 loop-out
	 * values.
	 */
	MidiEvent playerAButton;
	MidiEvent playerBButton;

	/**
	 * Lit by the delayed listeners from each player's loop beat button control, 100 ms after each
	 * change.
	 */
	MidiEvent delayedPlayerAButton;
	MidiEvent delayedPlayerBButton;

	/** the decks' button states and their delayed copies, whose listeners light the buttons */
	ParameterControl player1ButtonValues, player2ButtonValues, player1DelayedValues, player2DelayedValues;
	/** listeners of the pads whose lights bindManualTalkoverAction sends; this receiver sets none */
	ValueListener padBank1Pad1Listener, padBank1Pad2Listener, padBank1Pad3Listener, padBank2Pad1Listener,
			padBank2Pad2Listener, padBank2Pad3Listener;
	/** the middle of the pitch fader's MIDI range */
	int faderSource = 64;
	
	
	/**
	 * Creates a new controller receiver.
	 * 
	 * @param receiver MIDI receiver
	 * @param midiChannel controller channel index
	 */
	public VestaxConsoleReceiver(Receiver receiver, int midiChannel)
	{
		// The order matters: bindJogModeAction sends player1Message or player2Message, which stay
		// null until bindDeckListeners has run.
		super(receiver, midiChannel);
		bindAllActions();
		bindDeckListeners();
		initConsoleButtonLights();
		bindJogModeAction();
	}

	/**
	 * Binds all actions to MIDI action map. Delegates to super class, but
	 * overrides binding of monitor and pitch for devices. 
	 */
	@Override
	protected void bindAllActions()
	{
		// Runs the superclass bindings first; the console's own handlers are added afterwards,
		// each receiving this receiver before bindDeckListeners has built any deck event.
		super.bindAllActions();
		bindSamplePlayerActions();
		bindPitchFaderAction();
		registerMasterVolumeAction();
		handleFocusedBrowseDown();
		handleFocusedBrowseUp();
	}

	/**
	 * Refreshes the lights and sends the light of the focused player.
	 */
	private void bindJogModeAction()
	{
		// Vinyl and pad lights are resent before the focused-player light.
		refreshVinylLights();
		bindManualTalkoverAction();
		
		// Light of the focused player
		
		if (MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer() == 1)
		{
			// Only a focused player of exactly 1 selects player1Message; any other value falls
			// through to player2Message.
			sendMessage(player1Message);
		}
		else
		{
			sendMessage(player2Message);
		}
		
	}

	private void bindManualTalkoverAction()
	{
		
		// Each pad light goes out only when some code has set that pad's listener. The sends
		// alternate between bank 1 and bank 2 for the same pad number.
		if (padBank1Pad1Listener != null)
		{
			sendMessage(padBank1Pad1);
		}
		if (padBank2Pad1Listener != null)
		{
			sendMessage(padBank2Pad1);
		}
		if (padBank1Pad2Listener != null)
		{
			sendMessage(padBank1Pad2);
		}
		if (padBank2Pad2Listener != null)
		{
			sendMessage(padBank2Pad2);
		}
		if (padBank1Pad3Listener != null)
		{
			sendMessage(padBank1Pad3);
		}
		if (padBank2Pad3Listener != null)
		{
			sendMessage(padBank2Pad3);
		}
		
	}
	
	/**
	 * Binds events for both decks.
	 */
	@Override
	protected void bindDeckListeners()
	{
		
		
		// Each deck pair differs only in the first argument, 0 for deck 1 and 1 for deck 2, and
		// shares the number; both play buttons, for example, use 0x54.
		this.deck1PlayButton = new MidiEvent(0, 144, 0x54);
		this.deck2PlayButton = new MidiEvent(1, 144, 0x54);

		this.deck1CueButton = new MidiEvent(0, 144, 0x55);
		this.deck2CueButton = new MidiEvent(1, 144, 0x55);

		this.deck1SyncButton = new MidiEvent(0, 144, 0x4f);
		this.deck2SyncButton = new MidiEvent(1, 144, 0x4f);

		this.deck1EncueButton = new MidiEvent(0, 144, 0x4b);
		this.deck2EncueButton = new MidiEvent(1, 144, 0x4b);
		
		this.deck1LoopButton = new MidiEvent(0, 144, 0x4c);
		this.deck2LoopButton = new MidiEvent(1, 144, 0x4c);
		
		
		this.deck1ButtonA = new MidiEvent(0, 144, 0x58);
		this.deck1ButtonB = new MidiEvent(0, 144, 0x57);
		this.deck2ButtonA = new MidiEvent(1, 144, 0x58);
		this.deck2ButtonB = new MidiEvent(1, 144, 0x57);

		this.playerAButton = new MidiEvent(0, 144, 0x4a);
		this.playerBButton = new MidiEvent(1, 144, 0x4a);

		// Player 1's loop-out control drives the player A LED: value 1 lights it and anything else
		// turns it off. Player 2 drives the B LED the same way.
		this.player1ButtonValues = DualSoundPlayer.getInstance().getPlayer1().getLoopOut();
		if (playerAButton  != null)
		{
		player1ButtonValues.addListener(new PlayerAButtonListener(this));
		}
		this.player2ButtonValues = DualSoundPlayer.getInstance().getPlayer2().getLoopOut();
		if (playerBButton  != null)
		{
		player2ButtonValues.addListener(new PlayerBButtonListener(this));
		}
		
		
		// These listeners sleep 100 ms on whatever thread notifies them, so a change to a loop
		// beat button control blocks that thread before the light updates.
		this.delayedPlayerAButton = new MidiEvent(0, 144, 0x47);
		this.delayedPlayerBButton = new MidiEvent(1, 144, 0x47);

		this.player1DelayedValues = DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton();
		if (delayedPlayerAButton  != null)
		{
			player1DelayedValues.addListener(new DelayedPlayerAButtonListener(this));
		}
		this.player2DelayedValues = DualSoundPlayer.getInstance().getPlayer2().getLoopBeatButton();
		if (delayedPlayerBButton  != null)
		{
			player2DelayedValues.addListener(new DelayedPlayerBButtonListener(this));
		}

		
		this.deck1Button86 = new MidiEvent(0, 144, 0x56);
		this.deck2Button86 = new MidiEvent(1, 144, 0x56);
		
	
		// The pad banks use first arguments 5 and 6. Bank 2's numbers start one lower, so bank 1
		// pad 1 and bank 2 pad 2 both use 0x3d.
		this.padBank1Pad1 = new MidiEvent(5, 144, 0x3d);
		this.padBank1Pad2 = new MidiEvent(5, 144, 0x3e);
		this.padBank1Pad3 = new MidiEvent(5, 144, 0x3f);

		this.padBank2Pad1 = new MidiEvent(6, 144, 0x3c);
		this.padBank2Pad2 = new MidiEvent(6, 144, 0x3d);
		this.padBank2Pad3 = new MidiEvent(6, 144, 0x3e);
		
		
		this.deck1Button58 = new MidiEvent(0, 144, 0x3a);
		this.deck1Button56 = new MidiEvent(0, 144, 0x38);
		this.deck2Button58 = new MidiEvent(1, 144, 0x3a);
		
		// The LED events use the four-argument form: player 1 leads with 1, 0 and player 2 with 2,
		// 1, both with NOTE_ON_STATUS and the same four numbers.
		this.player1Led77 = new MidiEvent(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x4d);
		this.player1Led78 = new MidiEvent(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x4e);
		this.player1Led89 = new MidiEvent(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x59);
		this.player1Led90 = new MidiEvent(1, 0, MidiMapStore.NOTE_ON_STATUS, 0x5a);
		this.player2Led77 = new MidiEvent(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x4d);
		this.player2Led78 = new MidiEvent(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x4e);
		this.player2Led89 = new MidiEvent(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x59);
		this.player2Led90 = new MidiEvent(2, 1, MidiMapStore.NOTE_ON_STATUS, 0x5a);

		// Focused player light
		this.player1Message = new MidiEvent(1, 8, MidiMapStore.NOTE_ON_STATUS, 0x68, 0);
		// The two focused-player events differ in their leading arguments and in the last one, 0
		// for player 1 and 1 for player 2.
		this.player2Message = new MidiEvent(2, 8, MidiMapStore.NOTE_ON_STATUS, 0x68, 1);

		// Called last so that the superclass runs with every event above already assigned.
		super.bindDeckListeners();

	}
	
	
	/**
	 * Binds monitor action.
	 */
	@Override
	protected void bindMonitorAction()
	{
		// Routes monitor events to a TrackSelectHandler bound to this receiver.
		bindAction(ActionType.ACTION_MIXER_MONITOR, new TrackSelectHandler(this));
	}

	/**
	 * Binds pitch fader action.
	 */
	@Override
	protected void bindPitchFaderAction()
	{
		// Routes pitch fader events to a FaderHandler bound to this receiver.
		bindAction(ActionType.ACTION_SP_PITCH_FADER, new FaderHandler(this));
	}

	public void registerMasterVolumeAction()
	{
		CueHandler cueHandler = new CueHandler(this);
		// Written straight into actionMap instead of through bindAction, so it overwrites any
		// earlier master volume entry with the CueHandler.
		this.actionMap.put(ActionType.ACTION_MIXER_MASTER_VOLUME, cueHandler);
	}

	
	private void handleFocusedBrowseDown()
	{
		PlayerFocusHandler playerFocusHandler = new PlayerFocusHandler(this);
		// Binds focused-player switching to a PlayerFocusHandler for this receiver.
		bindAction(VestaxAction.ACTION_SWITCH_FOCUSED_PLAYER, playerFocusHandler);
	}
	
	private void handleFocusedBrowseUp()
	{
		PitchRangeHandler2 pitchRangeHandler = new PitchRangeHandler2(this);
		// Binds pitch range changes to a PitchRangeHandler2 for this receiver.
		bindAction(VestaxAction.ACTION_MIXER_CHANGE_PITCH_RANGE, pitchRangeHandler);
	}
	
}
