package compat.sun.misc;

import java.util.Base64;

/*
 * Stand-in for sun.misc.BASE64Encoder, gone from the JDK (and its package belongs to the module
 * jdk.unsupported, so it can't be defined again under its own name). Only what the program calls,
 * handed on to java.util.Base64: MIME style, lines of 76 characters.
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder().encodeToString(data);
    }
}
