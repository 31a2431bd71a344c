package solvato;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

class JogModeToggle extends ActionHandler
{
	final DenonHC4500Controller controller;

	
	JogModeToggle(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void handle(MidiEvent event, int deck) 
	{
		// Cycles 0 → 1 → 2 → 0 for this deck only; unknown values are stored unchanged.
		int jogMode = MidiControllerBase.getJogMode(deck);
		
		// cycle jog wheel setting
		switch (jogMode)
		{
			case 0:		jogMode = 1;
						break;
														
			case 1:		jogMode = 2;
						break;
														
			case 2:		jogMode = 0;
						break;
															
			default: 	break;
		}
		
		// apply new jog wheel setting
		MidiControllerBase.setJogMode(jogMode, deck);
		// Argument order differs: MidiControllerBase.setJogMode takes mode first, the preferences'
		// setJogMode deck first.
		MidiPreferences_DenonHC4500.getInstance().setJogMode(deck, jogMode);
	}
	
}
