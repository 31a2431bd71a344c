/*
 * Tag record made of a byte array and an int length. writeTag appends the raw data bytes first,
 * then the length as four bytes.
 */
package solvato;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ChunkTag {

  private byte[] data = null;
  private int length = -1;
  
  public static final int SIZE = 8;
  
  public ChunkTag() {}
  public ChunkTag( byte[] data, int length ) {
    this.data = data;
    this.length = length;
  }
  public byte[] getData() {
	return data;
}
public void setData(byte[] data) {
	this.data = data;
}
public int getLength() {
	return length;
}
public void setLength(int length) {
	this.length = length;
}
/**
 * The length is written as stored, not taken from data.length. A tag from the no-arg constructor
 * still has null data, which makes RandomAccessFile.write throw NullPointerException.
 */
public static void writeTag( RandomAccessFile raf, ChunkTag tag ) throws IOException {
    BinaryWriter.write( raf, tag.getData() );
    BinaryWriter.write( raf, tag.getLength() );
  }
}
