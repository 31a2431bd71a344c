/*
 * Passes the stored event's second data value to deck index's pitch slider through
 * adjustByController with true. PitchSliderScrollAction queues this task on the event thread.
 */
package solvato;

class PitchSliderScrollTask
    implements Runnable
{

    public void run()
    {
        owner.mixer.getSoundPlayer(index).getPitchSlider().adjustByController(event.getData2(), true);
    }

    final int index;
    final MidiEvent event;
    final PitchSliderScrollAction owner;

    PitchSliderScrollTask(PitchSliderScrollAction pitchsliderscrollaction, int i, MidiEvent midievent)
    {
        owner = pitchsliderscrollaction;
        index = i;
        event = midievent;
    }
}
