/*
 * Turns a sample-player slot-14 MIDI event into a key-mapped action: a second data byte equal to
 * the owner's midiMax fires SLOT14_ON, and any other value fires SLOT14_OFF.
 */
package solvato;

class SamplePlayerSlot14Handler extends ActionHandler
{

	final XponentSamplePlayerReceiver owner;
	
	SamplePlayerSlot14Handler(XponentSamplePlayerReceiver own)
    {
		owner = own;
    }
	
	@Override
	public void handleEvent(MidiMessage2 mm, int index)
	{
		boolean isOn = (mm.getData2() == owner.midiMax);
		KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT14_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT14_OFF.key).actionPerformed(null);
	}
}
