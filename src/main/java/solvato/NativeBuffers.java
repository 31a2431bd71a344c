package solvato;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Allocates the buffers handed to the audio engine: direct and in the machine's byte order.
 */
public class NativeBuffers {

    public static ByteBuffer allocate(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }
}
