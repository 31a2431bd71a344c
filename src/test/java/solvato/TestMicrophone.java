package solvato;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A recording device for the tests (registered as a javax.sound.sampled mixer provider): a
 * microphone that picks up a 300 Hz voice at the level the test sets, 0 for silence, as 16-bit
 * stereo in real time.
 */
public class TestMicrophone extends MixerProvider {

    public static final String NAME = "Test microphone";
    /** the voice's amplitude, 0..1 */
    public static volatile double level = 0;

    private static final Mixer.Info INFO = new Mixer.Info(NAME, "tests", "a voice at a set level", "1") {
    };
    private static final Mic MIC = new Mic();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] { INFO };
    }

    public Mixer getMixer(Mixer.Info info) {
        if (INFO.equals(info)) {
            return MIC;
        }
        throw new IllegalArgumentException(String.valueOf(info));
    }

    static final class Mic implements Mixer, TargetDataLine {
        private AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
        private boolean open;
        private long started;
        private long framesRead;

        public Mixer.Info getMixerInfo() { return INFO; }
        public Line.Info[] getSourceLineInfo() { return new Line.Info[0]; }
        public Line.Info[] getTargetLineInfo() { return new Line.Info[] { new DataLine.Info(TargetDataLine.class, format) }; }
        public Line.Info[] getSourceLineInfo(Line.Info info) { return new Line.Info[0]; }
        public Line.Info[] getTargetLineInfo(Line.Info info) { return isLineSupported(info) ? getTargetLineInfo() : new Line.Info[0]; }
        public boolean isLineSupported(Line.Info info) { return info.getLineClass().isAssignableFrom(TargetDataLine.class); }
        public Line getLine(Line.Info info) { return this; }
        public int getMaxLines(Line.Info info) { return 1; }
        public Line[] getSourceLines() { return new Line[0]; }
        public Line[] getTargetLines() { return open ? new Line[] { this } : new Line[0]; }
        public void synchronize(Line[] lines, boolean maintainSync) { }
        public void unsynchronize(Line[] lines) { }
        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }

        public Line.Info getLineInfo() { return getTargetLineInfo()[0]; }
        public void open(AudioFormat format, int bufferSize) { open(format); }
        public void open(AudioFormat format) { this.format = format; open(); }
        public void open() { open = true; }
        public void close() { open = false; started = 0; }
        public boolean isOpen() { return open; }
        public Control[] getControls() { return new Control[0]; }
        public boolean isControlSupported(Control.Type control) { return false; }
        public Control getControl(Control.Type control) { throw new IllegalArgumentException(); }
        public void addLineListener(LineListener listener) { }
        public void removeLineListener(LineListener listener) { }
        public void drain() { }
        public void flush() { }
        public synchronized void start() { started = System.currentTimeMillis(); framesRead = 0; }
        public synchronized void stop() { started = 0; }
        public boolean isRunning() { return started > 0; }
        public boolean isActive() { return started > 0; }
        public AudioFormat getFormat() { return format; }
        public int getBufferSize() { return 44100 * 4; }
        public int getFramePosition() { return (int) framesRead; }
        public long getLongFramePosition() { return framesRead; }
        public long getMicrosecondPosition() { return framesRead * 1000000L / 44100; }
        public float getLevel() { return (float) level; }

        /** The bytes recorded since the start and not read yet. */
        public synchronized int available() {
            if (started == 0) {
                return 0;
            }
            long due = (System.currentTimeMillis() - started) * 44100 / 1000 - framesRead;
            return (int) Math.min(due, 44100) * 4;
        }

        public synchronized int read(byte[] b, int off, int len) {
            int frames = Math.min(len, available()) / 4;
            for (int i = 0; i < frames; i++) {
                short s = (short) (level * Short.MAX_VALUE * Math.sin(2 * Math.PI * 300 * (framesRead + i) / 44100.0));
                for (int c = 0; c < 2; c++) {
                    b[off + i * 4 + c * 2] = (byte) s;
                    b[off + i * 4 + c * 2 + 1] = (byte) (s >> 8);
                }
            }
            framesRead += frames;
            return frames * 4;
        }
    }
}
