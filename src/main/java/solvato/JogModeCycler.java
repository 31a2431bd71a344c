/*
 * Cycles the jog-wheel mode in the order 0 → 2 → 1 → 0 and keeps the system vinyl-mode flag in
 * step: entering 1 turns vinyl mode on, entering 0 turns it off, and entering 2 leaves it as it
 * was. The current mode is read from the event's deck, but the new mode is written to decks 1 and
 * 2 alike.
 */
package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;
import com.solvato.preferences.SystemPreferences;

class JogModeCycler extends ActionHandler
{
	final DenonHC4500Controller controller;
	
	
	JogModeCycler(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck)
	{
		int JOGMODE = MidiPreferences_DenonHC4500.getInstance().getJogMode(deck);

		boolean isVINYLMODE = SystemPreferences.getInstance().isVinylMode();
		
		// in vinyl mode, reset each playing player and play it on before switching
		if (isVINYLMODE)
		{
			AudioPlayer playerA = DualSoundPlayer.getInstance().getPlayer1().getModel();
			AudioPlayer playerB = DualSoundPlayer.getInstance().getPlayer2().getModel();
			
			if (playerA.isPlaying())
			{
				this.controller.resetDeck(playerA.getDeckId());
				playerA.play();
			}
			
			if (playerB.isPlaying())
			{
				this.controller.resetDeck(playerB.getDeckId());
				playerB.play();
			}
		}
		
		// cycle jog wheel setting
		switch (JOGMODE)
		{
			case 0:	JOGMODE = 2;
					break;
													
			case 1:	JOGMODE = 0;
					SystemPreferences.getInstance().setVinylMode(false);
					break;
													
			case 2:	JOGMODE = 1;
					SystemPreferences.getInstance().setVinylMode(true);
					break;
														
			// An unknown mode is left as it is, and both decks are still set to that value below.
			default: break;
		}
		
		// apply new jog wheel setting
		MidiPreferences_DenonHC4500.getInstance().setJogMode(1, JOGMODE);
		MidiPreferences_DenonHC4500.getInstance().setJogMode(2, JOGMODE);
	}
}
