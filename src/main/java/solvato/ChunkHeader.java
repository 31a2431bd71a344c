/*
 * Holds a chunk's tag and six scalar fields and serializes them with writeHeader. writeHeader
 * appends the tag through ChunkTag.writeTag, then writes each scalar through BinaryWriter in a
 * fixed order. The accessors only store and return values; nothing is validated or derived.
 */
package solvato;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ChunkHeader {

  private ChunkTag tag;
  private short kind;
  private short flags;
  private int offset;
  private int size;
  private short channels;
  private short level;
  
  /**
   * The scalars written by writeHeader take 2+2+4+4+2+2 = 16 bytes, so 24 matches a tag of
   * ChunkTag.SIZE 8 bytes. That holds when the tag's data array is 4 bytes, since its length adds
   * another 4.
   */
  public static final int SIZE = 24;
 
  public ChunkHeader( ChunkTag tag, short kind, short flags,
      int offset, int size, short channels, short level ) {
    this.tag = tag;
    this.kind = kind;
    this.flags = flags;
    this.offset = offset;
    this.size = size;
    this.channels = channels;
    this.level = level;
  }

public ChunkTag getTag() {
	return tag;
}

public void setTag(ChunkTag tag) {
	this.tag = tag;
}

public int getSize() {
	return size;
}

public void setSize(int size) {
	this.size = size;
}

public short getChannels() {
	return channels;
}

public void setChannels(short channels) {
	this.channels = channels;
}

public short getFlags() {
	return flags;
}

public void setFlags(short flags) {
	this.flags = flags;
}

public int getOffset() {
	return offset;
}

public void setOffset(int offset) {
	this.offset = offset;
}

public short getLevel() {
	return level;
}

public void setLevel(short level) {
	this.level = level;
}

public short getKind() {
	return kind;
}

public void setKind(short kind) {
	this.kind = kind;
}

/**
 * Writes at the file's current pointer in this order: tag, kind, flags, offset, size, channels,
 * level. Any reader must consume the same order and widths, so reordering these calls changes the
 * format. Nothing is rewound or flushed here.
 */
public static void writeHeader( RandomAccessFile raf, ChunkHeader header ) throws IOException {
  ChunkTag.writeTag( raf, header.getTag() );
  BinaryWriter.write( raf, header.getKind() );
  BinaryWriter.write( raf, header.getFlags() );
  BinaryWriter.write( raf, header.getOffset() );
  BinaryWriter.write( raf, header.getSize() );
  BinaryWriter.write( raf, header.getChannels() );
  BinaryWriter.write( raf, header.getLevel() );
}

}
