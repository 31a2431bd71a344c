/*
 * Listener for the two playlists button: it stores the two playlists card through setCard, while a
 * stopwatch prints a start message and the time the call took.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Panel3TwoPlaylistsListener
	implements ActionListener {
		final MiddleConsolePanel3 panel;
				   
	 	Panel3TwoPlaylistsListener(MiddleConsolePanel3 middleconsolepanel3)
	 	{
	 		panel = middleconsolepanel3;
	 	}
	  	public void actionPerformed(ActionEvent e)
	   	{
	  		Stopwatch stopwatch = new Stopwatch(true);
			stopwatch.printAndStart("b_2playlists button pressed ");
			
			panel.setCard(MiddleConsolePanel3.CARD_2PLAYLISTS);

			stopwatch.printDuration("end");
	   	}
	}
