/*
 * Starts alpha animations on a JXPanel: each call builds a DelayedRunner for the duration (700
 * when omitted), attaches a fade listener, sets fill mode HOLD and starts it. Fading out runs
 * backward beginning at the panel's current alpha, so a partly faded panel goes on from where it
 * is. Fading in always begins at fraction 0 and scales toward stopAt, which defaults to 1.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;

public class PanelFader
{
    //-----------------------------------------------------------
    // Public
    //-----------------------------------------------------------
    public static void fadeOut(JXPanel panel)
    {
    	fadeOut(panel,700);		
    }
    
    public static void fadeOut(JXPanel panel,int duration)
    {
    	fadeOut(panel,duration,false);		
    } 
    
    /**
     * With hide true the listener hides the panel when the animation ends; the runnables then run
     * in the order given.
     */
    public static void fadeOut(JXPanel panel,final int duration,final boolean hide, final Runnable ...runnables)
    {
        DelayedRunner animator = new DelayedRunner(duration);
        animator.setFillMode(FillMode.HOLD);      
        animator.addTarget(new FadeOutListener(panel, hide,runnables));
        animator.setDirection(FadeDirection.BACKWARD);
        animator.setStartFraction(panel.getAlpha());
        animator.start();
    }
    
    public static void fadeIn(JXPanel panel)
    {
        fadeIn(panel,700);
    }
    
    public static void fadeIn(JXPanel panel,int duration)
    {
        fadeIn(panel, duration, 1);   
    }
    
    public static void fadeIn(JXPanel panel,int duration, float stopAt)
    {
        DelayedRunner animator = new DelayedRunner(duration);
        animator.setFillMode(FillMode.HOLD);
        animator.addTarget(new FadeInListener(panel,stopAt));
        animator.setDirection(FadeDirection.FORWARD);
        animator.setStartFraction(0);
        animator.start();
    }
}
