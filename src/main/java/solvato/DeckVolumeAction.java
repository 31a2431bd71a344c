/*
 * Passes every message on unchanged. A new PitchFaderAction is built for each message from the
 * same mapping and performs it with the message and deck index, so this class keeps no state.
 */
package solvato;

/**
 * The controller's pitch fader (the target it is bound to): moves the pitch of the deck the
 * mapping names, from the message's value as PitchFaderAction reads it.
 */
class DeckVolumeAction extends AbstractMidiAction {

    DeckVolumeAction(MidiDeckMapping controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        new PitchFaderAction(controller).perform(midiMessage, i);
    }

    final MidiDeckMapping controller;
}
