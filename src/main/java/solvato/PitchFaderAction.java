package solvato;

import javax.sound.midi.ShortMessage;

class PitchFaderAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    PitchFaderAction(MidiControllerBase midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        ShortMessage value = msg.getMessage();
        // Worked example: data2 64 and data1 0 give 5039.37, so pitch 4960. data2 127 gives pitch
        // 0, and data2 0 gives 10000. data1 adds at most 10.
        double dval = (value.getData2() + value.getData1() / 1000.0) * 10000.0 / 127.0;
        // The cast truncates toward zero.
        int pitch = (int) (10000 - dval);
        // EksXp10Receiver moves the player its jog focuses; the other controllers the deck the
        // mapping names.
        SoundPlayer player = owner instanceof EksXp10Receiver ? ((EksXp10Receiver) owner).getCurrentPlayer() : owner.getPlayer(deck);
        player.getPitchSlider().setPitchFromSlider(pitch);
    }
}
