/*
 * Declares what an audio output backend must supply: initialising and releasing it, choosing an
 * output device, setting sample rate, channels, bit depth and buffer size, attaching a file,
 * flushing, and starting, stopping and closing output, plus access to a PCM buffer.
 */
package solvato;

import java.io.File;
import java.nio.IntBuffer;

public abstract class PlaybackBackend {

    /**
     * The STATE_ codes run from 0 (stopped) to 5 (error) as plain ints, so they can be stored and
     * compared directly.
     */
    public static final int STATE_STOPPED = 0;

    public static final int STATE_PLAYING = 1;

    public static final int STATE_PAUSED = 2;

    public static final int STATE_BUFFERING = 3;

    public static final int STATE_FINISHED = 4;

    public static final int STATE_ERROR = 5;

    public static boolean trace = false;


    public abstract void initialize();

    public abstract IntBuffer getPcmBuffer();

    public abstract String[] getDeviceNames();

    public abstract int getDeviceIndex();

    public abstract void release();

    public abstract void flushBuffers();

    public abstract void setActive(boolean so);

    public abstract void dispose();

    public abstract boolean attachFile(File file);

    public abstract void setDevice(int iDevice);

    public abstract void setSampleRate(int resolution);

    /**
     * Sets resolution, channel count and sample type in one call, beside the separate setters
     * below.
     */
    public abstract void configure(int resolution, int channels, int sampleType);

    public abstract void setBufferSize(int size);

    public abstract void setChannels(int numberOfChannels);

    public abstract void setBits(int numberOfBits);

    public abstract void startOutput();

    public abstract void stopOutput();

    public abstract void closeOutput();

}
