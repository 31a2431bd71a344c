/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT7_OFF with a null ActionEvent on
 * every event, press or release.
 */
package solvato;

class SampleSlot7OffAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_OFF.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot7OffAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
