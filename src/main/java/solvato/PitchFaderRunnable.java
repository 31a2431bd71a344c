/*
 * Runs on the Swing event thread and applies one pitch fader message to the pitch slider of the
 * player on the given channel, inverting the raw value first.
 */
package solvato;

class PitchFaderRunnable implements Runnable
{
	final MidiMessage2 message;
	final int channel;
	final PitchFaderHandler3 parent;
	
	PitchFaderRunnable( PitchFaderHandler3 parent, MidiMessage2 message, int channel )
	{
		this.parent = parent;
		this.message = message;
		this.channel = channel;
	}
	public void run() {
		
		// Inverts data2 and keeps it within 0 to 127: a raw 64 gives 63, which resets the pitch,
		// and a raw 0 gives 127.
		int i = Math.min(127, Math.max(0, 127-message.getData2() ));
		i = Math.abs(i);
		if( i == 63 ) 
		{
			// center position resets the pitch
			parent.owner.getSoundPlayer( channel ).getPitchSlider().resetPitch(false, false);
		}
		else
		{
			parent.owner.getSoundPlayer( channel ).getPitchSlider().setPitchFromMidi( i, parent.owner.midiCenter );
		}
	}
}
