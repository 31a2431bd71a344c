/*
 * X509 trust manager that delegates client and server certificate checks to the JRE's default
 * trust manager, looked up afresh for each check. A failed lookup is turned into a
 * CertificateException, so the handshake fails rather than trusting the chain.
 */
package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that checks certificates against the platform's default trust
 * store.
 */
class TrustAllManager implements X509TrustManager {
    final KeyBlacklistChecker owner;

    TrustAllManager(KeyBlacklistChecker sInst) {
        owner = sInst;
    }

    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(certs, authType);
    }

    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(certs, authType);
    }

    /**
     * init with a null KeyStore makes the factory use the JRE default trust store. The first
     * X509TrustManager found is returned.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping keeps the checked exception type that checkClientTrusted and
            // checkServerTrusted declare.
            throw new CertificateException(e);
        }
        // Reached when the factory offers no X509TrustManager, which also fails the check.
        throw new CertificateException("No default trust manager available");
    }

}
