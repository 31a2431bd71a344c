/*
 * Sets the default Stanton SCS.1d table: cue, play, pitch fader, jogwheel and jogwheel touch, all
 * with channel 7 and leading argument 1.
 */
package solvato;

import java.util.HashMap;

/**
 * standard-mappings for STANTON - scs
 */
public class StantonMappings extends MidiMapStore {



	public StantonMappings(String deviceName)
	{
		super(deviceName);
	}

	@Override
	protected void createDefaults()
	{
		mappings = new HashMap();

		// 7 is what computeJogAcceleration(1) returns, matching the events StantonActionMap sends
		// for deck 1.
		final int channel = 7;


		putMapping(new MidiEvent(1, channel, NOTE_ON_STATUS, 65), ActionType.ACTION_SP_CUE);
		putMapping(new MidiEvent(1, channel, NOTE_ON_STATUS, 0x40), ActionType.ACTION_SP_PLAY);

		putMapping(new MidiEvent(1, channel, CONTROL_CHANGE_STATUS, 0x2d), ActionType.ACTION_SP_PITCH_FADER);
		putMapping(new MidiEvent(1, channel, CONTROL_CHANGE_STATUS, 0x76), ActionType.ACTION_SP_JOGWHEEL);
		MidiEvent jogwheelTouch = new MidiEvent(1, channel, NOTE_ON_STATUS, 0x77);
		MidiEvent jogwheelTouchReleased = new MidiEvent(1, channel, NOTE_OFF_STATUS, 0x77);
		putMapping(jogwheelTouch, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putMapping(jogwheelTouchReleased, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF);
	}
}
