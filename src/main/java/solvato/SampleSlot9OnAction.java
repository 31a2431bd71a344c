/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT9_ON with a null ActionEvent on
 * every event, press or release.
 */
package solvato;

class SampleSlot9OnAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_ON.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot9OnAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
