/*
 * Pairs a ChunkTag with raw payload bytes. writeTaggedPayload appends the tag through
 * ChunkTag.writeTag, then the payload bytes unchanged.
 */
package solvato;

import java.io.IOException;
import java.io.RandomAccessFile;

public class TaggedPayload {

  private ChunkTag tag = null;
  private byte[] payload = null;

  public static final int SIZE = 12;
  
  public TaggedPayload( ChunkTag tag, byte[] payload ) {
    this.tag = tag;
    this.payload = payload;
  }
  
  public ChunkTag getTag() {
	return tag;
}

public void setTag(ChunkTag tag) {
	this.tag = tag;
}

public byte[] getPayload() {
	return payload;
}

public void setPayload(byte[] payload) {
	this.payload = payload;
}

/**
 * No payload length is written after the tag, so the reader must learn the payload's extent from
 * elsewhere. Null tag data or a null payload makes RandomAccessFile.write throw
 * NullPointerException.
 */
public static void writeTaggedPayload( RandomAccessFile raf, TaggedPayload taggedPayload ) throws IOException {
    ChunkTag.writeTag( raf, taggedPayload.getTag() );
    BinaryWriter.write( raf, taggedPayload.getPayload() );
  }
}
