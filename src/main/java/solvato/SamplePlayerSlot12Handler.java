/*
 * Turns a sample-player slot-12 MIDI event into a key-mapped action: a second data byte equal to
 * the owner's midiMax fires SLOT12_ON, and any other value fires SLOT12_OFF.
 */
package solvato;

class SamplePlayerSlot12Handler extends ActionHandler
{

	final XponentSamplePlayerReceiver owner;
	
	SamplePlayerSlot12Handler(XponentSamplePlayerReceiver own)
    {
		owner = own;
    }
	
	@Override
	public void handleEvent(MidiMessage2 mm, int index)
	{
		boolean isOn = (mm.getData2() == owner.midiMax);
		KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT12_OFF.key).actionPerformed(null);
	}
}
