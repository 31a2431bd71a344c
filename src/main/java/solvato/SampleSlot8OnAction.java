/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT8_ON with a null ActionEvent on
 * every event, press or release.
 */
package solvato;

class SampleSlot8OnAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_ON.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot8OnAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
