/*
 * Maps a selected mode value to whether the primary and secondary targets are active: 1 activates
 * only the secondary, 2 deactivates both, and 3 activates the primary. Other values change
 * nothing.
 */
package solvato;

class ModeSelectListener
    implements ValueListener
{

    public void apply(int i)
    {
        if (i == 1)
        {
            mixer.setTargetActive(mixer.primaryTarget, false);
            mixer.setTargetActive(mixer.secondaryTarget, true);
        } else
        if (i == 2)
        {
            mixer.setTargetActive(mixer.primaryTarget, false);
            mixer.setTargetActive(mixer.secondaryTarget, false);
        } else
        if (i == 3)
        {
            // In mode 3 the secondary is active only when primary is null, and it is set before
            // the primary.
            mixer.setTargetActive(mixer.secondaryTarget, mixer.primaryTarget == null);
            mixer.setTargetActive(mixer.primaryTarget, true);
        }
    }

    final MidiConsoleBinding mixer;

    ModeSelectListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
