package solvato;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data from another {@link java.io.InputStream}, given in the
 * constructor, and encodes or decodes it to/from Base64 notation on the fly.
 * 
 * @see Base64
 */
public class Base64InputStream extends FilterInputStream {

    private boolean encoding; // Indicates whether we're encoding or decoding
    private int bufferPos; // Current index into the buffer array
    private byte[] buffer; // One buffer block's worth (3 or 4 bytes)
    private int bufferLength; // Buffer size
    private int numBytes; // Number of valid bytes in the buffer
    private int lineLength; // Rough approximation of number of chars per line
    private boolean breakLines; // Indicates whether the stream breaks lines at
                                // 76 chars
    private int options; // Options used to create this stream

    // Encoding and decoding tables
    private byte[] encodeTable;
    private byte[] decodeTable;

    /**
     * Constructs a stream that decodes the Base64 data read from the given
     * stream.
     * 
     * @param in
     *            the {@link java.io.InputStream} from which to read data.
     */
    public Base64InputStream(final InputStream in) {
        this(in, 0);
    } // end constructor

    /**
     * Constructs a stream that encodes or decodes the data read from the given
     * stream. Option bit 1 selects encoding, option bit 8 turns off the line
     * breaks after 76 encoded characters. The options are also passed on to
     * {@link Base64} to choose the encoding and decoding tables.
     * 
     * @param in
     *            the {@link java.io.InputStream} from which to read data.
     * @param options
     *            Specified options
     */
    public Base64InputStream(final InputStream in, final int options) {
        super(in);

        // A set bit 8 turns line breaks off; every other option value keeps them on.
        this.breakLines = (options & 8) != 8;
        this.encoding = (options & 1) == 1;
        // Encoding turns 3 input bytes into 4 characters and decoding turns 4 characters into up
        // to 3 bytes, so the buffer holds one output block.
        this.bufferLength = this.encoding ? 4 : 3;
        this.buffer = new byte[bufferLength];
        // -1 marks an empty buffer, so the first read() fetches a block.
        this.bufferPos = -1;
        this.lineLength = 0;
        this.options = options;

        this.encodeTable = Base64.encodeTable(options);
        this.decodeTable = Base64.decodeTable(options);

    } // end constructor

    /**
     * Reads enough of the input stream to convert to/from Base64 and returns
     * the next byte.
     *
     * @return next byte
     * @throws java.io.IOException
     *             the iO exception
     */
    @Override
    public int read() throws IOException {
        // Do we need to get data?
        if (this.bufferPos < 0) {
            if (this.encoding) {
                final byte[] b3 = new byte[3];
                int numBinaryBytes = 0;
                for (int i = 0; i < 3; i++) {
                    // A read failure on the first byte of a block is rethrown; a later failure is
                    // swallowed so the bytes already read are still encoded.
                    try {
                        final int b = in.read();

                        // If end of stream, b is -1.
                        if (b >= 0) {
                            b3[i] = (byte) b;
                            numBinaryBytes++;
                        } // end if: not end of stream

                    } // end try: read
                    catch (final IOException e) {
                        // Only a problem if we got no data at all.
                        if (i == 0) {
                            throw e;
                        }
                    } // end catch
                } // end for: each needed input byte

                if (numBinaryBytes > 0) {
                    // numBytes is 4 whatever the input count, so every encoded block yields four
                    // characters.
                    Base64.encode(b3, 0, numBinaryBytes, this.buffer, 0, options);
                    this.bufferPos = 0;
                    this.numBytes = 4;
                } // end if: got data
                else {
                    return -1; // Must be end of stream
                } // end else
            } // end if: encoding

            // Else decoding
            else {
                final byte[] b4 = new byte[4];
                int i = 0;
                for (i = 0; i < 4; i++) {
                    // Read four "meaningful" bytes, skipping white space and
                    // other ignorable characters
                    int b = 0;
                    // The 0x7F mask keeps the table index below 128 even for bytes above 127;
                    // characters whose entry is -5 or less are skipped.
                    do {
                        b = in.read();
                    } while (b >= 0 && this.decodeTable[b & 0x7F] <= -5);

                    if (b < 0) {
                        break; // Reads a -1 if end of stream
                    }
                    b4[i] = (byte) b;
                } // end for: each needed input byte

                // Only a full group of four meaningful characters is decoded; numBytes takes the
                // byte count the decoder returns.
                if (i == 4) {
                    this.numBytes = Base64.decode(b4, 0, this.buffer, 0, options);
                    this.bufferPos = 0;
                } // end if: got four characters
                else if (i == 0) {
                    return -1;
                } else {
                    // Must have broken out from above.
                    throw new java.io.IOException("Improperly padded Base64 input.");
                }
            } // end else: decode
        } // end else: get data

        // Got data?
        if (this.bufferPos >= 0) {
            // End of relevant data?
            if (this.bufferPos >= this.numBytes) {
                // Happens when a decoded block gave fewer than 3 bytes; bufferPos is not reset, so
                // every later call returns -1 as well.
                return -1;
            }

            // Return next byte
            if (this.encoding && this.breakLines && this.lineLength >= 76) {
                this.lineLength = 0;
                return '\n';
            }
            this.lineLength++;

            final int b = this.buffer[this.bufferPos++];

            // Once a whole block has been handed out, -1 makes the next call fetch a new one.
            if (this.bufferPos >= this.bufferLength) {
                this.bufferPos = -1;
            }

            return b & 0xFF; // This is how you "cast" a byte that's
            // intended to be unsigned.
        } // end if: bufferPos >= 0

        throw new java.io.IOException("Error in Base64 code reading stream.");
    } // end read

    /**
     * Calls {@link #read()} repeatedly until the end of stream is reached or
     * <var>len</var> bytes are read. Returns number of bytes read into array or
     * -1 if end of stream is encountered.
     *
     * @param dest
     *            array to hold values
     * @param off
     *            offset for array
     * @param len
     *            max number of bytes to read into array
     * @return bytes read into array or -1 if end of stream is encountered.
     * @throws java.io.IOException
     *             the iO exception
     */
    @Override
    public int read(final byte[] dest, final int off, final int len) throws IOException {
        int i;
        int b;
        // Returns -1 only when the very first byte is already at end; otherwise the count read so
        // far, which may be less than len.
        for (i = 0; i < len; i++) {
            b = read();

            if (b >= 0) {
                dest[off + i] = (byte) b;
            } else if (i == 0) {
                return -1;
            } else {
                break; // Out of 'for' loop
            }
        } // end for: each byte read
        return i;
    } // end read

}
