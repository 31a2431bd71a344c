/*
 * User button listener: each click passes the user card to showCard, which saves it and switches
 * the CardLayout.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Panel1UserListener
	implements ActionListener {
		final MiddleConsolePanel1 panel;
				   
	 	Panel1UserListener(MiddleConsolePanel1 middleconsolepanel1)
	 	{
	 		panel = middleconsolepanel1;
	 	}
	  	public void actionPerformed(ActionEvent e)
	   	{
			panel.showCard(MiddleConsolePanel1.USER_CARD);
	   	}
	}
