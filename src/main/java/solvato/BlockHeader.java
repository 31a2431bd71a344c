/*
 * Plain mutable record that ties a Block to kind, flags, offset, size, channel count and level
 * values. It does no validation or I/O of its own.
 */
package solvato;

public class BlockHeader {

  private Block block;
  private short kind;
  private short flags;
  private int offset;
  private int size;
  private short channels;
  private short level;  
  
  /**
   * Same value as ChunkHeader.SIZE: the six scalar fields take 16 bytes (2+2+4+4+2+2), and the
   * remaining 8 equal Block.SIZE.
   */
  public static final int SIZE = 24;

  public BlockHeader( Block block, short kind, short flags,
      int offset, int size, short channels, short level ) {
    this.block = block;
    this.kind = kind;
    this.flags = flags;
    this.offset = offset;
    this.size = size;
    this.channels = channels;
    this.level = level;
  }

public Block getBlock() {
	return block;
}

public void setBlock(Block block) {
	this.block = block;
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
}
