/*
 * Runs the key-mapped action stored under ACTION_SAMPLEPLAYER_SLOT12_OFF with a null ActionEvent
 * on every event, press or release.
 */
package solvato;

class SampleSlot12OffAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_OFF.key).actionPerformed(null);
    }

    final MidiConsoleBinding mixer;

    SampleSlot12OffAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
