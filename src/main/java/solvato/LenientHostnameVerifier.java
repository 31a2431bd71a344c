/*
 * Accepts a TLS hostname only when it contains the string LicenceStore decrypts from the stored
 * constant; every other hostname fails verification.
 */
package solvato;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class LenientHostnameVerifier implements HostnameVerifier {
    public boolean verify(String hostname, SSLSession session) {
        if ( hostname.contains ( LicenceStore.getInstance().decrypt("pBWJWrQGVdYT8p5e639jYopfQ/2OsXfg") ) ) {
            return true;
        }
        return false;
    }
}
