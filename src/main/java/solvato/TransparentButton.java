/*
 * Swing button that paints no border, background or content area, leaving only its text or icon
 * drawn.
 */
package solvato;

import javax.swing.JButton;

public class TransparentButton extends JButton
{
	public TransparentButton()
	{
		setupButton();
	}
	
	public TransparentButton(String text)
	{
		super(text);
		setupButton();
	}
	
	private void setupButton()
	{
		setOpaque(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}
}
