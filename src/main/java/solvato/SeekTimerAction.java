/*
 * Runs when the scratch listener's seek timer fires, seeking the deck that listener last targeted
 * to the position its panel now shows.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeekTimerAction implements ActionListener
{
	final DeckScratchListener owner;

	SeekTimerAction(DeckScratchListener owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.deck.getDeck().seek(owner.deck.getPlayPosition(false));
	}
}
