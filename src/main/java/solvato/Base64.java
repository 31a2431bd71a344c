/*
 * Converts between bytes and Base64 text. Four tables, built once when the class loads, map 6-bit
 * values to characters and characters back to values. The group methods encode three bytes into
 * four characters or decode four characters into up to three bytes, and the whole-array and text
 * methods loop over these groups. decode(String) is the only path that skips white space.
 */
package solvato;

import java.io.UnsupportedEncodingException;

/**
 * Base64 coding (RFC 2045 alphabet, or the URL-safe alphabet with option 16) of byte groups, as
 * the Base64 streams use it, and of whole texts and byte arrays. Option bit 1 means encoding and
 * bit 8 turns the line breaks after 76 characters off; the one-call methods write no line breaks.
 */
public class Base64 {

    public static final int NO_OPTIONS = 0;
    /**
     * A bit flag tested with a mask, so it can be combined with other option bits.
     */
    public static final int URL_SAFE = 16;

    /** Decoding table entry of a white space character. */
    private static final byte WHITE_SPACE_ENC = -5;
    /** Decoding table entry of the padding character. */
    private static final byte EQUALS_SIGN_ENC = -1;
    /** Decoding table entry of a character that is no Base64. */
    private static final byte INVALID_ENC = -9;

    private static final byte EQUALS_SIGN = (byte) '=';

    /**
     * Declared before the decodabets because static fields are set in order and decodabet needs
     * the finished alphabet.
     */
    private static final byte[] STANDARD_ALPHABET = alphabet("+/");
    private static final byte[] URL_SAFE_ALPHABET = alphabet("-_");
    private static final byte[] STANDARD_DECODABET = decodabet(STANDARD_ALPHABET);
    private static final byte[] URL_SAFE_DECODABET = decodabet(URL_SAFE_ALPHABET);

    private static byte[] alphabet(String last) {
        // Value i maps to character i of this string: 0 is 'A', 26 is 'a', 52 is '0', and 62 and
        // 63 are the two characters passed in.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789" + last;
        byte[] table = new byte[64];
        for (int i = 0; i < 64; i++) {
            table[i] = (byte) chars.charAt(i);
        }
        return table;
    }

    private static byte[] decodabet(byte[] alphabet) {
        // The table has 256 entries, so any byte masked with 0xFF is a valid index; all entries
        // start as invalid and the alphabet then overwrites its 64.
        byte[] table = new byte[256];
        for (int i = 0; i < table.length; i++) {
            table[i] = INVALID_ENC;
        }
        for (int i = 0; i < alphabet.length; i++) {
            table[alphabet[i] & 0xFF] = (byte) i;
        }
        table[' '] = WHITE_SPACE_ENC;
        table['\t'] = WHITE_SPACE_ENC;
        table['\n'] = WHITE_SPACE_ENC;
        table['\r'] = WHITE_SPACE_ENC;
        table['\f'] = WHITE_SPACE_ENC;
        table[EQUALS_SIGN] = EQUALS_SIGN_ENC;
        return table;
    }

    /**
     * The 64 characters that encoding writes for the options.
     */
    public static byte[] encodeTable(int options) {
        return (options & URL_SAFE) == URL_SAFE ? URL_SAFE_ALPHABET : STANDARD_ALPHABET;
    }

    /**
     * For every character the 6-bit value it stands for; white space is -5, "=" is -1 and any
     * other character -9.
     */
    public static byte[] decodeTable(int options) {
        return (options & URL_SAFE) == URL_SAFE ? URL_SAFE_DECODABET : STANDARD_DECODABET;
    }

    public static byte[] getEncodeTable(int options) {
        return encodeTable(options);
    }

    public static byte[] getDecodeTable(int options) {
        return decodeTable(options);
    }

    /**
     * Encodes numSigBytes (1 to 3) bytes of source from srcOffset into four characters of
     * destination at destOffset; missing bytes give "=" padding. Answers destination.
     */
    public static byte[] encode(byte[] source, int srcOffset, int numSigBytes, byte[] destination, int destOffset,
            int options) {
        byte[] table = encodeTable(options);
        // Shifting left by 24 first drops the sign bits a negative byte brings, then >>> moves the
        // byte into place: 0xFF, that is -1, becomes 0xFF000000 and then 0x00FF0000.
        int inBuff = (numSigBytes > 0 ? ((source[srcOffset] << 24) >>> 8) : 0)
                | (numSigBytes > 1 ? ((source[srcOffset + 1] << 24) >>> 16) : 0)
                | (numSigBytes > 2 ? ((source[srcOffset + 2] << 24) >>> 24) : 0);
        // inBuff holds at most 24 bits, so the top six need no mask. Example: "Man" is 0x4D616E,
        // which gives the values 19, 22, 5 and 46, that is "TWFu"; "M" alone gives "TQ==".
        destination[destOffset] = table[(inBuff >>> 18)];
        destination[destOffset + 1] = table[(inBuff >>> 12) & 0x3f];
        destination[destOffset + 2] = numSigBytes > 1 ? table[(inBuff >>> 6) & 0x3f] : EQUALS_SIGN;
        destination[destOffset + 3] = numSigBytes > 2 ? table[inBuff & 0x3f] : EQUALS_SIGN;
        return destination;
    }

    /**
     * Encodes the first numSigBytes bytes of threeBytes into the four bytes of b4 and answers b4.
     */
    public static byte[] encode3to4(byte[] b4, byte[] threeBytes, int numSigBytes, int options) {
        return encode(threeBytes, 0, numSigBytes, b4, 0, options);
    }

    /**
     * Decodes the four characters of source at srcOffset into destination at destOffset and
     * answers the number of bytes written (1 to 3; fewer with padding). Throws for characters that
     * are no Base64.
     */
    public static int decode(byte[] source, int srcOffset, byte[] destination, int destOffset, int options) {
        byte[] table = decodeTable(options);
        // Padding is tested on the raw character before any table lookup, and a '=' in the first
        // two places reaches sixBits and throws. Example: "TQ==" gives 19 shifted left by 18 or'd
        // with 16 shifted left by 12, which is 0x4D0000, so one byte, 0x4D.
        if (source[srcOffset + 2] == EQUALS_SIGN) {
            int outBuff = (sixBits(table, source[srcOffset]) << 18) | (sixBits(table, source[srcOffset + 1]) << 12);
            destination[destOffset] = (byte) (outBuff >>> 16);
            return 1;
        } else if (source[srcOffset + 3] == EQUALS_SIGN) {
            int outBuff = (sixBits(table, source[srcOffset]) << 18) | (sixBits(table, source[srcOffset + 1]) << 12)
                    | (sixBits(table, source[srcOffset + 2]) << 6);
            destination[destOffset] = (byte) (outBuff >>> 16);
            destination[destOffset + 1] = (byte) (outBuff >>> 8);
            return 2;
        } else {
            // outBuff fits in 24 bits and is never negative, so >> here writes the same bytes as
            // >>> above.
            int outBuff = (sixBits(table, source[srcOffset]) << 18) | (sixBits(table, source[srcOffset + 1]) << 12)
                    | (sixBits(table, source[srcOffset + 2]) << 6) | sixBits(table, source[srcOffset + 3]);
            destination[destOffset] = (byte) (outBuff >> 16);
            destination[destOffset + 1] = (byte) (outBuff >> 8);
            destination[destOffset + 2] = (byte) outBuff;
            return 3;
        }
    }

    public static int decode4to3(byte[] source, int srcOffset, byte[] destination, int destOffset, int options) {
        return decode(source, srcOffset, destination, destOffset, options);
    }

    private static int sixBits(byte[] table, byte b) {
        // Any negative entry throws, white space and '=' included, so the group methods accept
        // only real Base64 characters.
        byte value = table[b & 0xFF];
        if (value < 0) {
            throw new IllegalArgumentException("Invalid character in Base64 data: " + (char) (b & 0xFF));
        }
        return value;
    }

    /**
     * The bytes Base64 encoded, without line breaks.
     */
    public static String encode(byte[] source) {
        if (source == null) {
            return null;
        }
        // Four characters for each started group of three bytes: 4 bytes give 8 characters, and 0
        // bytes give an empty string.
        byte[] out = new byte[((source.length + 2) / 3) * 4];
        int o = 0;
        for (int i = 0; i < source.length; i += 3, o += 4) {
            // When the length is not a multiple of 3, the last group gets 1 or 2 bytes, which
            // brings the padding.
            encode(source, i, Math.min(3, source.length - i), out, o, NO_OPTIONS);
        }
        try {
            return new String(out, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            return new String(out);
        }
    }

    /**
     * The UTF-8 bytes of the text Base64 encoded, without line breaks.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return encode(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return encode(text.getBytes());
        }
    }

    /**
     * Decodes Base64 text; white space is skipped. Throws for text that is no Base64 or is not
     * properly padded.
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        // Uses the standard table only, so '-' and '_' are rejected here.
        byte[] table = decodeTable(NO_OPTIONS);
        // Room for three bytes per four characters plus three spare; white space only makes this
        // estimate larger.
        byte[] out = new byte[text.length() * 3 / 4 + 3];
        byte[] group = new byte[4];
        int g = 0;
        int o = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters above 0xFF are tested first, because they lie outside the 256-entry
            // table.
            if (c > 0xFF || table[c] == INVALID_ENC) {
                throw new IllegalArgumentException("Invalid character in Base64 data: " + c);
            }
            if (table[c] == WHITE_SPACE_ENC) {
                continue;
            }
            group[g++] = (byte) c;
            if (g == 4) {
                o += decode(group, 0, out, o, NO_OPTIONS);
                g = 0;
                // A group ending in '=' ends the data; anything after it is not read.
                if (c == '=') {
                    break;
                }
            }
        }
        // One to three characters left over throw, so "TQ" fails while "TQ==" decodes; empty text
        // gives an empty array.
        if (g != 0) {
            throw new IllegalArgumentException("Base64 input not properly padded.");
        }
        byte[] result = new byte[o];
        System.arraycopy(out, 0, result, 0, o);
        return result;
    }
}
