/*
 * Static helpers that append primitive values, byte arrays and buffer contents to a
 * RandomAccessFile at its current file pointer. Each multi-byte primitive is first stored at index
 * 0 of one shared 8-byte scratch buffer, then copied into a fresh array and written in a single
 * call. The byte order of those values is therefore the order that scratch buffer uses, not the
 * order of RandomAccessFile's own writeShort or writeInt.
 */
package solvato;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class BinaryWriter {
  
  /**
   * Shared by every primitive overload. Each call stores at absolute index 0 and then reads
   * relative to the position, so the position must be back at 0 before the next call.
   */
  private static ByteBuffer scratch = NativeBuffers.allocate( 8 );

  public static void write(final RandomAccessFile file, final byte b) throws IOException {
    file.writeByte(b);
  }

  public static void write(final RandomAccessFile file, final short s) throws IOException {
    scratch.putShort(0, s);
    byte[] bytes = new byte[2];
    scratch.get( bytes, 0, 2 );
    // Rewinding undoes the advance made by the relative get. Without it, the next call would copy
    // from index 2, 4 or 8. An 8-byte read after a 4-byte one would find only 4 bytes remaining
    // and throw BufferUnderflowException.
    scratch.rewind();
    file.write( bytes );
  }

  public static void write(final RandomAccessFile file, final char s) throws IOException {
    scratch.putChar(0, s);
    byte[] bytes = new byte[2];
    scratch.get( bytes, 0, 2 );
    scratch.rewind();
    file.write( bytes );
  }

  public static void write(final RandomAccessFile file, final int i) throws IOException {
    scratch.putInt(0, i);
    byte[] bytes = new byte[4];
    scratch.get( bytes, 0, 4 );
    scratch.rewind();
    file.write( bytes );
  }

  public static void write(final RandomAccessFile file, final float f) throws IOException {
    scratch.putFloat(0, f);
    byte[] bytes = new byte[4];
    scratch.get( bytes, 0, 4 );
    scratch.rewind();
    file.write( bytes );
  }

  public static void write(final RandomAccessFile file, final long l) throws IOException {
    scratch.putLong(0, l);
    byte[] bytes = new byte[8];
    scratch.get( bytes, 0, 8 );
    scratch.rewind();
    file.write( bytes );
  }

  public static void write(final RandomAccessFile file, final double d) throws IOException {
    scratch.putDouble( 0, d );
    byte[] bytes = new byte[8];
    scratch.get( bytes, 0, 8 );
    scratch.rewind();
    file.write( bytes );
  }

  public static void write(final RandomAccessFile file, final byte[] b) throws IOException {
    file.write(b);
  }

  /**
   * Copies capacity() bytes starting at the buffer's current position and advances it. The whole
   * buffer is therefore written only when it starts at position 0; otherwise get throws
   * BufferUnderflowException.
   */
  public static void write(final RandomAccessFile file, ByteBuffer buf) throws IOException {
    byte[] bytes = new byte[buf.capacity()];
    buf.get( bytes, 0, bytes.length );
    file.write( bytes );
  }
  
  /**
   * Fills bytes[off..off+len) from the buffer's current position, then restores that position,
   * then writes the full capacity-sized array, in which untouched slots stay zero.
   */
  public static void write(final RandomAccessFile file, ByteBuffer buf, int off, int len) throws IOException {
    int position = buf.position();
    byte[] bytes = new byte[buf.capacity()];
    buf.get( bytes, off, len );
    buf.position( position );
    file.write( bytes );
  }
}
