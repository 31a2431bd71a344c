/*
 * Listener for the waitlist button; each click stores the waitlist card as the panel 3 choice via
 * setCard.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Panel3WaitlistListener
implements ActionListener {
	final MiddleConsolePanel3 panel;
			   
 	Panel3WaitlistListener(MiddleConsolePanel3 middleconsolepanel3)
 	{
 		panel = middleconsolepanel3;
 	}
  	public void actionPerformed(ActionEvent e)
   	{
		panel.setCard(MiddleConsolePanel3.CARD_WAITLIST);
   	}
}
