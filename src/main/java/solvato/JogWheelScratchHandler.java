/*
 * Sends every jog wheel message to the owner's scratch, after toSignedValue turns a raw 70 into 6
 * and a raw 58 into -6.
 */
package solvato;

class JogWheelScratchHandler extends AbstractMidiAction
{
	final VestaxDeckReceiver owner;
	
	JogWheelScratchHandler( VestaxDeckReceiver owner ) {
		this.owner = owner;
	}
	
	
	@Override
	public void handle( MidiMessage2 message, final int player_id ) {
		int s = owner.toSignedValue(message);
        owner.jogScratch(player_id,s);
	}
}
