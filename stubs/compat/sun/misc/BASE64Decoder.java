package compat.sun.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/*
 * Stand-in for sun.misc.BASE64Decoder, gone from the JDK (and its package belongs to the module
 * jdk.unsupported, so it can't be defined again under its own name). Only what the program calls,
 * handed on to java.util.Base64; line breaks and other characters outside the alphabet are skipped.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(data == null ? "" : data);
        } catch (IllegalArgumentException e) {
            throw new IOException("Not Base64", e);
        }
    }

    public byte[] decodeBuffer(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return decodeBuffer(new String(out.toByteArray(), "ISO-8859-1"));
    }
}
