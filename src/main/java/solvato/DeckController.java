/*
 * Drives a two-deck MIDI controller. It binds controller events to handlers, mostly small action
 * classes that get this controller as owner, and it mirrors player, mixer and preference state
 * onto the controller lights through setLedState. The constructor clears the lights, seeds the
 * per-player maps under keys 1 and 2, hooks listeners on the decks, on the mixer's toggle and on
 * the system preferences, then calls bindDeckListeners and pushes the first light states. Handlers
 * share state through package fields such as the maps, masterVolumePercent and pflMixValue, and
 * they call back into the refresh and update methods here.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.Timer;

public class DeckController extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected double jogFactor;
	/** the mixer's auto mix toggle and the light that shows it (the global note 44) */
	protected javax.swing.AbstractButton toggleButton;
	/**
	 * Assigned in bindDeckListeners, where it is set to the same message as note44Led.
	 */
	protected MidiMessage2 toggleLight;
	/** the lights of the sync (brake) buttons of channel 1 and 2; this controller sets none */
	protected MidiMessage2 leftLed, rightLed;
	/** lights this controller clears but sets no message for */
	protected MidiMessage2 spareLed1, spareLed2;
	/**
	 * 0 while the EQ kill keys toggle the channel's row toggles, 1 while they toggle the
	 * alternate toggles: the EQ mode of the MIDI preferences.
	 */
	static int rowMode = com.solvato.preferences.midi.MidiPreferences.getInstance().isEqMode() ? EQ_MODE_DEFAULT : EQ_MODE_ALTERNATIVE;
	/** the cue/loop key passes its events on to the first cue point while this is set */
	boolean cuePointEnabled = true;
	/** the jog direction of the last jog event (as lastJogDirection), and the direction now */
	int lastJogState;
	/**
	 * Static, so one value is shared by every instance; releaseCue sets it to the jogDirection
	 * current at release.
	 */
	static int vinylState;
	/**
	 * Assigned in bindDeckListeners rather than here. The suffix 1 marks the deck 1 message, built
	 * as (1, 0, …), and the suffix 2 marks the deck 2 message, built as (2, 2, …).
	 */
	protected MidiMessage2 note15Led1, note15Led2, note16Led1, note16Led2, note18Led1, note18Led2, note29Led1, note29Led2, note2Led1, note2Led2, note31Led1, note31Led2, note32Led1, note32Led2, note34Led1, note34Led2, note35Led1, note35Led2, note36Led1, note36Led2, note37Led1, note37Led2, note38Led1, note38Led2, note3Led1, note3Led2, note44Led, note4Led1, note4Led2;

	/**
	 * Keyed by player 1 or 2. A true value makes applyCueSave save rather than load a cue, and it
	 * lights that deck's play light.
	 */
	HashMap playMap =  new HashMap(2);
	
	/**
	 * Keyed by player 1 or 2; refreshHotCueLed copies the value onto the deck's hot cue light.
	 */
	HashMap<Integer, Boolean> hotCueMap =  new HashMap<Integer, Boolean>(2);
	
	/**
	 * This map, pauseMap and trackMap hold Long values per player. startVinylJog ignores a jog
	 * touch while any of them is above 0. They are not seeded, so a missing key counts the same as
	 * 0.
	 */
	HashMap loopCountMap =  new HashMap(2);
	
	HashMap pauseMap =  new HashMap(2);
	
	HashMap trackMap =  new HashMap(2);
	
	HashMap syncMap =  new HashMap(2);
	
	/**
	 * For player 1 it is true while the crossfader rests at 0, and for player 2 while it rests at
	 * 127. An end-position event also sets it. CrossfaderListener reads it on the next move.
	 */
	HashMap faderStartMap = new HashMap(2);
	
	/**
	 * Pad lights for cue points 0 to 3; sendPadLeds lights a pad when the loaded track has that
	 * cue point.
	 */
	private MidiMessage2 deck1PadLed0 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 8);
	private MidiMessage2 deck1PadLed1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 9);
	private MidiMessage2 deck1PadLed2 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 10);
	private MidiMessage2 deck1PadLed3 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 11);
	
	/**
	 * Deck 2 lights use the same note numbers as deck 1 but are built with (2, 2, …) instead of
	 * (1, 0, …).
	 */
	private MidiMessage2 deck2PadLed0 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 8);
	private MidiMessage2 deck2PadLed1 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 9);
	private MidiMessage2 deck2PadLed2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 10);
	private MidiMessage2 deck2PadLed3 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 11);
	
	/**
	 * One light for each of LOOP_RANGE_1, _2, _4 and _8; updateLoopLeds lights at most one of them
	 * per deck.
	 */
	private MidiMessage2 deck1LoopLed1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 5);
	private MidiMessage2 deck1LoopLed2 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 6);
	private MidiMessage2 deck1LoopLed4 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 21);
	private MidiMessage2 deck1LoopLed8 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 22);
	
	private MidiMessage2 deck2LoopLed1 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 5);
	private MidiMessage2 deck2LoopLed2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 6);
	private MidiMessage2 deck2LoopLed4 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 21);
	private MidiMessage2 deck2LoopLed8 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 22);
	
	/**
	 * Mode lights. applyCueModes lights exactly one of cue scratch, vinyl and CD on both decks.
	 */
	private MidiMessage2 deck1CueScratchLed = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 24);
	private MidiMessage2 deck2CueScratchLed = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 24);
	private MidiMessage2 deck1VinylLed = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 25);
	private MidiMessage2 deck2VinylLed = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 25);
	private MidiMessage2 deck1CdLed = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 26);
	private MidiMessage2 deck2CdLed = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 26);
	
	/**
	 * Global light built as (-1, 1, …), like note 44; it shows the show-master-levels preference.
	 */
	private MidiMessage2 masterLevelsLed = new MidiMessage2(-1, 1, ShortMessage.NOTE_ON, 45);
	private MidiMessage2 deck1PlayLed = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 7);
	private MidiMessage2 deck2PlayLed = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 7);
	private MidiMessage2 deck1HotCueLed = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 12);
	private MidiMessage2 deck2HotCueLed = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 12);
	
	/**
	 * All three range lights are on when the pitch range is 100; otherwise only the one matching
	 * 6, 10 or 16 is on.
	 */
	private MidiMessage2 deck1PitchRange6Led = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 34);
	private MidiMessage2 deck1PitchRange10Led = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 30);
	private MidiMessage2 deck1PitchRange16Led = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 28);
	
	private MidiMessage2 deck2PitchRange6Led = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 34);
	private MidiMessage2 deck2PitchRange10Led = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 30);
	private MidiMessage2 deck2PitchRange16Led = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 28);
	
	/**
	 * Focus lights, set by refreshFocus so that exactly one of the pair is on.
	 */
	MidiMessage2 note19Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 19);
	MidiMessage2 note19Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 19);
	
	/**
	 * Created once, by the first bindDeckListeners call, and started again on each call. It fires
	 * every 100 ms with the two decks' audio models.
	 */
	private Timer timer;
	
	/**
	 * Range 0 to 100, written by MixerVolumeListener and read by updateCrossfaderVolumes.
	 */
	int masterVolumePercent = 100;
	
	/**
	 * Raw 0 to 127 value from PflMixListener; it starts at midiCenter until the first event
	 * arrives.
	 */
	int pflMixValue = midiCenter;
	
	public DeckController(Receiver receiver, int channel) {
		super(receiver, channel);
		// Turns every light off first, so only the states pushed at the end of the constructor are
		// lit.
		sendAllLightsOff();
		setScratchMode(true);
		jogFactor = 150.0;
		// Seeded with false because refreshPlayLed, refreshHotCueLed, applyCueSave and
		// CrossfaderListener unbox these values directly.
		playMap.put(1, false);
		playMap.put(2, false);
		hotCueMap.put(1, false);
		hotCueMap.put(2, false);
		faderStartMap.put(1, false);
		faderStartMap.put(2, false);
		// LoopRangeItemListener redraws deck 1's loop lights when the deck's loop beat button
		// becomes selected.
		getDeck(1).getLoopBeatButton().addItemListener(new LoopRangeItemListener(this));
		getDeck(1).getLoopBeatLeftButton().addActionListener(new PlayerOneActionListener(this));
		getDeck(1).getLoopBeatRightButton().addActionListener(new PlayerOneButtonListener(this));
		getDeck(2).getLoopBeatButton().addItemListener(new PitchModeListener3(this));
		getDeck(2).getLoopBeatLeftButton().addActionListener(new SyncChannelTwoListener(this));
		getDeck(2).getLoopBeatRightButton().addActionListener(new SyncChannelTwoAltListener(this));
		SystemPreferences.getInstance().addPreferencesChangeListener(new PitchRangeListener(this));
		toggleButton = MixerPanel2.getInstance().getCenterPanel().getFadingController().getFlagToggle();
		toggleButton.addItemListener(new FlagToggleListener(this));
		bindDeckListeners();
		// The initial light pushes come last. updateButtonLeds uses the note 15, 16 and 18
		// messages that bindDeckListeners assigns, so these calls must stay after it.
		applyCueModes();
		applyMasterLevels();
		updatePitchRangeLeds(1);
		updatePitchRangeLeds(2);
		updateButtonLeds(1);
		updateButtonLeds(2);
	}
	
	/**
	 * Adds this controller's bindings on top of the base ones. Each bind method maps an action
	 * name to a handler, either through bindAction or by putting it into actionMap directly.
	 */
	@Override
	protected void bindAllActions() {
		super.bindAllActions();
		bindPlayActions();
		bindShiftAction();
        bindCueOrLoopAction();
        bindMasterVolumeAction();
        bindCuePointActions();
        bindSaveCuePointAction();
        bindDeleteCuePointAction();
        bindCueScratchModeAction();
        bindVinylModeAction();
        bindCdModeAction();
        bindSingleTracksAction();
        bindShowMasterLevelsAction();
        bindBrakeAction();
        bindFaTreeAction();
        bindFaTreeToggleAction();
        bindPlaylistRowAction();
        bindCrossfaderEndAction();
        bindFaderStartOnAction();
        bindFaderStartOffAction();
        bindKfadeAction();
        bindXfadeAction();
        bindTfadeAction();
        bindMonitorAction();
	}
	
	/**
	 * Builds the note light messages, starts the master level meter timer and then defers to the
	 * base class, which may rely on these fields being set.
	 */
	@Override
	protected void bindDeckListeners() {
		note32Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 32);
		note32Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 32);
		
		note31Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 31);
		note31Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 31);
		
		note29Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 29);
		note29Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 29);
		
		note4Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 4);
		note4Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 4);
		
		note2Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 2);
		note3Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 3);
		note2Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 2);
		note3Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 3);
		
		note36Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 36);
		note36Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 36);
		note37Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 37);
		note37Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 37);
		note38Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 38);
		note38Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 38);
		note35Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 35);
		note35Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 35);
		
		note34Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 34);
		note34Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 34);
		
		note16Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 16);
		note16Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 16);
		
		note18Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 18);
		note18Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 18);
		
		note15Led1 = new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 15);
		note15Led2 = new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 15);
		
		note44Led = new MidiMessage2(-1, 1, ShortMessage.NOTE_ON, 44);
		toggleLight = note44Led;
		
		AudioPlayer deck1Audio = DualSoundPlayer.getInstance().getPlayer1().getModel();
		AudioPlayer deck2Audio = DualSoundPlayer.getInstance().getPlayer2().getModel();
		// The null check keeps repeat calls from creating a second timer, but start runs on every
		// call.
		if (timer == null) {
	        timer = new Timer(100, new MasterLevelMeterTimer(this, deck1Audio, deck2Audio));		
		}
        timer.start();
		super.bindDeckListeners();
	}
	
	/**
	 * Cue scratch wins over vinyl, and CD is lit only when neither preference is set. For example,
	 * with cue scratch off and vinyl on, only the two vinyl lights come on.
	 */
	final void applyCueModes() {
		boolean cueScratchMode = MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode();
		boolean vinylMode = !MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode() & SystemPreferences.getInstance().isVinylMode();
		boolean cdMode = !MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode() & !SystemPreferences.getInstance().isVinylMode();
		setLedState(deck1CueScratchLed, cueScratchMode);
		setLedState(deck2CueScratchLed, cueScratchMode);
		setLedState(deck1VinylLed, vinylMode);
		setLedState(deck2VinylLed, vinylMode);
		setLedState(deck1CdLed, cdMode);
		setLedState(deck2CdLed, cdMode);
	}
	
	/**
	 * Mirrors the show-master-levels preference on the global light.
	 */
	final void applyMasterLevels() {
		if (masterLevelsLed != null) {
			setLedState(masterLevelsLed, MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels());
		}
	}
	
	/**
	 * Unboxes playMap directly, so the player's key must hold a Boolean; a player other than 1 or
	 * 2 sends nothing.
	 */
	final void refreshPlayLed(int p) {
		boolean playMode = ((Boolean) playMap.get(p)).booleanValue();
		if (p == 1) {
			setLedState(deck1PlayLed, playMode);
		} else if (p == 2) {
			setLedState(deck2PlayLed, playMode);
		}
	}
	
	/**
	 * Same rule as refreshPlayLed, applied to hotCueMap and the hot cue lights.
	 */
	final void refreshHotCueLed(int p) {
		boolean hotCueMode = hotCueMap.get(p).booleanValue();
		if (p == 1) {
			setLedState(deck1HotCueLed, hotCueMode);
		} else if (p == 2) {
			setLedState(deck2HotCueLed, hotCueMode);
		}
	}
	
	/**
	 * A cue point counts as set only when its value is above 0. Both -1, which onPadRelease
	 * writes, and 0 leave the pad dark. A null track leaves the lights as they are.
	 */
	private void sendPadLeds(int p, PlaylistItem track) {
		if (track == null) {
			return;
		}
		for (int i = 0; i < 4; i++) {
			setLed(i, p, track.getCuePoint(i) > 0);
		}
	}
	
	/**
	 * Clears the deck's pad and loop lights first, then relights the pads from the track now
	 * loaded on that player.
	 */
	final void refreshPadLeds(int p) {
		clearLoopLeds(p);
		sendPadLeds(p, DualSoundPlayer.getInstance().getPlayer(p).getTrack());
	}
	
	/**
	 * Maps pad index 0 to 3 and player 1 or 2 to one light; any other index or player sends
	 * nothing.
	 */
	private void setLed(int i, int p, boolean on) {
		switch (i) {
        case 0:
        	if (p == 1) {
        		setLedState(deck1PadLed0, on);
        	} else if (p == 2) {
        		setLedState(deck2PadLed0, on);
        	}
        	break;
        case 1:
        	if (p == 1) {
        		setLedState(deck1PadLed1, on);
        	} else if (p == 2) {
        		setLedState(deck2PadLed1, on);
        	}
        	break;
        case 2:
        	if (p == 1) {
        		setLedState(deck1PadLed2, on);
        	} else if (p == 2) {
        		setLedState(deck2PadLed2, on);
        	}
        	break;
        case 3:
        	if (p == 1) {
        		setLedState(deck1PadLed3, on);
        	} else if (p == 2) {
        		setLedState(deck2PadLed3, on);
        	}
        	break;
        }
	}
	
	/**
	 * Loop region; turn on the led that corresponds
	 * to the current setting.
	 */
	final void updateLoopLeds(int p) {
		// Clearing also turns off the pad lights. A range other than the four listed leaves every
		// loop light dark.
		clearLoopLeds(p);
		LoopRange range = getDeck(p).getLoopBeatButton().getRange();
		boolean right = p == 2;
		if (range == LoopRange.LOOP_RANGE_1) {
			setLedState(right ? deck2LoopLed1 : deck1LoopLed1, true);
		} else if (range == LoopRange.LOOP_RANGE_2) {
			setLedState(right ? deck2LoopLed2 : deck1LoopLed2, true);
		} else if (range == LoopRange.LOOP_RANGE_4) {
			setLedState(right ? deck2LoopLed4 : deck1LoopLed4, true);
		} else if (range == LoopRange.LOOP_RANGE_8) {
			setLedState(right ? deck2LoopLed8 : deck1LoopLed8, true);
		}
	}
	
	/**
	 * Turns off the deck's four pad lights as well as its four loop lights.
	 */
	private void clearLoopLeds(int p) {
		if (p == 1) {
			setLedState(deck1PadLed0, false);
			setLedState(deck1PadLed1, false);
			setLedState(deck1PadLed2, false);
			setLedState(deck1PadLed3, false);
			setLedState(deck1LoopLed1, false);
			setLedState(deck1LoopLed2, false);
			setLedState(deck1LoopLed4, false);
			setLedState(deck1LoopLed8, false);
		} else if (p == 2) {
			setLedState(deck2PadLed0, false);
			setLedState(deck2PadLed1, false);
			setLedState(deck2PadLed2, false);
			setLedState(deck2PadLed3, false);
			setLedState(deck2LoopLed1, false);
			setLedState(deck2LoopLed2, false);
			setLedState(deck2LoopLed4, false);
			setLedState(deck2LoopLed8, false);
		}
	}
	
	/**
	 * Pitch Range.
	 */
	final void updatePitchRangeLeds(int p) {
		// For example, a range of 10 lights only the 10 light, 100 lights all three, and any other
		// value such as 8 lights none.
		int pitchRange = SystemPreferences.getInstance().getPitchRange(p);
		if (p == 1) {
			setLedState(deck1PitchRange6Led, pitchRange == 6 || pitchRange == 100);
			setLedState(deck1PitchRange10Led, pitchRange == 10 || pitchRange == 100);
			setLedState(deck1PitchRange16Led, pitchRange == 16 || pitchRange == 100);
		} else if (p == 2) {
			setLedState(deck2PitchRange6Led, pitchRange == 6 || pitchRange == 100);
			setLedState(deck2PitchRange10Led, pitchRange == 10 || pitchRange == 100);
			setLedState(deck2PitchRange16Led, pitchRange == 16 || pitchRange == 100);
		}
	}
	
	/**
	 * Mirrors the mixer panel's toggle buttons on the controller LEDs.
	 */
	private void updateButtonLeds(int p) {
		// Notes 18, 16 and 15 mirror the high, mid and low kill buttons of the left panel for
		// player 1 and of the right panel for player 2.
		if (p == 1) {
			ParameterControl topControl = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
			setLedState(note18Led1, topControl.isSelected());
			ParameterControl middleControl = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
			setLedState(note16Led1, middleControl.isSelected());
			ParameterControl bottomControl = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();
			setLedState(note15Led1, bottomControl.isSelected());
		} else if (p == 2) {
			ParameterControl topControl = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
			setLedState(note18Led2, topControl.isSelected());
			ParameterControl middleControl = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
			setLedState(note16Led2, middleControl.isSelected());
			ParameterControl bottomControl = MixerPanel2.getInstance().getRightPanel().getLowKillButton();
			setLedState(note15Led2, bottomControl.isSelected());
		}
	}
	
	/**
	 * Sends a control change (controller 1) whose value is derived from {@code r}.
	 */
	final void loadLoopRange(int p, int r) {
		// The value is 11 + 11 * r, so r = 0 gives 11 and r = 2 gives 33. sendAllLightsOff passes
		// 0 and 1 as p.
		MidiMessage2 message = new MidiMessage2();
		message.setMessage(p, 176, 1, 11 + (11 * r));
		sendMessage(message);
	}
	
	@Override
	protected void bindMonitorAction() {
		bindAction(ActionName.ACTION_MIXER_MONITOR, 
				new MixerVolumeListener(this)
        );
	}
	
	/** 
	 * Positions sliders to match the current settings of {@code pflMixValue} and
	 * {@code masterVolumePercent}.
	 */
	final void updateCrossfaderVolumes() {
		// Integer division runs left to right. With pflMixValue 64 and master 100 it gives 6400 /
		// 127 = 50, then 50 * 100 / 100 = 50 for the left knob and 50 for the right. With 127 and
		// master 80, the left knob gets 80 and the right gets 0. The two values always add up to
		// masterVolumePercent.
		int leftVolume = pflMixValue * 100 / 127 * masterVolumePercent / 100;
		int rightVolume = masterVolumePercent - leftVolume;
		AbstractMixerSlider leftSlider = MixerPanel2.getInstance().getLeftPanel().getMonitorKnob();
		AbstractMixerSlider rightSlider = MixerPanel2.getInstance().getRightPanel().getMonitorKnob();
		leftSlider.setValue(leftVolume);
		rightSlider.setValue(rightVolume);
	}
	
	@Override
	protected void bindPflMixAction() {
		bindAction(ActionName.ACTION_MIXER_PFL_MIX, 
				new PflMixListener(this)
        );
	}
	
	protected void bindXfadeAction() {
		bindAction(ActionType2.ACTION_MIXER_XFADE, 
				new XfadeActionListener(this)
        );
	}
	
	protected void bindKfadeAction() {
		bindAction(ActionType2.ACTION_MIXER_KFADE, 
				new KfadeActionListener(this)
        );
	}
	
	protected void bindTfadeAction() {
		bindAction(ActionType2.ACTION_MIXER_TFADE, 
				new TfadeActionListener(this)
        );
	}
	
	@Override
	protected void bindCrossfaderAction() {
		bindAction(ActionName.ACTION_MIXER_CROSSFADER, 
				new CrossfaderListener(this)
        );
	}
	
	private void bindCrossfaderEndAction() {
		bindAction(ActionType2.ACTION_CROSSFADER_END_POSITION, 
				new CrossfaderEndPositionListener(this)
        );
	}
	
	private void bindFaderStartOnAction() {
		bindAction(ActionType2.ACTION_FADERSTART_ON,
				new FaderStartOnListener(this)
        );
	}
	
	private void bindFaderStartOffAction() {
		bindAction(ActionType2.ACTION_FADERSTART_OFF, 
				new FaderStartOffListener(this)
        );
	}
	
	protected void bindFaTreeToggleAction() {
		bindAction(ActionName.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, 
				new TreeToggleAction(this)
        );
	}
	
	protected void bindPlaylistRowAction() {
		bindAction(ActionName.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, 
				new NextRowAction(this)
        );
	}
	
	protected void bindFaTreeAction() {
		bindAction(ActionType2.ACTION_MIDI_FA_TREE, 
				new FocusTrackAction(this)
        );
	}
	
	@Override
	protected void bindFocusNextAction() {
		bindAction(ActionName.ACTION_FOCUS_NEXT, 
				new ForwardAction(this)
        );
	}

	@Override
	protected void bindChangeFocusAction() {
		bindAction(ActionName.ACTION_CHANGE_FOCUS, 
				new FocusTransferAction2(this)
        );
	}

    @Override
	public void bindTogglePitchRangeAction() {
		bindAction(ActionName.ACTION_SP_TOGGLE_PITCHRANGE, 
				new PitchRangeAction(this)
        );
	}
    
    @Override
	protected void bindFlangerOnOffAction() {
		bindAction(ActionName.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, 
				new TapToggleFlangerAction(this)
        );
	}
	
	@Override
	protected void bindResonanceOnOffAction() {
		bindAction(ActionName.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, 
				new TapToggleResonanceAction(this)
        );
	}
	
	@Override
	protected void bindCutoffOnOffAction() {
		bindAction(ActionName.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, 
				new TapToggleCutoffAction(this)
        );
	}
	
	/**
	 * Moves the slider one step, clamped between 0 and its maximum. The lower bound is 0, not the
	 * slider's own minimum. A direction of 0 sets the current value again.
	 */
	void nudgeSlider(AbstractMixerSlider slider, int direction) {
		if (slider == null) {
			return;
		}
		
		int maximum = slider.getMaximum();
		int minimum = 0;
		
		int increment = 1; 

		int newValue = slider.getValue();
		
		if (direction > 0) {						
			// For example, with maximum 127, a value of 126 or more goes straight to 127.
			if (slider.getValue() >= maximum - increment) {
				newValue = maximum;
			} else {
				newValue = slider.getValue() + increment;
			}
		} else if (direction < 0) {						
			if (slider.getValue() <= minimum + increment) {
				newValue = minimum;
			} else {
				newValue = slider.getValue() - increment;
			}
		}
		slider.setValue(newValue);
	}	
	
	protected void bindBrakeAction() {
		bindAction(ActionName.ACTION_MIXER_EFFECTS_BRAKE_ONOFF, 
				new SyncToggleAction(this)
        );
	}
	
	private void bindShiftAction() {
		ActionHandler action = null;
		action = new LoadOrEjectAction(this);
		// Puts the handler straight into actionMap instead of going through bindAction, as the
		// other direct bind methods below also do.
		actionMap.put(ActionType2.ACTION_SHIFT, action);
	}
	
	private void bindSingleTracksAction() {
		ActionHandler action = null;
		action = new FxToggleAction(this);
		actionMap.put(ActionType2.ACTION_SP_SWITCH_SINGLE_TRACKS, action);
	}
	
	private void bindCueScratchModeAction() {
		ActionHandler action = null;
		action = new VinylModeOnAction2(this);
		actionMap.put(ActionType2.ACTION_SP_CUE_SCRATCH_MODE, action);
	}
	
	private void bindVinylModeAction() {
		ActionHandler action = null;
		action = new CueScratchAction(this);
		actionMap.put(ActionType2.ACTION_SP_VINYL_MODE, action);
	}
	
	private void bindCdModeAction() {
		ActionHandler action = null;
		action = new ResetScratchModesAction(this);
		actionMap.put(ActionType2.ACTION_SP_CD_MODE, action);
	}

	/**
	 * Reads data2 as a signed offset from 0x40 (64). For example, 65 gives 1, 63 gives -1 and 64
	 * gives 0.
	 */
	int getValueOf(MidiMessage2 msg) {
		int value = 0;
		int data2 = msg.getData2();
		if (data2 == 0x40) {				        		
		} else {
			value = data2 - 0x40;
		}
		return value;
	}

	@Override
	protected void bindJogwheelAction() {
		bindAction(ActionName.ACTION_SP_JOGWHEEL, new JogwheelAction3(this));
	}

	/**
	 * Vinyl jog touch.
	 */
	@Override
	public void startVinylJog(int p) {
		
		// All the setup here runs only on the first touch. Every touch that is not blocked marks
		// jogVinylPending.
		if (!jogActive.get(p)) {
			// Any positive Long in these maps returns before jogActive is set, so the next touch
			// is checked again and jogVinylPending stays unchanged.
			if ((loopCountMap.get(p) != null && ((Long) loopCountMap.get(p)).longValue() > 0) ||
				(trackMap.get(p) != null && ((Long) trackMap.get(p)).longValue() > 0) ||
				(pauseMap.get(p) != null && ((Long) pauseMap.get(p)).longValue() > 0)) {
				return;
			}
			if (SystemPreferences.getInstance().isVinylMode() || 
				MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode()) {	
				// In cue-scratch mode the position is moved to the cue point before
				// cueDown.
				if (MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode()) {
					AudioPlayer audioPlayer = DualSoundPlayer.getInstance().getPlayer(p).getModel();
			        audioPlayer.setPosition(audioPlayer.getCuePosition());
				}
				SoundPlayer player = getDeck(p);
				player.cueDown();
				jogPosition.put(p, 0);
				long elapsed = player.getModel().getTimeElapsed();
				jogStartTicks.put(p, elapsed);
			}
			// Set even when neither mode applies, so later touches skip this block until
			// releaseCue clears it.
			jogActive.put(p, true);
		}
		jogVinylPending.put(p, true);
	}
	
	@Override
	protected void bindEqKillActions() {
		bindAction(ActionName.ACTION_MIXER_EQ_HIGH_KILL, new ToggleRowOneAction(this));								
		bindAction(ActionName.ACTION_MIXER_EQ_MID_KILL, new ToggleRowTwoAction(this));
		bindAction(ActionName.ACTION_MIXER_EQ_LOW_KILL, new ToggleRowThreeAction(this));
	}
	
	private void bindSaveCuePointAction() {
		ActionHandler action = null;
		action = new SetHoldFlagAction(this);
		actionMap.put(ActionType2.ACTION_SP_SAVE_CUE_POINT, action);
	}
	
	private void bindDeleteCuePointAction() {
		ActionHandler action = null;
		action = new SetLoadFlagAction(this);
		actionMap.put(ActionType2.ACTION_SP_DELETE_CUE_POINT, action);
	}
	
	protected void bindCueOrLoopAction() {
		ActionHandler action = null;
		action = new ForwardCuePointAction(this);
		actionMap.put(ActionType2.ACTION_CUE_OR_LOOP, action);
	}
	
	protected void bindCuePointActions() {
		ActionHandler action = null;
		
		action = new LeftCueAction(this);
		actionMap.put(ActionType2.ACTION_SP_CUEPOINT_1, action);
		
		action = new RightCueAction(this);
		actionMap.put(ActionType2.ACTION_SP_CUEPOINT_2, action);
		
		action = new Channel2ButtonAction(this);
		actionMap.put(ActionType2.ACTION_SP_CUEPOINT_3, action);
		
		action = new Channel3ButtonAction(this);
		actionMap.put(ActionType2.ACTION_SP_CUEPOINT_4, action);
	}
	
	/**
	 * If no track or no tags are found, it returns with nothing changed. It loads the saved cue
	 * when the archive tags hold a value above 0 for that cue and playMap is false for the player.
	 * Otherwise it saves the deck's position as that cue and refreshes the play light.
	 */
	final void applyCueSave(int player, int cue) {
		SoundPlayer soundPlayer = getDeck(player);
		Track track = soundPlayer.getTrack();
    	if (track == null) {
    		return; // no track loaded
    	}
    	HashMap props = FileArchiveManager.getInstance().getTags(track);
    	if (props == null) {
    		return;
    	}
    	if (props.get(cue) != null && ((Long) props.get(cue)).longValue() > 0 && !((Boolean) playMap.get(player)).booleanValue()) {
    		soundPlayer.loadSavedCue(cue);
    	} else {
    		getDeck(player).saveCuePoint(cue);
    		refreshPlayLed(player);
    	}
	}
	
	final void onPadRelease(int player, int cue) {
		SoundPlayer soundPlayer = getDeck(player);
		Track track = soundPlayer.getTrack();
    	if (track == null) {
    		return; // no track loaded
    	}
    	// Clears the cue point and stores -1 for the cue, which sendPadLeds treats as empty.
    	soundPlayer.getModel().setCuePosition(-1L);
    	// A state event of type 11 is published only when the archive update returns true.
    	// playerStateChanged handles type 11 by redrawing the pad lights.
    	if (FileArchiveManager.getInstance().updateLongValue(track, cue, -1L)) {
	    	PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(soundPlayer, 11, track));
	    }
    	refreshHotCueLed(player);
	}
	
	public void bindMasterVolumeAction() {
		ActionHandler action = new MasterVolumeKnobAction(this);
		actionMap.put(ActionName.ACTION_MIXER_MASTER_VOLUME, action);
	}
	
	private void bindShowMasterLevelsAction() {
		ActionHandler action = null;
		action = new ShowMasterLevelsAction(this);
		actionMap.put(ActionType2.ACTION_MASTER_SHOW_LEVELS, action);
	}
	
	@Override
	public void sendAllLightsOff() {
		setLedState(note32Led1, false);
		setLedState(note32Led2, false);
		setLedState(note31Led1, false);
		setLedState(note31Led2, false);
		setLedState(spareLed1, false);
		setLedState(spareLed2, false);
		setLedState(note29Led1, false);
		setLedState(note29Led2, false);
		setLedState(note16Led1, false);
		setLedState(note16Led2, false);
		setLedState(note18Led1, false);
		setLedState(note18Led2, false);
		setLedState(note15Led1, false);
		setLedState(note15Led2, false);
		
		setLedState(note36Led1, false);
		setLedState(note37Led1, false);
		setLedState(note38Led1, false);
		setLedState(note36Led2, false);
		setLedState(note37Led2, false);
		setLedState(note38Led2, false);
		
		setLedState(deck1CueScratchLed, false);
		setLedState(deck2CueScratchLed, false);
		setLedState(deck1VinylLed, false);
		setLedState(deck2VinylLed, false);
		setLedState(deck1CdLed, false);
		setLedState(deck2CdLed, false);
		
		setLedState(note2Led1, false);
		setLedState(note2Led2, false);
		setLedState(note3Led1, false);
		setLedState(note3Led2, false);
		setLedState(note4Led1, false);
		setLedState(note4Led2, false);
		
		setLedState(deck1PlayLed, false);
		setLedState(deck2PlayLed, false);
		setLedState(deck1HotCueLed, false);
		setLedState(deck2HotCueLed, false);
		
		setLedState(deck1PadLed0, false);
		setLedState(deck1PadLed1, false);
		setLedState(deck1PadLed2, false);
		setLedState(deck1PadLed3, false);
		
		setLedState(deck2PadLed0, false);
		setLedState(deck2PadLed1, false);
		setLedState(deck2PadLed2, false);
		setLedState(deck2PadLed3, false);
		
		setLedState(deck1LoopLed1, false);
		setLedState(deck1LoopLed2, false);
		setLedState(deck1LoopLed4, false);
		setLedState(deck1LoopLed8, false);
		
		setLedState(deck2LoopLed1, false);
		setLedState(deck2LoopLed2, false);
		setLedState(deck2LoopLed4, false);
		setLedState(deck2LoopLed8, false);
		
		setLedState(deck1PitchRange6Led, false);
		setLedState(deck1PitchRange10Led, false);
		setLedState(deck1PitchRange16Led, false);
		
		setLedState(deck2PitchRange6Led, false);
		setLedState(deck2PitchRange10Led, false);
		setLedState(deck2PitchRange16Led, false);
		
		// With r = 0, each of these calls sends the value 11.
		loadLoopRange(0, 0);
		loadLoopRange(1, 0);
	}

	/**
	 * Updates LEDs that change with a particular player's state.
	 */
	@Override
	public void playerStateChanged(PlayerEvent event) {
		// Events without a player are ignored.
		SoundPlayer player = event.getPlayer();
		if (player == null) {
			return;
		}
		int playerIndex = player.getIndex();
		// Types 0 and 11 both redraw the player's pad lights from the event's track, and 11 is the
		// type onPadRelease publishes. The pads are not cleared first, but all four are set on or
		// off.
		switch (event.getType()) {
			case 0: {
				sendPadLeds(playerIndex, event.getTrack());
				break;
			}
			case 11: {
		    	sendPadLeds(playerIndex, event.getTrack());
		    	break;
		    }
			default:
				break;
		}
	}

	/**
	 * A held cue (scratch) of the deck is let go: the deck's jog is no longer active or pending.
	 */
	final void releaseCue(int p) {
		jogActive.put(p, false);
		jogVinylPending.put(p, false);
		// Stores the current jogDirection in the static vinylState, which is shared across
		// instances.
		vinylState = jogDirection;
	}

	/**
	 * The focus moved: the focus light (note 19) of channel 1 shows the folder tree, that of
	 * channel 2 any other component.
	 */
	final void refreshFocus() {
		// Exactly one of the two lights is on after each call.
		boolean tree = FocusOrderPolicy.getInstance().getCurrentComponent() instanceof FileArchiveTree;
		setLedState(note19Led1, tree);
		setLedState(note19Led2, !tree);
	}

	/* in this controller's jog action a scratch call bends the pitch and a pitch bend call scratches */
	@Override
	public void jogScratch(int deckId, int delta) {
		pitchJog(deckId, delta);
	}

	@Override
	public void jogPitchBend(int deckId, int delta) {
		vinylJog(deckId, delta);
	}
}
