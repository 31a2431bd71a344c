/*
 * Presses deck index's sync button; SyncButtonAction queues it on the event thread once per press.
 */
package solvato;

class SyncButtonStartTask
    implements Runnable
{

    public void run()
    {
        owner.mixer.getSoundPlayer(index).getSyncButton().press();
    }

    final int index;
    final SyncButtonAction owner;

    SyncButtonStartTask(SyncButtonAction syncbuttonaction, int i)
    {
        owner = syncbuttonaction;
        index = i;
    }
}
