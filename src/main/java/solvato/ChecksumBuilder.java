/*
 * Feeds every stream into one MD5 digest in list order and returns the 16 byte hash as 32 hex
 * digits. Stream boundaries leave no mark, so the same bytes split differently across streams give
 * the same checksum.
 */
package solvato;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

/**
 * Builds one checksum over the contents of several streams, read in the order given: the MD5
 * digest of all their bytes as lower case hex. Each stream is read to its end and closed.
 */
public class ChecksumBuilder {

    public String build(List streams) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        for (Iterator it = streams.iterator(); it.hasNext();) {
            InputStream in = (InputStream) it.next();
            try {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                // Closed in finally, so a failing read still closes this stream; the exception
                // then ends the loop and later streams stay unread.
                in.close();
            }
        }
        byte[] hash = digest.digest();
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (int i = 0; i < hash.length; i++) {
            // High nibble first, then low; the mask drops the sign bits that >> copies, so byte
            // 0xFF gives "ff".
            hex.append(Character.forDigit((hash[i] >> 4) & 0xF, 16));
            hex.append(Character.forDigit(hash[i] & 0xF, 16));
        }
        return hex.toString();
    }
}
