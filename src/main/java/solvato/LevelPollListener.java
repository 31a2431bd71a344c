/*
 * On each tick of its timer, reads the first level value from each of two player models and scales
 * both to 0..127. Each is sent as a control change with first argument 3, on controller 0x12 for
 * the first model and 0x13 for the second, only when it differs from the value sent last time.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

class LevelPollListener
        implements ActionListener  {

    LevelPollListener(MidiDeckMapping sliderToMidi, AudioPlayer player1Model, AudioPlayer player2Model)    {
        controller = sliderToMidi;
        pitchSource = player1Model;
        volumeSource = player2Model;
        lastPitchValue = -1;
        lastVolumeValue = -1;
    }

    public void actionPerformed(ActionEvent actionevent)    {
        IntBuffer pitchBuf = pitchSource.getLevels();
        IntBuffer volumeBuf = volumeSource.getLevels();

        // Map the models' buffer values onto the MIDI range 0..127
        int pitch = ((pitchBuf.get(0) - 1000) * 127) / 13125;
        int volume = ((volumeBuf.get(0) - 1000) * 127) / 13125;

        // Readings below 1000 give negatives and readings above 14125 exceed 127, so both are
        // clamped; for example 7562 gives 6562 * 127 / 13125 = 63 after integer division.
        pitch = Math.min(127, Math.max(0, pitch));
        volume = Math.min(127, Math.max(0, volume));

        // The -1 start values make the first tick send both controllers; later ticks stay silent
        // while a value is unchanged.
        if (pitch != lastPitchValue) {
            MidiMessage2 midiMessage = new MidiMessage2();
            midiMessage.setMessage(3, MidiMapStore.CONTROL_CHANGE_STATUS, 0x12, pitch);
            controller.sendMessage(midiMessage);
        }

        if (volume != lastVolumeValue) {
            MidiMessage2 midiMessage = new MidiMessage2();
            midiMessage.setMessage(3, MidiMapStore.CONTROL_CHANGE_STATUS, 0x13, volume);
            controller.sendMessage(midiMessage);
        }

        lastPitchValue = pitch;
        lastVolumeValue = volume;
    }

    final MidiDeckMapping controller;
    final AudioPlayer pitchSource;
    final AudioPlayer volumeSource;
    int lastPitchValue;
    int lastVolumeValue;
}
