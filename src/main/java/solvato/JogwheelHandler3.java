/*
 * Decodes a relative jog message into a signed, scaled movement and passes it to the owner's
 * pitchJog, vinylJog or searchJog by the deck's jog mode.
 */
package solvato;

/**
 * Jog wheel (7-bit two's complement ticks): by the deck's jog mode a tick searches, bends the pitch or scratches.
 */
class JogwheelHandler3 extends ActionHandler {

    final ConsoleSurface owner;

    JogwheelHandler3(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        int value = msg.getData2();
        // Bytes 0 to 63 count forward and 64 to 127 backward: 1 gives +1, 127 gives -1 and 65
        // gives -63, each then times midiScale.
        int delta = (value < 64 ? value : value - 128) * owner.midiScale;
        switch (MidiControllerBase.getJogMode(deck)) {
            case MidiControllerBase.JOG_MODE_PITCH:
                owner.pitchJog(deck, delta);
                break;
            case MidiControllerBase.JOG_MODE_VINYL:
                owner.vinylJog(deck, delta);
                break;
            default:
                owner.searchJog(deck, delta);
                break;
        }
    }
}
