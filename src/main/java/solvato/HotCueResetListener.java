/*
 * Reset action for one player's hot cues: it removes that player's cached beat positions from
 * HotCuePanel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HotCueResetListener implements ActionListener
{
	final int bank;
	final HotCuePanel owner;

	HotCueResetListener(HotCuePanel owner, int bank)
	{
		this.owner = owner;
		this.bank = bank;
	}

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.cuePoints.remove(bank);
    }
}
