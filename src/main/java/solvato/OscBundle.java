/*
 * Serializes an OSC bundle: the "#bundle" string, an eight-byte time tag, then each non-null
 * packet's bytes prefixed by their length.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * An Open Sound Control bundle: packets to be applied together at the time of its time tag.
 */
public class OscBundle extends OscPacket {
	/** Seconds from 1900 (the OSC time base) to 1970. */
	private static final long SECONDS_1900_TO_1970 = 2208988800L;

	private final OscPacket[] packets;
	private final Date timestamp;

	public OscBundle(OscPacket[] packets, Date timestamp) {
		this.packets = packets == null ? new OscPacket[0] : packets;
		this.timestamp = timestamp;
	}

	@Override
	protected void write(ByteArrayOutputStream out) throws IOException {
		writeString(out, "#bundle");
		if (timestamp == null) {
			// The special time tag 1 means "immediately".
			writeInt(out, 0);
			writeInt(out, 1);
		} else {
			long millis = timestamp.getTime();
			// Unix milliseconds become whole OSC seconds plus a 32-bit fraction; for 1500 ms the
			// seconds are 1 + 2208988800 and the fraction is (500 << 32) / 1000 = 2^31, half a
			// second.
			long seconds = millis / 1000 + SECONDS_1900_TO_1970;
			long fraction = ((millis % 1000) << 32) / 1000;
			// The int cast keeps the low 32 bits, which writeInt sends unchanged, so seconds above
			// Integer.MAX_VALUE still arrive as the right unsigned value.
			writeInt(out, (int) seconds);
			writeInt(out, (int) fraction);
		}
		for (OscPacket packet : packets) {
			if (packet == null) {
				continue;
			}
			byte[] bytes = packet.getBytes();
			writeInt(out, bytes.length);
			out.write(bytes);
		}
	}
}
