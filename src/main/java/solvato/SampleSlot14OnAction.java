/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT14_ON with a null ActionEvent on
 * every event, press or release.
 */
package solvato;

class SampleSlot14OnAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_ON.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot14OnAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
