/*
 * Drives decks, the file archive and playlists from this MIDI controller, on top of
 * MidiControllerBase. The constructor sets scratch mode, pitch scale and tuning fields.
 * bindAllActions adds the custom handlers after the base bindings. Each handler keeps a reference
 * to this controller. The handlers read its package-visible fields, such as pressThreshold and
 * jogCounter, and call back into getRelativeValue and getPlaylistTable, so those members are what
 * the handler classes depend on.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;

public class EksOtusRawController extends MidiControllerBase implements
		PreferenceChangeListener {

	/** values this controller sets up for itself */
	protected int ceiling, dampingFactor, delay, maxValue, mode, pressThreshold, rangeLow;
	protected boolean enabled;

	public boolean active;

	// counts jogwheel pitch-bend events
	int jogCounter = 0;
	/** the jog direction of the last jog event, and the direction now (as lastJogDirection and jogDirection) */
	int lastKnobValue;
	/**
	 * Static, so every instance shares one value; MixerActionHandler copies it into lastKnobValue
	 * at the end of each jogwheel event.
	 */
	static int knobValue;

	public EksOtusRawController(Receiver midiReceiver, int base) {
		super(midiReceiver, base);

		setScratchMode(true);  
		setPitchScale(1.0);
		dampingFactor = 5;
		// Handlers treat a data2 of 63 or more as a press, so a Note On at 127 fires them and a
		// release at 0 does not.
		pressThreshold = 63;
		maxValue = 127;
		rangeLow = 340;
		ceiling = 1018;
		delay = 500;
		mode = 2;
		enabled = false;
		initVinylTimers();

		handleFocusedBrowseUp();
	}

	@Override
	protected void bindAllActions() {
		super.bindAllActions();

		bindLoopRange18Action();

		bindNudgeActions();
		bindPitchFaderAction();
		bindEqActions();

		// CUSTOM ACTIONS
		bindScrollFa();
		bindScrollFaTree();
		bindExpandTree();
		bindLoadTrackFa();
		bindScrollPlaylist();
		bindPadListeners();
	}

	private void handleFocusedBrowseUp() {
	}

	@Override
	protected synchronized void bindJogPitchBendAction() {
		// JogwheelHandler thins these ticks with jogCounter: it resets the counter once it passes
		// 30 and moves only on counts 30 and 31, so two of every 31 non-zero ticks reach jogBy.
		bindAction(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND,
				new JogwheelHandler(this));
	}
	
	// //////////////////////////////////////////////////////////////////////
	// Custom Actionhandler
	// //////////////////////////////////////////////////////////////////////

	final PlayListTable getPlaylistTable(int channel) {
		// In waitlist mode every deck shares the file archive's playlist table and channel is
		// ignored; otherwise each player's own playlist view is returned.
		if (SystemPreferences.getInstance().isWaitlistMode())
			return PanelRegistry.getInstance().getFileArchivePanel()
					.getPlaylistPanel().getTable();
		else
			return DualSoundPlayer.getInstance().getPlayer(channel)
					.getPlaylist().getView();
	}

	private void bindPadListeners() {		
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER,
				new FocusPanelHandler(this));
	}
	
	private void bindScrollPlaylist() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_SCROLL_PLAYLIST,
				new PlaylistScrollHandler(this));
	}

	private void bindLoadTrackFa() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_LOAD_SELECTED_TRACK_FA,
				new FileLoadHandler(this));
	}

	private void bindExpandTree() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE,
				new FaTreeToggleHandler2(this));
	}

	private void bindScrollFa() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA,
				new FaScrollHandler(this));
	}

	private void bindScrollFaTree() {
		bindAction(MidiFaPlaylistAction.ACTION_MIDI_SCROLL_FA_TREE,
				new FaTreeScrollHandler(this));
	}

	// offset of the controller value from its center 64
	int getRelativeValue(MidiEvent event) {
		int relative = 0;
		int data = event.getData2();
		// For example data2 70 gives 6, 58 gives -6 and 64 gives 0, which callers treat as no
		// movement.
		if (data != 64)
			relative = data - 64;

		return relative;
	}

	// jog left / right continuous
	@Override
	protected void bindJogwheelAction() {
		// MixerActionHandler handles controller 96 from the default mapping and reads its value as
		// a signed offset through getRelativeValue.
		bindAction(ActionType.ACTION_SP_JOGWHEEL, new MixerActionHandler(this));
	}
	
	@Override
	public ActionMap getActionMap() {
		return actionMap;
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		if (event.getKey().equals("jw.pitchoffset")) {
		}
	}

	private void bindVolume() {
		VolumeHandler volumeHandler = new VolumeHandler(this);
		bindAction(ActionType.ACTION_MIXER_VOLUME, volumeHandler);
	}

}
