/*
 * Equalizer menu button: pressing the mouse on it opens the owning EqualizerPanel's context menu,
 * while its action and state hooks do nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

public class MasterEffectsMenuButton extends DeckButton {

	/**
	 * Package visible so MenuMouseListener can reach the owner.
	 */
	EqualizerPanel owner;
	public MasterEffectsMenuButton(EqualizerPanel owner)
	{
		super("master_effects,equalizer,b_menu","meq_menu_on");
		this.owner=owner;
		skinIt("master_effects,equalizer,button","menu");
		addMouseListener(new MenuMouseListener(this));
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{


	}

	@Override
	public void saveState()
	{
	}

	@Override
	public void readState()
	{
	}

}
