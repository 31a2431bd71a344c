/*
 * Background loop that calls the monitor's updateState and then sleeps updateInterval ms until the
 * monitor's stopped flag is set; an interrupt is only logged and the loop continues.
 */
package solvato;

import java.util.logging.Level;

class PollingThread extends Thread
{
    final PlayerStateMonitor monitor;

    PollingThread(PlayerStateMonitor monitor)
    {
        super();
        this.monitor = monitor;
    }

    @Override
    public void run()
    {
        while (!monitor.stopped)
        {
            monitor.updateState();
            try
            {
                Thread.sleep(PlayerStateMonitor.updateInterval);
            }
            catch (InterruptedException e)
            {
                monitor.log.log(Level.WARNING, "", e);
            }
        }
    }
}
