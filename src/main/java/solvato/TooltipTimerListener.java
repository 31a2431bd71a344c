/*
 * Timer listener that calls repaintTooltip on the given ValuePainterPanel. That call clears the
 * panel's bounds and repaints the old area, which hides the tooltip.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TooltipTimerListener implements ActionListener {
	
	final ValuePainterPanel tooltip;
	
	TooltipTimerListener(ValuePainterPanel tooltip)
	{
		this.tooltip = tooltip;
	}
	
    public void actionPerformed(ActionEvent e)
    {
    	tooltip.repaintTooltip();
    }
}
