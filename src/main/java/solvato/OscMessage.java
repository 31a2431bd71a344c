/*
 * Encodes an OSC message: the padded address, a type tag string that starts with a comma and holds
 * one tag per argument, then the argument data in order, all through OscPacket's helpers.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An Open Sound Control message: an address pattern and its arguments (Integer, Float, Double,
 * Long, String or Boolean).
 */
public class OscMessage extends OscPacket {
	private final String address;
	private final Object[] arguments;

	public OscMessage(String address, Object[] arguments) {
		this.address = address;
		this.arguments = arguments == null ? new Object[0] : arguments;
	}

	@Override
	protected void write(ByteArrayOutputStream out) throws IOException {
		writeString(out, address);
		StringBuilder tags = new StringBuilder(",");
		// All tags are computed first, so an unsupported argument throws IllegalArgumentException
		// from typeTag before any argument data is written.
		for (Object arg : arguments) {
			tags.append(typeTag(arg));
		}
		writeString(out, tags.toString());
		// Boolean and null arguments match no branch here: their tag alone carries the value, so
		// they add no data bytes.
		for (Object arg : arguments) {
			if (arg instanceof Integer) {
				writeInt(out, ((Integer) arg).intValue());
			} else if (arg instanceof Float) {
				writeInt(out, Float.floatToIntBits(((Float) arg).floatValue()));
			} else if (arg instanceof Double) {
				// Eight-byte values go out as two big-endian ints, high word first; Long 1 becomes
				// 00000000 then 00000001.
				long bits = Double.doubleToLongBits(((Double) arg).doubleValue());
				writeInt(out, (int) (bits >>> 32));
				writeInt(out, (int) bits);
			} else if (arg instanceof Long) {
				long value = ((Long) arg).longValue();
				writeInt(out, (int) (value >>> 32));
				writeInt(out, (int) value);
			} else if (arg instanceof String) {
				writeString(out, (String) arg);
			}
		}
	}

	private static char typeTag(Object arg) {
		if (arg instanceof Integer) {
			return 'i';
		} else if (arg instanceof Float) {
			return 'f';
		} else if (arg instanceof Double) {
			return 'd';
		} else if (arg instanceof Long) {
			return 'h';
		} else if (arg instanceof String) {
			return 's';
		} else if (arg instanceof Boolean) {
			return ((Boolean) arg).booleanValue() ? 'T' : 'F';
		} else if (arg == null) {
			return 'N';
		}
		throw new IllegalArgumentException("Unsupported OSC argument: " + arg.getClass().getName());
	}
}
