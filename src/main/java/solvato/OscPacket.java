/*
 * Base of the OSC packet types: subclasses fill a byte stream in write, and getBytes runs write on
 * a fresh stream on every call, using the string and big-endian int helpers here.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An Open Sound Control packet (a message or a bundle) that can be written in its binary form.
 */
public abstract class OscPacket {

	/**
	 * The packet in its binary OSC form.
	 */
	public byte[] getBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			write(out);
		} catch (IOException e) {
			// Callers of getBytes need no checked handling; any IOException from write comes out
			// as IllegalStateException.
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	protected abstract void write(ByteArrayOutputStream out) throws IOException;

	/** Writes the string as ASCII, ended by a zero byte and padded to a multiple of four bytes. */
	protected static void writeString(ByteArrayOutputStream out, String s) throws IOException {
		byte[] bytes = s.getBytes("US-ASCII");
		out.write(bytes);
		// At least one zero byte is always added: 7 bytes get 1 and 8 bytes get 4, so the
		// terminator is never dropped.
		int pad = 4 - (bytes.length % 4);
		for (int i = 0; i < pad; i++) {
			out.write(0);
		}
	}

	/** Writes a big-endian 32-bit integer. */
	protected static void writeInt(ByteArrayOutputStream out, int value) {
		out.write((value >>> 24) & 0xff);
		out.write((value >>> 16) & 0xff);
		out.write((value >>> 8) & 0xff);
		out.write(value & 0xff);
	}
}
