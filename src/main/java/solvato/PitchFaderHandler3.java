package solvato;

import javax.swing.SwingUtilities;

/**
 * Handles the pitch fader action on the Swing event thread.
 */
class PitchFaderHandler3 extends AbstractMidiAction {

	final VestaxDeckReceiver owner;
	
	PitchFaderHandler3( VestaxDeckReceiver owner ) {
		this.owner = owner;
	}
	
	@Override
	public void handle( MidiMessage2 message, final int player_id ) {
		// The slider is updated later, on the Swing event thread. The message is read only after
		// this method returns.
		SwingUtilities.invokeLater(new PitchFaderRunnable( this, message, player_id ));
	}
}
