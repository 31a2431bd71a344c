/*
 * Fires once after a drag has hovered over a tab long enough: stops the owner's hover timer, then
 * clicks the tab only if it is not already selected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HoverTimerListener implements ActionListener
{
	final TabDropHandler owner;
	
	HoverTimerListener(TabDropHandler owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// We stop the timer and select this tab
      owner.hoverTimer.stop();

		if (!owner.tab.isSelected())
      {
      	owner.tab.doClick();
      }	 		
	}
}
