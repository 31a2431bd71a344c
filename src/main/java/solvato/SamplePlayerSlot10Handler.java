/*
 * Turns a sample-player slot-10 MIDI event into a key-mapped action: a second data byte equal to
 * the owner's midiMax fires SLOT10_ON, and any other value fires SLOT10_OFF.
 */
package solvato;

class SamplePlayerSlot10Handler extends ActionHandler
{

	final XponentSamplePlayerReceiver owner;
	
	SamplePlayerSlot10Handler(XponentSamplePlayerReceiver own)
    {
		owner = own;
    }
	
	@Override
	public void handleEvent(MidiMessage2 mm, int index)
	{
		boolean isOn = (mm.getData2() == owner.midiMax);
		KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT10_OFF.key).actionPerformed(null);
	}
}
