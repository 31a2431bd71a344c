package solvato;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64EncoderStream extends FilterOutputStream {

	private boolean encode;

	private int position;

	private byte[] buffer;

	private int bufferLength;

	private int lineLength;

	private boolean breakLines;

	private byte[] outBuffer;

	private boolean suspended;

	private int options;

	private byte[] encodeTable;

	private byte[] decodeTable;

	/**
	 * Convenience constructor that encodes with default options.
	 * @param out where to send stuff
	 */
	public Base64EncoderStream(OutputStream out) {
		this(out, 1);
	}

	/**
	 * Writes data to the outputstream, encoding or decoding Base64.
	 * 
	 * @param out where to send output
	 * @param options encode options such as line-breaking
	 */
	public Base64EncoderStream(OutputStream out, int options) {
		super(out);
		// Option bit 8 turns line breaks off. Bit 1 selects encoding, otherwise the stream
		// decodes. The one-argument constructor passes 1: encode with line breaks.
		this.breakLines = (options & 8) != 8;
		this.encode = (options & 1) == 1;
		// Encoding turns groups of 3 bytes into 4 characters; decoding turns groups of 4
		// characters into up to 3 bytes.
		this.bufferLength = encode ? 3 : 4;
		this.buffer = new byte[bufferLength];
		this.position = 0;
		this.lineLength = 0;
		this.suspended = false;
		this.outBuffer = new byte[4];
		this.options = options; // Record for later
		this.encodeTable = Base64.getEncodeTable(options);
		this.decodeTable = Base64.getDecodeTable(options);
	}

	/**
	 * Writes the byte to the output stream after converting to/from Base64 notation. When encoding, bytes are buffered three at a time before the output stream actually gets a write() call.
	 * When decoding, bytes are buffered four at a time.
	 * 
	 * @param theByte the byte to write
	 */
	@Override
	public void write(int theByte) throws java.io.IOException {
		// Encoding suspended?
		if (suspended) {
			// While suspended, bytes pass through unchanged and do not count toward line length.
			this.out.write(theByte);
			return;
		}

		if (encode) { // Encoding?
			buffer[position++] = (byte)theByte;
			if (position >= bufferLength) { // Enough to encode.

				this.out.write(Base64.encode3to4(outBuffer, buffer, bufferLength, options));

				lineLength += 4;
				// 76 characters is 19 groups of 4, so a newline follows every 57 input bytes.
				if (breakLines && lineLength >= 76) {
					this.out.write('\n');
					lineLength = 0;
				} // end if: end of line

				position = 0;
			} // end if: enough to output
		} else { // Decoding
			// Meaningful Base64 character?
			if (decodeTable[theByte & 0x7f] > -5) {
				buffer[position++] = (byte)theByte;
				if (position >= bufferLength) { // Enough to output.

					// len can be below 3 when the group holds padding.
					int len = Base64.decode4to3(buffer, 0, outBuffer, 0, options);
					out.write(outBuffer, 0, len);
					position = 0;
				} // end if: enough to output
			} // end if: meaningful base64 character
			else if (decodeTable[theByte & 0x7f] != -5) {
				throw new IOException("Invalid character in Base64 data.");
			} // end else: not white space either
		} // end else: decoding
	} // end write

	/**
	 * Calls {@link #write(int)} repeatedly until <var>len</var> bytes are written.
	 * 
	 * @param theBytes array from which to read bytes
	 * @param off offset for array
	 * @param len max number of bytes to read into array
	 */
	@Override
	public void write(byte[] theBytes, int off, int len) throws java.io.IOException {
		// Encoding suspended?
		if (suspended) {
			this.out.write(theBytes, off, len);
			return;
		}

		for (int i = 0; i < len; i++) {
			write(theBytes[off + i]);
		}
	}

	/**
	 * Pads the buffer without closing the stream.
	 */
	public void flushBuffer() throws IOException {
		// 1. Ensure that pending characters are written
		if (position > 0) {
			if (encode) {
				// A partial group of 1 or 2 bytes is still written as 4 padded characters.
				out.write(Base64.encode3to4(outBuffer, buffer, position, options));
				position = 0;
			} // end if: encoding
			else {
				// Decoding with leftover characters means the meaningful input length was not a
				// multiple of 4.
				throw new IOException("Base64 input not properly padded.");
			} // end else: decoding
		} // end if: buffer partially full

	} // end flush

	/**
	 * Flushes and closes the Base64 output stream.
	 * 
	 * @throws IOException io failure
	 */
	@Override
	public void close() throws IOException {
		// 1. Ensure that pending characters are written
		flushBuffer();

		// 2. Actually close the stream
		// Base class both flushes and closes.
		super.close();

		buffer = null;
		out = null;
	} // end close

	/**
	 * Suspends encoding of the stream. May be helpful if you need to embed a piece of base64-encoded data in a stream.
	 * 
	 * @throws IOException io failure
	 */
	public void suspendEncoding() throws IOException {
		// Pending bytes are written first so raw bytes never land inside an encoded group.
		flushBuffer();
		suspended = true;
	} // end suspendEncoding

	/**
	 * Resumes encoding of the stream. May be helpful if you need to embed a piece of base64-encoded data in a stream.
	 */
	public void resumeEncoding() {
		suspended = false;
	} // end resumeEncoding

}
