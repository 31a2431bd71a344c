/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT10_ON with a null ActionEvent on
 * every event, press or release.
 */
package solvato;

class SampleSlot10OnAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot10OnAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
