package solvato;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes two shorts, then the flags byte and the two extra bytes, in that order.
 */
class FileHeaderWriter {

    public short versionMajor;
    public short versionMinor;
    private byte flags;
    public byte extraA;
    public byte extraB;

    public FileHeaderWriter(short versionMajor, short versionMinor, int frameCount) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;

        // Stored as one less than the number of bits required for frameCount
        byte bitsRequired = (byte) (StreamWriter.bitsRequired(frameCount) - 1);

        // Setters only OR bits in and never clear them, so each field is set once on a zeroed
        // flags byte. If bitsRequired returns 8, 7 is stored; with top bit 1 and middle 7, flags
        // is 0xF7.
        setLowBits(bitsRequired);
        setTopBit((byte) 1);
        setBit3((byte) 0);
        setMiddleBits((byte) 7);

        extraA = 0;
        extraB = 0;
    }

    public void write(OutputStream outputStream) throws IOException {
        StreamWriter.writeShort(outputStream, versionMajor);
        StreamWriter.writeShort(outputStream, versionMinor);
        outputStream.write(flags);
        outputStream.write(extraA);
        outputStream.write(extraB);
    }

    /**
     * Stores the lowest three bits of the value in bits 0-2 of the flags byte.
     */
    public void setLowBits(byte lowBits) {
        // Bits above the lowest three are dropped, so values over 7 wrap.
        flags |= (lowBits & 7);
    }

    /**
     * Stores the lowest bit of the value in bit 3 of the flags byte.
     */
    public void setBit3(byte bit3) {
        flags |= (bit3 & 1) << 3;
    }

    /**
     * Stores the lowest three bits of the value in bits 4-6 of the flags byte.
     */
    public void setMiddleBits(byte leftChannelBits) {
        flags |= (leftChannelBits & 7) << 4;
    }

    /**
     * Stores the lowest bit of the value in bit 7 of the flags byte.
     */
    public void setTopBit(byte topBit) {
        flags |= ((topBit & 1) << 7);
    }
}
