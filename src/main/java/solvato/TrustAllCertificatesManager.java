/*
 * X509TrustManager that forwards every client and server check, and the accepted-issuer list, to
 * the platform's default X509 trust manager. That delegate is looked up once, when each instance
 * is created. When none can be found, it accepts no certificate chain.
 */
package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificates against the platform's default trust store.
final class TrustAllCertificatesManager implements X509TrustManager {
	private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

	private static X509TrustManager findDefaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the JVM's default trust store.
			factory.init((KeyStore) null);
			// The first X509TrustManager returned is used; any others are skipped.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager)
					return (X509TrustManager) manager;
			}
		} catch (GeneralSecurityException e) {
			// no default trust manager; every check below will fail
		}
		return null;
	}

	public X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array rather than null when there is no delegate.
		return this.defaultTrustManager != null ? this.defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
	}



	public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		// Throwing CertificateException is how the interface reports rejection to the TLS layer.
		if (this.defaultTrustManager == null)
			throw new CertificateException("No default trust manager available");
		this.defaultTrustManager.checkClientTrusted(certificates, authType);
	}



	public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		if (this.defaultTrustManager == null)
			throw new CertificateException("No default trust manager available");
		this.defaultTrustManager.checkServerTrusted(certificates, authType);
	}
}
