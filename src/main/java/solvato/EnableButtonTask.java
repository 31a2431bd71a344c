/*
 * Runnable for the Swing event thread that enables the fading panel's manual button.
 */
package solvato;

class EnableButtonTask implements Runnable
{
    final PlayerStateMonitor monitor;

    EnableButtonTask(PlayerStateMonitor monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void run()
    {
        FadingPanel.getInstance().getManualButton().setEnabled(true);
    }
}
