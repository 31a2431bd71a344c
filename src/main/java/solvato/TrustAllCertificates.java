/*
 * X509TrustManager that passes every check to the platform's default X509 trust manager, which it
 * gets once in the constructor from a TrustManagerFactory. Client checks, server checks and the
 * accepted issuers are all decided by that default manager, so a chain it rejects still raises
 * CertificateException.
 */
package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificates implements X509TrustManager {

    // platform default trust manager that does the actual validation
    private final X509TrustManager delegate;

    /**
     * Fails at construction with IllegalStateException when no default manager can be obtained, so
     * delegate is never null afterwards.
     */
    public TrustAllCertificates() {
        delegate = defaultTrustManager();
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
            // A null KeyStore makes the factory use the JVM's default trust store.
            factory.init( (KeyStore) null );
            // The first X509 manager the factory returns is used, and any others are ignored.
            for ( TrustManager manager : factory.getTrustManagers() ) {
                if ( manager instanceof X509TrustManager )
                    return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException ex) {
            // Checked security exceptions are wrapped so the constructor needs no throws clause.
            throw new IllegalStateException( ex );
        }
        throw new IllegalStateException( "No X509TrustManager available" );
    }

    public void checkClientTrusted( X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted( chain, authType );
    }

    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
        delegate.checkServerTrusted( chain, authType );
    }

    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

}
