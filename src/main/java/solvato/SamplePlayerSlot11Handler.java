/*
 * Turns a sample-player slot-11 MIDI event into a key-mapped action: a second data byte equal to
 * the owner's midiMax fires SLOT11_ON, and any other value fires SLOT11_OFF.
 */
package solvato;

class SamplePlayerSlot11Handler extends ActionHandler
{

	final XponentSamplePlayerReceiver owner;
	
	SamplePlayerSlot11Handler(XponentSamplePlayerReceiver own)
    {
		owner = own;
    }
	
	@Override
	public void handleEvent(MidiMessage2 mm, int index)
	{
		boolean isOn = (mm.getData2() == owner.midiMax);
		KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT11_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT11_OFF.key).actionPerformed(null);
	}
}
