/*
 * Pairs a Block with a raw payload byte array. Both fields start null until the constructor stores
 * the given references, and the class does no I/O.
 */
package solvato;

public class BlockPayload {

  private Block block = null;
  private byte[] payload = null;

  public static final int SIZE = 12;
  
  public BlockPayload( Block block, byte[] payload ) {
    this.block = block;
    this.payload = payload;
  }

public Block getBlock() {
	return block;
}

public void setBlock(Block block) {
	this.block = block;
}

public byte[] getPayload() {
	return payload;
}

public void setPayload(byte[] payload) {
	this.payload = payload;
} 

}
