/*
 * Turns a jog message for a deck into a signed, scaled movement and hands it to the owner's
 * pitchJog, vinylJog or searchJog.
 */
package solvato;

/**
 * Jog wheel: by the deck's jog mode a tick searches (CD), bends the pitch or scratches (vinyl).
 */
class JogModeHandler extends ActionHandler {

    final DenonMixerController owner;

    JogModeHandler(DenonMixerController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Distance of the data byte from midiCenter: two above gives 2 * midiScale, two below
        // gives -2 * midiScale.
        int delta = (msg.getData2() - owner.midiCenter) * owner.midiScale;
        switch (MidiControllerBase.getJogMode(deck)) {
            case MidiControllerBase.JOG_MODE_PITCH:
                owner.pitchJog(deck, delta);
                break;
            case MidiControllerBase.JOG_MODE_VINYL:
                owner.vinylJog(deck, delta);
                break;
            // Any other jog mode value, known or not, searches.
            default:
                owner.searchJog(deck, delta);
                break;
        }
    }
}
