/*
 * Mutable holder for a byte array and an int length, set together by the constructor or separately
 * by the setters; the length is never checked against the array.
 */
package solvato;

public class Block {

  private byte[] data = new byte[4];
  private int length;

  public static final int SIZE = 8;
  
  
  public Block( byte[] data, int length ) {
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
  
}
