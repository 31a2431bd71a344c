/*
 * Creates direct buffers in native byte order for the audio engine. The int and short forms take a
 * count of elements, not bytes.
 */
package solvato;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Allocates the buffers handed to the audio engine: direct and in the machine's byte order.
 */
public class NativeBuffers {

    public static ByteBuffer allocate(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public static ByteBuffer allocateBuffer(int size) {
        return allocate(size);
    }

    public static IntBuffer createIntBuffer(int size) {
        // An int takes 4 bytes, so createIntBuffer(256) allocates 1024 bytes. The view keeps the
        // native order set in allocate.
        return allocate(size * 4).asIntBuffer();
    }

    public static ShortBuffer createShortBuffer(int size) {
        // A short takes 2 bytes, so 512 shorts need 1024 bytes.
        return allocate(size * 2).asShortBuffer();
    }
}
