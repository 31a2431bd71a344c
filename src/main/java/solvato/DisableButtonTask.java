/*
 * Runnable for the Swing event thread that disables the fading panel's manual button.
 */
package solvato;

class DisableButtonTask implements Runnable
{
    final PlayerStateMonitor monitor;

    DisableButtonTask(PlayerStateMonitor monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void run()
    {
        FadingPanel.getInstance().getManualButton().setEnabled(false);
    }
}
