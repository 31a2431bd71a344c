/*
 * Releases deck index's sync button; SyncButtonAction queues it on the event thread for each
 * release.
 */
package solvato;

class SyncButtonStopTask
    implements Runnable
{

    public void run()
    {
        owner.mixer.getSoundPlayer(index).getSyncButton().release();
    }

    final int index;
    final SyncButtonAction owner;

    SyncButtonStopTask(SyncButtonAction syncbuttonaction, int i)
    {
        owner = syncbuttonaction;
        index = i;
    }
}
