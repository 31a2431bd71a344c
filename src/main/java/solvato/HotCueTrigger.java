/*
 * Cue button action that passes its player id and cue number to HotCuePanel.recallCue.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HotCueTrigger implements ActionListener
{
	final int bank;
	final int cueIndex;
	final HotCuePanel owner;

	HotCueTrigger(HotCuePanel owner, int playerId, int buttonId)
	{
		this.owner = owner;
		bank = playerId;
		cueIndex = buttonId;
	}

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.recallCue(bank, cueIndex);
    }
}
