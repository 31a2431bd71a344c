/*
 * Abstracts how a half-height value is derived from a combo box.
 */
package solvato;

import javax.swing.JComboBox;

public interface ComboLayoutMetric
{
	public int getHalfHeight( JComboBox combo );
}
