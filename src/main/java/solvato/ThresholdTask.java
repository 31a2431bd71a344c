/*
 * Toggles deck index's loop-out control, finding the deck through the owning ThresholdListener's
 * controller. The toggle happens whether or not owner.pressed is set.
 */
package solvato;

class ThresholdTask
    implements Runnable
{

    public void run()
    {
        SoundPlayer soundplayer = owner.controller.getSoundPlayer(index);
        if (owner.pressed)
        {
        }
        soundplayer.getLoopOut().toggle();
    }

    final int index;
    final ThresholdListener owner;

    ThresholdTask(ThresholdListener thresholdlistener, int i)
    {
        owner = thresholdlistener;
        index = i;
    }
}
