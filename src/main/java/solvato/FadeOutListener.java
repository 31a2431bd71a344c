/*
 * Animation target for fading a panel out: each update copies the fraction straight into the panel
 * alpha, and end optionally hides the panel and then runs each callback in array order.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;

final class FadeOutListener implements ControlSurface
{
	final JXPanel panel;
	final boolean hideOnFinish;
	final Runnable[] callbacks;
	FadeOutListener(JXPanel panel,boolean hideOnFinish,final Runnable[] callbacks)
    {
		this.panel = panel;
		this.hideOnFinish = hideOnFinish;
        this.callbacks = callbacks;
    }
	
	public void update(float fraction)
	{
		this.panel.setAlpha(fraction); 
	}
	
	public void begin()
	{
		
	}
	
	public void end()
	{
		if(this.hideOnFinish)
		{
			this.panel.setVisible(false);
		}
        // A null array means no callbacks; they run after hiding, so they see the panel already
        // hidden.
        if(this.callbacks != null)
        {
            for (Runnable runnable : this.callbacks)
            {
                runnable.run();
            }
        }
	}
	
	public void repeat()
	{
		
	}
}
