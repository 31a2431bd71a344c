package solvato;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Writes the audio files the tests load: 16-bit stereo WAV at 44.1 kHz, a short click on every
 * beat of the given tempo over a quiet tone, so length, levels, waveform and beats can be read
 * back from the real samples.
 */
public final class TestAudio {

    private TestAudio() {
    }

    public static File wav(File file, double seconds, double bpm) throws Exception {
        float rate = 44100f;
        int frames = (int) (seconds * rate);
        byte[] data = new byte[frames * 4];
        double beatFrames = rate * 60.0 / bpm;
        for (int i = 0; i < frames; i++) {
            double sinceBeat = i % beatFrames;
            double v = 0.1 * Math.sin(2 * Math.PI * 220 * i / rate);
            if (sinceBeat < rate * 0.03) {
                v += 0.8 * Math.sin(2 * Math.PI * 60 * i / rate) * (1 - sinceBeat / (rate * 0.03));
            }
            short s = (short) (v * Short.MAX_VALUE);
            for (int c = 0; c < 2; c++) {
                data[i * 4 + c * 2] = (byte) s;
                data[i * 4 + c * 2 + 1] = (byte) (s >> 8);
            }
        }
        AudioFormat format = new AudioFormat(rate, 16, 2, true, false);
        file.getParentFile().mkdirs();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, frames),
                AudioFileFormat.Type.WAVE, file);
        return file;
    }
}
