/*
 * Sets up this controller's MIDI mixer. It fixes the centre value 64 that the pitch fader and cue
 * save mode handlers compare against, and supplies the listeners for the jog wheel, pitch fader
 * and cue load/save mode actions. It also builds the per-button light messages and sends those for
 * the monitor, browse and encue buttons that are set. The constructor's call order matters,
 * because the light messages are only created inside bindDeckListeners.
 */
package solvato;

import javax.sound.midi.Receiver;

public class VestaxTr1MidiMixer extends MidiControllerBase {

	/** buttons of this mixer that have no part in the player; unset ones bind nothing */
	protected javax.swing.AbstractButton leftBrowseButton, rightBrowseButton, leftEncueButton, rightEncueButton;

	/** values this controller sets up for itself */
	protected MidiMessage2 button56Msg, crossfaderMsg, leftBendOn, leftBrowseMsg, leftCueOff, leftCueOn, leftEncueMsg, leftLoopOff, leftLoopOn, leftMonitorMsg, leftPitchOff, leftPitchOn, leftPlayOff, leftPlayOn, leftSlotOn, leftSyncMsg, leftSyncOff, leftSyncOn, leftTalkMsg, loopRightA, rightBendOn, rightBrowseMsg, rightCrossfaderMsg, rightEncueMsg, rightLoopOff, rightMonitorMsg, rightSlotOn, rightSyncMsg, rightTalkMsg;

	public VestaxTr1MidiMixer(final Receiver receiver, final int pitch) {
		super(receiver, pitch);
		// Read by PitchFaderUpdate2 and CueSaveModeUpdate through their outer field; getJogOffset
		// compares against its own literal 64.
		this.midiCenter = 64;
		this.pitchDelayMs = 1400.0;
		this.setPitchScale(1.0);
		this.setScratchMode(true);
		this.pitchTweak = 0.0;
		// bindDeckListeners must come before bindJogModeAction. The latter sends leftMonitorMsg
		// and the other button messages, which exist only once bindDeckListeners has run, so
		// swapping the two calls would hand sendMessage null fields.
		this.bindAllActions();
		this.bindDeckListeners();
		this.initConsoleButtonLights();
		this.bindJogModeAction();
	}

	@Override
	protected void bindAllActions() {
		super.bindAllActions();
		// Binds the cue load/save mode preference action to CueSaveModeListener.
		this.handleFocusedBrowseDown();
		this.bindJogwheelAction();
	}
	
	private void bindJogModeAction() {
		this.refreshVinylLights();
		this.bindManualTalkoverAction();
	}
	
	private void bindManualTalkoverAction() {
		// Sends one stored message per button that is set. With all six buttons unset, nothing is
		// sent.
		if (this.monitorButtonLeft != null)
			this.sendMessage(this.leftMonitorMsg);
		if (this.monitorButtonRight != null)
			this.sendMessage(this.rightMonitorMsg);
		if (this.leftBrowseButton != null)
			this.sendMessage(this.leftBrowseMsg);
		if (this.rightBrowseButton != null)
			this.sendMessage(this.rightBrowseMsg);
		if (this.leftEncueButton != null)
			this.sendMessage(this.leftEncueMsg);
		if (this.rightEncueButton != null)
			this.sendMessage(this.rightEncueMsg);
	}
	
	@Override
	protected void bindDeckListeners() {
		// Left and right versions differ only in the first argument, 0 or 1. leftPitchOn and
		// leftTalkMsg are built from identical arguments, as are leftSyncOn and leftSyncMsg.
		this.leftPlayOn = new MidiMessage2(0, 144, 34);
		this.leftPlayOff = new MidiMessage2(1, 144, 34);
		this.leftCueOn = new MidiMessage2(0, 144, 35);
		this.leftCueOff = new MidiMessage2(1, 144, 35);
		this.leftSyncOn = new MidiMessage2(0, 144, 36);
		this.leftSyncOff = new MidiMessage2(1, 144, 36);
		this.leftPitchOn = new MidiMessage2(0, 144, 45);
		this.leftPitchOff = new MidiMessage2(1, 144, 45);
		this.leftLoopOn = new MidiMessage2(0, 144, 38);
		this.rightLoopOff = new MidiMessage2(1, 144, 51);
		this.leftLoopOff = new MidiMessage2(0, 144, 51);
		this.leftSlotOn = new MidiMessage2(0, 144, 41);
		this.rightSlotOn = new MidiMessage2(1, 144, 41);
		this.loopRightA = new MidiMessage2(1, 144, 38);
		this.leftBendOn = new MidiMessage2(0, 144, 54);
		this.rightBendOn = new MidiMessage2(1, 144, 54);
		this.leftMonitorMsg = new MidiMessage2(0, 144, 44);
		this.rightMonitorMsg = new MidiMessage2(1, 144, 40);
		this.leftBrowseMsg = new MidiMessage2(0, 144, 37);
		this.rightBrowseMsg = new MidiMessage2(1, 144, 37);
		this.leftEncueMsg = new MidiMessage2(0, 144, 39);
		this.rightEncueMsg = new MidiMessage2(1, 144, 39);
		this.crossfaderMsg = new MidiMessage2(0, 144, 58);
		this.button56Msg = new MidiMessage2(0, 144, 56);
		this.rightCrossfaderMsg = new MidiMessage2(1, 144, 58);
		this.leftTalkMsg = new MidiMessage2(0, 144, 45);
		this.rightTalkMsg = new MidiMessage2(1, 144, 45);
		this.leftSyncMsg = new MidiMessage2(0, 144, 36);
		this.rightSyncMsg = new MidiMessage2(1, 144, 36);
		// The superclass step runs only after every field above has been assigned.
		super.bindDeckListeners();
	}
	
	// The jog wheel rests at 64; returns the signed distance from that centre.
	int getJogOffset(MidiMessage2 msg) {
		int data2 = msg.getData2();
		int offset = 0;
		// For example, data2 70 gives 6, 58 gives -6 and 64 gives 0. Values from 0 to 127
		// therefore yield -64 to 63.
		if (data2 != 64) {
			offset = data2 - 64;
		}
		return offset;
	}

	
	@Override
	protected void bindJogwheelAction() {
		// JogWheelListener chooses pitch, vinyl or search jog per event, reads jogVinylPending on
		// this object and writes lastJogDirection.
		this.bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogWheelListener(this));
	}
	
	@Override
	protected void bindPitchFaderAction() {
		// PitchFaderListener2 only queues the work; the slider change happens later on the Swing
		// event thread.
		this.bindAction(ActionType.ACTION_SP_PITCH_FADER, new PitchFaderListener2(this));
	}
	
	private void handleFocusedBrowseDown() {
		this.bindAction(VestaxAction.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE, new CueSaveModeListener(this));
	}

}
