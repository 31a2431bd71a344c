/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT13_OFF with a null ActionEvent
 * on every event, press or release.
 */
package solvato;

class SampleSlot13OffAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_OFF.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot13OffAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
