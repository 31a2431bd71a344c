/*
 * Timer listener that repaints the given ClockComponent on each tick, which drives its
 * once-per-second redraw.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClockTimerListener implements ActionListener
{
	final ClockComponent clock;
	
	ClockTimerListener(ClockComponent clock)
	{
		this.clock = clock;
	}
	
    public void actionPerformed(ActionEvent e)
    {
    	clock.repaint();	
    }
}
