/*
 * Small rollover arrow button whose colors come from the ExpanderUI that owns it.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import org.jdesktop.swingx.JXButton;

class ExpanderButton extends JXButton
{
	final ExpanderUI owner;

	ExpanderButton(ExpanderUI owner)
	{
		super();
		this.owner = owner;
		// Installs the rollover UI now that owner is set, because the earlier call during super()
		// returned without installing one.
		updateUI();
	}

	@Override
	public void updateUI()
	{
		// the superclass constructor calls updateUI before owner is assigned
		if (owner == null)
		{
			return;
		}
		setUI(new RolloverButtonUI(true, new Dimension(10, 6), owner.textColor2, new Color(0xbbbbbb), 0.3f));

	};
}
