/*
 * Loop that runs syncPlayers on the Swing event thread, then pauses refreshInterval ms, until the
 * monitor's refreshStopped flag is set.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

class RefreshThread extends Thread
{
    final PlayerStateMonitor monitor;

    RefreshThread(PlayerStateMonitor monitor)
    {
        super();
        this.monitor = monitor;
    }

    @Override
    public void run()
    {
        while (!monitor.refreshStopped)
        {
            try
            {
                // invokeAndWait blocks until syncPlayers returns, so at most one refresh task is
                // queued at a time; an exception thrown in it, or an interrupt, is logged and the
                // loop goes on.
                SwingUtilities.invokeAndWait(new RefreshTask4(this));
            }
            catch (Exception e)
            {
                monitor.log.log(Level.WARNING, "", e);
            }

            try
            {
                Thread.sleep(PlayerStateMonitor.refreshInterval);
            }
            catch (InterruptedException e1)
            {
                monitor.log.log(Level.WARNING, "", e1);
            }
        }
    }
}
