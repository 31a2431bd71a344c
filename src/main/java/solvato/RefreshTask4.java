/*
 * Runnable that RefreshThread hands to the event thread; it calls syncPlayers on that thread's
 * monitor.
 */
package solvato;

class RefreshTask4 implements Runnable
{
    final RefreshThread thread;

    RefreshTask4(RefreshThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.monitor.syncPlayers();
    }
}
