/*
 * Half the combo's current height, truncated: a height of 25 gives 12.
 */
package solvato;

import javax.swing.JComboBox;

class ComboHalfHeightMetric implements ComboLayoutMetric
{
	@Override
	public int getHalfHeight( JComboBox combo )
	{
		return combo.getHeight() / 2;
	}
}
