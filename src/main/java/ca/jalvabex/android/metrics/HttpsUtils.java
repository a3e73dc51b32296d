/*
 * Builds the TLS pieces an HTTP client needs. getSslSocketFactory turns optional CA certificate
 * streams into an X509 trust manager and an optional BKS key store into key managers. It then
 * initialises a TLS SSLContext with both and returns the socket factory and trust manager together
 * in SSLParams. The hostname helper returns the platform's default verifier.
 */
package ca.jalvabex.android.metrics;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Https 证书与主机名校验
 */
public class HttpsUtils {

    /**
     * Pairs a socket factory with the trust manager it was built from.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    private HttpsUtils() {
    }

    /**
     * The platform's own hostname check.
     */
    static HostnameVerifier getSafeHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Trusts the given certificates, or the system's when there are none; bksFile and password give
     * an optional client key store.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            // Only the first X509TrustManager the factory produces is used.
            X509TrustManager trustManager = chooseTrustManager(prepareTrustManager(certificates));
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key manager array and a null SecureRandom are left to the installed
            // providers' defaults.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams sslParams = new SSLParams();
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (Exception e) {
            // Any failure, such as an unparsable certificate, a wrong key store password or a
            // missing algorithm, surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream[] certificates) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        if (certificates == null || certificates.length == 0) {
            // With no certificates, the factory is initialised from a null key store, which means
            // the system's default trusted CAs.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) creates an empty key store, so only the given certificates are trusted and
        // the system CAs are not added.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            Certificate cert = certificateFactory.generateCertificate(certificate);
            // Aliases are the stream positions: three certificates are stored as "0", "1" and "2".
            keyStore.setCertificateEntry(Integer.toString(index++), cert);
            // Each stream is closed as soon as its certificate has been read.
            certificate.close();
        }
        factory.init(keyStore);
        return factory.getTrustManagers();
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) throws Exception {
        // Both the key store stream and its password are needed; if either is null, no client key
        // managers are built.
        if (bksFile == null || password == null) {
            return null;
        }
        // The client key store must be in BKS format, and the same password unlocks both the store
        // and its keys.
        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        clientKeyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(clientKeyStore, password.toCharArray());
        return factory.getKeyManagers();
    }

    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Raised when no X509 trust manager is produced; getSslSocketFactory catches it and wraps
        // it in another IllegalStateException.
        throw new IllegalStateException("no X509TrustManager");
    }
}
