/*
 * Turns a sample-player slot-13 MIDI event into a key-mapped action: a second data byte equal to
 * the owner's midiMax fires SLOT13_ON, and any other value fires SLOT13_OFF.
 */
package solvato;

class SamplePlayerSlot13Handler extends ActionHandler
{

	final XponentSamplePlayerReceiver owner;
	
	SamplePlayerSlot13Handler(XponentSamplePlayerReceiver own)
    {
		owner = own;
    }
	
	@Override
	public void handleEvent(MidiMessage2 mm, int index)
	{
		boolean isOn = (mm.getData2() == owner.midiMax);
		KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT13_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT13_OFF.key).actionPerformed(null);
	}
}
