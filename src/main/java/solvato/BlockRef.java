/*
 * Mutable wrapper holding a single Block reference, set by the constructor and replaceable through
 * the setter.
 */
package solvato;

public class BlockRef {

  private Block block = null;
  
  public static final int SIZE = 8;


  public BlockRef( Block block ) {
    this.block = block;
  }


public Block getBlock() {
	return block;
}


public void setBlock(Block block) {
	this.block = block;
}  
  
}
