/*
 * Turns a sample-player slot-1 MIDI event into a key-mapped action: a second data byte equal to
 * the owner's midiMax fires SLOT1_ON, and any other value fires SLOT1_OFF.
 */
package solvato;

class SamplePlayerSlot1Handler extends ActionHandler
{

	final XponentSamplePlayerReceiver owner;
	
	SamplePlayerSlot1Handler(XponentSamplePlayerReceiver own)
    {
		owner = own;
    }
	
	@Override
	public void handleEvent(MidiMessage2 mm, int index)
	{
		boolean isOn = (mm.getData2() == owner.midiMax);
		KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT1_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT1_OFF.key).actionPerformed(null);
	}
}
