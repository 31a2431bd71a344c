/*
 * MIDI controller for the console that tunes the jog, pitch and scroll settings inherited from
 * MidiControllerBase in its constructor and binds console-specific handlers on top of the base
 * bindings. Each handler is a small action object that holds this receiver and calls back into it,
 * through getJogOffset, getDeck, jogBy and the jog methods. Jog and knob values are decoded as
 * offsets from a center of 64, and the folder-tree knob reaches browseFolders through jogBy.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;

public class HerculesRmxReceiver extends MidiControllerBase implements
		PreferenceChangeListener {

	/** values this controller sets up for itself */
	protected double bendSpeed, vinylSpeed;
	/**
	 * Sized for two decks in the constructor whatever nDecks is.
	 */
	private double[] deckGains;
	/**
	 * 0 while the EQ kill keys toggle the channel's first effect controls, 1 while they toggle the
	 * secondary ones: the EQ mode of the MIDI preferences.
	 */
	static int controlMode = com.solvato.preferences.midi.MidiPreferences.getInstance().isEqMode() ? EQ_MODE_DEFAULT : EQ_MODE_ALTERNATIVE;

	/**
	 * midiCenter 64 with full range 127 puts the rest position in the middle of the 0..127 data
	 * range; PitchFaderUpdate hands midiCenter to the pitch slider with each fader value.
	 */
	public HerculesRmxReceiver(Receiver device, int nDecks) {
		super(device, nDecks);
		setScratchMode(true);

		setPitchScale(1.0);

		pitchTweak = 5.0;
		midiCenter = 64;
		midiFullRange = 127;
		vinylSpeed = 175.0;
		bendSpeed = 1018.0;
		pitchDelayMs = 150;
		scrollStepsPerMove = 2;

		jogAcceleration = true;
		deckGains = new double[2];
	}

	@Override
	protected void bindAllActions() {
		// The base class binds first, then the console-specific handlers below are added after it.
		super.bindAllActions();
		registerFaScrollHandler();
		registerFaTreeScrollHandler();
		registerFaTreeToggleHandler();
		registerLoadTrackHandler();
		registerScrollPlaylistHandler();
		registerLoadHandler();
		registerMonitorDeckHandler();
		bindSyncBpmAction();
	}

	@Override
	protected void bindPitchFaderAction() {
		bindAction(ActionName.ACTION_SP_PITCH_FADER, new PitchFaderListener(
				this));
	}

	@Override
	protected void bindEqKillActions() {
		bindAction(ActionName.ACTION_MIXER_EQ_HIGH_KILL,
				new FxOneToggleAction(this));

		bindAction(ActionName.ACTION_MIXER_EQ_MID_KILL,
				new FxTwoToggleAction(this));

		bindAction(ActionName.ACTION_MIXER_EQ_LOW_KILL,
				new FxThreeToggleAction(this));
	}

	// In waitlist mode the master playlist is used, otherwise the deck's own table.
	final PlayListTable getPlaylistFor(int deckNum) {
		if (SystemPreferences.getInstance().isWaitlistMode()) {
			return PanelRegistry.getInstance().getFileArchivePanel()
					.getMasterPanel().getTable();
		} else {
			return DualSoundPlayer.getInstance().getPlayer(deckNum)
					.getPlaylist().getView();
		}
	}

	private void registerLoadHandler() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER,
				new FocusDeckAction(this));
	}

	private void registerScrollPlaylistHandler() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST,
				new JogFocusAction(this));
	}

	private void registerLoadTrackHandler() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_TRACK_FA,
				new LoadSelectedTrackAction(this));
	}

	private void registerFaTreeToggleHandler() {
		bindAction(
				MidiFaPlaylistAction.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE,
				new JogwheelThresholdHandler(this));
	}

	private void registerFaScrollHandler() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA,
				new JogwheelPitchHandler(this));
	}

	private void registerFaTreeScrollHandler() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA_TREE,
				new ScrollFaTreeAction(this));
	}

	@Override
	protected void bindMonitorOnOffAction() {
		bindAction(ActionName.ACTION_MIXER_MONITOR_ONOFF,
				new MonitorToggleAction(this));
	}

	@Override
	public void bindSyncBpmAction() {
		bindAction(
				ActionName.ACTION_SP_SYNC_BPM,
				new SyncBpmAction(this));
	}

	// Offset of the jog value from its center position 64
	int getJogOffset(MidiMessage2 zo) {
		int ret = 0;
		int val = zo.getData2();
		// For example data2 66 gives 2 and 60 gives -4; exactly 64 yields 0, so a wheel at rest
		// produces no movement.
		if (val != 64) {
			ret = (val - 64);
		}

		return ret;
	}

	@Override
	protected void bindJogwheelAction() {
		bindAction(ActionName.ACTION_SP_JOGWHEEL,
				new JogwheelAction2(this));
	}

	@Override
	protected synchronized void bindJogPitchBendAction() {
		bindAction(
				ActionName.ACTION_SP_JOGWHEEL_PITCHBEND,
				new DeckValueAction(this));
	}

	/**
	 * Binds ACTION_MIXER_MONITOR_ONOFF, the same action name that bindMonitorOnOffAction binds to
	 * MonitorToggleAction.
	 */
	protected void registerMonitorDeckHandler() {
		bindAction(ActionName.ACTION_MIXER_MONITOR_ONOFF,
				new ToggleMonitorAction2(this));
	}

	/**
	 * Static bridge that JogwheelAction2 uses to reach getJogOffset.
	 */
	static int jogOffsetOf(HerculesRmxReceiver receiver, MidiMessage2 zo) {
		return receiver.getJogOffset(zo);
	}


	/** the folder tree knob: jogBy(1, delta) moves through the folders */
	@Override
	public void jogBy(int target, int delta) {
		// The target is passed through unchanged; ScrollFaTreeAction always passes 1 with data2
		// minus 64.
		browseFolders(target, delta);
	}
}
