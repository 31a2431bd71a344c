/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT12_ON with a null ActionEvent on
 * every event, press or release.
 */
package solvato;

class SampleSlot12OnAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot12OnAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
