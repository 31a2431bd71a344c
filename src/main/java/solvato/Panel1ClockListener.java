/*
 * Clock button listener; every click makes MiddleConsolePanel1 save and display the clock card
 * through showCard.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Panel1ClockListener
	implements ActionListener
{
	final MiddleConsolePanel1 panel;


	Panel1ClockListener(MiddleConsolePanel1 middleconsolepanel1)
	{
		panel = middleconsolepanel1;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.showCard(MiddleConsolePanel1.CLOCK_CARD);
	}
}
