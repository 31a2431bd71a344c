package solvato;

import java.io.IOException;
import java.io.OutputStream;

class StreamWriter {

    /**
     * Bits needed for values 0..value-1, e.g. 8 gives 3, 9 gives 4, 1 gives 1, 0 gives 0. Expects
     * a non-negative value.
     */
    public static byte bitsRequired(int value) {
	byte bits = 1;
	// Determine how many bits are necessary.
	if ( value-- == 0 ) {
	    return 0;
	}
	while((value >>= 1) != 0 ) {
	    bits++;
	}
	return bits;
    }
    
    // Write a short (16 bit) to the stream.
    public static void writeShort(OutputStream stream, short value) 
	throws IOException {
	// Little-endian: low byte first.
	stream.write(value & 0xff);
	stream.write((value >> 8) & 0xff);
    }

    // Write a string to the stream.
    static void writeString(OutputStream stream, String str) throws IOException {
	for (int i = 0; i < str.length(); i++) {
	    // Writes one byte per char, keeping only its low 8 bits.
	    stream.write((byte) str.charAt(i));
	}
    }
}
