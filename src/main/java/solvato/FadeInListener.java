/*
 * Animation target that sets a panel's alpha to fraction times targetAlpha, e.g. 0.5 times 0.8
 * gives 0.4; begin, end and repeat do nothing.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;

final class FadeInListener implements ControlSurface
{
	final JXPanel panel;
	final float targetAlpha;
	FadeInListener(JXPanel panel,float targetAlpha)
    {
		this.panel = panel;
		this.targetAlpha = targetAlpha;
    }
	
	public void update(float fraction)
	{
		this.panel.setAlpha(fraction*targetAlpha); 
	}
	
	public void begin()
	{
		
	}
	
	public void end()
	{
		
	}
    
    public void repeat()
	{
		
	}
}
